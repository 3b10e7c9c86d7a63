/*
 * Shows a list of MessageEntity rows, each with a circular avatar and the message text.
 * Registering a RecyclerViewChangeAdapter on the observable list makes edits to that list notify
 * this adapter, and getItemCount reads the list's current size.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.MessageEntity
import com.cyvilor.lexiang.data.local.UserRepository
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager

class RewardMessageAdapter(val context: Context, val data: ObservableList<MessageEntity>) : AbstractSubAdapter(277) {

  private val imageLoader = ImageLoaderManager.getInstance()

  /**
   * Read once when the adapter is created, and every row uses this same object rather than reading
   * the repository again.
   */
  private val user = UserRepository.getInstance().user

  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val item = data[position]

    val imageView = holder.itemView.findViewById<ImageView>(R.id.ivHead)
    // Every row shows the signed-in user's head image, not an image taken from the message item.
    imageLoader.showImageView(imageView, user.headImageUrl) {
      circleImage = true
    }
    holder.setText(R.id.tvMessageContent, item.messageContent)
  }

  override fun getLayoutId(): Int {
    return R.layout.item_reward_message_list
  }
}
