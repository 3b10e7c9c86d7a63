/*
 * RecyclerView adapter that shows the share pictures with checkboxes and writes each checked flag
 * back into the shared observable list. It also keeps qrIndex on a checked picture. The list
 * change callback is registered in init with this adapter, so edits to data are passed to it. The
 * row at qrIndex shows the tvQRTip label, and tapping a row opens the preview of all pictures.
 */
package com.cyvilor.lexiang.module.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.PreviewPhotoActivity
import com.orhanobut.logger.Logger

import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ShareImageAdapter(val data: ObservableList<Pair<String, Boolean>>, private val qrIndex: ObservableInt) :
  RecyclerView.Adapter<RecyclerViewHolder>() {

  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val view = LayoutInflater.from(viewParent.context).inflate(R.layout.item_share_image, viewParent, false)
    val holder = RecyclerViewHolder(view)
    val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
    // The listener is set once per holder, so the row is read from layoutPosition each time the
    // box changes rather than captured at creation.
    checkBox.setOnCheckedChangeListener { _, isChecked ->
      val position = holder.layoutPosition

      val oldData = data[position]
      // Pair is immutable, so the entry is replaced by a copy that carries the new flag.
      data[position] = oldData.first to isChecked
      Logger.d("setOnCheckedChangeListener $position qrIndex : ${qrIndex.get()} data : $data")

      if (!isChecked) {
        val checkedCount = data.count { it.second }
        // Unchecking the last checked picture is undone, both on the box and in the list, so at
        // least one picture stays checked.
        if (checkedCount <= 0) {
          ToastUtil.S("请至少选择一项")
          checkBox.isChecked = true
          data[position] = oldData.first to true
        } else {
          if (position < qrIndex.get() && isChecked) {
            val lastQrIndex = qrIndex.get()
            qrIndex.set(position)

            notifyItemChanged(lastQrIndex)
          } else {

            // Moves qrIndex to the first checked picture; with flags [true,false,true], qrIndex 0
            // and row 0 unchecked, it finds 2 and refreshes row 2.
            var index = -1
            for ((i, pair) in data.withIndex()) {
              if (pair.second) {
                index = i
                break
              }
            }
            qrIndex.set(index)
            notifyItemChanged(qrIndex.get())
          }
        }
      } else {

        // Checking a row before the current qrIndex moves qrIndex to it; with qrIndex 2 and row 0
        // checked, qrIndex becomes 0 and row 2 is refreshed to hide its label.
        if (position < qrIndex.get()) {
          val lastQrIndex = qrIndex.get()
          qrIndex.set(position)

          notifyItemChanged(lastQrIndex)
        } else {
          // Otherwise qrIndex is set to the first checked row.
          var index = -1
          for ((i, pair) in data.withIndex()) {
            if (pair.second) {
              index = i
              break
            }
          }
          qrIndex.set(index)
          notifyItemChanged(qrIndex.get())
        }
      }
    }
    return holder
  }

  override fun getItemCount(): Int = data.size

  override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
    val it = data[position]

    val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
    ImageLoaderManager.getInstance().showImageView(imageView, it.first)

    val checkBox = holder.findViewById<CheckBox>(R.id.checkBox)
    // Posting defers setting the box state until after binding; if the state differs, the change
    // reaches the listener from onCreateViewHolder.
    checkBox.post { checkBox.isChecked = it.second }
    Logger.d("onBindViewHolder $position qrIndex : ${qrIndex.get()} data : $data")

    // Only the row whose position equals qrIndex shows the label.
    if (qrIndex.get() == position) {
      holder.findViewById<TextView>(R.id.tvQRTip).visibility = View.VISIBLE
    } else {
      holder.findViewById<TextView>(R.id.tvQRTip).visibility = View.GONE
    }

    holder.itemView.setOnClickListener {
      // Opens the preview with every picture URL, starting at the tapped row, with request code
      // 101.
      PreviewPhotoActivity.launch(data.map { it.first }, position, 101)
    }
  }
}
