/*
 * Shows a section of exactly one row that hosts an auto-playing BannerViewPager of Section items.
 * onCreateViewHolder configures the banner and gives it the observable list. After that, only
 * insertions and removals in the list trigger notifyItemChanged(0), and render then calls
 * refreshData with the current list. Whole-list changes, item changes and moves are ignored, so
 * editing items in place does not refresh the banner. An optional WaveView is bound to the same
 * banner. The banner last created is kept in bannerView.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.widget.WaveView
import com.cyvilor.lexiang.widget.banner.ScalePageTransformer
import com.zhpan.bannerview.BannerViewPager
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class HomeBannerLoopAdapter(
  val fragment: Fragment
  , private val images: ObservableList<Section>
  , private val waveView: WaveView?
) : AbstractSubAdapter(512) {

  /**
   * One banner adapter per section instance, reused by every holder this adapter creates.
   */
  private val bannerAdapter = ViewPager2LoopAdapter()
  /**
   * Null until onCreateViewHolder runs, then points to the most recently created banner.
   */
  var bannerView : BannerViewPager<Section, ViewPager2LoopViewHolder>? = null

  init {
    images.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Section>>() {
      // Left empty on purpose of the code path: only insert and remove callbacks below cause a
      // rebind.
      override fun onChanged(sender: ObservableList<Section>?) {
      }

      override fun onItemRangeChanged(
        sender: ObservableList<Section>?,
        positionStart: Int,
        itemCount: Int
      ) {
      }

      override fun onItemRangeInserted(
        sender: ObservableList<Section>?,
        positionStart: Int,
        itemCount: Int
      ) {
        notifyItemChanged(0)
      }

      override fun onItemRangeMoved(
        sender: ObservableList<Section>?,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
      ) {
      }

      override fun onItemRangeRemoved(
        sender: ObservableList<Section>?,
        positionStart: Int,
        itemCount: Int
      ) {
        notifyItemChanged(0)
      }
    })
  }

  override fun getLayoutId(): Int {
    return R.layout.item_home_banner_loop
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return SingleLayoutHelper()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    bannerView = holder.findViewById<BannerViewPager<Section, ViewPager2LoopViewHolder>>(R.id.banner)
    bannerView?.apply {
      setAdapter(bannerAdapter)
      setAutoPlay(true)
      // Gives the banner the fragment's lifecycle, so its auto-play can follow that lifecycle.
      setLifecycleRegistry(fragment.lifecycle)
      setIndicatorStyle(0)
      setIndicatorSliderGap(dp2px(5))
      setIndicatorMargin(0, 0, 0, dp2px(16))
      setIndicatorSlideMode(0)
      setIndicatorSliderRadius(dp2px(3), dp2px(3))
      setPageTransformer(ScalePageTransformer())
      setScrollDuration(1000)
      // Unselected indicator sliders use half-transparent white, and the selected one uses opaque
      // white.
      setIndicatorSliderColor(Color.parseColor("#80ffffff"), Color.WHITE)
      // create runs after every setting above and takes the current list as the banner's first
      // data.
      create(images)
    }

    // The wave view is bound to the banner that was just created, so it is bound again whenever a
    // new holder is made.
    if(waveView != null) {
      waveView.bindViewPager(bannerView!!)
    }

    return holder
  }

  /**
   * Runs on every notifyItemChanged(0) from the list callbacks and pushes the current list into
   * the banner.
   */
  override fun render(holder: RecyclerViewHolder, position: Int) {
    (holder.findViewById(R.id.banner) as BannerViewPager<Section, ViewPager2LoopViewHolder>).refreshData(images)
  }

  override fun getItemCount(): Int {
    return 1
  }
}
