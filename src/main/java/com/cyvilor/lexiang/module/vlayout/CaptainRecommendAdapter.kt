/*
 * Renders invite list items as one view type inside a multi-type adapter. Each row shows the user
 * name, a circular avatar and the creation date, and the divider is hidden under the last row.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.InviteListItem

import io.github.evnevan.android.adapter.MultiTypeAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class CaptainRecommendAdapter(val context: Context) : MultiTypeAdapter.SubMultiTypeAdapter<InviteListItem>() {

    /**
     * Reports InviteListItem as the data type this sub-adapter renders.
     */
    override fun genericClass(): Class<InviteListItem> = InviteListItem::class.java

    /**
     * The loader is created lazily on the first render and reused afterwards.
     */
    private val imageManger: ImageLoader by lazy { ImageLoaderManager.getInstance() }

    override fun render(holder: RecyclerViewHolder, data: InviteListItem, position: Int) {
        holder.setText(R.id.tvUserName, data.username)
        val findViewById = holder.findViewById<MiddlewareView>(R.id.ivUserHead)
        imageManger.showImageView(findViewById, data.photo) {
            it.setCircleImage(true)
            it.setScaleType(ImageLoaderOptions.ScaleType.CENTER_CROP)
        }
        holder.setText(R.id.tvDate, data.createTime)
        // The divider shows on every row except the last. For example, with itemCount 3, rows 0
        // and 1 show it and row 2 hides it.
        holder.setVisibility(R.id.line, position != itemCount - 1)
    }

    override fun getLayoutId(): Int = R.layout.item_captain_recommend

    override fun viewType(): Int = 263
}
