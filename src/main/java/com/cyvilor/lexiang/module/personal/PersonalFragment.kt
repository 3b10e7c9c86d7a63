/*
 * Shows the signed-in user's personal page: profile, VIP level, income entries and shortcuts to
 * orders, team, invites, settings and in-app web pages. initVariables first builds click handlers
 * and the newbie-guide mask in initView, then loads the coin sound, registers data-binding
 * callbacks on PersonalModel, and forces one userInfo notification. Broadcast actions, the parent
 * container's voice subject and the pay-success subject call refreshUserInfo or show the mask, so
 * the model refetches and the callbacks redraw the view. lazyLoad fires the first batch of
 * requests. The mask must exist before any of these event sources can fire.
 */
package com.cyvilor.lexiang.module.personal

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.core.Controller
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.databinding.FragmentPersonalBinding
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.detail.PaySuccessActivity
import com.cyvilor.lexiang.module.dialog.BindWxDialogFragment
import com.cyvilor.lexiang.module.dialog.InputFeatureDialog
import com.cyvilor.lexiang.module.login.BindInvitationCodeActivity
import com.cyvilor.lexiang.module.personal.team.MemberRankActivity
import com.cyvilor.lexiang.utilities.SPUtils
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.pickUserAvatar
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeMyTeamMember
import com.cyvilor.lexiang.utilities.routeOrderManagerActivity
import com.cyvilor.lexiang.utilities.routeSettingActivity
import com.cyvilor.lexiang.utilities.routeSharePoster
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.math.min

class PersonalFragment : AbstractAgentFragment<FragmentPersonalBinding>() {

    /**
     * Created on first use and released in onDestroy, so it outlives view recreation. It allows up
     * to 100 simultaneous streams on the music stream.
     */
    private val soundPool: SoundPool by lazy { SoundPool(100, AudioManager.STREAM_MUSIC, 0) }
    /**
     * Sample id returned by SoundPool.load in initVariables; sendVoice plays it.
     */
    var soundId: Int = 0

    /**
     * Pay-success subscription. It is disposed in onDestroyView so a recreated view does not keep
     * a handler that touches the old binding.
     */
    private var replayDisposable: Disposable? = null

    override fun getResId() = R.layout.fragment_personal

    override fun onDestroyView() {
        replayDisposable?.dispose()
        replayDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }

    /**
     * Scoped to this fragment through the lifecycle-aware factory, so the same PersonalModel
     * survives view recreation.
     */
    val model: PersonalModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PersonalModel::class.java)
    }

    /**
     * Built at the end of initView. Both the pay-success handler and the isShowMask callback call
     * show() on it, so initView has to run before those sources fire.
     */
    private lateinit var mask: Controller

    @SuppressLint("AutoDispose")
    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Must come first: it assigns mask, which later subscriptions rely on.
        initView()

        soundId = soundPool.load(requireContext(), R.raw.gold_voice, 1)

        subscribeOnUI()
        initModifyEvent()

        // The userInfo callback was only just registered, so this forces it to run once against
        // the current value and possibly show the bind-WeChat dialog.
        model.userInfo.notifyChange()

        // Drops any earlier subscription before resubscribing, so two handlers never run for one
        // pay-success event.
        replayDisposable?.dispose()
        replayDisposable = PaySuccessActivity.replaySubject.subscribe {
            if (it.action == "action_route_personal_mask") {
                // Waits 800 ms, then scrolls the page to the top so tvSwitch is on screen before
                // the guide highlights it.
                dataBinding.tvSwitch.postDelayed({
                    dataBinding.nestLayout.fullScroll(View.FOCUS_UP)
                    mask.show()
                }, 800)
            }

        }

        // requireParentFragment throws when there is no parent fragment; the type check then
        // limits the voice hookup to the container.
        if (requireParentFragment() is PersonalContainerFragment) {
            val fragment = requireParentFragment() as PersonalContainerFragment
            fragment.voiceSubject
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe {
                    // A true emission plays the coin sound, if eligible, and refetches user data;
                    // false is ignored.
                    if (it) {
                        sendVoice()
                        refreshUserInfo()
                    }
                }
        }

        dataBinding.tvIdentity.setOnClickListener {
            routeUpgradeVipPage()
        }

        dataBinding.tvUpgradeVip.setOnClickListener {
            routeUpgradeVipPage()
        }

        // incomeA and incomeB already got listeners in initView. Because initView runs before this
        // point, the listeners set here are the ones that stay attached.
        dataBinding.incomeClick.setOnClickListener {
            routeH5(
                "",
                "https://h5.example/jifen_h5/#/integlDetail",
                showTitle = false
            )
        }

        dataBinding.incomeA.setOnClickListener {
            routeH5(
                "",
                "https://h5.example/jifen_h5/#/integlDetail",
                showTitle = false
            )
        }

        dataBinding.incomeB.setOnClickListener {
            routeH5(
                "",
                "https://h5.example/jifen_h5/#/honbaoToMoney",
                showTitle = false
            )
        }

        dataBinding.tvPersonalWallet.setOnClickListener {
            routeH5(
                    "",
                    "https://h5.example/jifen_h5/#/upPurse",
                    showTitle = false
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun subscribeOnUI() {
        // Hands the model to the layout so binding expressions can read its fields directly.
        dataBinding.model = model

        model.userInfo.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val userInfo = model.userInfo.get()
                if (userInfo != null) {
                    // Arms sendVoice. Until some user info has arrived, no sound can play.
                    model.isPlayGoldVoice = true

                    // Shows the bind-WeChat dialog at most once per install. It needs a uid other
                    // than "-1", the first-open flag still true, an empty wxNumber and no dialog
                    // already visible. The flag is cleared before show so later notifications skip
                    // it.
                    if (userInfo.uid != "-1" && SPUtils.getInstance()
                            .getBoolean("isFirstOpenPersonal", true)
                        && TextUtils.isEmpty(userInfo.wxNumber)
                        && !BindWxDialogFragment.isVisible()
                    ) {
                        SPUtils.getInstance().put("isFirstOpenPersonal", false)
                        BindWxDialogFragment.show(
                            requireActivity().supportFragmentManager,
                            BindWxDialogFragment::class.java.simpleName
                        )
                    }
                }
            }
        })

        model.userInfoIndex.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val vipStrList = arrayOf("普通用户", "VIP用户", "高级VIP", "超级VIP", "钻石VIP")

                // A missing, null or non-numeric vip_level counts as 0. For example, "2" gives
                // index 2 and "7" is capped to 4, the last label.
                val vipLevelInt = model.userInfoIndex.get()?.vip_level?.toIntOrNull() ?: 0

                val realIndex = min(4, vipLevelInt)
                // isVip is set first because resetVipFuncGrid reads it right after.
                dataBinding.isVip = realIndex > 0
                dataBinding.tvIdentity.text = vipStrList[realIndex]
                resetVipFuncGrid(dataBinding.isVip)

                model.userInfoIndex.get()?.let { userInfoIndex ->
                    val recommendName = userInfoIndex.recommend_name
                    // Only a non-blank recommender name replaces the row's right text; otherwise
                    // whatever text it had stays.
                    if (recommendName?.isNotBlank() == true) {
                        dataBinding.bindInvitation.setRightText(recommendName)
                    }
                }
            }

        })

        model.isShowMask.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                mask.show()
            }
        })

        model.commonConfig.observe(this, Observer {

        })

        model.vipBonus.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            }
        })

        model.vipUserInfo.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val userInfo = model.vipUserInfo.get()
            }
        })
    }

    /**
     * Fires every request regardless of login state. refreshUserInfo, by contrast, guards the
     * user-specific calls behind isLogin.
     */
    override fun lazyLoad(container: View?) {
        model.requestUserInfo()
        model.requestUserInfoIndex()
        model.requestUserPage()
        model.requestCommonConfig()
        model.requestVipBonus()
    }

    private fun initModifyEvent() {
        // Each action in the list maps to a branch below. modify_head_url is also sent by
        // openPejoy, so changing the avatar triggers a full refresh here.
        RxBroadcast(this@PersonalFragment)
                .register(
                        "modify_name"
                        , "login_out"
                        , "com.cyvilor.lexiang.refresh_user_type"
                        , "modify_head_url"
                        , "login_finish"
                        , "action_refresh_user_info"
                        , "action_withdraw"
                        , "action_token_invalid"
                        , "action_modify_wx_number"
                )
                .subscribe(Consumer {
                    when (it.action) {
                        "action_token_invalid" -> {
                            // Only clears the stored user; the page itself is not redrawn in this
                            // branch.
                            UserRepository.getInstance().clearUser()
                        }
                        "modify_head_url", "action_withdraw", "login_finish", "com.cyvilor.lexiang.refresh_user_type", "modify_name", "action_refresh_user_info" -> {
                            refreshUserInfo()
                        }
                        "login_out" -> {
                            // Resets to the default user. notifyChange makes the userInfo callback
                            // run again for the reset value.
                            model.userInfo.set(UserInfo.getDefaultInstance())
                            model.userInfo.notifyChange()
                        }
                        "action_modify_wx_number" -> {
                            refreshUserInfo()
                        }
                    }
                })
    }

    private fun refreshUserInfo() {
        // Requests the page data and VIP bonus every time. User info and its index are requested
        // only when signed in, so a signed-out refresh leaves those fields as they were.
        setStatusTextColor(false)
        model.requestUserPage()
        model.requestVipBonus()

        if (isLogin()) {
            model.requestUserInfo()
            model.requestUserInfoIndex()
        }
    }

    /**
     * Plays the coin sound only after a userInfo update has set isPlayGoldVoice and estimateTotal
     * parses to a positive number. "12.5" plays; "0", "abc" or an empty string stay silent.
     */
    private fun sendVoice() {
        if (model.isPlayGoldVoice) {
            model.userInfo.get()?.let { userInfo ->
                userInfo.estimateTotal?.run {
                    if (!TextUtils.isEmpty(this)) {
                        if ((this.toFloatOrNull() ?: 0f) > 0) {
                            val streamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
                            // SoundPool.play returns 0 when playback fails, so a logged 0 means no
                            // stream started.
                            Logger.d("播放$streamId")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the VIP case changes the grid; a non-VIP result leaves the current layout as is.
     */
    private fun resetVipFuncGrid(isVIP: Boolean) {
        if (isVIP) {
            dataBinding.tvPersonalWallet.visibility = View.VISIBLE
            // bringChildToFront moves tvPersonalSetting to the end of the child list. The wallet
            // is then detached and re-added at index 0, because addView throws for a view that
            // still has a parent.
            dataBinding.personalFuncGrid.bringChildToFront(dataBinding.tvPersonalSetting)
            dataBinding.personalFuncGrid.removeView(dataBinding.tvPersonalWallet)
            dataBinding.personalFuncGrid.addView(dataBinding.tvPersonalWallet, 0)
        }
    }

    @SuppressLint("AutoDispose")
    private fun initView() {
        dataBinding.personalTerm.setOnClickListener {
            routeH5(
                "用户规范",
                "http://app.example/view/user_specification/"
            )
        }
        dataBinding.personalAgreement.setOnClickListener {
            routeH5(
                "用户协议",
                "http://app.example/privacy.html"
            )
        }
        dataBinding.personalPrivacy.setOnClickListener {
            routeH5(
                "隐私协议",
                "http://app.example/privacy_agreement.html"
            )
        }
        dataBinding.ivHead.setOnClickListener {
            // isLoginAndRouteLogin opens the login flow when signed out. The avatar picker opens
            // only when both storage permissions are granted.
            if (isLoginAndRouteLogin()) {
                RxPermissions(this)
                    .request(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe {
                        if (it) {
                            openPejoy()
                        }
                    }
            }
        }
        dataBinding.tvPersonalOrder.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                MobclickAgent.onEvent(Fast4Android.CONTEXT, "event4")
                routeOrderManagerActivity()
            }
        }
        dataBinding.tvPersonalMember.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                routeMyTeamMember()
            }
        }
        dataBinding.tvPersonalService.setOnClickListener {
            ShareManager.getInstance().openWeChatApplets(
                userName = "YOUR_MINI_PROGRAM_ID",
                path = "/pageUPin/contactService/index"
            )
        }
        dataBinding.tvPersonalRank.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                route(MemberRankActivity::class.java)
            }
        }
        dataBinding.ivOpenIncome.setOnClickListener {
            // Toggles the value the layout reads to show or hide income figures.
            model.isOpenIncome.value = !model.isOpenIncome.value!!
        }
        dataBinding.tvPersonalInvite.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                MobclickAgent.onEvent(
                    Fast4Android.CONTEXT,
                    "event8"
                )
                routeSharePoster()
            }
        }

        dataBinding.bindInvitation.setOnClickListener {
            BindInvitationCodeActivity.launch(requireActivity())
        }

        dataBinding.chargeCdkey.setOnClickListener {
        }

        dataBinding.tvPersonalSetting.setOnClickListener {
            if (isLoginAndRouteLogin()) {
                routeSettingActivity()
            }
        }

        // switch the container to its second page
        dataBinding.tvSwitch.setOnClickListener {
            // Unchecked cast: this tap throws unless the fragment is hosted in
            // PersonalContainerFragment.
            val parentFragment = requireParentFragment() as PersonalContainerFragment
            parentFragment.viewPager.currentItem = PersonalContainerFragment.MINE_INDEX
            // Saves the chosen page index under "lastSelectorFragment".
            SPUtils.getInstance().put("lastSelectorFragment", PersonalContainerFragment.MINE_INDEX)
        }

        // Registered after the empty listener above, so this one is what a tap runs.
        dataBinding.chargeCdkey.setOnClickListener {
            route(InputFeatureDialog::class.java)
        }

        dataBinding.tvIncomeA.setOnClickListener {
            // Does nothing until requestCommonConfig has delivered a config, because the target
            // URL comes from it.
            model.commonConfig.value?.let {
                routeH5("收益明细", it.earningsStatisticalUrl)
            }
        }
        dataBinding.tvIncomeB.setOnClickListener {
            model.commonConfig.value?.let {
                routeH5("收益明细",it.earningsStatisticalUrl)
            }
        }
        dataBinding.incomeA.setOnClickListener {
            model.commonConfig.value?.let {
                routeH5("收益明细",it.earningsStatisticalUrl)
            }
        }
        dataBinding.incomeB.setOnClickListener {
            model.commonConfig.value?.let {
                routeH5("收益明细",it.earningsStatisticalUrl)
            }
        }
        // The left icon inside the incomeA row has its own listener, so tapping it opens the
        // commission help page instead of the row's handler.
        dataBinding.incomeA.findViewById<AppCompatImageView>(R.id.tvLeftImg).setOnClickListener {
            model.commonConfig.value?.let {
                routeH5("收益问题", it.commissionAnswer)
            }
        }

        // alwaysShow(true) lets the guide appear each time show() is called. It highlights
        // tvSwitch with a rounded rectangle, cannot be dismissed by tapping anywhere, and passes
        // tvKnow in the guide layout as the view that closes it.
        mask = NewbieGuide.with(requireActivity())
                .setLabel("guide1")
                .alwaysShow(true)
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(
                                        dataBinding.tvSwitch,
                                        HighLight.Shape.ROUND_RECTANGLE,
                                        dp2px(20),
                                        dp2px(0),
                                        null
                                )
                                .setLayoutRes(R.layout.view_guide_host, R.id.tvKnow)
                                .setEverywhereCancelable(false)
                )
                .build()
    }

    @SuppressLint("CheckResult")
    fun openPejoy() {
        // The callback runs after the model finishes the avatar change. It announces
        // modify_head_url so other listeners refresh, then loads the returned URL into ivHead as a
        // circular image.
        pickUserAvatar(requireActivity(), model) {
            RxBroadcast(this@PersonalFragment).sendBordCast("modify_head_url")

            ImageLoaderManager.getInstance()
                    .showImageView(dataBinding.ivHead, it.data.url) {
                        setCircleImage(true)
                    }
        }
    }
}
