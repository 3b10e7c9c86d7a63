/*
 * Lists team members as rows showing a circular avatar and a nickname, backed by an
 * ObservableList. The list's change events are passed to this adapter through
 * RecyclerViewChangeAdapter, so edits to the list reach the rows. Tapping a row opens
 * FriendPayActivity for that member.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.widget.TextView

import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.ItemTeamMember
import com.cyvilor.lexiang.module.vip.FriendPayActivity
import com.cyvilor.lexiang.utilities.route

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class FriendListAdapter(
    val context: Context,
    val list: ObservableList<ItemTeamMember>
) : AbstractSubAdapter() {

    init {
        list.addOnListChangedCallback(RecyclerViewChangeAdapter<ItemTeamMember>(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_friend_list
    }

    /**
     * The row count is read from the list on every call, so it stays in step with the changes
     * passed on by the callback registered in init.
     */
    override fun getItemCount(): Int = list.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        val tvUserName = holder.findViewById<TextView>(R.id.tvUserName)
        val teamMember = list[position]
        tvUserName.text = teamMember.nickname
        // The same photo value is passed on click as selectedUrl.
        ImageLoaderManager.getInstance().showImageView(imageView, teamMember.photo) {
            circleImage = true
        }
        // The member shown in this row is used on click. Its
        // uid and photo are passed to FriendPayActivity.
        holder.itemView.setOnClickListener {
            route(
                FriendPayActivity::class.java,
                "selectedId" to teamMember.uid,
                "selectedUrl" to teamMember.photo
            )
        }
    }

}
