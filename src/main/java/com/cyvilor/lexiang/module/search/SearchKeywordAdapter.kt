/*
 * Adapter that shows an observable list of search keywords, one TextView per item. Changes to the
 * list are forwarded to the adapter through RecyclerViewChangeAdapter, so the rows redraw
 * themselves. A tap optionally records the keyword through the SearchModel, then opens the keyword
 * search list for the model's current platform.
 */
package com.cyvilor.lexiang.module.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.search.SearchKeyword
import com.cyvilor.lexiang.utilities.routeKeywordSearchList
import com.cyvilor.lexiang.utilities.screenWith
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px

open class SearchKeywordAdapter(
    private val keywords: ObservableList<SearchKeyword>,
    private val model: SearchModel,
    private val isInsertKeyword: Boolean
) : AbstractSubAdapter() {

    init {
        // Registered once at construction, so later list edits redraw the rows; this class never
        // removes the callback.
        keywords.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount() = keywords.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        with(viewHolder.findViewById<TextView>(R.id.tvContent)) {
            // Limits the text width to the screen width minus 32dp; for example, a 1080px screen
            // at density 3 gives 1080 - 96 = 984px.
            this.maxWidth = screenWith - dp2px(32)
        }
        viewHolder.itemView.setOnClickListener {
            val adapterPosition = viewHolder.adapterPosition
            // The position is negative when the holder is no longer bound, for example during a
            // removal animation, so the tap is ignored.
            if (adapterPosition < 0) return@setOnClickListener
            val keyword = keywords[adapterPosition].keyword
            // The keyword is saved through insertSearchRecord only when isInsertKeyword is true;
            // navigation happens either way.
            if (isInsertKeyword) {
                with(model) {
                    insertSearchRecord(keyword)
                }
            }

            routeKeywordSearchList(
                model.platform.get()!!,
                keyword
            )
        }
        return viewHolder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as TextView).text = keywords[position].keyword
    }

    override fun getLayoutId() = R.layout.item_search_keyword
}
