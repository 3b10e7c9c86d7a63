/*
 * Supplies the cells of the nested picture grid for a single HotStyleItem. The layout depends on
 * how many goods the item has. With one good, there is one cell per picture of that good, and a
 * tap opens a photo preview. With several goods, there is one cell per good, showing its small
 * picture with a price label or a sold-out overlay, and a tap opens that good's detail.
 * getItemCount and getItemViewType use the goodList size to pick the mode, and onBindViewHolder
 * branches on the resulting view type.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.HotStyleItem
import com.cyvilor.lexiang.module.common.ui.PreviewPhotoActivity
import com.cyvilor.lexiang.utilities.routeDetail
import com.umeng.analytics.MobclickAgent
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.RecyclerGridView

/**
 * data is one item, not a list. Each cell is either one of its first good's pictures or one of its
 * goods.
 */
class HotStyleGirdMultipleAdapter(
    val context: Context,
    val data: HotStyleItem
) : RecyclerGridView.Adapter() {

    override fun getItemCount(): Int {
        // For example, one good with 4 pics gives 4 cells, three goods give 3 cells, and an empty
        // goodList gives 0 cells. The per-picture branch is therefore never bound for an empty
        // list, even though getItemViewType returns its type.
        return if (data.goodList.size == 1) data.goodList[0].pics.size else data.goodList.size
    }

    override fun onCreateView(viewParent: ViewGroup, viewType: Int): View {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching the view to the grid.
        return LayoutInflater.from(context).inflate(R.layout.item_community_list_multiple_good, viewParent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // a single good: one cell per picture of that good
            0x111 -> {
                // Here position indexes the single good's pics, which stays in range because the
                // item count equals pics.size in this mode.
                val picUrl = data.goodList.first().pics[position]
                ImageLoaderManager.getInstance()
                    .showImageView(holder.itemView.findViewById(R.id.imageView), picUrl)
                holder.itemView.findViewById<TextView>(R.id.tvLabel).visibility = View.GONE
                // Sold out means couponPrice is exactly the string "0.00". In that case the
                // sold-out image and its background are shown. Any other string hides them.
                holder.itemView.findViewById<View>(R.id.ivSellOut).visibility =
                    if (data.goodList.first().couponPrice != "0.00") View.GONE else View.VISIBLE
                holder.itemView.findViewById<View>(R.id.sellOutBackground).visibility =
                    if (data.goodList.first().couponPrice != "0.00") View.GONE else View.VISIBLE
                holder.itemView.setOnClickListener {
                    MobclickAgent.onEvent(Fast4Android.CONTEXT, "event13")
                    // The preview receives the whole picture list and the tapped position, so it
                    // opens at that picture.
                    PreviewPhotoActivity.launch(data.goodList[0].pics, position, 0x65)
                }
            }
            // several goods: one cell per good
            else -> {
                val item = data.goodList[position]
                ImageLoaderManager.getInstance()
                    .showImageView(holder.itemView.findViewById<MiddlewareView>(R.id.imageView), item.smallPic) {
                        circleImage = false
                        scaleType = ImageLoaderOptions.ScaleType.FIT_CENTER
                    }
                val tvLabel = holder.itemView.findViewById<TextView>(R.id.tvLabel)
                val ivSellOut = holder.itemView.findViewById<View>(R.id.ivSellOut)
                val sellOutBackground = holder.itemView.findViewById<View>(R.id.sellOutBackground)
                // The same exact "0.00" test applies here. A sold-out good hides the price label.
                // Otherwise the label shows "¥" plus salePrice, so a salePrice of "19.90" reads
                // "¥19.90".
                if (item.couponPrice == "0.00") {
                    tvLabel.visibility = View.GONE
                    ivSellOut.visibility = View.VISIBLE
                    sellOutBackground.visibility = View.VISIBLE
                } else {
                    tvLabel.visibility = View.VISIBLE
                    tvLabel.text = "¥" + item.salePrice
                    ivSellOut.visibility = View.GONE
                    sellOutBackground.visibility = View.GONE
                }
                // The listener captures this cell's good, so a tap opens that good's detail rather
                // than the first good's.
                holder.itemView.setOnClickListener {
                    MobclickAgent.onEvent(Fast4Android.CONTEXT, "event13")
                    routeDetail(item.goodId, 0)
                }
            }
        }
    }

    /**
     * A size of 0 or 1 selects the per-picture branch, and 2 or more selects the per-good branch.
     * This matches getItemCount, which counts pictures only when the size is exactly 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.goodList.size <= 1) 0x111 else 0x112
    }
}
