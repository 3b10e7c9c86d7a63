/*
 * Shows article comments as rows with an avatar, nickname, text and time. The adapter registers on
 * the observable list, so changes to the list redraw the RecyclerView by themselves.
 */
package com.cyvilor.lexiang.module.community

import android.content.Context

import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.beginner.CommentList

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ArticleCommentAdapter(
        val context: Context,
        val data: ObservableList<CommentList>) : AbstractSubAdapter(532) {

    /**
     * `RecyclerViewChangeAdapter` turns list change events into adapter notifications, so code
     * that edits `data` needs no manual notify calls.
     */
    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each row reads `data[position]`, and the avatar is loaded as a circular image.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {
        val beginnerComment = data[position]

        holder.findViewById<MiddlewareView>(R.id.ivHead).apply {
            ImageLoaderManager.getInstance().showImageView(this, beginnerComment.userPhoto) {
                isCircleImage = true
            }
        }

        holder
                .setText(R.id.tvName, beginnerComment.nickName)
                .setText(R.id.tvContent, beginnerComment.content)
                .setText(R.id.tvDate, beginnerComment.createTime)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_beginner_comment
    }

}
