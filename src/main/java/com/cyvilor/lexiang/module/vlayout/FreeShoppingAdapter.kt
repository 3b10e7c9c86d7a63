/*
 * Shows one white card, padded 12dp, for a home section: an animated banner and, when the section
 * has at least three goods, a row showing the first three. The adapter holds an observable
 * Section. Any change to it rebinds position 0. getItemCount reports a row only while the section
 * and its goods_list are non-null and non-empty, so the card is absent otherwise. Tapping the card
 * hands the current section to routeBySectionJumpType.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.cyvilor.lexiang.utilities.SpanUtils

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class FreeShoppingAdapter(
    val context: Context,
    val data: ObservableField<Section>
) : AbstractSubAdapter(547) {

    init {
        data.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // Position 0 is the only position this adapter ever has, so a change to the
                // section rebinds the whole card.
                notifyItemChanged(0)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.item_free_shopping
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            paddingLeft = 12.dp2px
            paddingRight = 12.dp2px
            paddingTop = 12.dp2px
            paddingBottom = 12.dp2px
            bgColor = Color.parseColor("#FFFFFF")
        }
    }

    /**
     * Always zero or one. For example, a section whose goods_list is empty yields 0, and nothing
     * is drawn.
     */
    override fun getItemCount(): Int = if (data.get() == null || data.get()!!.goods_list.isNullOrEmpty()) 0 else 1

    override fun render(
        holder: RecyclerViewHolder,
        position: Int
    ) {

        val ivShopping = holder.findViewById<MiddlewareView>(R.id.ivShopping)
        ImageLoaderManager.getInstance()
            .showImageView(ivShopping, R.mipmap.ui_free_shopping_gif) {
                loadGif = true
            }

        val llGoodList = holder.findViewById<LinearLayout>(R.id.llGoodList)
        // Holders are reused, so the previous good views are cleared first. Otherwise each rebind
        // would append three more cells.
        llGoodList.removeAllViews()
        if (data.get() != null && !data.get()!!.goods_list.isNullOrEmpty()) {
            // With fewer than three goods the row is made INVISIBLE rather than GONE, so it keeps
            // its space in the layout while the banner still shows.
            if (data.get()!!.goods_list.size >= 3) {
                llGoodList.visibility = View.VISIBLE
                val list = data.get()!!.goods_list.subList(0, 3)
                list.forEachIndexed { index, onePriceItem ->
                    val inflate =
                        LayoutInflater.from(context).inflate(R.layout.item_free_shoppping_good, llGoodList, false)
                    val ivGood = inflate.findViewById<MiddlewareView>(R.id.ivGood)
                    ImageLoaderManager.getInstance()
                        .showImageView(ivGood, onePriceItem.smallPic) {
                            radius = 10.dp2px
                        }
                    val tvPrice = inflate.findViewById<TextView>(R.id.tvPrice)
                    tvPrice.text = SpanUtils(Fast4Android.CONTEXT)
                        .append("¥")
                        .setFontSize(10.sp.toInt())
                        .append("0")
                        .setFontSize(
                            16.sp.toInt()
                        )
                        .create()
                    // Each cell has width 0 and weight 1, so the cells split the row equally.
                    // Cells after the first get a 4dp left margin, which gives two 4dp gutters
                    // between three cells.
                    val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        if (index != 0) {
                            weight = 1f
                            leftMargin = 4.dp2px
                        } else {
                            weight = 1f
                        }
                    }
                    llGoodList.addView(
                        inflate,
                        layoutParams
                    )
                }
            } else {
                llGoodList.visibility = View.INVISIBLE
            }
        } else {
            llGoodList.visibility = View.INVISIBLE
        }

        holder.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            // The section is read when the tap happens, not at bind time. A tap routes with
            // whatever the field holds then, and does nothing if the field has been cleared.
            if (data.get() != null) {
                val sectionVal = data.get()!!
                routeBySectionJumpType(data = sectionVal)
            }
        }
    }
}
