/*
 * Binds general message rows from an observable list of CommonMessageEntity, kept in sync through
 * RecyclerViewChangeAdapter. Each row shows the current user's avatar and the HTML body, parsed
 * with the fromHtml overload that suits the API level. Below that it stacks left/right label
 * pairs, inflated into llMessage from subContent. The stack is rebuilt from scratch on every bind,
 * so recycled rows never carry pairs from a previous item.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager

class CommonMessageAdapter(val context: Context, val data: ObservableList<CommonMessageEntity>) : AbstractSubAdapter() {

  private val imageLoader: ImageLoader = ImageLoaderManager.getInstance()
  private val user: UserInfoEntity = UserRepository.getInstance().getUser()

  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val messageEntity = data[position]
    imageLoader.showImageView(holder.itemView.findViewById<ImageView>(R.id.ivHead), user.headImageUrl) {
      it.setCircleImage(true)
    }

    val messageContent = holder.findViewById<TextView>(R.id.tvMessageContent)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      messageContent.text = Html.fromHtml(messageEntity.content, Html.FROM_HTML_MODE_COMPACT)
    } else {
      messageContent.text = Html.fromHtml(messageEntity.content)
    }

    val llMessage = holder.findViewById<LinearLayout>(R.id.llMessage)
    // Clearing first is required because holders are reused; without it each bind would append
    // more pairs to those already present.
    llMessage.removeAllViews()
    // An empty or null subContent hides the divider line1 and leaves llMessage empty.
    if (messageEntity.subContent.isNullOrEmpty()) {
      holder.setVisibility(R.id.line1, false)
    } else {
      holder.setVisibility(R.id.line1, true)
      for ((index, subContent) in messageEntity.subContent.withIndex()) {
        val convertView = LayoutInflater.from(context)
                .inflate(R.layout.layout_message_exp, llMessage, false)
        val layoutParams = convertView.layoutParams as LinearLayout.LayoutParams
        // The first pair sits 15dp below the divider and each later pair 10dp below the one
        // before; for example, three pairs get top margins of 15, 10 and 10dp.
        if(index == 0){
          layoutParams.topMargin = dp2px(15)
        }else{
          layoutParams.topMargin = dp2px(10)
        }
        convertView.layoutParams = layoutParams

        val left = convertView.findViewById<TextView>(R.id.messageLeft)
        val right = convertView.findViewById<TextView>(R.id.messageRight)

        left.text = subContent.left
        right.text = subContent.right
        // A missing or unparsable colour string makes parseColor throw. The catch then sets both
        // labels to the fallback grays, even if the left colour had parsed.
        try{
          left.setTextColor(Color.parseColor(subContent.leftColor))
          right.setTextColor(Color.parseColor(subContent.rightColor))
        }catch (e:Exception){
          left.setTextColor(Color.parseColor("#999999"))
          right.setTextColor(Color.parseColor("#333333"))
        }

        llMessage.addView(convertView)
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.item_common_message

}
