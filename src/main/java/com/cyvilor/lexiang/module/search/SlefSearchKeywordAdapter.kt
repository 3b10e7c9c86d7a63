/*
 * Reuses the parent keyword adapter's rows but caps the content text width and replaces the row
 * click handling. A click optionally records the keyword in the model's history, then opens the
 * keyword search list.
 */
package com.cyvilor.lexiang.module.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.search.SearchKeyword
import com.cyvilor.lexiang.utilities.getScreenWith
import com.cyvilor.lexiang.utilities.routeKeywordSearchList
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class SlefSearchKeywordAdapter(private val keywords: ObservableList<SearchKeyword>,
                               private val model: SearchModel,
                               private val isInsertKeyword: Boolean) :
  SearchKeywordAdapter(keywords, model, isInsertKeyword) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    // Text is capped at the screen width minus 32 dp.
    return super.onCreateViewHolder(parent, viewType).apply {
      (findViewById(R.id.tvContent) as TextView).maxWidth = (getScreenWith() - dp2px(32))
      // A view holds one click listener, so this replaces any set on itemView before.
      itemView.setOnClickListener {
        val position = adapterPosition
        // A negative position means the holder is no longer bound to a row; the click is ignored.
        if (position < 0) return@setOnClickListener
        val keyword = keywords[position].keyword
        // History is written only when built with isInsertKeyword true; routing happens either
        // way.
        if (isInsertKeyword) {
          model.insertSearchRecord(keyword)
        }
        routeKeywordSearchList(18, keyword)
      }
    }
  }
}
