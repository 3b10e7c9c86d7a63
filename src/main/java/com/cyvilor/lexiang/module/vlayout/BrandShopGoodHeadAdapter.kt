/*
 * Shows the single header of a brand shop page, with a blurred banner, the logo, the title and
 * description, the days left and a live countdown to the shop's end time. It renders from the
 * LiveData value and redraws position 0 whenever that value changes. onCreateViewHolder sets up
 * the countdown once per holder and stops it when the activity is destroyed, and render restarts
 * it from the current value on each bind.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import cn.iwgang.countdownview.CountdownView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.brand.BrandShopList
import com.gyf.barlibrary.ImmersionBar

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class BrandShopGoodHeadAdapter(
  val activity: FragmentActivity,
  val brandShopList: MutableLiveData<BrandShopList>
) :
  AbstractSubAdapter() {

  init {
    // With the activity as owner, LiveData removes this observer when the activity is destroyed.
    brandShopList.observe(activity, Observer {
      notifyItemChanged(0)
    })
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val vh = super.onCreateViewHolder(parent, viewType)

    val countDownView = vh.findViewById<CountdownView>(R.id.countView)
    countDownView.setOnCountdownEndListener {
      it.allShowZero()
    }
    // One observer is added per created view holder, and it stops that holder's countdown on
    // ON_DESTROY.
    activity.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        countDownView.stop()
      }
    })

    // push the shop logo below the status bar
    val ivShopImg = vh.findViewById<MiddlewareView>(R.id.ivShopImg)
    val layoutParams = ivShopImg.layoutParams as ConstraintLayout.LayoutParams
    // This runs at holder creation rather than in render, so the status bar height is added once
    // per view and does not grow with each rebind.
    layoutParams.topMargin += ImmersionBar.getStatusBarHeight(activity)
    ivShopImg.layoutParams = layoutParams
    return vh
  }

  override fun getItemCount(): Int {
    return 1
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val countDownView = holder.findViewById<CountdownView>(R.id.countView)
    val ivShopBg = holder.findViewById<MiddlewareView>(R.id.ivShopBg)
    val ivShopImg = holder.findViewById<MiddlewareView>(R.id.ivShopImg)

    // Stopped and reset first, so a null value or a past end leaves the countdown at zero.
    countDownView.stop()
    countDownView.allShowZero()
    brandShopList.value?.run {
      ImageLoaderManager.getInstance().showImageView(ivShopBg, banner) {
        iterations = 3
        blurRadius = 20
        scaleType = ImageLoaderOptions.ScaleType.FIT_XY
      }
      ImageLoaderManager.getInstance().showImageView(ivShopImg, logo) {
        radius = dp2px(20)
      }
      holder.setText(R.id.tvShopActive, title)
      holder.setText(R.id.tvShopTag, desc)
      // endTime is in seconds. The gap in milliseconds is divided by 86,400,000 and truncated, so
      // 2.5 days left shows 2 and less than a day shows 0.
      val startTime = ((endTime.toLong() * 1000 - System.currentTimeMillis()) / (86400 * 1000)).toInt()
      if (startTime >= 0) {
        holder.setText(R.id.tvDay, "距离结束还有  ${startTime}天")
      } else {
        holder.setText(R.id.tvDay, "距离结束还有  ${0}天")
      }
      // The countdown takes the remaining milliseconds directly, and a past end time leaves it
      // showing zeros.
      if (endTime.toLong() * 1000 - System.currentTimeMillis() >= 0) {
        countDownView.start(endTime.toLong() * 1000 - System.currentTimeMillis())
      } else {
        countDownView.allShowZero()
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return 292
  }

  override fun getLayoutId(): Int {
    return R.layout.itme_brand_shop_good_head
  }
}
