/*
 * Fills each audience row from a LiveUserBeanItem with a circle-cropped avatar loaded by Glide,
 * the user name, a status badge and the praise count. The badge comes from the subscribe and
 * follow flags, and subscription wins when both are 1.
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
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

/**
 * 观众列表适配器
 */
class AudienceAdapter(
        private val activity: CameraAnchorActivity,
        private val data: List<LiveUserBeanItem>,
        context: Context, layoutId:
        Int, datas: List<LiveUserBeanItem>
) : CommonAdapter<LiveUserBeanItem>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: LiveUserBeanItem) {
        // A null holder leaves the row unbound.
        if (holder != null) {
            with(holder.itemView) {
                // Glide is tied to the activity, so the request follows its lifecycle. The default
                // head picture shows while the avatar loads and when loading fails.
                Glide.with(activity)
                        .load(bean.avatar)
                        .placeholder(R.mipmap.ic_headpic_n)
                        .error(R.mipmap.ic_headpic_n)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(this.findViewById<ImageView>(R.id.ivAudienceIcon))

                this.findViewById<TextView>(R.id.tvAudienceName).text = bean.username

                // This is checked before follow, so a user with both flags at 1 shows only the
                // subscribed text.
                if (bean.subscribe == 1) {//已订阅
                    this.findViewById<FastAlphaRoundTextView>(R.id.tvAudienceStatus).visibility = View.VISIBLE
                    this.findViewById<FastAlphaRoundTextView>(R.id.tvAudienceStatus).text = "已订阅主播"
                } else if (bean.follow == 1) {//已关注
                    this.findViewById<FastAlphaRoundTextView>(R.id.tvAudienceStatus).visibility = View.VISIBLE
                    this.findViewById<FastAlphaRoundTextView>(R.id.tvAudienceStatus).text = "已关注主播"
                } else {
                    // The badge is hidden with GONE so that a recycled row does not keep an
                    // earlier user's badge, and its space collapses.
                    this.findViewById<FastAlphaRoundTextView>(R.id.tvAudienceStatus).visibility = View.GONE
                }

                // The praise count is shown in its plain string form, so 12 becomes "12".
                this.findViewById<TextView>(R.id.tvAudienceNum).text = bean.praiseCount.toString()

            }
        }
    }
}
