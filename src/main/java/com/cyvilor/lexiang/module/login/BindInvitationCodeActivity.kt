/*
 * Lets a user type an invitation code, shows who the inviter is once the code is long enough, and
 * binds the code when the login button is pressed. initVariables first wires the text watcher and
 * buttons, then subscribes to a "login_finish" broadcast that closes the screen. A successful
 * inviter lookup shows the avatar and name and enables the login button, and a failed lookup
 * disables it. The skip button, a successful bind and the broadcast all close the screen through
 * the overridden finish, which hides the keyboard first.
 */
package com.cyvilor.lexiang.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityBindInvitationCodeBinding
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.google.android.material.internal.TextWatcherAdapter
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pomelo.AndroidSubscriber
import androidx.lifecycle.ViewModelProviders

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = false, isFitSystem = false, navigationBarColor = R.color.ui_colorWhite)
class BindInvitationCodeActivity : AbstractActivity<ActivityBindInvitationCodeBinding>() {

    /**
     * Resolved lazily through the lifecycle-aware factory, so the view model is obtained on first
     * use by a listener rather than at construction.
     */
    private val model: LoginModel by lazy {
        ViewModelProviders.of(this,LifecycleViewModelFactory(this)).get(LoginModel::class.java)
    }

    /**
     * Shared loader from getInstance, used only to draw the inviter's avatar after a successful
     * lookup.
     */
    private val imageLoaderManager: ImageLoader = ImageLoaderManager.getInstance()

    override fun getResId(): Int = R.layout.activity_bind_invitation_code

    /**
     * initView must install the listeners before initEven subscribes, though neither step depends
     * on the other's result.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initEven()
    }

    private fun initView() {
        dataBinding.etInputInvitationCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // the inviter is only looked up once the full 11-character code is entered
                if (dataBinding.etInputInvitationCode.text.toString().length < 11) {
                    dataBinding.tvUserName.visibility = View.INVISIBLE
                    dataBinding.ivUserHeader.visibility = View.INVISIBLE
                    dataBinding.tvInvitationCodeExplanation.visibility = View.VISIBLE
                } else {
                    // This branch runs on every text change while the text has 11 or more
                    // characters, so each further edit sends another lookup for the current text.
                    model.requestUserInfoByInvitation(dataBinding.etInputInvitationCode.text.toString())
                            .subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
                                override fun onSuccess(resp: BaseResponse<UserInfo>) {
                                    super.onSuccess(resp)
                                    dataBinding.tvInvitationCodeExplanation.visibility = View.INVISIBLE
                                    dataBinding.tvUserName.visibility = View.VISIBLE
                                    dataBinding.ivUserHeader.visibility = View.VISIBLE
                                    // The avatar URL from the response is drawn as a
                                    // centre-cropped circle into the header image view.
                                    imageLoaderManager.showImageView(dataBinding.ivUserHeader, resp.data.photo) {
                                        setCircleImage(true)
                                        setScaleType(ImageLoaderOptions.ScaleType.CENTER_CROP)
                                    }
                                    // Login becomes clickable only after the server has resolved
                                    // the code to a user.
                                    dataBinding.btnLogin.isEnabled = true
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // or blank nickname falls back to the uid, for example
                                    // nickName "" and uid 42 give the label followed by 42.
                                    if(!TextUtils.isEmpty(resp.data.nickName)){
                                        dataBinding.tvUserName.text = "邀请人:" + resp.data.nickName
                                    }else{
                                        dataBinding.tvUserName.text = "邀请人:" + resp.data.uid
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    super.onError(throwable)
                                    // A failed lookup turns login off, so a code that did not
                                    // resolve cannot be submitted.
                                    dataBinding.btnLogin.isEnabled = false
                                }
                            })
                }
            }
        })

        dataBinding.btnSkip.setOnClickListener { finish() }

        dataBinding.btnLogin.setOnClickListener {
            // The callback receives a boolean result; the screen closes only on true and otherwise
            // stays open for another attempt.
            model.bindInvitePhone(dataBinding.etInputInvitationCode.text.toString()){

                if (it){
                    finish()
                }
            }
        }
    }

    private fun initEven() {
        // Any sender of "login_finish" closes this screen as well, so it does not linger once
        // login completes elsewhere.
        RxBroadcast(this)
                .register("login_finish")
                .subscribe { finish() }
    }

    /**
     * Overridden so every close path hides the soft keyboard before the activity is torn down.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }

    companion object {

        /**
         * The intent carries no extras, since the screen reads nothing from it.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, BindInvitationCodeActivity::class.java))
        }
    }
}
