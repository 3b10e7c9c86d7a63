/*
 * Lays out platform entries as grid cells, one cell per item in the data list, each showing the
 * entry's name and icon drawable. A cell's width is set once when its holder is created. Each
 * render call rebinds the text, the image and a click listener that passes the tapped view and its
 * entry to the caller's callback.
 */
package com.cyvilor.lexiang.module.personal.order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.PlatformEntity
import com.cyvilor.lexiang.utilities.screenWith
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class OrderManagerAdapter(
    val context: Context,
    val data: List<PlatformEntity>,
    val onClickListener: (View, PlatformEntity) -> Unit
) : AbstractSubAdapter() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            val root = it.findViewById<LinearLayout>(R.id.root)
            (root.layoutParams as GridLayoutManager.LayoutParams).apply {
                // The root's parent must be a GridLayoutManager, otherwise the cast throws. Each
                // cell gets a fifth of the screen width after 30 dp is removed. For example, a
                // 1080 px screen at density 3 gives (1080 - 90) / 5 = 198 px, and integer division
                // drops any remainder.
                width = (screenWith - 30.dp2px()) / 5
                root.layoutParams = this
            }
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvPlatform, data[position].name)
        holder.findViewById<AppCompatImageView>(R.id.ivPlatform)
            .setImageDrawable(ContextCompat.getDrawable(context, data[position].resId))
        holder.findViewById<LinearLayout>(R.id.root).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClickListener.invoke(view, data[position])
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.item_platform

}
