/*
 * Lets the user pick one cover image and one video, enter a title, choose one of three red-packet
 * plans and pay for a promotion order. Picking goes through pickFromGallery, and onActivityResult
 * stores the chosen files in coverUri and videoUri. The pay button runs createOrder, which asks
 * for a payment method, uploads the cover and then the video, and creates the order on AdModel.
 * When the order arrives, orderCreated shows the payment dialog and records payData. On each later
 * resume a Timer polls the payment status every 15 seconds until the payResult callback sees
 * success or failure.
 */
package com.cyvilor.lexiang.module.ad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmlive.common.utils.GlideEngine
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.module.common.ui.PayResultDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.cyvilor.lexiang.databinding.FragmentAdNewBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 *红包订单
 * */
class AdNewFragment : AbstractAgentFragment<FragmentAdNewBinding>() {
  /**
   * Both fields stay null until a pick succeeds, and createOrder returns silently while either is
   * still null.
   */
  private var videoUri: Uri? = null
  private var coverUri: File? = null
  /**
   * These codes are handed to the picker, and onActivityResult uses them to tell an image result
   * from a video result.
   */
  private val REQUEST_IMAGE_CODE = 257
  private val REQUEST_VIDEO_CODE = 258

  //红包发放时间间隔
  private var timeInterval = 20
  /**
   * This stays empty until a radio button is checked, so the fee shows nothing and createAdOrder
   * would receive an empty id.
   */
  var mealId: String = ""

  private var payResultDialog: PayResultDialogFragment? = null
  private var timer: Timer? = null
  /**
   * This is set only after startPay succeeds; while it is non-null, every ON_RESUME restarts
   * status polling.
   */
  private var payData: PayResponse? = null

  override fun getResId(): Int = R.layout.fragment_ad_new

  override fun initVariables(
      container: View,
      savedInstanceState: Bundle?
  ) {
    container.findViewById<TextView>(R.id.tvTitle).setText("推广视频")
    container.findViewById<View>(R.id.ivBack).setOnClickListener {
      requireActivity().onBackPressed()
    }
    // Polling is bound to the foreground: pause and destroy cancel the timer, and resume recreates
    // it.
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        timer?.cancel()
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        payData?.let {
          startTask(it)
        }
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPause() {
        timer?.cancel()
      }
    })
    // Any change to the order, including setting it to null, runs orderCreated.
    model.order.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        orderCreated()
      }
    })

    model.mealList.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        onMealLoad()
      }
    })

    model.payResult.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
          sender: Observable?,
          propertyId: Int
      ) {
        // Status "1" stops polling, dismisses the dialog and finishes the host activity. Status
        // "2" only stops polling, and any other status is ignored so polling goes on.
        val result = model.payResult.get()
        result?.let {
          when (it.status) {
            "1" -> { //支付成功
              ToastUtil.S("支付成功")
              payResultDialog?.dismissAllowingStateLoss()
              timer?.cancel()
              activity?.finish()
            }
            "2" -> {
              ToastUtil.S("支付失败")
              timer?.cancel()
            }
          }
        }
      }
    })

    dataBinding.adAgreementLink.setOnClickListener {
      routeH5("星桥视频广告推广服务协议","http://app.adhost.example/advertisement.html")
    }

    dataBinding.buttonPay.setOnClickListener {
      createOrder()
    }
    dataBinding.adNewImage.setOnClickListener {
      pickImage()
    }

    dataBinding.adNewImagePicker.setOnClickListener {
      pickImage()
    }

    dataBinding.adNewVideo.setOnClickListener {
      pickVideo()
    }

    dataBinding.adNewVideoPicker.setOnClickListener {
      pickVideo()
    }

    // Radio buttons map to positions 0, 1 and 2 of set_meal_list; if no list is loaded yet,
    // neither mealId nor the fee changes.
    dataBinding.adNewIntervalRadios.setOnCheckedChangeListener { _, id ->
      model.mealList.get()?.set_meal_list?.let { mealList ->
        when(id){
          R.id.adIntervalRadio1->{
            mealId = mealList[0].id
          }
          R.id.adIntervalRadio2->{
            mealId = mealList[1].id
          }
          R.id.adIntervalRadio3->{
            mealId = mealList[2].id
          }
        }
        updateFee()
      }
    }
    // The result arrives through the mealList callback, which runs onMealLoad.
    model.fetchMealList()

    // At this point mealId is blank, so the fee label starts empty.
    updateFee()
    updateTimeInterval()
  }

  private fun onMealLoad() {
    // The radio group only becomes visible once plans arrive; each button at index i is labelled
    // with the red_packet_number of plan i.
    dataBinding.adNewIntervalRadios.visibility = View.VISIBLE
    model.mealList.get()?.let { mealList ->
      mealList.set_meal_list?.let { list ->
        dataBinding.adNewIntervalRadios.children.forEachIndexed { index, view ->
          (view as RadioButton).text = list[index].red_packet_number
        }
      }
    }
  }

  /**
   * This runs in two passes: without payType it shows the selector, whose callback calls back with
   * "ZFB" when way is 1 and "WX" otherwise. A missing file or a blank title ends it without any
   * message.
   */
  private fun createOrder(payType: String? = null) {
    val coverUri = coverUri ?: return
    val videoUri = videoUri ?: return
    val title = dataBinding.adNewTitle.text.toString()
    if (title.isBlank()) {
      return
    }
    if (!dataBinding.adAgree.isChecked) {
      ToastUtil.S("请先同意《星桥视频广告推广服务协议》")
      return
    }
    if (payType.isNullOrBlank()) {
      DialogSelectorPayWay.newInstance().apply {
        onSureClick = { dialog, way ->
          dialog.dismissAllowingStateLoss()
          createOrder(if (way == 1) "ZFB" else "WX")
        }
      }.show(requireActivity().supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)
    } else {
      // The uploads run one after the other, cover first and then video; a blank URL from either
      // ends the chain with no order created. timeInterval is sent as the text "20".
      model.uploadFile(coverUri, null, false) { imgUrl ->
        if (imgUrl.isNullOrBlank()) {
          return@uploadFile
        }
        model.uploadFile(null, videoUri, true) { vUrl ->
          if (vUrl.isNullOrBlank()) {
            return@uploadFile
          }
          model.createAdOrder(imgUrl, vUrl, title, timeInterval.toString(),mealId, payType)
        }
      }
    }
  }

  private fun orderCreated() {
    model.order.get()?.let {
      payResultDialog = PayResultDialogFragment(it).apply {
        // Cancelling stops polling and clears the order; the resulting callback reaches
        // orderCreated, which does nothing because the order is null.
        onCancelClickListener = {
          timer?.cancel()
          model.order.set(null)
        }
      }
      // payData is kept only when payment actually started, so resume-time polling covers started
      // payments alone.
      val started = payResultDialog!!.startPay()
      if (started) {
        payData = it
      }
      payResultDialog?.show(parentFragmentManager, PayResultDialogFragment::class.java.name)
    }
  }

  private fun updateFee() {
    // For example, a matching price "9.9" is shown as "9.9元" with an underline; when no plan
    // matches, the label is empty with no unit.
    val fee = model.mealList.get()?.set_meal_list?.find { it.id ==mealId }?.price

    val sb = StringBuilder()
    sb.append(fee ?: "")
    if (!sb.isBlank()) {
      sb.append("元")
    }
    dataBinding.adNewFee.text = SpanUtils(requireContext()).append(sb.toString())
        .setUnderline()
        .create()
  }

  private fun updateTimeInterval() {
    // This renders "每隔 20 秒领取红包", with the number in bold and in the highlight colour.
    dataBinding.adInterval.text = SpanUtils(requireContext()).append("每隔")
        .append(" $timeInterval ").setBold()
        .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.adNewHighlightText))
        .append("秒领取红包")
        .create()
  }

  private fun pickImage() {
    pickFromGallery(REQUEST_IMAGE_CODE, false)
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed picks are ignored without a message.
    if (resultCode != Activity.RESULT_OK) {
      return
    }

    if (requestCode == REQUEST_IMAGE_CODE || requestCode == REQUEST_VIDEO_CODE) {
      if (data == null) {
        ToolsUtil.doToast("获取图片失败")
        return
      }
      // Only the first item is read, which matches maxSelectNum(1).
      val photo: LocalMedia? = PictureSelector.obtainMultipleResult(data)
          .firstOrNull()
      if (requestCode == REQUEST_VIDEO_CODE) {
        onVideoPicked(photo)
      } else {
        // Images use compressPath because the picker runs with compress(true); videos in
        // onVideoPicked use the plain path instead.
        if (photo?.compressPath.isNullOrBlank()) {
          ToolsUtil.doToast("获取图片失败")
          return
        }
        coverUri = File(photo!!.compressPath)
        dataBinding.adNewImage.visibility = View.VISIBLE
        dataBinding.adNewImagePicker.visibility = View.GONE
        ImageLoaderManager.getInstance()
            .showImageView(
                dataBinding.adNewImage,
                Uri.fromFile(coverUri)
            ) {
              radius = 6.toPx()
              scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
              borderOverlayColor = Color.parseColor("#EEEEEE")
              borderSize = 1.toPx()
            }
      }
    }
  }

  private fun onVideoPicked(photo: LocalMedia?) {
    if (photo?.path.isNullOrBlank()) {
      ToolsUtil.doToast("获取视频失败")
      return
    }
    // The stored path is parsed as a Uri string rather than wrapped with Uri.fromFile as the cover
    // is.
    videoUri = Uri.parse(photo!!.path)
    dataBinding.adNewVideo.visibility = View.VISIBLE
    dataBinding.adNewVideoPicker.visibility = View.GONE
    ImageLoaderManager.getInstance()
        .showImageView(
            dataBinding.adNewVideo,
            videoUri!!
        ) {
          radius = 6.toPx()
          scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
          borderOverlayColor = Color.parseColor("#EEEEEE")
          borderSize = 1.toPx()
        }
  }

  /**
   * 打开视频选择器
   * */
  private fun pickVideo() {
    pickFromGallery(REQUEST_VIDEO_CODE, true)
  }

  /**
   * Any earlier timer is cancelled first, so only one poller exists. With a delay of 0, the first
   * check happens at once, then every 15 * 1000 = 15000 ms on the Timer's own background thread.
   */
  private fun startTask(payData: PayResponse) {
    timer?.cancel()
    timer = Timer()
    timer?.schedule(object : TimerTask() {
      override fun run() {
        model.checkPayStatus(payData.pay_params.order_id)
      }
    }, 0, 15 * 1000)
  }

  /**
   * 从相册中选择图片或视频
   * */
  private fun pickFromGallery(
      requestCode: Int,
      isVideo: Boolean
  ) = RxPermissions(this).request(
      Manifest.permission.CAMERA,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  )
      .subscribe { granted ->
        if (granted) {
          // With RxPermissions, granted is true only when both camera and storage permissions are
          // granted.
          val type = if (isVideo) {
            PictureMimeType.ofVideo()
          } else {
            PictureMimeType.ofImage()
          }
          // The picker's result comes back through onActivityResult under the requestCode passed
          // in here.
          PictureSelector.create(this@AdNewFragment)
              .openGallery(type)
              .loadImageEngine(GlideEngine.createGlideEngine())
              .maxSelectNum(1)
              .enableCrop(false)
              .freeStyleCropEnabled(true)
              .withAspectRatio(4, 3) //圖片裁剪比例，如16:9 or 3:2
              .isCamera(true) //是否內置相機
              .previewImage(false)
              .compress(true)
              .forResult(requestCode)
        } else {
          // Oups permission denied
          ToolsUtil.doToast("获取权限失败, 请开启权限")
        }
      }

  /**
   * The model is created lazily on first use in initVariables and is scoped to this fragment.
   */
  private val model by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(AdModel::class.java) }
}
