/*
 * Adapter for a single header row showing the comment total. The row is hidden when the total is
 * zero and redrawn whenever the observable total changes.
 */
package com.cyvilor.lexiang.module.community

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class ArticleCommentTitleAdapter(
    val context: Context,
    private val total: ObservableInt
) :
    AbstractSubAdapter(
        280
    ) {

    init {
        total.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                // Every change of total rebinds row 0, the only row this adapter can have.
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        // Any nonzero total, negatives included, gives one row; for example, a total of 12 renders
        // one row whose text ends in (12).
        return if (total.get() == 0) {
            0
        } else {
            1
        }
    }

    override fun render(
        holder: RecyclerViewHolder,
        position: Int
    ) {
        holder.setText(R.id.tvCommentTotal, "精选评论(${total.get()})")
    }

    override fun getLayoutId(): Int {
        return R.layout.item_article_title
    }
}
