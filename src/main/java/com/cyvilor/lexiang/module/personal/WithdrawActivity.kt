/*
 * Screen where the user withdraws money to their bound bank card through CashFlowModel.
 * initVariables first fills the read-only rows from the user in UserRepository and registers the
 * balance callback and the "action_withdraw" receiver. It then forces notifyChange so the balance
 * row gets its current value, and asks the model for the withdrawal amount. The submit button is
 * enabled only while the amount field has text. A successful submit broadcasts "action_withdraw",
 * which this activity's own receiver turns into finish(). With no bound bank card, the button
 * instead closes the screen and opens bank binding.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.common.UnAbleCancelDialogController
import com.cyvilor.lexiang.utilities.CashierInputFilter
import com.cyvilor.lexiang.utilities.getFormatEncryptionString
import com.cyvilor.lexiang.utilities.getFormatUserRealName
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.utilities.routeBindBankActivity
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.ProgressDialogSubscriber
import io.reactivex.functions.Consumer

class WithdrawActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Created on first access through the lifecycle-aware factory; the first access is the
     * setWithdrawType call in initView.
     */
    val model: CashFlowModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(CashFlowModel::class.java)
    }

    private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
    private val bindBankCard by FindViewById<UIBindInfoView>(R.id.bindBankCard)
    private val bindPersonalName by FindViewById<UIBindInfoView>(R.id.bindPersonalName)
    private val bindBankName by FindViewById<UIBindInfoView>(R.id.bindBankName)
    internal val bindWithdraw by FindViewById<UIBindInfoView>(R.id.bindWithdraw)
    private val bindAccountBalance by FindViewById<UIBindInfoView>(R.id.bindAccountBalance)
    internal val bindPhoneNumberCode by FindViewById<UIBindInfoView>(R.id.bindPhoneNumberCode)
    private val tvSubmit by FindViewById<TextView>(R.id.tvSubmit)

    override fun getResId() = R.layout.activity_withdraw

    /**
     * Order matters: the balance callback must be registered before notifyChange, otherwise the
     * balance row stays blank until the balance next changes.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        subscribeOnUI()
        initEvent()

        model.withdrawAmount.notifyChange()
        model.balance.notifyChange()

        model.requestWithdrawAmount()
    }

    private fun subscribeOnUI() {
        model.balance.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Appends the yuan unit to the raw value, so a balance of 12.5 is shown as
                // "12.5(元)".
                bindAccountBalance.inputView.setText("${model.balance.get()}(元)")
            }
        })
    }

    private fun initView() {
        initHeight(titleBar)

        // Starts disabled because the amount field starts empty; the TextWatcher below toggles the
        // button from then on.
        tvSubmit.isEnabled = false
        tvSubmit.setBackgroundResource(R.drawable.ui_shape_button_normal)
        setStateTextColor(true)

        // A missing extra falls back to TYPE_AMOUNT_REWARD (2).
        val withdrawType = intent.getIntExtra("withdrawType", TYPE_AMOUNT_REWARD)
        model.setWithdrawType(withdrawType)

        // Only the first entry of bankInfo is used; with no card bound, the card and bank-name
        // rows stay empty.
        if (!UserRepository.getInstance().user.bankInfo.isNullOrEmpty()) {
            bindBankCard.inputView.setText(getFormatEncryptionString(4, 4, UserRepository.getInstance().user.bankInfo[0]!!.bankCardId))
        }
        bindPersonalName.inputView.setText(getFormatUserRealName())

        val bankInfo = UserRepository.getInstance().user.bankInfo
        if (!bankInfo.isNullOrEmpty()) {
            bindBankName.inputView.setText(bankInfo[0]!!.bankName)
        }
        bindPhoneNumberCode.inputView.setText(UserRepository.getInstance().user.phone)

        // Only the amount row is editable; the other rows show account data.
        bindBankCard.ableEdit(false)
        bindPersonalName.ableEdit(false)
        bindBankName.ableEdit(false)
        bindAccountBalance.ableEdit(false)

        bindWithdraw.ableEdit(true)
        bindWithdraw.inputView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Assigning filters replaces any filters the view already had, leaving CashierInputFilter
        // as the only one.
        bindWithdraw.inputView.filters = arrayOf<InputFilter>(CashierInputFilter())
        bindWithdraw.inputView.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        bindWithdraw.inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables submit; the text is not checked as a number here.
                if (bindWithdraw.inputText.isNotEmpty()) {
                    tvSubmit.isEnabled = true
                    tvSubmit.setBackgroundResource(R.drawable.ui_shape_login_button_light)
                } else {
                    tvSubmit.isEnabled = false
                    tvSubmit.setBackgroundResource(R.drawable.ui_shape_button_normal)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tvSubmit.setOnClickListener {
            // The bank card check is repeated at click time, so a user without a card is sent to
            // bind one instead of submitting.
            if (!UserRepository.getInstance().user.bankInfo.isNullOrEmpty()) {
                model.applyWithdraw(bindPhoneNumberCode.inputText, bindWithdraw.inputText.toDouble())
                        .compose(observableBindLifecycleWithSwitchSchedule())
                        .subscribe(object : ProgressDialogSubscriber<BaseResponse<Any>>(this, UnAbleCancelDialogController()) {
                            override fun onSuccess(resp: BaseResponse<Any>) {
                                super.onSuccess(resp)
                                ToastUtil.S(resp.msg)
                                // Picked up by the receiver registered in initEvent, which
                                // finishes this screen, and by any other receiver of this action.
                                RxBroadcast(this@WithdrawActivity).sendBordCast("action_withdraw")
                            }
                        })
            } else {
                // This screen is closed before bank binding opens, so it is not left behind that
                // screen.
                finish()
                routeBindBankActivity()
            }
        }
    }

    private fun initEvent() {
        // Close this screen once a withdrawal has been submitted
        RxBroadcast(this)
                .register("action_withdraw")
                .subscribe(Consumer<Intent> {
                    // Filters on the action, so any other intent delivered here is ignored.
                    when (it.action) {
                        "action_withdraw" -> finish()
                    }
                })
    }

    override fun finish() {
        // Hides the soft keyboard before closing; this covers every finish path, including the
        // broadcast and the no-card route.
        hideKeyboard(this)
        super.finish()
    }

    companion object {
        /**
         * Values read from the "withdrawType" extra and passed to model.setWithdrawType.
         */
        const val TYPE_VIP_REWARD = 1   //代言人奖励
        const val TYPE_AMOUNT_REWARD = 2 //推广奖励
        const val TYPE_CAPTION_AMOUNT = 3 //代言人额度
        const val TYPE_INVITE_ACTIVE = 4 //邀请码注册返佣
        const val TYPE_AMOUNT = 5 //额度
    }
}
