/*
 * Lists share texts from an observable list of strings, one row per string. A callback registered
 * at construction forwards list changes to the adapter, so edits to the list refresh the rows.
 * Each row shows its text, a divider on every row but the last, and an action that copies that
 * row's text to the clipboard.
 */
package com.cyvilor.lexiang.module.detail

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class RvCommentAdapter(val data: ObservableList<String>) : AbstractSubAdapter() {
    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_share_good_comment
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvContent, data[position])
        // For example, with three items rows 0 and 1 show the line and row 2 hides it.
        holder.setVisibility(R.id.line, position != data.lastIndex)

        val textView = holder.findViewById<TextView>(R.id.tvOperating)
        // Rows 0 to 2 get fixed action labels; rows from index 3 on are given no label here.
        when (position) {
            0 -> {
                textView.text = "复制淘口令"
            }
            1 -> {
                textView.text = "复制下载链接"
            }
            2 -> {
                textView.text = "复制邀请码"
            }
        }
        // The string is captured at bind time, so a click copies the text that was bound to this
        // row.
        val content = data[position]
        textView.setOnClickListener {
            copyTextToClipboard(content)
        }
    }


}
