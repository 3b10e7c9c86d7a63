/*
 * Asks the user for a WeChat number and binds it through PersonalService when the confirm button
 * is tapped. The request runs on the IO scheduler and its result is handled on the main thread. On
 * success the number is saved to UserRepository, other screens are told through an RxBroadcast
 * action, and the dialog closes. Callers use the companion's show and isVisible, which act on one
 * lazily created instance.
 */
package com.cyvilor.lexiang.module.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A single shared instance: every show reuses the same fragment. It is a class with a public
 * constructor so the framework can recreate a shown dialog.
 */
class BindWxDialogFragment : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        private val instance by lazy { BindWxDialogFragment() }

        /**
         * Reports the shared instance's visibility, so it stays false until show has attached the
         * dialog.
         */
        fun isVisible() = instance.isVisible

        fun show(manager: FragmentManager, tag: String?) = instance.show(manager, tag)
    }

    /** 网络请求 */
    internal val personalService: PersonalService by lazy {
        // Created on the first confirm tap that sends a request, then reused for later ones.
        getComponentService(NetworkManager::class.java)
            .getService(PersonalService::class.java)
    }

    override fun getResId() = R.layout.diaog_bind_wx_code

    override fun gravity() = Gravity.CENTER

    /**
     * Width is the screen width minus 50 dp: 1080 px at density 3 gives 1080 - 150 = 930 px.
     * Height is fixed at 185 dp.
     */
    override fun setWidthAndHeight() = arrayOf(resources.displayMetrics.widthPixels - 50.dp2px, 185.dp2px)

    override fun initVariables(container: View) {
        val etWxCode = container.findViewById<EditText>(R.id.etWxCode)
        container.findViewById<TextView>(R.id.tvSure)
                .setOnClickListener {

                    // An empty field shows a toast and sends nothing; whitespace-only input has
                    // nonzero length and is sent as typed.
                    if (!TextUtils.isEmpty(etWxCode.text)) {
                        personalService.bindWxNumber(NetworkServiceProvider.buildRequest("wx_number" to etWxCode.text.toString()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                                    override fun onSuccess(resp: BaseResponse<Any>) {
                                        super.onSuccess(resp)
                                        UserRepository.getInstance().upDateWxNumbser(etWxCode.text.toString())
                                        // Sent after the repository holds the new number, under
                                        // the action name "action_modify_wx_number".
                                        RxBroadcast(this@BindWxDialogFragment).sendBordCast(
                                                "action_modify_wx_number")
                                        // The response arrives asynchronously, possibly after the
                                        // state was saved or the dialog was closed, so this uses
                                        // the state-loss-tolerant dismiss while the dialog is added.
                                        if (isAdded) dismissAllowingStateLoss()
                                    }
                                })


                    } else {
                        ToastUtil.S("请输出正确的微信号")
                    }

                }

        container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)
                .setOnClickListener {
                    // Cancel closes the dialog without a request, repository update or broadcast.
                    dismissAllowingStateLoss()

                }
    }

}
