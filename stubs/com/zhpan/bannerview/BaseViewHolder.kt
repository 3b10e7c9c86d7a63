// Stand-in for the banner library's BaseViewHolder (com.zhpan.bannerview 3.x), which no registry
// serves: a RecyclerView holder for one banner page that binds one item.
package com.zhpan.bannerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows data on this page; position is the item's index in the data, pageSize the item count. */
    abstract fun bindData(data: T, position: Int, pageSize: Int)

    /** A view of this page by id. */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> findView(@IdRes id: Int): V = super.itemView.findViewById<View>(id) as V
}
