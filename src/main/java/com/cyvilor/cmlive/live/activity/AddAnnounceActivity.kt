/*
 * Drives the screen for creating or editing a live-stream announcement: cover image, start time,
 * title, introduction and up to 10 recommended goods. initData binds AddAnnounceModel and picks
 * create or edit from the intent extras; observers on the model's LiveData then refresh the views
 * and re-evaluate the bottom create button. The goods selection lives in two lists:
 * AddAnnounceModel.goodList, which drives the horizontal strip, and LiveModel.mCheckLiveGoodList,
 * a cache that the goods dialog rebuilds together with it. The cover flows from the permission
 * request through PictureSelector cropping and onActivityResult to an upload, whose URL lands in
 * mLiveCoverUrl and redraws the cover. requestRoomInfo fetches the room, closes this screen and
 * starts the live stream with the push URL and the goods as JSON.
 */
package com.cyvilor.cmlive.live.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.bitmap.GlideCircleTransform
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.ext.getTrimContent
import com.cyvilor.cmlive.common.ext.startLive
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.GlideEngine
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.databinding.ActivityAddAnnounceBinding
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
import com.cyvilor.cmlive.live.dialog.LiveGoodsDialog
import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper
import com.cyvilor.cmlive.live.model.AddAnnounceModel
import com.cyvilor.cmlive.live.model.AnnounceManageModel
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.live.widget.FixSoftInputScrollView
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDisposable
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundLinearLayout
import io.reactivex.functions.Consumer
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.LazyThreadSafetyMode

/**
 * 添加预告页面
 */
class AddAnnounceActivity : BaseActivity<ActivityAddAnnounceBinding>() {

    /**
     * Disposes subscriptions at ON_DESTROY; the permission request and the cover upload both bind
     * to it, so their callbacks stop once the activity is destroyed.
     */
    val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY
        )
    }

    /**
     * Cover transformation: crop to fill the view, then round the corners with a 10dp radius and
     * no margin; used when the uploaded cover is shown.
     */
    private val mRadiusTransformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(
            DensityUtils.dip2px(10f),
            0
        )
    )

    /**
     * The factory reads the same two extras as initData, with "" and -1 standing for an absent
     * announce id and status.
     */
    val mAddAnnounceModel by viewModels<AddAnnounceModel>(
        factoryProducer = {
            AddAnnounceModel.AddAnnounceViewModelFactory(
                intent.getStringExtra("announceId") ?: "",
                intent.getIntExtra("announceStatus", -1)
            )
        }
    )

    val mLiveModel by viewModels<LiveModel>()

    val mAnnounceManageModel by viewModels<AnnounceManageModel>()

    /**
     * Built on first access with no locking, so it must only be read from one thread.
     */
    val mTimeSelectHelper: LiveTimeSelectHelper by lazy(LazyThreadSafetyMode.NONE) {
        TimeSelectHelperFactory(this).invoke()
    }

    /**
     * Both request codes are routed to the cover upload in onActivityResult; the picker in
     * showSelectCoverDialog returns under REQUEST_ALBUM_CODE.
     */
    internal val REQUEST_CAMERA_CODE = 0x101
    internal val REQUEST_ALBUM_CODE = 0x102

    override fun getLayoutResId(): Int = R.layout.activity_add_announce

    override fun initData() {
        BarUtil.setStatusBarColor(this, Color.WHITE)
        BarUtil.setStatusBarLightMode(this, true)

        // Without a lifecycle owner, binding expressions would not observe the model's LiveData
        // and the layout would not update.
        mDataBinding.lifecycleOwner = this
        mDataBinding.mAddAnnounceModel = mAddAnnounceModel

        // Seeds the announcement's goods from the cached selection, if the cache holds any.
        if (mLiveModel.mCheckLiveGoodList.isNotEmpty()) {
            mAddAnnounceModel.goodList.value = (mLiveModel.mCheckLiveGoodList)
        }

        // Draws the strip once from the current value; the observer below redraws it on each later
        // change.
        initAdapter(
            mDataBinding.rlGoods,
            mAddAnnounceModel.goodList.value ?: listOf()
        )
        mAddAnnounceModel.goodList.observe(this, Observer {
            initAdapter(
                mDataBinding.rlGoods,
                it
            )
        })
        // actionType is 2 for a new announcement and 1 for an edit; the model reads it.
        val createAnnounceAction = {
            mAddAnnounceModel.actionType = 2
        }
        val updateAnnounceAction = { announceStatus: Int, announceId: String ->
            mAddAnnounceModel.actionType = 1
            AnnounceDetailInitializer(this).invoke(announceStatus, announceId)
        }
        // Example: with no extras the values are "" and -1, so a new announcement is created; an
        // id of "abc" with status -1 still counts as an edit, because only both being absent means
        // create.
        val announceId = intent.getStringExtra("announceId") ?: ""
        val announceStatus = intent.getIntExtra("announceStatus", -1)
        // 没有预告id和状态时为新建，否则为编辑已有预告
        if (announceStatus == -1 && announceId.isEmpty()) {
            createAnnounceAction.invoke()
        } else {
            updateAnnounceAction.invoke(announceStatus, announceId)
        }
    }

    /**
     * 显示分享的Dialog
     */
    fun showShareDialog() {
        ShareDialog()
            .setOnWechatClickListener {
                // Acts as a guard: until the announcement detail has loaded, a tap does nothing
                // and the dialog stays open.
                val announceState = mAddAnnounceModel.announceDetail.value ?: return@setOnWechatClickListener
                it.dismissAllowingStateLoss()
                performShareWechat()
            }
            .setOnWechatMomentsClickListener {
                it.dismissAllowingStateLoss()
                showShareCardDialog()
            }
            .setOnCancelClickListener {
            }
            .show(supportFragmentManager, ShareDialog::class.java.simpleName)
    }

    /**
     * 微信分享
     */
    private fun performShareWechat() {
        // Loads the cover as a bitmap sized 90dp by 90dp before sharing; with no cover URL an
        // empty string is loaded, and if the load fails onResourceReady is not called, so nothing
        // is shared.
        GlideApp.with(this)
            .asBitmap()
            .load(mAddAnnounceModel.mLiveCoverUrl.value ?: "")
            .override(
                FastDisplayHelper.dp2px(90),
                FastDisplayHelper.dp2px(90)
            )
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The !! needs the title LiveData to hold a value when the bitmap arrives, or
                    // this callback throws.
                    WechatShareManager.getInstance().shareWeChatMiniProgram(
                        mAddAnnounceModel.mLiveTitleLiveData.value!!,
                        resource,
                        zbId = mAddAnnounceModel.announceId
                    )
                }
            })
    }

    /**
     * 分享朋友圈
     */
    private fun showShareCardDialog() {
        val shopName = UserRepository.getInstance().getUser()?.shopName ?: ""
        // The title falls back to the shop name plus "正在直播". With no logged-in user the shop name
        // is "", so only "正在直播" remains.
        val title = mAddAnnounceModel.mLiveTitleLiveData.value ?: "$shopName" + "正在直播"
        val cover = mAddAnnounceModel.mLiveCoverUrl.value ?: ""
        val time = mAddAnnounceModel.mLiveTimeLiveData.value ?: ""
        ShareCardDialog(title, cover, time, mAddAnnounceModel.announceId)
            .show(supportFragmentManager, ShareCardDialog::class.java.simpleName)
    }

    /**
     * 显示功能选择Dialog
     */
    fun showFunctionDialog(
        content: String,
        negativeButtonText: String,
        onNegativeClick: () -> Unit,
        positiveButtonText: String,
        onPositiveClick: () -> Unit
    ) {
        // The dialog is 74% of the screen width; each button runs its callback on click.
        CircleDialog.Builder()
            .setWidth(0.74f)
            .setTitle("提示")
            .configTitle {
                it.textColor = ContextCompat.getColor(this, R.color.color_666666)
                it.padding = intArrayOf(28, 18, 28, 3)
                it.textSize = 13
                it.styleText = Typeface.BOLD
            }
            .setText(content)
            .configText {
                it.textColor = ContextCompat.getColor(this, R.color.color_333)
                it.padding = intArrayOf(28, 0, 28, 18)
                it.styleText = Typeface.BOLD
            }
            .setNegative(negativeButtonText) {
                onNegativeClick.invoke()
            }
            .configNegative {
                it.textColor = ContextCompat.getColor(this, R.color.color_333)
            }
            .setPositive(positiveButtonText) {
                onPositiveClick.invoke()
            }
            .configPositive {
                it.textColor = ContextCompat.getColor(this, R.color.live_colorPrimary)
            }.show(supportFragmentManager)
    }

    /**
     * 请求房间信息
     */
    fun requestRoomInfo(
        logoUrl: String,
        zbName: String,
        liveId: Int
    ) {
        // uid and shopName fall back to "" when no user is stored, and the live id is sent as a
        // string.
        val user = UserRepository.getInstance().getUser()
        mLiveModel.requestLiveRoomInfo(
            this,
            zbName,
            user?.uid ?: "",
            user?.shopName ?: "",
            logoUrl,
            liveId.toString(),
            0
        ) {
            // finish() only schedules the close, so the rest of this callback still runs and
            // starts the live screen.
            finish()

            LogUtils.d("拉流地址:${it.zbUrl}")
            mLiveModel.mLiveCoverUrl.value = (logoUrl)
            mLiveModel.mLivePushUrl.value = (it.pushUrl ?: "")
            mLiveModel.mLiveRoomId.value = (it.id)
            mLiveModel.mLiveTitleLiveData.postValue(zbName)

            //开启直播商品 数据缓存
            mLiveModel.mCheckLiveGoodList.clear()
            mLiveModel.mCheckLiveGoodList.addAll(mAddAnnounceModel.goodList.value ?: listOf())

            // Goods are passed as a JSON string, an empty array when none are chosen; the two
            // switches are sent as "1" when checked and "0" otherwise.
            startLive(
                logoUrl,
                it.pushUrl ?: "",
                it.id,
                zbName,
                Gson().toJson(mAddAnnounceModel.goodList.value ?: listOf<LiveGoodBean>()),
                false,
                if (findViewById<CheckBox>(R.id.swPush).isChecked) "1" else "0",
                if (findViewById<CheckBox>(R.id.swTuijianPingTai).isChecked) "1" else "0"
            )
        }
    }

    /**
     * Each call builds a new adapter and horizontal layout manager from the list, so the strip
     * always reflects the given data. An empty list hides the strip instead.
     */
    private fun initAdapter(view: RecyclerView, data: List<LiveGoodBean>) {
        if (data.isNotEmpty()) {
            view.visibility = View.VISIBLE
            // The adapter gets a mutable copy and the original list, so edits inside it do not
            // change the caller's list.
            view.adapter =
                AnnounceGoodsAdapter(this, data.toMutableList(), this, R.layout.layout_item_addannounce_item, data)
            view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener {
            finish()
        }

        InitViewsAction(this).invoke()
        findViewById<TextView>(R.id.tvCreateAnnounce)
            .setOnClickListener(CreateAnnounceClickListener(this))

        // Sets the initial enabled state before any observer has fired.
        updateBottomBtnStatus()

        findViewById<FixSoftInputScrollView>(R.id.fixScrollView).setOnResizeListener { x, y, oldx, oldy ->
        }
    }

    /**
     * 显示推介商品弹窗
     */
    fun showCheckLiveGoodsDialog() {
        CheckLiveGoodsDialog()
            .apply {
                // Counts the selected items across the whole dialog list before toggling. Example:
                // with 9 selected the tap adds a tenth; with 10 already selected a toast is shown
                // and nothing changes.
                setOnItemAddGoodClickListener { position, bean ->
                    var checkCount = 0
                    getDataList()?.forEach {
                        if (it.isSelected) {
                            checkCount++
                        }
                    }
                    if (checkCount >= 10) {
                        ToolsUtil.doToast("总数不得超出10")
                        return@setOnItemAddGoodClickListener
                    }
                    bean.isSelected = !bean.isSelected
                    // The cache is cleared and refilled with the selected items, so it and
                    // goodList hold the same goods after each tap.
                    mLiveModel.mCheckLiveGoodList.clear()
                    // Setting goodList also fires its observer, which redraws the strip.
                    mAddAnnounceModel.goodList.value =
                        getDataList()?.filter { it.isSelected } ?: listOf()
                    getDataList()
                        ?.forEach {
                            if (it.isSelected) {
                                mLiveModel.mCheckLiveGoodList.add(it)
                            }
                        }
                    // Refreshes only the tapped row in the dialog.
                    notifyItemSelectedChanged(position)

                    initAdapter(
                        mDataBinding.rlGoods,
                        mAddAnnounceModel.goodList.value ?: listOf()
                    )
                }
                // No limit applies here. The strip below is redrawn from
                // mLiveModel.mCheckLiveGoodList, and goodList is rebuilt from the selected items.
                setOnItemRemoveGoodClickListener { position, bean ->
                    bean.isSelected = !bean.isSelected
                    mLiveModel.mCheckLiveGoodList.clear()
                    mAddAnnounceModel.goodList.value =
                        getDataList()?.filter { it.isSelected } ?: listOf()
                    getDataList()?.forEach {
                        if (it.isSelected) {
                            mLiveModel.mCheckLiveGoodList.add(it)
                        }
                    }
                    notifyItemSelectedChanged(position)
                    initAdapter(
                        mDataBinding.rlGoods,
                        mLiveModel.mCheckLiveGoodList
                    )
                }
                setOnAddBtnClickListener {
                    // The dialog is dismissed before the goods page request, so it does not stay
                    // behind that page.
                    it.dismissAllowingStateLoss()

                    requestGoodListAndTurn()
                }
            }.show(supportFragmentManager, LiveGoodsDialog::class.java.simpleName)
    }

    private fun requestGoodListAndTurn() {
        //请求商品列表页面
        mLiveModel.requestGoodDataList(this) {
            // ACTION_GOODS_MANAGE is used when the shop already has goods and ACTION_ADD_EDIT when the
            // list is empty or null.
            if (it?.list?.isNotEmpty() == true) {
                GoodsActivity.openGoodsActivity(
                    this,
                    GoodsActivity.ACTION_GOODS_MANAGE
                )
            } else {
                GoodsActivity.openGoodsActivity(
                    this,
                    GoodsActivity.ACTION_ADD_EDIT
                )
            }
        }
    }

    override fun initObserver() {
        mAddAnnounceModel.mLiveCoverUrl.observe(this, Observer {
            updateLiveCoverUrl(it)
        })

        // Shows the picked time, or clears the label when the value is empty; the label's text is
        // what checkBottomBtnCanClick reads.
        mAddAnnounceModel.mLiveTimeLiveData.observe(this, Observer {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.tvLiveTime).text = (it)
            } else {
                findViewById<TextView>(R.id.tvLiveTime).text = ("")
            }
            updateBottomBtnStatus()
        })
        mAddAnnounceModel.mLiveTitleLiveData.observe(this, Observer {
            updateBottomBtnStatus()
        })
        mAddAnnounceModel.mLiveIntroduceLiveData.observe(this, Observer {
            updateBottomBtnStatus()
            // Example: an introduction of 37 characters shows "37/100"; null shows "0/100".
            findViewById<TextView>(R.id.tvIntroduceSizeCount).text = ("${it?.length ?: 0}/100")
        })
    }

    /**
     * An empty URL hides the cover and shows the add-cover button. Otherwise the image is loaded
     * and the button is made INVISIBLE, which keeps its space in the layout.
     */
    private fun updateLiveCoverUrl(it: String?) {
        if (it.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivCover).visibility = (View.GONE)
            findViewById<FastAlphaRoundLinearLayout>(R.id.tvAddFrontCoverBtn).visibility =
                (View.VISIBLE)
        } else {
            GlideApp.with(this)
                    .load(it)
                    .centerCrop()
                    .transform(GlideCircleTransform(1,-1))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(
                        RequestOptions().transform(mRadiusTransformation)
                    )
                .into(findViewById<ImageView>(R.id.ivCover))

            findViewById<ImageView>(R.id.ivCover).visibility = (View.VISIBLE)
            findViewById<FastAlphaRoundLinearLayout>(R.id.tvAddFrontCoverBtn).visibility =
                (View.INVISIBLE)
        }
        // The cover is one of the required fields, so the button state is re-evaluated on every
        // change.
        updateBottomBtnStatus()
    }

    /**
     * A disabled button is both unclickable and drawn at half opacity.
     */
    private fun updateBottomBtnStatus() {
        val canClick = checkBottomBtnCanClick()
        findViewById<TextView>(R.id.tvCreateAnnounce).run {
            isClickable = canClick
        }
        findViewById<TextView>(R.id.tvCreateAnnounce).run {
            alpha = if (canClick) 1f else 0.5f
        }
    }

    /**
     * All four fields are required. Time, title and introduction are read from the views and
     * trimmed, so text that is only whitespace counts as empty.
     */
    private fun checkBottomBtnCanClick(): Boolean {
        if (mAddAnnounceModel.mLiveCoverUrl.value.isNullOrEmpty()) {
            return false
        }
        if (findViewById<TextView>(R.id.tvLiveTime).getTrimContent().isEmpty()) {
            return false
        }
        if (findViewById<EditText>(R.id.etLiveTitle).getTrimContent().isEmpty()) {
            return false
        }
        if (findViewById<EditText>(R.id.etLiveIntroduce).getTrimContent().isEmpty()) {
            return false
        }
        return true
    }

    /**
     * 显示选择封面图Dialog
     */
    fun showSelectCoverDialog() {
        // RxPermissions emits true only when every requested permission is granted; otherwise a
        // toast is shown and the picker does not open.
        RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .autoDisposable(mScopeProvider)
                .subscribe(Consumer<Boolean> {
                    if (it) {
                        
                        // Single image, cropped to a fixed 7:12 ratio with a non-draggable frame,
                        // compressed at quality 50; the result comes back to onActivityResult as
                        // REQUEST_ALBUM_CODE.
                        com.luck.picture.lib.PictureSelector
                                .create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .imageSpanCount(4)
                                .isReturnEmpty(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .previewEggs(true)
                                .isZoomAnim(false)
                                .enableCrop(true)
                                .rotateEnabled(false)
                                .scaleEnabled(true)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .freeStyleCropEnabled(false)
                                .isPreviewImage(true)
                                .isPreviewVideo(false)
                                .isCamera(true)
                                .compress(true)
                                .cropWH(7, 12) // 裁剪宽高比，设置如果大于图片本身宽高则无效
                                .withAspectRatio(7, 12) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .isGif(false)
                                .freeStyleCropEnabled(false)  // 裁剪框是否可拖拽
                                .circleDimmedLayer(false)               // 是否圆形裁剪
                                .showCropFrame(true)                  // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)                   // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .isWeChatStyle(true)
                                .isUseCustomCamera(true)
                                .cropCompressQuality(50)
                                .forResult(REQUEST_ALBUM_CODE)
                    } else {
                        doToast("建议您打开所有权限,获得更好的体验")
                    }
                })
    }

    /**
     * A blank URL from the upload is ignored and the previous cover is kept. On success the local
     * path and the remote URL are both stored, and setting the URL fires the cover observer.
     */
    private fun uploadCover(photoPath: String) {
        TecentUploadUtil().uploadImag(mScopeProvider, photoPath) {
            if (it.isNullOrBlank()) {
                return@uploadImag
            }
            mAddAnnounceModel.mLiveCoverPath = photoPath
            mAddAnnounceModel.mLiveCoverUrl.value = (it)
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns with no change.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CAMERA_CODE || requestCode == REQUEST_ALBUM_CODE) {
            if (data == null) {
                doToast("获取图片失败")
                return
            } else {
                // In single-selection mode the result list holds the one picked image; cutPath is
                // the path of its cropped file, and that is what gets uploaded.
                val selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data)
                uploadCover(selectList[0].cutPath)
            }
        }

    }

}
