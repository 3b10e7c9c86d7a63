/*
 * Binds each User to an item whose root is an ImageView, loading the avatar circle-cropped and
 * showing the default head image while loading and on failure. Tapping any item opens the
 * activity's user dialog.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.bean.User

class UserAvatarAdapter(
        private val activity: CameraAnchorActivity,
        context: Context, layoutId: Int, list: List<User>
) : CommonAdapter<User>(context, layoutId, list) {
    override fun convert(holder: ViewHolder?, bean: User) {
        holder?.itemView?.apply {
            // Glide is tied to the activity's lifecycle. The cast below fails unless the item
            // layout's root is an ImageView.
            Glide.with(activity).load(bean.img)
                    .placeholder(R.mipmap.ic_headpic_n)
                    .error(R.mipmap.ic_headpic_n)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(this as ImageView)
            holder.itemView.setOnClickListener {
                activity.showUserDialog()
            }
        }
    }
}
