/*
 * Shows like and follow notices for a live room, choosing the layout from each item's msgType. It
 * edits the ArrayList passed in, notifies RecyclerView and scrolls the shared LinearLayoutManager
 * to the latest notice, in the same way as the chat feed adapter.
 */
package com.cyvilor.cmlive.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.live.bean.ChatBean

/**
 * 直播间界面点赞、关注信息 adapter
 */
class LiveFollowAdapter(
    val dataList: ArrayList<ChatBean>,
    val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<BaseViewHolder>() {
    companion object {
        const val LIKE_TYPE = 0//点赞
        const val FOLLOW_TYPE = 1 //关注
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = dataList[position]
        val itemViewType = getItemViewType(position)
        // Only FOLLOW_TYPE gets the follow binding; LIKE_TYPE and any other msgType are treated as
        // likes, matching onCreateViewHolder so each holder is bound to the text view it was
        // inflated with.
        if (itemViewType == FOLLOW_TYPE) {
            setFollowItemData(holder, bean)
        } else {
            setLikeItemData(holder, bean)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val bean = dataList[position]
        return bean.msgType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == FOLLOW_TYPE) {
            createFollowHolder(parent)
        } else {
            createLikeHolder(parent)
        }
    }

    private fun createLikeHolder(parent: ViewGroup): BaseViewHolder {
        //实例化holder基类
        val holder: BaseViewHolder
        //创建自定义的视图holder
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_live_like, parent, false)
        holder = BaseViewHolder(view)
        return holder
    }

    private fun createFollowHolder(parent: ViewGroup): BaseViewHolder {
        //实例化holder基类
        val holder: BaseViewHolder
        //创建自定义的视图holder
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_live_follow, parent, false)
        holder = BaseViewHolder(view)
        return holder
    }


    private fun setLikeItemData(holder: BaseViewHolder, bean: ChatBean) {
        holder.setText(R.id.tvLikeContent, "${bean.grpSendName} 给你点赞")
    }

    private fun setFollowItemData(holder: BaseViewHolder, bean: ChatBean) {
        holder.setText(R.id.tvFollowContent, "${bean.grpSendName} 关注了你")
    }


    fun scrollToEnd() {
        // Integer.MIN_VALUE is the layout manager's invalid offset, so the last notice is brought
        // into view without a pixel offset.
        layoutManager.scrollToPositionWithOffset(getItemCount() - 1, Integer.MIN_VALUE)
    }

    fun addItemData(bean: ChatBean) {
        dataList.add(bean)
        notifyItemInserted(getItemCount() - 1)
        scrollToEnd()
    }

    fun addDataList(insertList: List<ChatBean>?) {
        // Null or empty input leaves the list unchanged, with no notification and no scroll.
        if (insertList.isNullOrEmpty()) return
        val oldSize: Int = getItemCount()
        dataList.addAll(insertList)
        // The range starts at the size before the insert, e.g. 2 existing plus 4 new notifies
        // positions 2 to 5.
        notifyItemRangeInserted(oldSize, insertList.size)
        scrollToEnd()
    }

    fun setDataList(newDataList: List<ChatBean>?) {
        dataList.clear()
        // After clearing, a null or empty list gets a refresh but no scroll, so this method
        // reaches scrollToEnd only when the list has at least one item.
        if (newDataList.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {
            dataList.addAll(newDataList)
            notifyDataSetChanged()
            scrollToEnd()
        }
    }
}
