/*
 * Supplies the college banner with one full-size `ImageView` per `BannerInfo` item. Holders are
 * created in code rather than inflated. Binding loads `coverPic` through Glide, scoped to the
 * owning `LiveCollegeFragment`, and shows the default icon while loading and on failure.
 */
package com.cyvilor.cmlive.ui.college

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.youth.banner.adapter.BannerAdapter
import io.github.evnevan.base.util.FastDisplayHelper

class LiveCollegeBannerAdapter(val activity: LiveCollegeFragment, datas: List<BannerInfo>) : BannerAdapter<BannerInfo, LiveCollegeBannerAdapter.BannerViewHolder>(datas) {

  override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
    val imageView = ImageView(parent.context)
    imageView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    imageView.scaleType = ImageView.ScaleType.CENTER_CROP

    return BannerViewHolder(imageView)
  }

  override fun onBindView(holder: BannerViewHolder, data: BannerInfo, position: Int, size: Int) {
     // Passing the fragment ties each request to its lifecycle, so pending loads stop when the
     // fragment stops or is destroyed.
     Glide.with(activity).load(data.coverPic)
             .placeholder(R.mipmap.icon_default)
             .error(R.mipmap.icon_default)
             .transform(CenterCrop(),RoundedCorners(FastDisplayHelper.dp2px(10)))
             .into(holder.imageView)
  }

  inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
