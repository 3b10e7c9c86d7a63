/*
 * Binds commission message rows from an observable list of MessageEntity, which is watched so that
 * list changes reach the adapter through RecyclerViewChangeAdapter. Each row shows the current
 * user's avatar and then takes one of two forms. With no orderId, it hides the order group and
 * reuses the two caption views for a withdrawal amount and source. Otherwise it shows the order
 * fields and restores the captions. Because rows are recycled, render records each caption's
 * layout text before it can be overwritten, so the order form can put it back.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.MessageEntity
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager

class CommissionMessageAdapter(val context: Context, val data: ObservableList<MessageEntity>) : AbstractSubAdapter(275) {

  private val imageLoader: ImageLoader = ImageLoaderManager.getInstance()
  /**
   * Read once at construction, so every row shows this user's avatar and a later change of user is
   * not picked up here.
   */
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

    val group = holder.findViewById<Group>(R.id.groups)
    // Both captions are captured before the branch below. Capturing them after a withdrawal row
    // had overwritten the text would store the withdrawal caption as the original.
    val orderIdCaption = layoutCaption(holder, R.id.tvOrderIdExp)
    val orderTypeCaption = layoutCaption(holder, R.id.tvOrderTypeExp)
    if (TextUtils.isEmpty(messageEntity.orderId)) {
      group.visibility = View.GONE

      holder.setText(R.id.tvOrderIdExp, "提现金额")
      holder.setText(R.id.tvOrderId, "${messageEntity.applyPrice}元")
      holder.setText(R.id.tvOrderTypeExp, "来源")
      holder.setText(R.id.tvOrderType, "佣金结算")
      holder.setText(R.id.tvMessageContent, messageEntity.messageContent)
    } else {
      group.visibility = View.VISIBLE
      holder.findViewById<TextView>(R.id.tvOrderIdExp).text = orderIdCaption
      holder.findViewById<TextView>(R.id.tvOrderTypeExp).text = orderTypeCaption

      holder.setText(R.id.tvMessageContent, messageEntity.messageContent)
      holder.setText(R.id.tvOrderId, messageEntity.orderId)
      holder.setText(R.id.tvOrderType, messageEntity.orderType)
      holder.setText(R.id.tvOrderPrice, "${messageEntity.orderPrice}元")
      holder.setText(R.id.tvCommonCommission, "${messageEntity.commonCommission}元")

      // Type "4" switches the price and commission captions to the expired wording; any other
      // type, including null, gets the order wording.
      if (messageEntity.type == "4") {
        holder.setText(R.id.tvOrderPriceExp, "失效金额:")
        holder.setText(R.id.tvCommonCommissionExp, "失效佣金:")
      } else {
        holder.setText(R.id.tvOrderPriceExp, "订单金额:")
        holder.setText(R.id.tvCommonCommissionExp, "获得普通佣金:")
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.item_message_list

  // Keeps the caption from the inflated layout on the view, so it can be shown again after reuse.
  private fun layoutCaption(holder: RecyclerViewHolder, id: Int): CharSequence {
    val view = holder.findViewById<TextView>(id)
    if (view.tag == null) view.tag = view.text
    return view.tag as CharSequence
  }

}
