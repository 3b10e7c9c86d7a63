/*
 * Shows one receiver-address row bound to a shared ObservableField<ReceiverInfo>. Any change to
 * the field calls notifyItemChanged(0), and render redraws from the current value: an add-address
 * prompt when it is null, otherwise the name, phone and address. Tapping the row opens
 * HistoryReceiverActivity for a result. On success, the returned receiver JSON is parsed with Gson
 * and written back into the field, which fires the same callback and redraws the row.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.afollestad.inlineactivityresult.startActivityForResult
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.module.receiver.HistoryReceiverActivity
import com.google.gson.Gson
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GoodOrderReceiverAdapter(
    val context: Context,
    private val receiverInfo: ObservableField<ReceiverInfo>
) : AbstractSubAdapter() {

    init {
        // The callback is registered once at construction and targets position 0, because the
        // adapter always has exactly one item.
        receiverInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = ITEM_TYPE

    override fun getLayoutId(): Int = R.layout.item_good_receiver

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The listener is attached once per holder, not per bind. It reads nothing from the
        // holder, only writes the field when a result arrives.
        holder.itemView.setOnClickListener {
            val activity = context as AppCompatActivity
            // The bundle is empty, so the activity is started with no extras.
            val bundle = Bundle().apply {
            }
            // Request code 69 is passed to the inline activity-result helper. The lambda receives
            // a success flag and the returned Intent.
            activity.startActivityForResult(
                Intent(activity, HistoryReceiverActivity::class.java).putExtras(bundle),
                69
            )
            { result, data ->
                if (result) {
                    data.run {
                        val json = getStringExtra("receiver")
                        val address = Gson().fromJson(json, ReceiverInfo::class.java)
                        // Setting the field triggers the init callback, so the row re-renders with
                        // the chosen address.
                        receiverInfo.set(address)
                    }
                }
            }
        }
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // group1 and tvAddAddress are toggled opposite to each other, so only one is shown at a
        // time.
        if (receiverInfo.get() == null) {
            holder.setVisibility(R.id.group1, false)
            holder.setVisibility(R.id.tvAddAddress, true)
        } else {
            val data: ReceiverInfo = receiverInfo.get()!!
            holder.setVisibility(R.id.group1, true)
            holder.setVisibility(R.id.tvAddAddress, false)
            holder.setText(R.id.tvName, data.fullName)
            holder.setText(R.id.tvPhone, data.mobile)
            holder.setText(R.id.tvAddress, data.addressInfo)
        }
    }

    companion object {
        const val ITEM_TYPE = 0x120
    }
}
