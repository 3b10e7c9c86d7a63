/*
 * Shows poster images as selectable rows, with a phone label under each, and keeps one selection.
 * Tapping a row marks its entity selected and moves currentSelection. The property callback on
 * currentSelection then rebinds both the new and the previous index. render redraws each row's
 * check icon from its entity's isSelected flag.
 */
package com.cyvilor.lexiang.module.personal

import android.view.View

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ItemSharePosterBinding

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class SharePosterAdapter(
    val data: ObservableArrayList<SharePosterSelectedEntity>,
    var phone: String
) : AbstractSubAdapter() {

    var showPhone = true

    /**
     * Index of the selected poster, starting at 0; setting it rebinds both the old and the new row
     * through the callback in init.
     */
    var currentSelection: ObservableInt = ObservableInt(0)

    /**
     * Index selected before the latest tap; the click handler writes it before setting
     * currentSelection because the callback reads it.
     */
    var lastSelection = 0

    init {
        // List edits are relayed through a RecyclerViewChangeAdapter built on this adapter.
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<SharePosterSelectedEntity>(this))
        currentSelection.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(currentSelection.get())
                notifyItemChanged(lastSelection)
            }
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemSharePosterBinding

        ImageLoaderManager.getInstance().showImageView(binding.ivPoster, data[position].url) {
            radius = dp2px(5)
        }
        binding.tvPhone.text = "TEL: $phone"
        binding.tvPhone.visibility = if (showPhone) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (data[position].isSelected) {
            binding.ivSelectedImg.setImageResource(R.drawable.ui_ic_selected)
        } else {
            binding.ivSelectedImg.setImageResource(R.drawable.ui_ic_unchecked)
        }

        // Select the tapped poster and clear the previously selected one
        holder.itemView.setOnClickListener {
            data[position].isSelected = true
            lastSelection = currentSelection.get()
            currentSelection.set(position)

            // Tapping the already selected row leaves lastSelection equal to position, so that
            // row's flag is not cleared.
            if (lastSelection != position) data[lastSelection].isSelected = false
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_share_poster
    }

}
