/*
 * Lists withdrawal records, one row each, and re-renders them as the observable list changes. A
 * tap sends the tapped record to the details page as a JSON string.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.lexiang.module.personal.WithdrawDetailsActivity
import com.google.gson.Gson
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

/**
 * One row per withdrawal (date, amount, status); a tap opens its details, which read the record
 * as JSON from the "memberWithdraw" extra.
 */
class WithdrawRecordAdapter(val context: Context, val data: ObservableList<WithdrawRecordEntity>) : AbstractSubAdapter() {

    init {
        // RecyclerViewChangeAdapter passes each list change on to this adapter, so added or
        // removed records show up without a manual notify.
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val record = data[position]
        holder.setText(R.id.tvDate, record.createtimeStr)
        holder.setText(R.id.tvPrice, record.price)
        holder.setText(R.id.tvStatus, record.statusStr)
        // The record is looked up again by the holder's current position at tap time, not taken
        // from the render-time record, so it matches the row even after the list shifts.
        holder.itemView.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK lets this start an activity when the context is not an
            // Activity.
            context.startActivity(
                Intent(context, WithdrawDetailsActivity::class.java)
                    .putExtra("memberWithdraw", Gson().toJson(data[holder.adapterPosition]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.item_withdraw_record
}
