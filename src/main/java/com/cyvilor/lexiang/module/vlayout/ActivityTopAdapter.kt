/*
 * Shows one full-width banner for the Section held in an ObservableField, and nothing when the
 * field is null or its img is empty. A callback on the field calls notifyItemChanged(0) on any
 * property change, and render reads the field again at bind time, so the current section is always
 * the one drawn.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class ActivityTopAdapter(val data: ObservableField<Section>) : AbstractSubAdapter(528) {

    init {
        data.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The adapter has at most one item, so position 0 is the only one to refresh.
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        val section = data.get()
        // A null section gives a null img, which TextUtils.isEmpty treats as empty, so the count
        // is 0.
        return if(!TextUtils.isEmpty(section?.img)){
            1
        }else 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_activity_layout_top
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(Color.parseColor("#FFFFFF"))
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val data = this.data.get()
        if(data != null) {
            val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)

            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // The ratio from img_info sets the banner height relative to its full width.
            layoutParams.dimensionRatio = "${data.img_info.width}:${data.img_info.height}"
            imageView.layoutParams = layoutParams

            ImageLoaderManager.getInstance().showImageView(imageView, data.img) {
                isLoadGif = true
                // FIT_XY stretches the image to the view bounds, and the ratio set above keeps its
                // proportions.
                scaleType = ImageLoaderOptions.ScaleType.FIT_XY
            }

            holder.itemView.setOnClickListener {
                data.routeBySectionJumpType()
            }

        }

    }
}
