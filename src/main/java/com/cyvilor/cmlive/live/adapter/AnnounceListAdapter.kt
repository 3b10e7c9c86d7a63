/*
 * Shows announcements from a plain ArrayList, one item_announce_list row each, with a rounded
 * cover, title and start time. Every row is drawn in the same upcoming state whatever its time.
 * Tapping a row opens LiveDetailActivity for that item's liveId. Both render and the click
 * listener index the list directly by position, so its contents must match what the adapter last
 * reported.
 */
package com.cyvilor.cmlive.live.adapter

import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.setTextColor
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.ui.live.LiveDetailActivity
import io.github.evnevan.android.Fast4Android
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.ArrayList

class AnnounceListAdapter(val dataList: ArrayList<AnnounceListBean>) : AbstractSubAdapter() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Built once and reused for every cover load: the image is center-cropped first, then its
     * corners are rounded by 3dp converted to pixels, with no margin.
     */
    private val mRadiusTransformation = MultiTransformation(CenterCrop(),
            RoundedCornersTransformation(DensityUtils.dip2px(3f), 0))

    override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_announce_list
    }

    init {
        // The detail screen is started from the application-wide Fast4Android context rather than
        // an Activity, which is why NEW_TASK is added; liveId travels as a String under the
        // announceId key.
        setOnItemClickListener { itemPosition, _, _ ->
            val intent = Intent(Fast4Android.CONTEXT, LiveDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("announceId", dataList[itemPosition].liveId.toString())
            Fast4Android.CONTEXT.startActivity(intent)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = dataList[position]

        // The default icon is shown while the cover loads and again if the load fails.
        GlideApp.with(holder.itemView.context).load(item.coverPicture)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .apply(RequestOptions().transform(mRadiusTransformation))
                .into(holder.getImageView(R.id.ivCoverPicture))

        holder.setText(R.id.tvLiveTitle, item.liveTitle)
        holder.setText(R.id.tvStartTime, TimeUtil.formatTime(item.liveTime, "MM/dd HH:mm"))

        holder.setText(R.id.tvLiveState, "即将开始")
        ContextCompat.getColorStateList(holder.itemView.context, R.color.text_enable_efc43f_color)?.let {
            holder.setTextColor(R.id.tvLiveState, it)
        }
        holder.setBackground(R.id.viewLiveStateDot, R.drawable.selector_live_ready_state)
        // Passing false makes groupLiveState visible, since showStartLiveBtn hides that group
        // exactly when show is true.
        showStartLiveBtn(holder, false)
    }

    private fun showStartLiveBtn(holder: RecyclerViewHolder, show: Boolean) {
        holder.setVisibility(R.id.groupLiveState, !show)
    }
}
