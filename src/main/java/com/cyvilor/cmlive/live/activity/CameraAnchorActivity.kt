/*
 * Runs the anchor's side of a camera live stream: it restores room data passed in the intent,
 * drives a TXLivePusher for camera preview and stream push, and mirrors LiveModel LiveData into
 * on-screen counters. initData builds the pusher and config and starts the preview. The rotation
 * observer registered in initListener, and most click handlers, use those lateinit fields, so they
 * depend on initData having run. Pushing to the URL starts in startPusher. A re-push reaches it at
 * once; a new room reaches it after requestRoomInfo returns a push URL. startPusher also
 * subscribes to the room's MQTT topic and RxBus messages. Ending goes through preExitLiveRoom,
 * which stops the push, the preview view and the rotation observer.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.bean.BulletinBoardBean
import com.cyvilor.cmlive.common.bean.InviteRankingBeanItem
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.bean.LiveStartBean
import com.cyvilor.cmlive.common.bean.OrderRankingBeanItem
import com.cyvilor.cmlive.common.bitmap.GlideCircleTransform
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.NetworkUtils
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.databinding.ActivityCameraAnchorBinding
import com.cyvilor.cmlive.live.adapter.LiveChatAdapter
import com.cyvilor.cmlive.live.adapter.LiveFollowAdapter
import com.cyvilor.cmlive.live.bean.ChatBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.cyvilor.cmlive.live.bean.User
import com.cyvilor.cmlive.live.beauty.PusherBeautyKit
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.live.receive.NetworkStateChangedReceiver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mqtt.sdk.MqttManager
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.base.util.FastStatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_camera_anchor.*
import kotlin.concurrent.thread

class CameraAnchorActivity : BaseActivity<ActivityCameraAnchorBinding>(), ITXLivePushListener,
    TXLivePusher.OnBGMNotify {

    /**
     * Shared view model holding the room's LiveData (room id, push URL, title, cover, counters)
     * and making the requests this activity issues; initData also hands it to the data-bound
     * layout.
     */
    internal val mLiveModel by viewModels<LiveModel>()
    /**
     * Created in initPusher, so reading it earlier throws; setPushScene later replaces it with the
     * object returned by mLivePusher.config, and later edits go to that instance.
     */
    private lateinit var mLivePushConfig: TXLivePushConfig
    private lateinit var mLivePusher: TXLivePusher
    /**
     * AutoDispose scope that ends at ON_DESTROY; the RxBus subscription made in
     * registerCommonObserver is disposed through it.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }
    /**
     * Set only at the end of startRtmpPush and cleared by stopRtmpPush, which returns early while
     * it is false, so the teardown body runs once even though preExitLiveRoom is called from both
     * showLiveEndLayout and onDestroy.
     */
    private var mIsPushing = false
    /**
     * Passed to setVideoResolution in startRtmpPush; setPushScene stores a new value per scene,
     * e.g. scene 3 stores 2.
     */
    private var mCurrentVideoResolution = 1
    /**
     * This style and the beauty, whitening and ruddy levels below are passed together to
     * setBeautyFilter in startRtmpPush.
     */
    private var mBeautyStyle = 0
    private val mBeautyLevel = 5

    private val mWhiteningLevel = 3

    private val mRuddyLevel = 2

    /**
     * Registered in initData through registerNetworkConnectChanged; onDestroy unregisters it
     * inside a try/catch, which also catches the lateinit access error if registration never
     * happened.
     */
    private lateinit var mNetworkChangeListener: NetworkStateChangedReceiver

    private lateinit var mChatAdapter: LiveChatAdapter

    private lateinit var mLiveFollowAdapter: LiveFollowAdapter

    /**
     * The same list instance is handed to the rvUser adapter in initView, so this list is what
     * that adapter displays.
     */
    internal val userData = mutableListOf<User>()

    /**
     * Built on the first exit request and then reused, so repeated taps never create a second
     * confirmation dialog.
     */
    private var mBackDialog: ThemeDialog? = null

    /**
     * Runs on the main looper whenever the system auto-rotate setting changes. With auto-rotate
     * on, the stream orientation follows the display; with it off, the stream goes back to
     * home-down with render rotation 0, and the config is only reapplied to the pusher while it is
     * pushing.
     */
    private val mActivityRotationObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (isActivityCanRotation(this@CameraAnchorActivity)) {
                setRotationForActivity()
            } else {
                mLivePushConfig.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN)
                mLivePusher.setRenderRotation(0)
                if (mLivePusher.isPushing) {
                    mLivePusher.config = mLivePushConfig
                }
            }
        }
    }
    /**
     * 退出状态标记
     */
    private var mExitFlag: Boolean = false

    /**
     * Toggled by tvJingXiang and applied to both the preview view and the pusher; startRtmpPush
     * calls setMirror(false) on the pusher without changing this flag.
     */
    var isMirror: Boolean = true

    /**
     * Taken from the intent's LiveStartBean. When true, the preview panel is skipped,
     * startRtmpPush reloads the notice and starts pushing, and the start button skips
     * requestRoomInfo.
     */
    var isRePush: Boolean = false

    /**
     * Most recent push-event dialog; each new event dismisses it before showing the next, so only
     * one is on screen, and performBackLiveClick dismisses it before creating the exit dialog.
     */
    var themeDialog: ThemeDialog? = null

    /**
     * Current notice. A non-empty title is what makes saveNotice run when pushing starts, and
     * hideBulletinBoardView swaps in a fresh instance.
     */
    var bulletinBoardBean: BulletinBoardBean = BulletinBoardBean()

    /**
     * The preview view is resumed here but paused in onStop, not onPause, so it keeps running
     * while the activity is visible but not focused.
     */
    override fun onResume() {
        super.onResume()
        txCloudVideoView.onResume()

    }

    override fun onStop() {
        super.onStop()
        txCloudVideoView.onPause()

    }

    /**
     * preExitLiveRoom may already have run from showLiveEndLayout; stopRtmpPush then returns
     * early, and only the view destroy and the observer unregister repeat. After that the room id
     * is cleared and a ChangeAnnounceEvent is posted on RxBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        preExitLiveRoom()
        mLiveModel.mLiveRoomId.value = ""

        try {
            unregisterReceiver(mNetworkChangeListener)
        } catch (e: Exception) {
            Log.e("fa", e.message.toString())
        }

        RxBus.getInstance().post(ChangeAnnounceEvent())
    }

    /**
     * Network status bundles from the pusher are ignored.
     */
    override fun onNetStatus(status: Bundle) {

    }

    /**
     * Back asks for confirmation only while live. Once the end layout or the preview panel is
     * visible, back closes normally; e.g. on the preview panel, back finishes with no dialog.
     */
    override fun onBackPressed() {
        if (!llLiveEndContainer.isShown && !clLivePreview.isShown) {
            performBackLiveClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_camera_anchor

    override fun initView() {
        val liveData = intent.getStringExtra("liveData")
        // With an empty extra nothing is restored and isRePush stays false, so the preview panel
        // is shown.
        if (liveData.isNotEmpty()) {
            val liveStartBean = Gson().fromJson(liveData, LiveStartBean::class.java)
            mLiveModel.mLiveCoverUrl.value = liveStartBean.mLiveCoverUrl
            mLiveModel.mLivePushUrl.value = liveStartBean.mLivePushUrl
            mLiveModel.mLiveRoomId.value = liveStartBean.mLiveRoomId
            mLiveModel.mLiveTitleLiveData.value = liveStartBean.mLiveTitleLiveData
            mLiveModel.mLivePushFlag.value = liveStartBean.mLivePushFlag
            mLiveModel.mLivethirdParty.value = liveStartBean.mLivethirdParty
            // mCheckLiveGoodList arrives as a JSON string nested inside the outer JSON, so it is
            // parsed a second time with a TypeToken into LiveGoodBean items and appended to the
            // model's list.
            mLiveModel.mCheckLiveGoodList.addAll(Gson().fromJson(liveStartBean.mCheckLiveGoodList, object : TypeToken<List<LiveGoodBean>>() {}.type))
            isRePush = liveStartBean.isRePush
        }

        // A re-push shows the live message area at once. A new room starts on the preview panel,
        // where the notice and other settings are prepared before tvStartLiveBtn is pressed.
        if (isRePush) {
            clLiveMessage.visibility = View.VISIBLE
            clLivePreview.visibility = View.GONE
        } else {
            clLiveMessage.visibility = View.GONE
            clLivePreview.visibility = View.VISIBLE
        }

        //底部留言数据区域
        val linearLayoutManager = LinearLayoutManager(this)
        // stackFromEnd anchors the chat and follow lists at the bottom edge, so the newest items
        // sit at the bottom.
        linearLayoutManager.stackFromEnd = true
        recyclerViewLiveChat.layoutManager = linearLayoutManager
        mChatAdapter = LiveChatAdapter(arrayListOf(ChatBean(2)), linearLayoutManager)
        recyclerViewLiveChat.adapter = mChatAdapter
        val followLayoutManager = LinearLayoutManager(this).apply {
            stackFromEnd = true
        }
        recyclerViewFollow.layoutManager = followLayoutManager
        mLiveFollowAdapter = LiveFollowAdapter(arrayListOf(), followLayoutManager)
        recyclerViewFollow.adapter = mLiveFollowAdapter

        //顶部数据区域
        mLiveModel.mHotCountLiveData.value = 0
        // Counters are reset whenever the view is built, so the observers in initObserver start
        // from 人气 0 and 点赞 0, income "0", and the null-bean fallbacks of "0".
        mLiveModel.mLikeCountLiveData.value = 0
        mLiveModel.mLiveIncomeLiveData.value = "0"
        mLiveModel.mLiveSaleMsgLiveData.value = ""
        mLiveModel.mWatchCountBeanLiveData.value = null
        mLiveModel.mLiveProfitBeanLiveData.value = null

        // A stored user is required here, since the !! below throws without one. hideAudience == 1
        // hides the list and tvUserNum, which also removes the tap target for showUserDialog.
        var useInfo = UserRepository.instance.user

        // 是否隐藏观众列表，1隐藏
        if (useInfo!!.hideAudience == 1) {
            rvUser.visibility = View.GONE
            tvUserNum.visibility = View.GONE
        }

        // Horizontal with reverseLayout true, so the first entry of userData is drawn at the right
        // end.
        rvUser.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        rvUser.adapter = liveUserAdapter(this, this, R.layout.layout_item_live_user, userData)
    }

    /**
     * Requests the online audience ranking; a non-empty result goes to showAudience, and an empty
     * one to showEmpty.
     */
    internal fun showUserDialog() {
        this.mLiveModel.onlineAudcRank { onlineAudcRankBeans->
            if(!onlineAudcRankBeans.isEmpty()){
                showAudience(onlineAudcRankBeans)
            }else
                showEmpty(false)

        }
    }

    /**
     * initPusher must come before startRtmpPush, since both lateinit pusher fields are created
     * there. The end layout is padded by the status-bar height because the status bar is made
     * transparent just above.
     */
    override fun initData() {
        mDataBinding.mLiveModel = mLiveModel
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtil.setStatusBarLightMode(this, false)
        llLiveEndContainer.setPadding(0, FastStatusBarHelper.getStatusBarHeight(this), 0, FastDisplayHelper.dp2px(5))

        registerNetworkConnectChanged()

        var url = UserRepository.instance.user?.shop_logo ?: ""
        GlideApp.with(this).load(url)
            .transform(GlideCircleTransform(1, Color.WHITE))
            .error(R.mipmap.ic_headpic_n)
            .into(ivAnchorAvatar)

        // 设置亮屏
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Only a toast; streaming still starts on mobile data.
        if (!NetworkUtils.isWifiActive(CmApplication.instance)) {
            doToast("当前使用非wifi环境，请注意流量")
        }
        initPusher()
        startRtmpPush()
    }

    /**
     * The rotation observer is registered first; its callback and most handlers below touch
     * mLivePusher and mLivePushConfig.
     */
    override fun initListener() {
        startRotationObserver()

        ivFanction.setOnClickListener(fanctionClickListener(this))
        ivCoupon.setOnClickListener(couponClickListener(this))
        ivShareIcon.setOnClickListener {
            showShareDialog()
        }

        // ivExitIcon and ivBack finish without asking, while ivFinish goes through
        // performBackLiveClick's confirmation dialog.
        ivExitIcon.setOnClickListener {
            finish()
        }

        ivFinish.setOnClickListener {
            performBackLiveClick()
        }

        tvUserNum.setOnClickListener { //点击了用户列表
            showUserDialog()
        }

        tvShoppingList.setOnClickListener { //点击了购物达人

            showShoppingTalent()
        }
        tvInviteRanking.setOnClickListener {
            //点击了邀请排行
            showInviteRanking()
        }
        // Opens the notice editor only while the room id is still empty, i.e. before
        // requestRoomInfo has stored one; once a room exists the tap does nothing.
        ivBulletinBoardView.setOnClickListener {
            if (mLiveModel.mLiveRoomId.value!!.isEmpty()) {
                showBulletinBoardEdit()
            }

        }

        ivBack.setOnClickListener { finish() }

        // A re-push already has a room id and push URL, so it saves any notice, registers the
        // goods and starts pushing here. A new room calls requestRoomInfo, whose success callback
        // runs the same steps with the returned URL and id.
        tvStartLiveBtn.setOnClickListener {
            if (isRePush) {
                if (bulletinBoardBean.title.isNotEmpty()) {
                    saveNotice()
                }
                requestAddLiveGoods(mLiveModel.mCheckLiveGoodList)
                startPusher()
                clLivePreview.visibility = View.GONE
                clLiveMessage.visibility = View.VISIBLE
            } else {
                requestRoomInfo()
            }
        }

        // Decides by the button's own label. Label 竖屏 is set after switching to landscape, so a
        // tap returns to portrait with home-down and portrait render rotation. Otherwise it locks
        // landscape with home-right and render rotation 90. The config is reapplied before the
        // render rotation.
        tvHengPing.setOnClickListener {
            val orientation = if (tvHengPing.text.toString().trim() == "竖屏") {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                tvHengPing.text = "横屏"
                mLivePushConfig.homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN
                TXLiveConstants.RENDER_ROTATION_PORTRAIT

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                tvHengPing.text = "竖屏"
                mLivePushConfig.homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT
                90
            }

            mLivePusher.config = mLivePushConfig
            mLivePusher.setRenderRotation(orientation)

        }

        tvMeiyan.setOnClickListener {
            if (beautyPanelView.isShown) {
                beautyPanelView.visibility = View.GONE
            } else {
                (beautyPanelView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = FastDisplayHelper.dp2px(160)
                beautyPanelView.visibility = View.VISIBLE
            }
        }

        // The flag tracks the pusher's camera: startRtmpPush switches once when it is false, and
        // every tap here flips both, so the flag and the live camera stay in step.
        tvJingTou.setOnClickListener {
            mLivePusher.switchCamera()

            mLiveModel.mFrontCameraFlag = !mLiveModel.mFrontCameraFlag

            doToast(if (mLiveModel.mFrontCameraFlag) "已选择前置摄像头" else "已选择后置摄像头")
        }


        // The same flag drives the local preview and the pushed stream, so both change together.
        tvJingXiang.setOnClickListener {
            isMirror = !isMirror
            txCloudVideoView.setMirror(isMirror);
            mLivePusher.setMirror(isMirror)
            doToast(if (isMirror) "已切换回自拍状态" else "镜像已切换完成")
        }

        tvGongGao.setOnClickListener {
            showBulletinBoard()
        }
    }

    internal fun showInviteRanking() {
        mLiveModel.inviteRankingList(InviteRankingHandler(this))
    }

    internal fun showShoppingTalent() {
        mLiveModel.orderRanking(ShoppingTalentItemHandler(this))
    }

    /**
     * Observers are bound to this activity's lifecycle. Profit amount is divided by 100 and
     * formatted with "0.##", e.g. 12345 shows 123.45 and 1200 shows 12; a null bean shows 0
     * everywhere and "直播时长 0分".
     */
    override fun initObserver() {

        with(mLiveModel) {
            with(this@CameraAnchorActivity) {
                mHotCountLiveData.observe(this@CameraAnchorActivity) {
                    tvHotCount.text = "人气 $it"
                }
                mLikeCountLiveData.observe(this@CameraAnchorActivity) {
                    tvLikeCount.text = "点赞 $it"
                }
                mLiveIncomeLiveData.observe(this@CameraAnchorActivity) {
                    tvLiveIncomeMoney.text = "本场收益共${it.formatDecimal()}元"
                }
                mWatchCountBeanLiveData.observe(this@CameraAnchorActivity) {
                    tvLiveDuration.text = "直播时长 ${it?.liveDuration ?: "0"}分"
                    tvLiveLookCount.text = "${it?.watchCount ?: "0"}"
                    tvLiveFollowCount.text = "${it?.followCount ?: "0"}"
                }

                mLiveProfitBeanLiveData.observe(this@CameraAnchorActivity) {
                    tvLiveBuyCount.text = "${it?.buyerCount ?: "0"}"
                    tvIncomeMoney.text = DecimalUtil.format("0.##", (it?.amount
                            ?: 0F) / 100)
                }

                mLiveSaleMsgLiveData.observe(this@CameraAnchorActivity, this@CameraAnchorActivity.saleMsgObserver(this@CameraAnchorActivity))
            }
        }

    }

    /**
     * GOP 2 is applied right away. The beauty panel's PusherBeautyKit wraps this same pusher
     * instance, and the panel starts from LiveModel's beauty config.
     */
    private fun initPusher() {
        mLivePusher = TXLivePusher(this)
        mLivePushConfig = TXLivePushConfig()

        //设置画面
        mLivePushConfig.videoEncodeGop = 2
        mLivePusher.setConfig(mLivePushConfig);

        //美颜
        beautyPanelView.setProxy(PusherBeautyKit(mLivePusher));
        beautyPanelView.setBeautyConfigBean(mLiveModel.mBeautyConfigBean)
    }

    /**
     * 点击退出直播按钮，有确认弹框
     */
    private fun performBackLiveClick() {
        // The elvis-run block builds the dialog only when none exists, first dismissing any open
        // push-event dialog; the isShowing check keeps an already-shown dialog from being shown
        // again.
        mBackDialog ?: kotlin.run {
            themeDialog?.dismissAllowingStateLoss()
            mBackDialog = ThemeDialog(performBackLiveClickCallback(this@CameraAnchorActivity))
        }
        mBackDialog?.let {
            if (!it.isShowing()) {
                it.show(supportFragmentManager, ThemeDialog::class.java.simpleName)
            }
        }
    }

    /**
     * 直播结束界面显示
     */
    internal fun showLiveEndLayout() {
        // Writes isLive 0 back to the repository so the stored user stops reading as live;
        // startPusher is where it is set to 1.
        val userInfo = UserRepository.instance.user
        if (userInfo != null) {
            userInfo.isLive = 0
            UserRepository.instance.user = userInfo
        }

        llLiveEndContainer.visibility = View.VISIBLE

        tvShoppingList.isEnabled = false
        tvInviteRanking.isEnabled = false
        rvUser.visibility = View.GONE
        // With no user stored, the empty url shows the error image.
        Glide.with(this).load(UserRepository.instance.user?.shop_logo ?: "").placeholder(R.mipmap.ic_headpic_n).error(R.mipmap.ic_headpic_n)
            .apply(RequestOptions.bitmapTransform(GlideCircleTransform())).into(ivShopIcon)
        // 在后台线程处理当前直播封面图
        if (mLiveModel.mLiveCoverUrl.value != null) {
            // Only a non-null, non-empty cover URL is handed to liveEndCoverTask, which runs on a
            // new background thread.
            val coverPicUrl = mLiveModel.mLiveCoverUrl.value
            if (coverPicUrl != null && !coverPicUrl.isEmpty()) {
                thread(block = liveEndCoverTask(coverPicUrl, this))
            }
        }

        tvAnchorName.text = mLiveModel.mLiveAnchorNameLiveData.value

        // The push and preview stop before the analysis request; when that request fails, a
        // ThemeDialog with liveEndErrorCallback is shown.
        preExitLiveRoom()
        mLiveModel.requestLiveAnalysisData(this,
                failCallback = {
                    ThemeDialog(liveEndErrorCallback)
                        .show(supportFragmentManager,
                                ThemeDialog::class.java.simpleName)
                })
    }

    /**
     * 结束直播
     */
    private fun preExitLiveRoom() {
        mExitFlag = true
        stopRtmpPush()
        txCloudVideoView?.onDestroy()
        stopRotationObserver()
    }

    /**
     * requstPhpService runs only from the success callback, so the ranking and product queries
     * start after the goods are registered.
     */
    private fun requestAddLiveGoods(goodList: List<LiveGoodBean>) {
        mLiveModel.requestAddLiveGoods(this, goodList,
                successCallback = { listBean ->
                    requstPhpService()
                })

    }

    /**
     * Each ranking query shows or hides its entry by a status string: "0" hides tvShoppingList or
     * tvInviteRanking, and any other value shows it. The goods badge shows the product count, e.g.
     * 3 products show "3". The tvGoodIcon click listener is only attached once this runs.
     */
    private fun requstPhpService() {
        mLiveModel.orderRanking({ data ->
            if (data.promotionsStatus == "0") {
                tvShoppingList.visibility = View.GONE
            } else {
                tvShoppingList.visibility = View.VISIBLE
            }
        })
        mLiveModel.inviteRankingList({ data ->
            if (data.promotionStatus == "0") {
                tvInviteRanking.visibility = View.GONE
            } else {
                tvInviteRanking.visibility = View.VISIBLE
            }
        })
        mLiveModel.liveProducts({ listData ->

            tvGoodIcon.text = if (listData.isEmpty()) "0" else listData.size.toString()

        })
        tvGoodIcon.setOnClickListener { showProducts() }


    }

    private fun showProducts() {
        mLiveModel.liveProducts(
                showProductsCallback(this@CameraAnchorActivity)
        )
    }

    /**
     * Forwards the caller's list and adapter, together with this activity, to
     * liveProdtsChooseCallback, which receives the result of liveProdtsChoose.
     */
    internal fun requstLiveProdtsChoose(productsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                                        productsList: ArrayList<LiveProductsBean>) {
        mLiveModel.liveProdtsChoose(liveProdtsChooseCallback(this@CameraAnchorActivity,productsList,productsAdapter))
    }


    /**
     * The Wechat option shares a mini program card directly; the moments option opens
     * ShareCardDialog instead. Both dismiss the share dialog first.
     */
    private fun showShareDialog() {
        ShareDialog()
                .setOnWechatClickListener {
                    it.dismissAllowingStateLoss()
                    performShareWechat()
                }
                .setOnWechatMomentsClickListener {
                    it.dismissAllowingStateLoss()
                    showShareCardDialog()
                }.setOnCancelClickListener(shareCancelCallback)
                .show(supportFragmentManager, ShareDialog::class.java.simpleName)
    }

    /**
     * 【分享到微信】
     */
    private fun performShareWechat() {
        // 封面本地路径为空时，先异步加载封面图再分享
        if (mLiveModel.mLiveCoverPath.isEmpty()) {
            // Without a local cover path, the cover URL is loaded as a 90dp-square bitmap and
            // shared once ready; a failed load never reaches onResourceReady, so nothing is
            // shared. Both branches need a non-null title for the !!.
            GlideApp.with(this)
                    .asBitmap()
                    .load(mLiveModel.mLiveCoverUrl.value ?: "")
                    .override(FastDisplayHelper.dp2px(90), FastDisplayHelper.dp2px(90))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            WechatShareManager.getInstance().shareWeChatMiniProgram(mLiveModel.mLiveTitleLiveData.value!!, resource)
                        }
                    })
        } else {
            val bitmap = BitmapFactory.decodeFile(mLiveModel.mLiveCoverPath)
            WechatShareManager.getInstance().shareWeChatMiniProgram(mLiveModel.mLiveTitleLiveData.value!!, bitmap)
        }
    }

    /**
     *【分享到朋友圈】
     */
    private fun showShareCardDialog() {

        val shopName = UserRepository.instance.user?.shopName
                ?: ""
        // With no title the shop name is used, e.g. shop 小店 gives 小店正在直播; with no user it becomes
        // just 正在直播.
        val title = mLiveModel.mLiveTitleLiveData.value ?: "${shopName}正在直播"
        ShareCardDialog(title, mLiveModel.mLiveCoverUrl.value ?: "")
            .show(supportFragmentManager, ShareCardDialog::class.java.simpleName)
    }


    /**
     * 实现对系统自动旋转状态的监听
     */
    private fun startRotationObserver() {
        // Watches only the ACCELEROMETER_ROTATION setting itself (descendants off);
        // preExitLiveRoom unregisters it.
        contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, mActivityRotationObserver)
    }


    private fun stopRotationObserver() {
        contentResolver.unregisterContentObserver(mActivityRotationObserver)
    }

    /**
     * 实现系统旋转竖屏横屏实时调节
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Called only for configuration changes the activity handles itself; each one re-derives
        // the stream orientation from the display, whether or not auto-rotate is on.
        super.onConfigurationChanged(newConfig)
        setRotationForActivity()
    }

    fun isActivityCanRotation(context: Context): Boolean {
        // 0 is the fallback when the setting is missing, so a missing value reads as auto-rotate
        // off.
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 0
    }

    /**
     * 实现根据手机物理旋转信息实时调节画面方向和pushConfig参数设置
     */
    private fun setRotationForActivity() {
        // 获得当前系统旋转角度
        val rotation = windowManager.defaultDisplay.rotation
        // Maps the display rotation to the pusher's home orientation, e.g. ROTATION_90 becomes
        // VIDEO_ANGLE_HOME_RIGHT, and any other value falls back to home-down. Render rotation is
        // reset to 0, and the config is only reapplied while pushing.
        var angle = 0
        when (rotation) {
            Surface.ROTATION_0 -> {
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN
            }
            Surface.ROTATION_90 -> {
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT
            }
            Surface.ROTATION_180 -> {
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_UP
            }
            Surface.ROTATION_270 -> {
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_LEFT
            }
            else -> {
                angle = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN
            }
        }
        mLivePusher.setRenderRotation(0)
        mLivePushConfig.homeOrientation = angle
        if (mLivePusher.isPushing) {
            mLivePusher.config = mLivePushConfig
        }
    }

    /**
     * Applies quality type with the given adaptive-bitrate flag and stores a resolution index per
     * scene, e.g. 4 stores 1. Types outside 1..7 change neither, but hardware encoding is still
     * set. The config is re-read from the pusher first, so the hardware flag is added on top of
     * whatever setVideoQuality left in it.
     */
    private fun setPushScene(type: Int, enableAdjustBitrate: Boolean) {
        when (type) {
            1 -> {
                mLivePusher.setVideoQuality(1, enableAdjustBitrate, false)
                mCurrentVideoResolution = 0
            }
            2 -> {
                mLivePusher.setVideoQuality(2, enableAdjustBitrate, false)
                mCurrentVideoResolution = 1
            }
            3 -> {
                mLivePusher.setVideoQuality(3, enableAdjustBitrate, false)
                mCurrentVideoResolution = 2
            }
            4 -> {
                mLivePusher.setVideoQuality(4, enableAdjustBitrate, false)
                mCurrentVideoResolution = 1
            }
            5 -> {
                mLivePusher.setVideoQuality(5, enableAdjustBitrate, false)
                mCurrentVideoResolution = 6
            }
            6 -> {
                mLivePusher.setVideoQuality(6, enableAdjustBitrate, false)
                mCurrentVideoResolution = 0
            }
            7 -> {
                mLivePusher.setVideoQuality(7, enableAdjustBitrate, false)
                mCurrentVideoResolution = 30
            }
            else -> {
            }
        }

        //设置编码模式为硬编
        mLivePushConfig = mLivePusher.config
        mLivePushConfig.setHardwareAcceleration(TXLiveConstants.ENCODE_VIDEO_HARDWARE)
        mLivePusher.config = mLivePushConfig
    }

    /**
     * Sets up the camera preview, not the network push. It attaches the listeners, then sets the
     * pause image and flag, resolution, beauty filter, 10 connect retries with interval 18,
     * orientation and mirror, and watermark off. The config is applied before setPushScene(3,
     * true), and then the preview starts. Pushing to the URL starts in startPusher, which is
     * called here only for a re-push.
     */
    private fun startRtmpPush() {
        txCloudVideoView.visibility = View.VISIBLE
        mLivePusher.setPushListener(this)
        mLivePusher.setBGMNofify(this)

        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.pause_publish)
        mLivePushConfig.setPauseImg(bitmap)
        mLivePushConfig.setPauseImg(300, 5)
        mLivePushConfig.setPauseFlag(1)
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution)
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel)
        if (isActivityCanRotation(this)) {
            setRotationForActivity()
        }
        mLivePusher.setMute(false)
        mLivePushConfig.connectRetryCount = 10;
        mLivePushConfig.connectRetryInterval = 18;
        mLivePushConfig.homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN
        mLivePusher.setRenderRotation(0);
        // Runs after the home orientation has been reset to home-down, so the final orientation
        // follows the display whether or not the conditional call above ran.
        setRotationForActivity()
        mLivePusher.setMirror(false)
        txCloudVideoView.showLog(false);
        mLivePushConfig.setWatermark(null, 0f, 0f, 0f)
        mLivePushConfig.setTouchFocus(false)
        mLivePushConfig.setEnableZoom(false)
        mLivePushConfig.enableAudioEarMonitoring(false)
        mLivePushConfig.enablePureAudioPush(false)
        mLivePusher.setConfig(mLivePushConfig)
        setPushScene(3, true)
        mLivePusher.startCameraPreview(txCloudVideoView)
        // Switching once when mFrontCameraFlag is false makes the opened camera match the flag
        // that tvJingXiang keeps flipping.
        if (!mLiveModel.mFrontCameraFlag) {
            mLivePusher.switchCamera()
        }

        if (isRePush) {
            // Loads the room's first notice back into bulletinBoardBean. Its id is stored as a
            // string, so a later saveNotice updates that notice instead of adding a new one.
            mLiveModel.noticeList(mLiveModel.mLiveRoomId.value!!, { data ->
                if (data != null && !data.isEmpty()) {
                    bulletinBoardBean.content = data[0].content
                    bulletinBoardBean.title = data[0].title
                    bulletinBoardBean.type = data[0].type
                    bulletinBoardBean.noticeId = data[0].id.toString()

                    showBulletinBoardChoose(true)
                }
            })
            requstPhpService()
            startPusher()
        }

        mLivePusher.setReverb(0)
        mLivePusher.setVoiceChangerType(0)
        // Set only after the whole setup, so stopRtmpPush does nothing if this method never
        // finished.
        mIsPushing = true
    }

    private fun stopRtmpPush() {
        if (!mIsPushing) {
            return
        }
        // BGM and preview stop and the listener is detached before stopPusher, so events raised by
        // stopping do not reach onPushEvent.
        mLivePusher.stopBGM()
        mLivePusher.stopCameraPreview(true)
        mLivePusher.setPushListener(null)
        mLivePusher.stopPusher()
        if (txCloudVideoView != null) {
            txCloudVideoView!!.visibility = View.GONE
        }
        mLivePushConfig.setPauseImg(null)
        mIsPushing = false
    }

    override fun onPushEvent(event: Int, param: Bundle) {
        // Events 1102, 1101 and PUSH_ERR_NET_DISCONNECT each replace themeDialog with one built
        // from their own callback. The other listed codes are only logged, and any other event
        // gets only this Log.e line.
        Log.e("fqlive", "$event${param}")
        if (event == 1102) {
            themeDialog?.dismissAllowingStateLoss()
            themeDialog = ThemeDialog(pushEvent1102Callback)
            themeDialog?.show(supportFragmentManager, ThemeDialog::class.java.simpleName)

        } else if (event == 1101) {
            themeDialog?.dismissAllowingStateLoss()
            themeDialog = ThemeDialog(pushEvent1101Callback)
            themeDialog?.show(supportFragmentManager, ThemeDialog::class.java.simpleName)

        } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
            themeDialog?.dismissAllowingStateLoss()
            themeDialog = ThemeDialog(pushEvent1307Callback(this))
            themeDialog?.show(supportFragmentManager, ThemeDialog::class.java.simpleName)

        } else if (event == 1002) {
            LogUtils.d("推流成功")
        } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
            LogUtils.d("[LivePusher] 推流失败[打开摄像头失败]")
        } else if (event == -1302) {
            LogUtils.d("[LivePusher] 推流失败[打开麦克风失败]")
        } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT || event == -1313) {
            LogUtils.d("[LivePusher] 推流失败[网络断开]")
        } else if (event == -1308) {
            LogUtils.d("[LivePusher] 推流失败[录屏启动失败]")
        }
    }

    override fun onBGMComplete(err: Int) {

    }

    override fun onBGMProgress(progress: Long, duration: Long) {
    }

    override fun onBGMStart() {
    }


    private fun registerNetworkConnectChanged() {
        // Listens for connectivity and Wi-Fi state broadcasts; this registration is paired with
        // the unregisterReceiver in onDestroy.
        mNetworkChangeListener = NetworkStateChangedReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.wifi.STATE_CHANGE")
        registerReceiver(mNetworkChangeListener, intentFilter)
    }

    private fun subscribeCommonTopic() {
        // Topic is /cmshibo/room/<uid>_<roomId>, e.g. uid 7 and room 42 give /cmshibo/room/7_42.
        // It is stored in UserRepository before subscribing. A missing user gives an empty uid,
        // and a null room id is written as "null".
        val userId = UserRepository.instance.user?.uid ?: ""
        val roomId = mLiveModel.mLiveRoomId.value
        val commonTopic = "/cmshibo/room/${userId}_$roomId"
        UserRepository.instance.commonTopic = commonTopic
        MqttManager.getInstance().subscribeTopic(commonTopic)
    }

    private fun registerCommonObserver() {
        // Delivers MattCommonBean events posted on RxBus to commonTopicCallback. subscribeOn main
        // thread, and disposal at ON_DESTROY through mScopeProvider; each call adds a new
        // subscription.
        RxBus.getInstance().toObservable(MattCommonBean::class.java)
                .subscribeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this.mScopeProvider))
                .subscribe(AndroidSubscriber(this.commonTopicCallback(this)))
    }

    fun showBulletinBoardView() {
        // When a layout rect is stored, bulletinBoardViewTask is posted with a 200 ms delay to
        // position the view; without one, the view keeps its current place.
        ivBulletinBoardView.setImageBitmap(bulletinBoardBean.bitmap)
        ivBulletinBoardView.visibility = View.VISIBLE

        var extraLayoutRect = bulletinBoardBean.layoutRect

        extraLayoutRect?.let {
            ivBulletinBoardView.postDelayed(bulletinBoardViewTask(it, this), 200)
        }
    }

    fun hideBulletinBoardView() {
        // Replacing the bean also drops the notice id and title, so the next save adds a new
        // notice and no notice is saved when pushing starts.
        bulletinBoardBean = BulletinBoardBean()
        ivBulletinBoardView.visibility = View.GONE
    }

    fun saveNotice() {
        // Position is sent as screen fractions: left / width and (top + flDrag.y) / height, e.g.
        // left 270 on a 1080 px wide screen gives 0.25. A null layoutRect sends "-1" for both.
        // With no room id only the local view is shown. With a room, a known noticeId is updated;
        // otherwise a new notice is added and the returned id is kept for later updates.
        var left = (bulletinBoardBean.layoutRect?.left ?: 0).toDouble() / this.resources.displayMetrics.widthPixels

        var top = ((bulletinBoardBean.layoutRect?.top ?: 0) + flDrag.y).toDouble() / this.resources.displayMetrics.heightPixels

        if (mLiveModel.mLiveRoomId.value!!.isNotEmpty()) {
            if (bulletinBoardBean.noticeId.isNotEmpty()) {
                mLiveModel.updateNotice(bulletinBoardBean.noticeId, bulletinBoardBean.title, bulletinBoardBean.content,
                        if (bulletinBoardBean.layoutRect == null) "-1" else "${left.toString().formatDecimal()}",
                        if (bulletinBoardBean.layoutRect == null) "-1" else "${top.toString().formatDecimal()}",
                        { data ->
                            Toaster.s("公告修改成功")
                            showBulletinBoardView()
                        })
            } else {
                mLiveModel.saveNotice(bulletinBoardBean.type, bulletinBoardBean.title, bulletinBoardBean.content,
                        if (bulletinBoardBean.layoutRect == null) "-1" else "${left.toString().formatDecimal()}",
                        if (bulletinBoardBean.layoutRect == null) "-1" else "${top.toString().formatDecimal()}",
                        { data ->
                            Toaster.s("公告添加成功")
                            showBulletinBoardView()
                            bulletinBoardBean.noticeId = data
                        })
            }
        } else {
            showBulletinBoardView()
        }
    }

    fun removeNotice() {
        // Deletes on the server only once a room exists; the view is hidden after success, or at
        // once before a room exists.
        if (mLiveModel.mLiveRoomId.value!!.isNotEmpty()) {
            mLiveModel.removeNotice(bulletinBoardBean.noticeId, { data ->
                Toaster.s("公告删除成功")
                hideBulletinBoardView()
            })
        } else {
            hideBulletinBoardView()
        }
    }

    /**
     * 请求直播房间信息
     */
    private fun requestRoomInfo() {
        // Title, cover and room id must be non-null for the !!. On success the returned push URL
        // (empty if null) and room id replace the model values before saveNotice and startPusher
        // read them.
        mLiveModel.requestLiveRoomInfo(this,
                mLiveModel.mLiveTitleLiveData.value!!,
                UserRepository.instance.user?.uid
                        ?: "",
                        UserRepository.instance.user?.shopName
                                ?: "",
                mLiveModel.mLiveCoverUrl.value!!, mLiveModel.mLiveRoomId.value!!,
                successCallback = { data ->
                    LogUtils.d("拉流地址:" + data.zbUrl)
                    mLiveModel.mLivePushUrl.value = data.pushUrl ?: ""
                    mLiveModel.mLiveRoomId.value = data.id

                    if (bulletinBoardBean.title.isNotEmpty()) {
                        saveNotice()
                    }

                    requestAddLiveGoods(mLiveModel.mCheckLiveGoodList)
                    startPusher()
                    clLivePreview.visibility = View.GONE
                    beautyPanelView.visibility = View.GONE
                    clLiveMessage.visibility = View.VISIBLE
                })
    }

    /**
     * Subscribes to the room topic and RxBus before pushing, so room messages are handled once
     * live, and starts income tracking. It then pushes to mLivePushUrl (an empty string if null).
     * The stored user is marked isLive 1 whatever the result; a result of -5 shows the license
     * toast and finishes.
     */
    private fun startPusher() {

        //订阅自定义通道监听
        subscribeCommonTopic()
        registerCommonObserver()
        mLiveModel.liveIncome()

        val result = mLivePusher.startPusher(mLiveModel.mLivePushUrl.value
                ?: "")
        var useInfo = UserRepository.instance.user

        if (useInfo != null) {
            useInfo!!.isLive = 1
            UserRepository.instance.user = useInfo
        }
        if (result == -5) {
            doToast("License 校验失败, 推流失败")
            finish()
        }

    }

    /**
     * pusherOf reads the lateinit field, so it throws if called before initPusher has run.
     */
    companion object {
        /** The room's pusher, for the function panel's camera and mirror buttons (ShowFunctionClickListener). */
        internal fun pusherOf(activity: CameraAnchorActivity): TXLivePusher = activity.mLivePusher
    }

}
