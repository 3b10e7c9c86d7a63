/*
 * Plays an ad video passed in as JSON through the intent and rewards the viewer with a red packet
 * after each full watch period. initVariables parses the AdItem and builds the player, but
 * playback starts only once the model returns click info. When the first frame renders, a watch is
 * reported and a looping countdown animator starts. Each completed loop enables and pulses the red
 * packet; tapping it calls model.envelope, raises receive_number locally and restarts the
 * countdown until receive_number reaches total. A lifecycle observer pauses and resumes the player
 * and animator, and cancels or releases them on destroy.
 */
package com.cyvilor.lexiang.module.ad

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ad.AdItem
import com.cyvilor.lexiang.data.entity.ad.ClickInfo
import com.cyvilor.lexiang.databinding.ActivityAdShowBinding
import com.cyvilor.lexiang.utilities.JavaHelper
import io.github.evnevan.android.core.AbstractActivity
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.base.util.setStatusBarDark

class AdShowActivity: AbstractActivity<ActivityAdShowBinding>() {

  private val model by lazy {
    ViewModelProviders
      .of(this, LifecycleViewModelFactory(this))
      .get(AdModel::class.java)
  }

  override fun getResId(): Int = R.layout.activity_ad_show

  /**
   * Parsed from the "json" intent extra in initVariables and read by every later method.
   */
  lateinit var adItem: AdItem

  /**
   * The observer below captures the local val, which is the same instance as this field.
   */
  lateinit var simpleExoPlayer : SimpleExoPlayer

  /**
   * Drives the countdown ring; startCountdown replaces it, and the lifecycle pauses and resumes
   * it.
   */
  private var valueAnimator : ValueAnimator? = null

  /**
   * Null until model.getClickInfo calls back; while null, startCountdown returns early and
   * updateClickCount shows nothing.
   */
  private var clickedInfo: ClickInfo? = null

  private var redAnimatorSet: AnimatorSet? = null

  override fun initVariables(savedInstanceState: Bundle?) {
    setStatusBarDark(this)

    dataBinding.adShowBack.apply {
      val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
      // Moves the back button down by the status bar height.
      layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this@AdShowActivity)
      this.layoutParams = layoutParams
    }
    dataBinding.adShowBack.setOnClickListener {
      onBackPressed()
    }

    dataBinding.adShopBag.setOnClickListener {
      showShopBag()
    }

    val jsonString = intent.getStringExtra("json") ?:""
    adItem = Gson().fromJson(jsonString, AdItem::class.java)

    val simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this)
    dataBinding.playerView.player = simpleExoPlayer
    this.simpleExoPlayer = simpleExoPlayer

    val dataSourceFactory = DefaultDataSourceFactory(this, JavaHelper.getUserAgent(this, "乐盟"))
    val extractorMediaSource = ExtractorMediaSource
                                .Factory(dataSourceFactory)
                                .createMediaSource(Uri.parse(adItem.video_url))

    simpleExoPlayer.repeatMode = Player.REPEAT_MODE_ALL

    simpleExoPlayer.addVideoListener(object: VideoListener{
      override fun onRenderedFirstFrame() {
        // Reports a watch to the model before starting the timed reward countdown.
        model.reportWatch(adItem.id)
        startCountdown()
      }
    })

    lifecycle.addObserver(object: LifecycleObserver{

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume(){
        // 继续预览
        valueAnimator?.resume()

        simpleExoPlayer.playWhenReady = true
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPause(){
        // 停止预览
        valueAnimator?.pause()

        simpleExoPlayer.playWhenReady = false
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      fun onStop(){
        // 停止预览
        simpleExoPlayer.playWhenReady = false
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy(){
        // 取消计时器
        valueAnimator?.cancel()
        redAnimatorSet?.cancel()

        simpleExoPlayer.release()
      }
    })

    // The player is prepared only inside this callback, so clickedInfo is already set when the
    // first frame triggers startCountdown.
    model.getClickInfo {
      clickedInfo = it

      updateClickCount()

      simpleExoPlayer.prepare(extractorMediaSource)
      simpleExoPlayer.playWhenReady = true
    }
    // Does nothing while clickedInfo is still null.
    updateClickCount()

    dataBinding.adCountdown.setOnClickListener {
      clickRedPacket()
    }
    // Stays disabled until the countdown completes its first loop.
    dataBinding.adCountdown.isClickable = false
  }

  private fun updateClickCount(){
    clickedInfo?.let { clickedInfo ->
      dataBinding.adShowClickCount.text = "${clickedInfo.receive_number}/${clickedInfo.total}"
    }
  }

  /**
   * 开始进行计时
   */
  fun startCountdown(){
    // watch_time holds seconds; a missing or non-numeric value becomes 0, and then no countdown
    // runs. For example, "15" gives a 15000 ms loop.
    val watchDuration = adItem.watch_time.toLongOrNull()?: 0
    if(watchDuration <= 0) return
    // The elvis return fires only when clickedInfo is null, because the let block otherwise yields
    // Unit.
    clickedInfo?.let { clickedInfo ->
      if(clickedInfo.receive_number >= clickedInfo.total){
        // 已经消耗完了，那么就不要再计时了
        valueAnimator?.cancel()
        return
      }
    }?: return

    valueAnimator?.apply {
      cancel()
    }

    // Progress goes from 0 to 1 over one watch period and repeats forever; each repeat fires
    // onAnimationRepeat.
    valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(watchDuration*1000)
      .apply {
        setTarget(null)
        addUpdateListener {
          dataBinding.adCountdown.setProgress(it.animatedValue as Float)
        }
        addListener(object : Animator.AnimatorListener{
          // Later repeats rebuild the pulse through setRedPacketClickable, which cancels the
          // previous set first.
          override fun onAnimationRepeat(animation: Animator?) {
            // 一次循环结束，可启动小红包的点击了
            setRedPacketClickable()
          }

          override fun onAnimationCancel(animation: Animator?) {}
          override fun onAnimationEnd(animation: Animator?) {}
          override fun onAnimationStart(animation: Animator?) {}

        })
        repeatCount = ValueAnimator.INFINITE
      }
    valueAnimator?.start()
  }

  private fun setRedPacketClickable() {
    dataBinding.adCountdown.isClickable = true

    redAnimatorSet?.cancel()
    redAnimatorSet = AnimatorSet().apply {
      // Both axes scale between 0.9 and 1.1, taking 300 ms each way and reversing endlessly.
      playTogether(
        ObjectAnimator.ofFloat(dataBinding.adRedPacket,View.SCALE_X, 0.9f, 1.1f).apply {
          duration = 300
          repeatCount = ValueAnimator.INFINITE
          repeatMode = ValueAnimator.REVERSE
        },
        ObjectAnimator.ofFloat(dataBinding.adRedPacket,View.SCALE_Y, 0.9f, 1.1f).apply {
          duration = 300
          repeatCount = ValueAnimator.INFINITE
          repeatMode = ValueAnimator.REVERSE
        }
      )
    }
    redAnimatorSet?.start()
  }

  private fun clickRedPacket(){
    // Disabled at once so the packet can't be claimed twice before the model answers.
    dataBinding.adCountdown.isClickable = false
    redAnimatorSet?.cancel()

    model.envelope(adItem.id){
      // The star fades in over 300 ms, then fades out from 1000 ms to 1300 ms, because both
      // animators start together.
      AnimatorSet().apply {
        playTogether(
          ObjectAnimator.ofFloat(dataBinding.adStarBomb,View.ALPHA, 0f, 1f).apply {
            duration = 300
          },
          ObjectAnimator.ofFloat(dataBinding.adStarBomb,View.ALPHA, 1f, 0f).apply {
            duration = 300
            startDelay = 1000
          }
        )
      }.start()
      model.reportWatch(adItem.id)

      // 点过之后，需要更新下receive_number，并且重新计时
      clickedInfo?.let {
        // Local count only; once it reaches total, startCountdown cancels timing instead of
        // restarting it.
        it.receive_number += 1
      }

      updateClickCount()

      // Restarts from zero, and the button stays disabled until the next full loop.
      startCountdown()
    }
  }

  /**
   * 显示所有商品
   */
  private fun showShopBag(){
    dataBinding.adGoodQuantity.text = "可购买商品(${adItem.products.size})"

    // Slides the goods panel to a 20 dp offset; the close button moves it back to 500 dp.
    dataBinding.adBottomGoods.animate().translationY(20.toPx().toFloat()).setDuration(200).start()

    dataBinding.adGoodList.adapter = AdGoodListAdapter(adItem.products)

    // Reassigned on each open, so only one listener is attached.
    dataBinding.adShopBagClose.setOnClickListener {
      dataBinding.adBottomGoods
        .animate()
        .translationY(500.toPx().toFloat())
        .setDuration(200)
        .start()
    }
  }

}
