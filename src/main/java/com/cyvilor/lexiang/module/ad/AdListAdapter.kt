/*
 * Lists ad entries as one linear section of a vlayout RecyclerView. Rows stay in step with an
 * observable list through a callback that is registered at construction. Each row shows the cover,
 * red-packet usage, the creation date and a status label. Tapping a row serialises its item to
 * JSON and opens AdShowActivity with it under the key "json".
 */
package com.cyvilor.lexiang.module.ad

import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ad.AdItem
import com.cyvilor.lexiang.databinding.ItemAdManagerBinding
import com.cyvilor.lexiang.utilities.route
import com.google.gson.Gson
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import java.text.SimpleDateFormat

internal class AdListAdapter(val adList: ObservableArrayList<AdItem>) : AbstractSubAdapter(768) {

  /**
   * The formatter uses the device's default locale and time zone.
   */
  private val sdf = SimpleDateFormat("yyyy/MM/dd")
  init {
    // The callback holds this adapter, and the list keeps the callback for as long as it stays
    // registered.
    adList.addOnListChangedCallback(RecyclerViewChangeAdapter<AdItem>(this))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)

    // The item is read from the binding at click time, so the listener set once per holder follows
    // later rebinds. Nothing happens if no item is bound.
    holder.itemView.setOnClickListener {
      val viewDataBinding = holder.viewDataBinding as ItemAdManagerBinding
      viewDataBinding.item?.let {
        route(AdShowActivity::class.java, "json" to Gson().toJson(it))
      }
    }
    return holder
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return LinearLayoutHelper()
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val binding = holder.viewDataBinding as ItemAdManagerBinding

    val item = adList[position]
    binding.item = item
    // Both counts are numeric strings that may carry a fraction. For example, "3.0" and "10"
    // display as "3/10", and an unparsable value displays as 0.
    binding.adRedPacket.text = "${item.use_red_packet.toDoubleOrNull()?.toInt() ?: 0}/${item.red_packet_count.toDoubleOrNull()?.toInt() ?: 0}"
    // create_time holds seconds, so it is multiplied by 1000 to get milliseconds. A missing or
    // unparsable value formats as the epoch.
    binding.adCreateTime.text = sdf.format((item.create_time.toLongOrNull() ?: 0) * 1000)
    ImageLoaderManager.getInstance().showImageView(binding.adCover, item.cover_img) {
      radius = 8.toPx()
      scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
    }
    // Any status code other than 2, 3 or 4 displays the in-progress label. This includes unknown
    // codes.
    binding.adStatus.text = when(item.status){
      2 -> "已结束"
      3 -> "冻结"
      4 -> "审核中"
      else -> "进行中"
    }
  }

  override fun getItemCount(): Int {
    return adList.size
  }

  override fun getLayoutId(): Int {
    return R.layout.item_ad_manager
  }
}
