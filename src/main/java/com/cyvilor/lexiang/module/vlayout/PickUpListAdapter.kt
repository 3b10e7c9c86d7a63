/*
 * Lists pick-up orders, one row per order, showing the receiver, the pick-up code and the order's
 * goods as text lines built at bind time. The constructor hooks the observable list to this
 * adapter through RecyclerViewChangeAdapter. An order with more than three goods is shown either
 * collapsed to three lines or expanded to all of them. That state lives in each order's isOpen
 * flag, which the more and hide controls flip before they rebind just that row. Every render first
 * hides the optional views and empties the goods container, so a recycled holder starts without
 * another order's lines or toggles.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.PickUpOrderEntity
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px

class PickUpListAdapter(val context: Context, val data: ObservableList<PickUpOrderEntity>) :
    AbstractSubAdapter(265) {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // This is the reset step: every optional divider, toggle and spacer starts hidden, and the
        // branches below show again only the ones their case needs.
        holder.setVisibility(R.id.line3, false)
        holder.setVisibility(R.id.tvHide, false)
        holder.setVisibility(R.id.tvMore, false)
        holder.setVisibility(R.id.space, false)
        holder.setVisibility(R.id.space1, false)
        holder.setVisibility(R.id.space2, false)

        val layoutProduce = holder.findViewById<LinearLayout>(R.id.layoutProduce)
        val tvMore = holder.findViewById<TextView>(R.id.tvMore)
        val tvHide = holder.findViewById<TextView>(R.id.tvHide)
        val element = data[position]
        holder.setText(R.id.tvReceiver, element.receMember)
        holder.setText(R.id.tvPickUpCode, element.qrcode)
        // Lines added on an earlier bind are removed here; otherwise recycled rows would stack
        // goods from several orders.
        layoutProduce.removeAllViews()
        //展示多少商品  超过3行多的删掉
        if (element.goodsList.size > 3) {
            // With more than three goods, line3 and space1 show in both states, and isOpen decides
            // which toggle appears.
            holder.setVisibility(R.id.line3, true)
            holder.setVisibility(R.id.space1, true)
            if (element.isOpen) {
                holder.setVisibility(R.id.tvHide, true)
                holder.setVisibility(R.id.space2, true)
                // In the expanded state there is one line per good, so 5 goods give 5 lines, and
                // tvHide is offered to collapse them.
                element.goodsList.forEachIndexed { index, goodsBean ->
                    val tvTitle = TextView(context)
                    tvTitle.gravity = Gravity.RIGHT or Gravity.END
                    tvTitle.textSize = 14f
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ui_text_content))
                    // Titles longer than 12 characters keep their first 10 plus an ellipsis before
                    // the quantity, so "ABCDEFGHIJKLMN" with num 2 becomes "ABCDEFGHIJ...X2".
                    // Titles of 11 or 12 characters stay whole.
                    if (goodsBean.title.length > 12) {
                        tvTitle.setText("${goodsBean.title.subSequence(0, 10)}...X${goodsBean.num}")
                    } else {
                        tvTitle.setText("${goodsBean.title}X${goodsBean.num}")
                    }
                    layoutProduce.addView(tvTitle)
                    // Every line after the first gets an 8 dp top gap. getChildAt(index) finds the
                    // view just added because the container was emptied and lines are appended in
                    // order.
                    if (index != 0) {
                        val child = layoutProduce.getChildAt(index)
                        val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                        layoutParams.topMargin = dp2px(8)
                        child.layoutParams = layoutParams
                    }
                }
            } else {
                holder.setVisibility(R.id.tvMore, true)
                holder.setVisibility(R.id.space, true)
                // In the collapsed state only the first three goods are drawn, and tvMore is
                // shown.
                element.goodsList.subList(0, 3).forEachIndexed { index, goodsBean ->
                    val tvTitle = TextView(context).apply {
                        textSize = 14f
                        gravity = Gravity.RIGHT
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.ui_text_content
                            )
                        )
                    }
                    if (goodsBean.title.length > 12) {
                        tvTitle.setText("${goodsBean.title.subSequence(0, 10)}...X${goodsBean.num}")
                    } else {
                        tvTitle.setText("${goodsBean.title}X${goodsBean.num}")
                    }
                    // Inserting at index into the emptied container places the line at the end,
                    // the same as the other branches.
                    layoutProduce.addView(tvTitle, index)
                    if (index != 0) {
                        val child = layoutProduce.getChildAt(index)
                        val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                        layoutParams.topMargin = dp2px(8)
                        child.layoutParams = layoutParams
                    }
                }
            }
        } else {
            // With three or fewer goods all are listed, no toggle shows, and isOpen is ignored.
            // space1 and space are shown inside the loop, so an order with no goods keeps them
            // hidden.
            element.goodsList.forEachIndexed { index, goodsBean ->
                holder.setVisibility(R.id.space1, true)
                holder.setVisibility(R.id.space, true)
                val tvTitle = TextView(context).apply {
                    textSize = 14f
                    gravity = Gravity.RIGHT
                    setTextColor(ContextCompat.getColor(context, R.color.ui_text_content))
                }
                if (goodsBean.title.length > 12) {
                    tvTitle.setText("${goodsBean.title.subSequence(0, 10)}...X${goodsBean.num}")
                } else {
                    tvTitle.setText("${goodsBean.title}X${goodsBean.num}")
                }
                layoutProduce.addView(tvTitle)

                if (index != 0) {
                    val child = layoutProduce.getChildAt(index)
                    val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = dp2px(8)
                    child.layoutParams = layoutParams
                }
            }
        }
        // The listener finds the order again by identity instead of keeping the bound position,
        // since the row may have moved since this bind. If the order has left the list, nothing is
        // redrawn.
        tvHide.setOnClickListener {
            element.isOpen = false
            val current = data.indexOfFirst { it === element }
            if (current >= 0) notifyItemChanged(current)
        }
        // Expanding sets isOpen and rebinds that row, so render takes the branch that lists all
        // goods.
        tvMore.setOnClickListener {
            element.isOpen = true
            val current = data.indexOfFirst { it === element }
            if (current >= 0) notifyItemChanged(current)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_pick_up_list
    }
}
