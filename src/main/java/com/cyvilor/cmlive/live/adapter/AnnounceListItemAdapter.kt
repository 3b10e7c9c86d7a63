/*
 * Renders announcements from an ObservableList in one of two modes fixed at construction. History
 * rows show a disabled state label chosen from the item's state code. Notice rows pick an
 * upcoming, live or ended look by comparing the current clock with liveTime. Cover, title and
 * start time are bound the same way in both modes, and tapping a row opens LiveDetailActivity with
 * that item's liveId.
 */
package com.cyvilor.cmlive.live.adapter

import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.setEnable
import com.cyvilor.cmlive.common.ext.setTextColor
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubListAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.ui.live.LiveDetailActivity
import io.github.evnevan.android.Fast4Android
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AnnounceListItemAdapter(list: ObservableList<AnnounceListBean>, private val _adapterType: Int) :
    AbstractSubListAdapter<AnnounceListBean>(list) {

    companion object {

        const val ITEM_HISTORY = 1

        const val ITEM_NOTICE = 2
    }

    private val mRadiusTransformation = MultiTransformation(CenterCrop(),
        RoundedCornersTransformation(DensityUtils.dip2px(3f), 0))

    override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_announce_list_item
    }

    override fun render(holder: RecyclerViewHolder, item: AnnounceListBean, position: Int) {
        GlideApp.with(holder.itemView.context).load(item.coverPicture)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(RequestOptions().transform(mRadiusTransformation))
            .into(holder.getImageView(R.id.ivCoverPicture))

        holder.setText(R.id.tvLiveTitle, item.liveTitle)
        holder.setText(R.id.tvStartTime, TimeUtil.formatTime(item.liveTime, "MM/dd HH:mm"))

        // _adapterType is not checked in the constructor, so any value other than ITEM_HISTORY or
        // ITEM_NOTICE only throws IllegalArgumentException the first time a row is rendered.
        when (_adapterType) {
            ITEM_HISTORY -> {
                // Disabling the dot and label lets their enabled-state selectors show the inactive
                // look; state codes 2, 3 and 4 map to cancelled, ended and expired, and any other
                // code clears the label.
                holder.setEnable(R.id.viewLiveStateDot, false)
                holder.setEnable(R.id.tvLiveState, false)
                holder.setText(
                    R.id.tvLiveState, when (item.state) {
                        2 -> "已取消"
                        3 -> "已结束"
                        4 -> "已过期"
                        else -> ""
                    }
                )
            }
            ITEM_NOTICE -> bindViewHolderOnItemNotice(holder, item)
            else -> throw IllegalArgumentException("not support adapterType = $_adapterType")
        }
    }

    private fun bindViewHolderOnItemNotice(holder: RecyclerViewHolder, item: AnnounceListBean) {
        // The clock is read once per bind, so a row's state changes only when it is rebound, not
        // as time passes.
        val currentTime = System.currentTimeMillis()

        // While now is before the value getDayStartTime returns for liveTime, the row is drawn as
        // upcoming with the ready-state dot and the group hidden.
        if (currentTime < TimeUtil.getDayStartTime(item.liveTime)) {
            holder.setText(R.id.tvLiveState, "即将开始")
            ContextCompat.getColorStateList(holder.itemView.context, R.color.text_enable_efc43f_color)?.let {
                holder.setTextColor(R.id.tvLiveState, it)
            }
            holder.setBackground(R.id.viewLiveStateDot, R.drawable.selector_live_ready_state)
            holder.setVisibility(R.id.groupLiveState, false)
        } else {
            when {
                // Both sides go through getMinuteStartTime, so a current time that maps to the
                // same value as liveTime still counts as live; this branch only reveals
                // groupLiveState and leaves label, color and dot as they are.
                TimeUtil.getMinuteStartTime(currentTime) <= TimeUtil.getMinuteStartTime(item.liveTime) -> {
                    holder.setVisibility(R.id.groupLiveState, true)
                }
                else -> {
                    holder.setText(R.id.tvLiveState, "已结束")
                    ContextCompat.getColorStateList(holder.itemView.context, R.color.text_enable_999_color)?.let {
                        holder.setTextColor(R.id.tvLiveState, it)
                    }
                    holder.setBackground(R.id.viewLiveStateDot, R.drawable.selector_live_end_state)
                    holder.setVisibility(R.id.groupLiveState, false)
                }
            }
        }
    }

    init {
        setOnItemClickListener { adapterPosition, _, _ ->
            val item = list[adapterPosition]
            val intent = Intent(Fast4Android.CONTEXT, LiveDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("announceId", item.liveId.toString())
            Fast4Android.CONTEXT.startActivity(intent)
        }
    }
}
