/*
 * Lists live announcements, each row showing a cover, a title, a formatted time and a state label,
 * and opens the detail screen when a row is tapped. The state number picks the label. The label
 * then picks the text color and which of the two tvRadius views is visible. refrshData replaces
 * the list contents in place and redraws.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.formatTime
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class HistroyAdapter(val activity: Activity, val data: ArrayList<AnnounceListBean>)
    : CommonAdapter<AnnounceListBean>(activity, R.layout.layout_item_create_live, data) {
    override fun convert(holder: ViewHolder, bean: AnnounceListBean) {
        // The cover is center-cropped with 5dp rounded corners, and the default icon shows while
        // it loads and when loading fails.
        Glide.with(activity).load(bean.coverPicture)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .transform(CenterCrop(),
                        RoundedCorners(FastDisplayHelper.dp2px(5)))
                .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.liveTitle
        // liveTime is turned into a string before formatTime is applied.
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = bean.liveTime.toString().formatTime()
        // Only states 2, 3 and 4 have their own labels, so any other value, unknown ones included,
        // reads as upcoming.
        holder.itemView.findViewById<TextView>(R.id.tvState).text = when (bean.state) {
            2 -> "已取消"
            3 -> "已结束"
            4 -> "已过期"
            else -> "即将开始"
        }
        // This checks the label text rather than the state, so renaming the upcoming label changes
        // which branch runs. Each branch sets the color and both visibilities, so a reused row
        // keeps nothing from its previous item.
        if (holder.itemView.findViewById<TextView>(R.id.tvState).text == "即将开始") {
            holder.itemView.findViewById<TextView>(R.id.tvState)
                    .setTextColor(ContextCompat.getColor(activity, R.color.color_FA9742))
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius1).visibility = View.VISIBLE
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius2).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvState)
                    .setTextColor(ContextCompat.getColor(activity, R.color.color_999))
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius1).visibility = View.INVISIBLE
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius2).visibility = View.VISIBLE
        }

        // The listener is set on every bind and replaces the previous one, so a tap opens the bean
        // that is bound now.
        holder.itemView.setOnClickListener {
            val intent = Intent(Fast4Android.CONTEXT, LiveDetailActivity::class.java)
            // Starting an activity from a context that may not be an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // liveId is sent as a String under the key "announceId".
            intent.putExtra("announceId", bean.liveId.toString())
            Fast4Android.CONTEXT.startActivity(intent)
        }
    }

    /**
     * Edits the constructor's list in place, so an empty input leaves no rows.
     */
    fun refrshData(it: List<AnnounceListBean>) {
        data.clear()
        data.addAll(it)
        notifyDataSetChanged()
    }
}
