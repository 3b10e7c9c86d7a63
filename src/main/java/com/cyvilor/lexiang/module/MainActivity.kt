/*
 * Hosts the app's five bottom tabs, each backed by a fragment placed in container, and sends users
 * who are not logged in to login instead of any tab after the first. Setup in initVariables builds
 * the tabs and subscribes to broadcast actions and a payment-success stream that switch tabs after
 * short delays. It also starts app state tracking and reports user activity to the server. Tab
 * changes reach bottomLayout from user taps, from the login check reverting a selection, and from
 * delayed posts made by broadcasts or logout. onDestroy stops tracking and disposes the payment
 * subscription taken in registerRxBroadcast.
 */
package com.cyvilor.lexiang.module

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.lexiang.module.community.CommunityFragment
import com.cyvilor.lexiang.module.detail.PaySuccessActivity
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.home.NewHomeContainerFragment
import com.cyvilor.lexiang.module.personal.PersonalContainerFragment
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.shop.ShopListFragment
import com.cyvilor.lexiang.module.vip.VipFragment
import com.cyvilor.lexiang.utilities.AppStateTracker
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.notHaveSpecialId
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeLoginSelectorActivity
import com.cyvilor.lexiang.utilities.SPUtils
import com.orhanobut.logger.Logger
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.BottomTabAdapter
import io.github.evnevan.android.widget.BottomTabAdapter.TabHolder
import io.github.evnevan.android.widget.BottomTabLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.functions.Consumer

/**
 * app主页面
 */
@StatusColor(isDarkMode = true, isFitSystem = false, isTrans = true, value = R.color.translucent)
class MainActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Each service is created on first use from the NetworkManager component, so none is built
     * until its first request.
     */
    private val loginService by lazy { getComponentService(NetworkManager::class.java).getService(LoginService::class.java) }//登陆相关接口

    private val personalService by lazy { getComponentService(NetworkManager::class.java).getService(PersonalService::class.java) }//我的相关接口

    private val homeService by lazy { getComponentService(NetworkManager::class.java).getService(HomeService::class.java) }//首页相关接口

    /**
     * Held so that onDestroy can dispose the payment-success subscription.
     */
    private var paySuccessDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun getResId(): Int = R.layout.activity_main

    internal val container by FindViewById<FrameLayout>(R.id.container)

    val bottomLayout by FindViewById<BottomTabLayout>(R.id.bottomLayout)

    /**
     * initBottomLayout runs first, so the adapter is already set when the tab switch below, or one
     * posted by a broadcast, reaches bottomLayout.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initBottomLayout()
        registerRxBroadcast()
        AppStateTracker.track(application, object : AppStateTracker.AppStateChangeListener {
            override fun appTurnIntoForeground() {}
        })
        requestUserActive()

        //从直播间过来的小蜜的是否从直播中来
        val user = UserRepository.getInstance().getUser()
        if (user != null) {
            Logger.d("CMisLive = " + user.isLive)
            if (user.isLive == 1) {
                bottomLayout.setCurrentPosition(4)
            }
        }
    }

    /**
     * 注册相关的透传
     */
    private fun registerRxBroadcast() {
        // Each action has one reaction. login_finish may queue a dialog, and login_out runs
        // loginOut. The three route actions select tab 3 or tab 1 after a 500 or 800 ms delay
        // posted on bottomLayout.
        RxBroadcast(this).register(
                "login_out",
                "action_return_vip_fragment",
                "action_return_shop_fragment",
                "action_route_host_center",
                "login_finish"
        ).subscribe(object : Consumer<Intent> {
            override fun accept(intent: Intent) {
                when (intent.action) {
                    "login_finish" -> {//登陆成功后处理逻辑
                        // The dialog is queued only when notHaveSpecialId() is true. It is added
                        // to DialogManager 800 ms later and then shown.
                        if (notHaveSpecialId()) {
                            container.postDelayed({
                                DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_SPECIAL_ID_STATE))
                                DialogManager.show()
                            }, 800)
                        }
                    }
                    "login_out" -> loginOut()//退出登陆
                    "action_return_vip_fragment" -> bottomLayout.postDelayed({ bottomLayout.setCurrentPosition(3) }, 500)
                    "action_return_shop_fragment" -> bottomLayout.postDelayed({ bottomLayout.setCurrentPosition(1) }, 500)
                    "action_route_host_center" -> bottomLayout.postDelayed({ bottomLayout.setCurrentPosition(1) }, 800)
                }
            }
        })
        // Only action_route_personal_mask has an effect, selecting tab 4 after 800 ms; every other
        // action is ignored.
        paySuccessDisposable = PaySuccessActivity.replaySubject.subscribe(object : io.reactivex.rxjava3.functions.Consumer<Intent> {
            override fun accept(t: Intent) {
                when (t.action) {
                    "action_route_personal_mask" -> bottomLayout.postDelayed({ bottomLayout.setCurrentPosition(4) }, 800L)
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * 退出登陆
     */
    internal fun loginOut() {
        // The reset to tab 0 is posted before local state is cleared, so it runs about 800 ms
        // later, after the user and token are gone. Tab 0 is the one tab the login check in
        // onTabSelect lets through.
        bottomLayout.postDelayed({ bottomLayout.setCurrentPosition(0) }, 800)
        com.cyvilor.lexiang.data.local.UserRepository.getInstance().clearUser()
        // The token and userId are overwritten with an empty string and 0 in the "user"
        // preferences rather than removed.
        SPUtils.getInstance("user").put("token", "")
        SPUtils.getInstance("user").put("userId",0)
        // The server logout runs last, and its response goes only to the base subscriber handling.
        // The local logout above does not wait for it or depend on it.
        loginService.loginOut(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<String?>>() {
                    override fun onSuccess(resp: BaseResponse<String?>) {
                        super.onSuccess(resp)
                    }
                })
    }

    private fun initBottomLayout() {
        // This list order fixes the positions used elsewhere: 0 home, 1 nearby shops, 2
        // CommunityFragment, 3 VIP, 4 personal.
        val adapter = BottomTabAdapter(
                this,
                arrayListOf(
                        TabHolder(R.color.ui_undefined_333333,
                                R.color.ui_text_main_bottom_selector,
                                0,
                                0,
                                "首页",
                                R.drawable.navbar_home_normal,
                                R.drawable.navbar_home_selected, NewHomeContainerFragment.newInstance()),
                        TabHolder(R.color.ui_undefined_333333,
                                R.color.ui_text_main_bottom_selector,
                                0,
                                0,
                                "附近门店",
                                R.drawable.navbar_nearby_normal,
                                R.drawable.navbar_nearby_selected, ShopListFragment()),
                        TabHolder(R.color.ui_undefined_333333,
                                R.color.ui_text_main_bottom_selector,
                                0,
                                0,
                                "红包商城",
                                R.drawable.navbar_mall_normal,
                                R.drawable.navbar_mall_selected, CommunityFragment()),
                        TabHolder(R.color.ui_undefined_333333,
                                R.color.ui_text_main_bottom_selector,
                                0,
                                0,
                                "升级VIP",
                                R.drawable.navbar_vip_normal,
                                R.drawable.navbar_vip_selected, VipFragment()),
                        TabHolder(R.color.ui_undefined_333333,
                                R.color.ui_text_main_bottom_selector,
                                0,
                                0,
                                "我的",
                                R.drawable.navbar_my_normal,
                                R.drawable.navbar_my_selected, PersonalContainerFragment())
                )
        )
        // Position 0 is passed as the starting tab, and the login check never blocks it.
        bottomLayout.setBottomTabAdapter(adapter, container, 0)
        bottomLayout.addOnTabSelectedListener(object : BottomTabLayout.OnTabChangeListener {
            override fun onTabSelect(position: Int) {
                // Selecting any tab above 0 while logged out sets the position back to
                // adapter.selectPosition and opens the login selector.
                if (position > 0) {
                    if (!isLogin()) {
                        bottomLayout.setCurrentPosition(adapter.selectPosition)
                        routeLoginSelectorActivity()
                    }
                }
            }

            override fun onTabUnSelect(position: Int) {

            }
        })

        // The loop index is one less than the child index, so index 0 is getChildAt(1) and index 1
        // is getChildAt(2).
        val views = arrayOf(bottomLayout.getChildAt(1), bottomLayout.getChildAt(2), bottomLayout.getChildAt(3), bottomLayout.getChildAt(4))
        for (index in views.indices) {
            views[index].setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Only ACTION_DOWN is handled, and returning true consumes the touch so the
                    // tab view never gets it. When logged out, each of these four children
                    // consumes it and opens login instead. When logged in, index 1 opens the H5
                    // page and consumes the touch, while indices 0, 2 and 3 return false so normal
                    // tab selection goes ahead.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        return when {
                            isLogin() -> {
                                when (index) {
                                    1 -> routeH5("", "https://h5.example/jifen_h5/#/")
                                    else -> {

                                    }
                                }
                                // only the tab opening the H5 page consumes the touch
                                index == 1
                            }
                            else -> {
                                routeLoginSelectorActivity()
                                true
                            }
                        }
                    }

                    // Every event other than ACTION_DOWN passes through to the view unchanged.
                    return false
                }

            })
        }
    }

    override fun onBackPressed() {
        // Sends the task to the background instead of finishing, so the back key never destroys
        // this activity.
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the AppStateTracker.track call from initVariables.
        AppStateTracker.distrack()
        paySuccessDisposable?.dispose()
        paySuccessDisposable = null
    }

    private fun requestUserActive() {
        // Sent once per initVariables call; the response is only passed to the base subscriber
        // handling.
        personalService.userActivity(NetworkServiceProvider.buildRequest())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<Any?>>() {
                    override fun onSuccess(resp: BaseResponse<Any?>) {
                        super.onSuccess(resp)
                    }
                })
    }
}
