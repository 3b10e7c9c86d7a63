/*
 * Renders a two-column vlayout grid of active goods, one cell per item of the observable list. The
 * RecyclerViewChangeAdapter registered at construction turns list changes into this adapter's
 * notifications, so callers only edit the list. render passes each cell to fillGood, which loads
 * the image with rounded top corners, sets the name, shows the jifen value with a smaller
 * red-packet suffix, and opens the item's detail page on click.
 */
package com.cyvilor.lexiang.module.vlayout

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsListItem
import com.facebook.drawee.view.SimpleDraweeView
import com.zhpan.bannerview.transform.toPx

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class ActiveGoodHomeAdapter(val items: ObservableList<ActiveGoodsListItem> ) : AbstractSubAdapter(
    536
) {

    init {
        items.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount() = items.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        fillGood(holder.itemView,items[position])
    }


    private fun fillGood(view: View, item: ActiveGoodsListItem){
        val ivGoodImage = view.findViewById<SimpleDraweeView>(R.id.active_good_image)
        val tvGoodName = view.findViewById<TextView>(R.id.active_good_name)
        val tvGoodPrice = view.findViewById<TextView>(R.id.active_good_price)
        ImageLoaderManager.getInstance().showImageView(ivGoodImage, item.img_url) {
            radiusTopLeft = 8.dp2px()
            radiusTopRight = 8.dp2px()
        }
        tvGoodName.text = item.product_name
        // For jifen 300 the text is "300红包", five characters long.
        val redPackageText = "${item.jifen}红包"
        val spannableString = SpannableString(redPackageText)
        // The span covers only the last two characters, the 红包 suffix, at 12dp because the second
        // argument marks the size as dip; for "300红包" that is indices 3 to 5.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            spannableString.length - 2,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvGoodPrice.text = spannableString

        // The listener is set again on every bind, so a recycled cell always opens the pid of the
        // item it shows now.
        view.setOnClickListener {
            openH5WebUrl(
                url = "https://shop.example/jifen_h5/#/home/detail?pid=${item.id}&callSign=9"
            )
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns with 12 vertical and 12 horizontal gaps converted to pixels.
        return GridLayoutHelper(2, -1,
            12.toPx(),12.toPx())
            .apply {
                paddingLeft = 12.dp2px()
                paddingRight = 12.dp2px()
                // With auto expand off, an odd last item keeps half width instead of stretching
                // across its row.
                setAutoExpand(false)
                setBgColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.newHomeBackgroundColor))
            }
    }

    override fun getLayoutId() =
        R.layout.item_home_active_good_col
}
