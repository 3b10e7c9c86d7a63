/*
 * Binds each HostLiveItem in an observable list to a community list row for a live session: a
 * status icon and label picked by the item's state, a rounded cover, a title, the shop name and a
 * round shop logo. Tapping the row opens a mini-program page through ShareManager, with the item's
 * shopId and zbId in the page path. The product strip is rebuilt on every bind, and a fallback
 * icon and text show in its place when it stays empty.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.host.HostLiveItem
import com.cyvilor.lexiang.data.entity.host.LiveGoodItem
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.formatNotThousandDate
import com.cyvilor.lexiang.widget.TextWareView
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class LiveAdapter(val context: Context, data: ObservableList<HostLiveItem>) :
    CommunityListItemAdapter<HostLiveItem>(data) {

    override fun getLayoutId(): Int {
        return R.layout.item_community_course_host
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]
        // The listener captures this bind's item, so when a holder is rebound the new listener
        // replaces the old one and uses the new item's ids.
        holder.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            ShareManager.getInstance()
                .openWeChatApplets(
                    "",
                    "",
                    "",
                    "YOUR_MINI_PROGRAM_ID",
                    null,
                    "pages/playerLive/playerLive?shopId=${item.shopId}&zbId=${item.zbId}"
                )
        }
        val ivLiveStatus =
            holder.findViewById<MiddlewareView>(R.id.ivLiveStatus)
        // State 0 shows a preview with its time, 1 shows live with an animated icon, and 3 shows a
        // replay. Any other value hides the status icon and its text.
        holder.setVisibility(R.id.ivLiveStatus, true)
        holder.setVisibility(R.id.tvLiveStatus, true)
        when (item.state) {
            0 -> {
                ImageLoaderManager.getInstance().showImageView(ivLiveStatus, R.mipmap.ui_ic_live_notic) {
                    it.isLoadGif = false
                }

                // The label is the bold word, a 4dp gap, then ygTime formatted with the "MM月dd
                // HH:mm" pattern.
                val spanBuilder =
                    SpanUtils(Fast4Android.CONTEXT)
                        .append("预告")
                        .setBold()
                        .appendSpace(dp2px(4))
                        .append(item.ygTime.formatNotThousandDate("MM月dd HH:mm"))
                        .create()

                holder.setText(
                    R.id.tvLiveStatus,
                    spanBuilder
                )
            }
            1 -> {
                // Only the live state loads its icon as an animated image; the other states set
                // isLoadGif to false.
                ImageLoaderManager.getInstance()
                    .showImageView(ivLiveStatus, R.drawable.ui_ic_live_play_gif) {
                        it.isLoadGif = true
                    }
                val spanBuilder =
                    SpanUtils(Fast4Android.CONTEXT)
                        .append("直播中")
                        .setBold()
                        .create()
                holder.setText(
                    R.id.tvLiveStatus,
                    spanBuilder
                )
            }
            3 -> {
                ImageLoaderManager.getInstance()
                    .showImageView(ivLiveStatus, R.mipmap.ui_ic_live_replay) {
                        it.isLoadGif = false
                    }

                // The replay label is built the same way as the preview label, including the
                // ygTime value.
                val spanBuilder =
                    SpanUtils(Fast4Android.CONTEXT)
                        .append("回放")
                        .setBold()
                        .appendSpace(dp2px(4))
                        .append(item.ygTime.formatNotThousandDate("MM月dd HH:mm"))
                        .create()
                holder.setText(
                    R.id.tvLiveStatus,
                    spanBuilder
                )
            }
            else -> {
                holder.setVisibility(R.id.ivLiveStatus, false)
                holder.setVisibility(R.id.tvLiveStatus, false)
            }
        }

        val imageLiveCover = holder.findViewById<MiddlewareView>(R.id.imageHost)
        // The cover is drawn uncropped with 8dp rounded corners, while the shop logo below is
        // cropped to a circle.
        ImageLoaderManager.getInstance().showImageView(imageLiveCover, item.zbImg.toString()) {
            it.setCircleImage(false)
            it.setRadius(dp2px(8))
        }
        holder.setText(R.id.tvTitle, item.zbName)
        holder.setText(R.id.tvUserName, item.shopName)
        val ivUserHead = holder.findViewById<MiddlewareView>(R.id.ivUserHead)

        ImageLoaderManager.getInstance().showImageView(ivUserHead, item.shopLogo) {
            it.setCircleImage(true)
        }
        // Products show only when there are at least three, and then exactly the first three are
        // taken. With 0, 1 or 2 products the list is empty, so the strip hides and ivLive and
        // tvLookLive show instead.
        val goodItemList = if (item.liveProduts.size >= 3) {
            item.liveProduts.subList(0, 3)
        } else {
            arrayListOf<LiveGoodItem>()
        }

        val linearLayout = holder.findViewById<LinearLayout>(R.id.ll)
        // This clears thumbnails added while the holder showed an earlier item; without it they
        // would pile up on each rebind.
        linearLayout.removeAllViews()
        holder.setVisibility(R.id.ll, goodItemList.isNotEmpty())
        holder.setVisibility(R.id.ivLive, goodItemList.isEmpty())
        holder.setVisibility(R.id.tvLookLive, goodItemList.isEmpty())
        // Indices 0 and 1 get plain 50dp thumbnails. Index 2 gets a TextWareView of the same size
        // and corner radius.
        goodItemList.forEachIndexed { index, liveGoodItem ->
            if (index != 2) {
                val imageView = MiddlewareView(context)
                linearLayout.addView(imageView, dp2px(50), dp2px(50))
                ImageLoaderManager.getInstance().showImageView(imageView, liveGoodItem.coverImg) {
                    it.setCircleImage(false)
                    it.setRadius(dp2px(4))
                }
            } else {
                // the third slot overlays the total product count
                val imageView = TextWareView(context)
                linearLayout.addView(imageView, dp2px(50), dp2px(50))
                ImageLoaderManager.getInstance().showImageView(imageView, liveGoodItem.coverImg) {
                    it.setCircleImage(false)
                    it.setRadius(dp2px(4))
                }
                // With 7 products, for example, this draws "7" on the first line and the fixed
                // word on the second, over the third cover.
                imageView.drawText = "${item.liveProduts.size}\n宝贝"
            }
        }

        // Each child after the first gets a 4dp left margin, so three thumbnails sit with gaps of
        // 0, 4 and 4dp. The params came from addView with a width and height, so they are
        // LinearLayout.LayoutParams, and reassigning them applies the change.
        for (index in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(index)
            if (index != 0) {
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = dp2px(4)
                view.layoutParams = layoutParams
            }
        }
    }
}
