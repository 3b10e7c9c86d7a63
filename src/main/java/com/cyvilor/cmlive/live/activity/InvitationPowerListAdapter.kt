/*
 * Binds each InviteeData row of a ranked invitation list. The first three positions show a medal
 * image, and later positions show their numeric rank. Every row also gets a circular avatar, the
 * name and the invite count. The rank is looked up in the data list from the constructor, not in
 * the datas list given to CommonAdapter, so a different order in the two lists gives ranks that
 * differ from the displayed order.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.InviteeData
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder

class InvitationPowerListAdapter(
    private val activity: CameraAnchorActivity, private var data: List<InviteeData>,
    context: Context, layoutId: Int, datas: List<InviteeData>
) : CommonAdapter<InviteeData>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder, bean: InviteeData) {
        // indexOf matches by equals and returns the first hit, so equal beans share the first
        // one's rank. A bean missing from data gives -1, which passes this check and falls to the
        // else branch, showing the third medal.
        if (data.indexOf(bean) < 3) {
            holder.itemView.findViewById<ImageView>(R.id.ivInvitationLevel).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvInvitationNumber).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivInvitationLevel).setImageResource(
                when (data.indexOf(bean)) {
                    0 -> R.mipmap.ic_one
                    1 -> R.mipmap.ic_two
                    else -> R.mipmap.ic_three
                }
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvInvitationNumber).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivInvitationLevel).visibility = View.GONE
            // Ranks are one-based: index 3 displays 4.
            holder.itemView.findViewById<TextView>(R.id.tvInvitationNumber).text = ((data.indexOf(bean) + 1).toString())
        }

        // Glide ties the request to the activity's lifecycle. The default head picture shows while
        // the photo loads and also if it fails.
        Glide.with(activity)
            .load(bean.photo)
            .placeholder(R.mipmap.ic_headpic_n)
            .error(R.mipmap.ic_headpic_n)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.itemView.findViewById<ImageView>(R.id.ivInvitationIcon))

        holder.itemView.findViewById<TextView>(R.id.tvInvitationName).text = bean.username
        // The invite count is shown with the 人 suffix appended.
        holder.itemView.findViewById<TextView>(R.id.tvInvitationNum).text = "${bean.inviteCount}人"
    }
}
