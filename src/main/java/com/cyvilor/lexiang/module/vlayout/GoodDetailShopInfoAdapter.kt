/*
 * Shows one shop-info row on the goods detail page from an observable RespShopInfo: the shop icon,
 * the shop name and three rating lines. The row count is 0 or 1, decided on each call from
 * platform and the current shop name. Any property change on the field rebinds the row through
 * notifyItemChanged(0). Each rating line is a span string built by setDescription.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.EvaluatesItem
import com.cyvilor.lexiang.data.entity.home.RespShopInfo
import com.cyvilor.lexiang.utilities.RoundBackgroundColorSpan
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.fixUrl

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class GoodDetailShopInfoAdapter(
    val platform: Int,
    private val shopInfo: ObservableField<RespShopInfo>
) : AbstractSubAdapter() {

    init {
        shopInfo.addOnPropertyChangedCallback(object :
            Observable
            .OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        // Platform 3 never shows the row. Otherwise a null RespShopInfo or an empty shopName also
        // gives 0.
        return if (platform == 3) {
            0
        } else if (TextUtils.isEmpty(shopInfo.get()?.shopName)) {
            0
        } else {
            1
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val shopInfo = shopInfo.get()
        val evaluates = shopInfo?.evaluates
        shopInfo?.let {
            ImageLoaderManager.getInstance()
                .showImageView(
                    holder.findViewById(R.id.ivShopImage) as MiddlewareView,
                    shopInfo.shopIcon.fixUrl()
                ) {
                    // The icon is drawn as a circle with a 4 dp radius and a 1 dp border.
                    setCircleImage(true)
                    setRadius(dp2px(4))
                    setBorderSize(dp2px(1))
                }
            holder.setText(R.id.tvShopName, shopInfo.shopName)
        }
        evaluates?.let {
            // The lines are filled only with at least three entries, and the first three go to the
            // three text views in list order. Extra entries are ignored, and with fewer the views
            // keep their old text.
            if (it.size >= 3) {
                holder.setText(R.id.tvBabyDescription, setDescription(it[0]))
                holder.setText(R.id.tvSellerDescription, setDescription(it[1]))
                holder.setText(R.id.tvLogisticsServices, setDescription(it[2]))
            }
        }
    }

    private fun setDescription(evaluatesItem: EvaluatesItem): SpannableStringBuilder {
        val textColor: Int
        val borderColor: Int
        // The colours follow the level text: each of the two literal texts gets its own pair, and
        // any other value falls to the else branch.
        when (evaluatesItem.levelText) {
            "高" -> {
                textColor = Color.parseColor("#F14317")
                borderColor = Color.parseColor("#FFEBE6")
            }
            "低" -> {
                textColor = Color.parseColor("#12AE7A")
                borderColor = Color.parseColor("#E5FFF6")
            }
            else -> {
                textColor = Color.parseColor("#EDA516")
                borderColor = Color.parseColor("#FFEBE6")
            }
        }
        // Builds "title score level": the title in grey, the score in textColor, and the level
        // text with a RoundBackgroundColorSpan made from borderColor, textColor and a 2 dp value.
        // The trailing spaces separate the parts.
        return SpanUtils(Fast4Android.CONTEXT)
            .append("${evaluatesItem.title} ")
            .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
            .append("${evaluatesItem.score} ")
            .setForegroundColor(textColor)
            .append(evaluatesItem.levelText)
            .setForegroundColor(borderColor)
            .setSpans(RoundBackgroundColorSpan(borderColor, textColor, dp2px(2)))
            .create()
    }

    override fun getLayoutId() = R.layout.item_good_detail_shop_info
}
