/*
 * Shows a fixed list of goods in a RecyclerView. Each row is inflated from a data-binding layout
 * and bound to its item. The row shows a two-size price, a red-packet reward label and a rounded
 * cover image. Tapping a row routes to a product-detail web page built from the item's id.
 */
package com.cyvilor.lexiang.module.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ad.AdGoodItem
import com.cyvilor.lexiang.databinding.ItemAdGoodBinding
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeH5
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager

internal class AdGoodListAdapter(
    val goodList: List<AdGoodItem>,
) : RecyclerView.Adapter<RecyclerViewHolder> () {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val inflater = LayoutInflater.from(parent.context.applicationContext)

    val inflateView = inflater.inflate(R.layout.item_ad_good, parent, false)
    // bind gives null if the layout is not a data-binding layout. The !! makes that case throw
    // while the holder is being created.
    val viewDataBinding = DataBindingUtil.bind<ItemAdGoodBinding>(inflateView)!!

    // The item is read from the binding at click time. This lets the single listener follow the
    // holder as it is rebound to other positions. A click does nothing when the item or its id is
    // null.
    inflateView.setOnClickListener {
     viewDataBinding.item?.let {item ->
       item.id?.let {id ->
         routeH5("", "https://h5.app.example/jifen_h5/#/shibo/productDetails?pid=${id}")
       }
     }
    }
    return RecyclerViewHolder(viewDataBinding)
  }

  override fun getItemCount(): Int {
    return goodList.size
  }

  override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
    val binding = holder.viewDataBinding as ItemAdGoodBinding

    val item = goodList[position]
    binding.item = item

    // The price is a currency sign at 12 sp followed by min_price at 17 sp in bold. Each setter
    // styles the text appended just before it.
    binding.adGoodPrice.text = SpanUtils(Fast4Android.CONTEXT)
        .append("￥")
        .setFontSize(12.sp().toInt())
        .append(item.min_price)
        .setFontSize(17.sp().toInt()).setBold()
        .create()

    binding.adGoodJifen.text = "送${item.zs_jifen}红包"
    // The cover corners are rounded by 6 converted with toPx.
    ImageLoaderManager.getInstance().showImageView(binding.adGoodCover, item.cover_pic) {
      radius = 6.toPx()
    }
  }

}
