/*
 * Binds purchase-ranking entries into rows. Each entry's rank comes from data.indexOf(bean), so
 * rank follows the order of data. indexOf matches by equals, which means duplicate entries all
 * take the first match's rank. The first three ranks get a medal image and later ranks get a
 * number. Every row also shows a circle-cropped avatar, the username and the trade sum.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderRanking
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder

class ShoppingTalentAdapter(
    val activity: CameraAnchorActivity,
    val data: List<OrderRanking>,
    context: Context,
    layoutId: Int,
    mDatas: MutableList<OrderRanking>?
) : CommonAdapter<OrderRanking>(context, layoutId, mDatas) {

    override fun convert(holder: ViewHolder, bean: OrderRanking) {
        // A bean missing from data gives -1, which passes this check. The when below then falls to
        // else and shows the third-place medal.
        if (data.indexOf(bean) < 3) {
            // 0-2用图片
            holder.itemView.findViewById<ImageView>(R.id.ivShoppingLevel).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvShoppingNumber).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivShoppingLevel).run {
                setImageResource(
                    when (data.indexOf(bean)) {
                        0 -> R.mipmap.ic_one
                        1 -> R.mipmap.ic_two
                        else -> R.mipmap.ic_three
                    }
                )
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivShoppingLevel).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvShoppingNumber).run {
                visibility = View.VISIBLE
                // From the fourth entry on, the one-based rank is shown, so the fourth entry
                // reads "4".
                text = "${data.indexOf(bean) + 1}"
            }
        }

        // The default head picture is used both while loading and when the avatar fails.
        Glide.with(activity)
            .load(bean.avatarUrl)
            .placeholder(R.mipmap.ic_headpic_n) // 设置占位图
            .error(R.mipmap.ic_headpic_n)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.itemView.findViewById<ImageView>(R.id.ivShoppingIcon))


        holder.itemView.findViewById<TextView>(R.id.tvShoppingName).run {
            text = bean.username
        }

        holder.itemView.findViewById<TextView>(R.id.tvShoppingNum).run {
            // tradeSum is divided by 100 before display. For an integer tradeSum of 12345 the
            // remainder is dropped and "¥123" is shown.
            text = "¥${bean.tradeSum / 100}"
        }
    }
}
