/*
 * Lets the user edit their nickname and submit it from the title bar's right-hand button. The
 * field starts with the stored nickname. A text watcher keeps a weighted length at or below
 * maxLength by trimming from the end; in that length, each character that countChineseChar counts
 * adds one extra. Submitting sends the name through PersonalModel.modifyUserInfo. On success the
 * screen broadcasts "modify_name" locally, closes, and writes the new name into UserRepository.
 * Both closing paths hide the soft keyboard before finishing.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber

class ModifyNameActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Created on first access, which is the first submit with a non-empty name, through a
     * LifecycleViewModelFactory that is given this activity.
     */
    val model by lazy {
        ViewModelProviders
            .of(this, LifecycleViewModelFactory(this))
            .get(PersonalModel::class.java)
    }

    /**
     * Limit on the weighted length checked in afterTextChanged, not on the raw character count, so
     * 15 Chinese characters already reach it.
     */
    private val maxLength = 30

    private val etNickName: EditText by FindViewById(R.id.etNickName)

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    override fun getResId(): Int {
        return R.layout.activity_modify_name
    }

    override fun initVariables(savedInstanceState: Bundle?) {

        initView()
    }

    private fun initView() {
        initHeight(titleBar)
        titleBar.setRightText("完成")
        titleBar.setRightTextColor(R.color.colorPrimary)
        setStateTextColor(true)

        // The left button routes through the overridden onBackPressed, so it hides the keyboard
        // and finishes rather than using default back handling.
        titleBar.findViewById<ImageView>(R.id.btnLeft).setOnClickListener {
            onBackPressed()
        }

        //点击完成按钮
        titleBar.setRightClickListener {
            val name = etNickName.text.toString()
            // Only an empty string is rejected here; a name made only of spaces is sent as it is.
            if (name.isEmpty()) {
                ToastUtil.S("请输入合法的昵称")
            } else {
                model.modifyUserInfo("nick_name" to name)
                    .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {
                        override fun onSuccess(resp: BaseResponse<String>) {
                            super.onSuccess(resp)

                            // Sent before closing so receivers listening for the "modify_name"
                            // action can refresh the name they display.
                            LocalBroadcastManager.getInstance(application).sendBroadcast(Intent().apply { action = "modify_name" })

                            onBackPressed()
                            // Reads the field's current text after onBackPressed has already
                            // called finish; the view still holds its text at that point.
                            UserRepository.getInstance().upDateNickName(etNickName.text.toString())
                            ToastUtil.S("修改成功")
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            // Shows the exception's message text directly.
                            ToastUtil.S(throwable.message)
                        }
                    })
            }
            //隐藏键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Runs on every tap, including the empty-name case, and without waiting for the
            // request to complete.
            imm.hideSoftInputFromWindow(etNickName.windowToken, 0)
        }

        //初始化昵称
        etNickName.setText(UserRepository.getInstance().user.nickName)
        //限制昵称最大输入字符
        etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //有中文的时候
                val cn = countChineseChar(s.toString())
                if (cn + s.toString().length > maxLength) {

                    return
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //有中文的时候
                val cn = countChineseChar(s.toString())
                // Each counted character is added twice. Example: 14 Chinese characters plus 3
                // letters give 14 + 17 = 31 > 30, so the last character is dropped. The setText
                // below fires this watcher again, so trimming repeats one character at a time
                // until the total fits.
                if (cn + s.toString().length > maxLength) {
                    etNickName.setText(s.toString().subSequence(0, s.toString().length - 1))
                    // Places the cursor after the last remaining character of the trimmed text.
                    etNickName.setSelection(etNickName.text.toString().length)
                    return
                }
            }
        })

    }

    /**
     * Overridden without calling super, so back presses and the left title button only hide the
     * keyboard and finish.
     */
    override fun onBackPressed() {
        //隐藏键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etNickName.windowToken, 0)
        finish()
    }

    /**
     * True for CJK ideograph blocks and also for CJK symbols and punctuation, general punctuation
     * and halfwidth/fullwidth forms, so characters such as fullwidth commas also count double
     * toward maxLength.
     */
    private fun isChineseChar(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        return (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION)
    }

    /**
     * Counts per UTF-16 char and returns 0 for empty text without looping.
     */
    private fun countChineseChar(strName: CharSequence): Int {
        if (TextUtils.isEmpty(strName)) {
            return 0
        }
        val len = strName.length
        var count = 0
        for (i in 0 until len) {
            if (isChineseChar(strName[i])) {
                ++count
            }
        }
        return count
    }

    /**
     * Hides the keyboard on every finish, including the one reached from onBackPressed, which has
     * already hidden it.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
