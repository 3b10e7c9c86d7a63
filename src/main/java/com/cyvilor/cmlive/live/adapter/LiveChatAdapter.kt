/*
 * Renders a live-room chat feed in three row kinds chosen by each item's msgType: chat text,
 * room-entry notices and welcome hints. The adapter works directly on the ArrayList it is given,
 * so the add and set methods also change the caller's list. Each of those methods notifies
 * RecyclerView and then scrolls the shared LinearLayoutManager to the newest item.
 */
package com.cyvilor.cmlive.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.cmlive.live.bean.ChatBean

/**
 * 聊天消息界面 adapter
 */
class LiveChatAdapter(
    val dataList: ArrayList<ChatBean>,
    val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val CHAT_VIEW_TYPE = 0//聊天文本
        const val ENTER_ROOM_TYPE = 1 //直播间入场提示
        const val WELCOME_HINT_TYPE = 2//欢迎语
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = dataList[position]
        // Any msgType other than the entry and welcome codes is bound as a chat message, matching
        // the fallback in onCreateViewHolder.
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            ENTER_ROOM_TYPE -> setEnterRoomData(holder, item)
            WELCOME_HINT_TYPE -> setWelcomeHintData(holder, item)
            else -> setChatItemData(holder, item)
        }
    }

    /**
     * 设置欢迎语数据
     */
    private fun setWelcomeHintData(helper: BaseViewHolder, item: ChatBean) {
    }

    /**
     * 设置入场提示语
     */
    private fun setEnterRoomData(helper: BaseViewHolder, item: ChatBean) {
        helper.setText(R.id.tvEnterRoomContent, "${item.grpSendName} 进入了直播间")
    }

    /**
     * 设置点聊天消息语数据
     */
    private fun setChatItemData(helper: BaseViewHolder, item: ChatBean) {
        // A null or empty sender name drops the prefix entirely; otherwise the name is followed by
        // a full-width colon, e.g. "A：hello".
        val sendName = if (item.grpSendName.isNullOrEmpty()) "" else "${item.grpSendName}："
        // Each setForegroundColor applies to the segment appended just before it, so the name is
        // drawn in #DEDEFF and the message in white; a null msgContent shows as empty text.
        val spanBuilder = SpanUtils(helper.itemView.context)
            .append(sendName)
            .setForegroundColor(Color.parseColor("#DEDEFF"))
            .append("${item.msgContent ?: ""}")
            .setForegroundColor(Color.WHITE)
            .create()
        helper.setText(R.id.tvChatContent, spanBuilder)
    }

    override fun getItemViewType(position: Int): Int {
        val bean = dataList[position]
        // The item's msgType doubles as the view type, so RecyclerView keeps a separate holder
        // pool for each message kind.
        return bean.msgType
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            WELCOME_HINT_TYPE -> {
                createWelcomeHintHolder(parent)
            }
            ENTER_ROOM_TYPE -> {
                createEnterRoomHolder(parent)
            }
            else -> {
                createChatHolder(parent)
            }
        }
    }


    private fun createChatHolder(parent: ViewGroup): BaseViewHolder {
        //实例化holder基类
        val holder: BaseViewHolder
        //创建自定义的视图holder
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_normal, parent, false)
        holder = BaseViewHolder(view)
        return holder
    }

    private fun createEnterRoomHolder(parent: ViewGroup): BaseViewHolder {
        //实例化holder基类
        val holder: BaseViewHolder
        //创建自定义的视图holder
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_enter_live_room, parent, false)
        holder = BaseViewHolder(view)
        return holder
    }

    private fun createWelcomeHintHolder(parent: ViewGroup): BaseViewHolder {
        //实例化holder基类
        val holder: BaseViewHolder
        //创建自定义的视图holder
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_welcome_hint, parent, false)
        holder = BaseViewHolder(view)
        return holder
    }

    fun scrollToEnd() {
        // Integer.MIN_VALUE is LinearLayoutManager's invalid offset, so no pixel offset is applied
        // and the last item is simply brought into view.
        layoutManager.scrollToPositionWithOffset(getItemCount() - 1, Integer.MIN_VALUE)
    }

    fun addItemData(bean: ChatBean) {
        dataList.add(bean)
        // The new item sits at the last index, so only that row is reported as inserted instead of
        // refreshing the whole list.
        notifyItemInserted(getItemCount() - 1)
        scrollToEnd()
    }

    fun addDataList(insertList: List<ChatBean>?) {
        if (insertList.isNullOrEmpty()) return
        val oldSize: Int = getItemCount()
        dataList.addAll(insertList)
        // oldSize is taken before addAll so the range starts at the first new row, e.g. 5 existing
        // plus 3 new notifies positions 5 to 7.
        notifyItemRangeInserted(oldSize, insertList.size)
        scrollToEnd()
    }

    fun setDataList(newDataList: List<ChatBean>?) {
        dataList.clear()
        // With null or empty input the list stays empty after the full refresh and no scroll is
        // attempted, so scrollToEnd is not asked for position -1.
        if (newDataList.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {
            dataList.addAll(newDataList)
            notifyDataSetChanged()
            scrollToEnd()
        }
    }
}
