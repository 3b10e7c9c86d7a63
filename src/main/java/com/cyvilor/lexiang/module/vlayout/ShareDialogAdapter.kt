/*
 * Lists share channels for a goods item, each with an icon and a name. Tapping a channel requests
 * a share poster for the item through goodModel while a progress dialog shows. The returned image
 * is loaded as a bitmap and handed to ShareManager for the channel chosen by the entity id. Each
 * tap starts a new request.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonShareEntity
import com.cyvilor.lexiang.data.entity.GoodSharePoster
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.detail.GoodDetailModel
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber

class ShareDialogAdapter(
    val context: Context,
    val data: ObservableList<CommonShareEntity>,
    private val goodModel: GoodDetailModel
) : AbstractSubAdapter() {
    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    private val shareManager = ShareManager.instance

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_share_entity

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.findViewById<AppCompatImageView>(R.id.ivImg).setImageDrawable(ContextCompat.getDrawable(context, data[position].iconId))
        holder.setText(R.id.tvName, data[position].name)
        val entity = data[position]
        holder.itemView.setOnClickListener {
            // The context must be a FragmentActivity, because it is cast for the progress
            // subscriber and the cast fails otherwise.
            goodModel.requestGoodPoster(goodModel.id, goodModel.platform)
                .subscribe(object :
                    ProgressDialogSubscriber<BaseResponse<GoodSharePoster>>(
                        context as FragmentActivity,
                        BeeLoadingController()
                    ) {
                    override fun onSuccess(resp: BaseResponse<GoodSharePoster>) {
                        // Keeps the base subscriber's success handling before the poster is used.
                        super.onSuccess(resp)
                        // Every channel, including the two that share by URL, waits for the bitmap
                        // to load, and a null bitmap shares nothing.
                        ImageLoaderManager.instance.getBitmap(context, resp.data.shareImg, { bitmap ->
                            if (bitmap != null) {
                                //根据id来区分分享渠道
                                when (entity.id) {
                                    // Ids 0 to 2 share the bitmap to WeChat, WeChat friends and
                                    // QQ. Id 3 sends the image URL to Qzone, id 4 passes it to the
                                    // system share, and any other id does nothing.
                                    0 -> shareManager.shareBitmap2WeChat(bitmap, null)
                                    1 -> shareManager.shareBitmap2WeChatFriend(bitmap, null)
                                    2 -> shareManager.shareBitmap2QQ(bitmap, null)
                                    3 -> shareManager.shareImageUrl2Qzone(resp.data.shareImg, null)
                                    4 -> shareManager.shareSystemImages(arrayListOf(resp.data.shareImg))
                                    else -> {
                                    }
                                }
                            }
                        })
                    }
                })
        }
    }
}
