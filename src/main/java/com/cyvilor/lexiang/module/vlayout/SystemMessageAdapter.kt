/*
 * Shows system messages as one row per list entry, each with a formatted time, title and content.
 * A change callback registered at construction keeps the adapter in step with the observable list.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context

import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

import java.text.SimpleDateFormat

class SystemMessageAdapter(val context: Context,
                           val data: ObservableList<CommonMessageEntity>) : AbstractSubAdapter(ITEM_TYPE_SYSTEM_MESSAGE_LIST) {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val messageEntity = data[position]
        // createTime is read as seconds and multiplied into milliseconds as a Long, which avoids
        // Int overflow; for example, 90 becomes 90000. It is printed as month/day hour:minute in
        // the default time zone.
        holder.setText(R.id.tvDay, SimpleDateFormat("MM/dd HH:mm").format(1000 * messageEntity.createTime.toLong()))
        holder.setText(R.id.tvTitle, messageEntity.title)
        holder.setText(R.id.tvContent, messageEntity.content)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_sysytem_message_list
    }
}
