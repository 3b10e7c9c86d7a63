/*
 * Builds the VIP page: a header with the user's avatar, name and level badge, a notice strip fed
 * by a WebSocket, and a sectioned vlayout list backed by VipModel. Socket messages are parsed into
 * notice entries and appended to model.vipNotice, which the notice adapter observes. One Timer
 * thread drives both the 15-second socket heartbeat and the 2-second auto-scroll of the notice
 * strip, and that timer is cancelled on destroy. Model requests run on the first resume, and some
 * of them run again when a payment-finished broadcast arrives.
 */
package com.cyvilor.lexiang.module.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.BaseVipFlipperText
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.databinding.FragmentVipSpecialBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.VipActiveAdapter
import com.cyvilor.lexiang.module.vlayout.VipDetailAdapter
import com.cyvilor.lexiang.module.vlayout.VipMemberOpenTypeAdapter
import com.cyvilor.lexiang.module.vlayout.VipMemberRightAdapter
import com.cyvilor.lexiang.module.vlayout.VipTabAdapter
import com.cyvilor.lexiang.module.vlayout.VipTitleAdapter
import com.cyvilor.lexiang.utilities.getLevelText
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.isTopLevel
import io.github.evnevan.android.core.AbstractActivity
import com.dhh.websocket.Config
import com.dhh.websocket.RxWebSocket
import com.dhh.websocket.WebSocketSubscriber
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import okhttp3.WebSocket

class VipRightActivity :
    AbstractActivity<FragmentVipSpecialBinding>() {

    /**
     * Stays true until the first onResume, so the initial model requests are sent once and not on
     * every return to the screen.
     */
    private var isFirstLoad = true
    /**
     * Shared by the heartbeat and the scroll task, which both run on its single background thread.
     */
    private var timer = Timer()
    /**
     * Held so that a reopened socket can cancel the old heartbeat before a new one is scheduled.
     */
    private var heartbeatTask: TimerTask? = null

    lateinit var noticeLayoutManager: LinearLayoutManager

    override fun getResId(): Int = R.layout.fragment_vip_special

    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(VipModel::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Set before initWebSocket opens the socket, and a dropped connection is retried every 2
        // seconds.
        RxWebSocket.setConfig(Config.Builder().setShowLog(true).setShowLog(true, "Socket").setReconnectInterval(2, TimeUnit.SECONDS).build())

        bindLevel()
        bindHeader()

        initRecyclerView()
        initWebSocket()
        startPlay()

        // Cancelling the Timer on destroy stops both the heartbeat and the scroll task, whose
        // bodies touch dataBinding and the socket.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                timer.cancel()
            }

        })

        RxBroadcast(this).register("action_pay_finish", "action_return_vip_fragment")
            .subscribe(Consumer {
                // After a payment this refreshes instructions, user info and activities, but not
                // the common config loaded on the first resume.
                when (it.action) {
                    "action_pay_finish" -> {
                        model.requestVipInstructions()
                        model.requestUserInfo()
                        model.requestVipActive()
                    }
                    "action_return_vip_fragment" -> {
                        if (it.hasExtra("tabName")) {
                            // The tab is selected one second later through a post on ivHead, which
                            // runs the setter on the main thread, and a missing string extra
                            // becomes an empty tab name.
                            dataBinding.ivHead.postDelayed(Runnable {
                                val tabName = it.getStringExtra("tabName") ?: ""
                                model.selectorTabName.set(tabName)
                            }, 1000)
                        }
                    }
                }
            })

        bindLevel()
    }

    override fun onResume() {
        super.onResume()

        if (isFirstLoad) {
            isFirstLoad = false

            model.requestVipActive()
            model.requestVipInstructions()
            model.requestUserInfo()
            model.requestCommonConfig()
        }
    }

    private fun bindHeader() {
        ImageLoaderManager.getInstance().showImageView(
            dataBinding.ivHead,
            UserRepository.getInstance().user.headImageUrl
        ) {
            setCircleImage(true)
        }

        dataBinding.tvName.text = UserRepository.getInstance().user.nickName
    }

    private fun initRecyclerView() {
        // Bound to model.vipNotice, so entries added by onMessage show up in the strip.
        val adapter = VipNoticeAdapter(model.vipNotice)
        noticeLayoutManager = LinearLayoutManager(this)
        dataBinding.vipNotice.adapter = adapter
        dataBinding.vipNotice.layoutManager = noticeLayoutManager

        // Caps the spare views kept for each view type of the main list: type 2 keeps up to four,
        // and types 0, 1, 3, 4 and 5 keep one each.
        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 4)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 1)
        viewPool.setMaxRecycledViews(5, 1)


        val layoutManager = VirtualLayoutManager(this)
        val delegateAdapter = DelegateAdapter(layoutManager, true)
        // Sections appear in the order they are added: detail, activity title, activities, tabs,
        // member rights and opening types.
        val list = arrayListOf<DelegateAdapter.Adapter<*>>()

        list.add(
            VipDetailAdapter(
                model.vipUserInfo,
                model.commonConfig
            )
        )

        // The title and the activity section read the same model.vipActivityList.
        list.add(VipTitleAdapter("热门活动专区", model.vipActivityList))
        list.add(VipActiveAdapter(model.vipActivityList))

        list.add(VipTabAdapter(this, model))

        list.add(VipMemberRightAdapter(dataBinding.recyclerView, this, model))

        list.add(VipMemberOpenTypeAdapter(this, model))

        dataBinding.recyclerView.setRecycledViewPool(viewPool)
        delegateAdapter.addAdapters(list.toList())
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.adapter = delegateAdapter
    }

    private fun bindLevel() {
        // Logged-out users get INVISIBLE rather than GONE, so the badge keeps its space in the
        // layout.
        if (isLogin()) {
            dataBinding.tvIdentity.visibility = View.VISIBLE
            if (isTopLevel()) {
                dataBinding.tvIdentity.text = ""
                val vipLeve = ContextCompat.getDrawable(this, R.mipmap.ui_ic_identity_start)
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's intrinsic size, and a missing drawable leaves the badge blank.
                vipLeve?.setBounds(0, 0, vipLeve.intrinsicWidth, vipLeve.intrinsicHeight)
                dataBinding.tvIdentity.setCompoundDrawables(
                    vipLeve
                    , null, null
                    , null
                )
                // The top level shows only the icon, so the text and background are cleared.
                dataBinding.tvIdentity.background = null
            } else {
                // Other levels show the level text in white on a shape background and clear any
                // icon left by an earlier call.
                dataBinding.tvIdentity.text = getLevelText()
                dataBinding.tvIdentity.setTextColor(Color.WHITE)
                dataBinding.tvIdentity.setCompoundDrawables(
                    null
                    , null, null
                    , null
                )
                dataBinding.tvIdentity.background = ContextCompat.getDrawable(this, R.drawable.ui_shape_white_empty_2_radius)
            }
        } else {
            dataBinding.tvIdentity.visibility = View.INVISIBLE
        }
    }

    private fun initWebSocket() {
        RxWebSocket.get("ws://socket.example/websocket")
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : WebSocketSubscriber() {
                override fun onOpen(webSocket: WebSocket) {
                    super.onOpen(webSocket)
                    // Each open, reconnects included, restarts the heartbeat on the new socket.
                    startTask(webSocket)
                }

                override fun onMessage(text: String) {
                    super.onMessage(text)
                    // Frames equal to "ping" are skipped, and any other text is parsed as JSON.
                    if (text != "ping") {
                        try {
                            val json = JsonParser().parse(text)
                            // Only a JSON object is mapped to BaseVipFlipperText, while arrays and
                            // primitives are just logged; parse and mapping errors are caught and
                            // logged rather than thrown out of onMessage.
                            if (json.isJsonObject) {
                                val vipFlipper = Gson().fromJson<BaseVipFlipperText>(
                                    json,
                                    BaseVipFlipperText::class.java
                                )
                                vipFlipper.data.forEach {
                                    it.isShow = false
                                }
                                // Entries are appended with isShow set to false, and addAll fires
                                // the list callback that updates the notice adapter.
                                model.vipNotice.addAll(vipFlipper.data)
                            }
                            Logger.d(text)
                        }catch (e:Exception){
                            Logger.d(e.message.toString())
                        }
                    }
                }
            })
    }

    fun startTask(webSocket: WebSocket) {
        // Cancels any earlier heartbeat so that reconnects do not stack several senders on the
        // shared timer.
        heartbeatTask?.cancel()
        // The first send comes 15 seconds after open and then every 15 seconds, from the timer
        // thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                webSocket.send("txb")
            }
        }.also { heartbeatTask = it }, 15 * 1000L, 15 * 1000L)
    }

    private fun startPlay() {
        // Every 2 seconds, starting 2 seconds after setup, the strip scrolls by 32 dp.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The timer runs off the main thread, so the scroll is posted to the view to run
                // on the UI thread.
                dataBinding.vipNotice.post {
                    dataBinding.vipNotice.smoothScrollBy(0, dp2px(32))
                }
            }
        }, 2 * 1000L, 2 * 1000L)
    }


}
