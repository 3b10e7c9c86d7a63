// Stand-in for the banner library's BaseBannerAdapter (com.zhpan.bannerview 3.x), which no registry
// serves: the ViewPager2 adapter of a BannerViewPager. Pages are inflated from getLayoutId; with
// looping on, the item list is repeated so the pager can be swiped endlessly.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    /** The banner's items, in order. */
    val data: MutableList<T> = ArrayList()

    /** Whether the pages repeat endlessly (set by BannerViewPager). */
    internal var isCanLoop: Boolean = true

    internal fun setData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
    }

    /** The number of real items. */
    val listSize: Int get() = data.size

    /** The item index for an adapter (page) position. */
    fun getRealPosition(position: Int): Int = if (data.isEmpty()) 0 else position % data.size

    override fun getItemCount(): Int =
        if (isCanLoop && data.size > 1) data.size * LOOP_FACTOR else data.size

    override fun getItemViewType(position: Int): Int = getViewType(getRealPosition(position))

    /** The view type of the item at realPosition (one type unless overridden). */
    protected open fun getViewType(realPosition: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(itemView, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val real = getRealPosition(position)
        onBind(holder, data[real], real, data.size)
    }

    /** The layout of a page of viewType. */
    @LayoutRes
    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(itemView: View, viewType: Int): VH

    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)

    internal companion object {
        const val LOOP_FACTOR = 500
    }
}
