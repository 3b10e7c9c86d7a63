package io.github.evnevan.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A looping pager: [setAdapter] shows the pages of a RecyclerView adapter in [viewPager] endlessly
 * (after the last page comes the first). [toRealPosition] turns a running page counter into the
 * pager position that shows the same page. Children declared in the layout (an indicator, for
 * example) are drawn over the pager.
 */
class LoopViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager: ViewPager2 = ViewPager2(context)

    private var loopAdapter: LoopAdapter? = null

    init {
        addView(viewPager, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Shows [adapter]'s pages; [pool] (optional) is shared with other pagers. */
    @JvmOverloads
    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, pool: RecyclerView.RecycledViewPool? = null) {
        loopAdapter?.release()
        @Suppress("UNCHECKED_CAST")
        val loop = LoopAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        loopAdapter = loop
        if (pool != null) {
            (viewPager.getChildAt(0) as? RecyclerView)?.setRecycledViewPool(pool)
        }
        viewPager.adapter = loop
        viewPager.setCurrentItem(loop.start, false)
    }

    /** The real page count. */
    val realCount: Int
        get() = loopAdapter?.real?.itemCount ?: 0

    /** The pager position for running page [position] (0 is the first page). */
    fun toRealPosition(position: Int): Int {
        val loop = loopAdapter ?: return position
        val real = loop.real.itemCount
        if (real <= 1) return 0
        return loop.start + Math.floorMod(position, real * LOOPS)
    }

    /** The real page shown at pager position [position]. */
    fun pageAt(position: Int): Int {
        val real = realCount
        return if (real == 0) 0 else Math.floorMod(position, real)
    }

    private class LoopAdapter(val real: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val start: Int
            get() = if (real.itemCount <= 1) 0 else real.itemCount * LOOPS

        private val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        }

        init {
            real.registerAdapterDataObserver(observer)
        }

        fun release() = real.unregisterAdapterDataObserver(observer)

        override fun getItemCount(): Int {
            val count = real.itemCount
            return if (count <= 1) count else count * LOOPS * 2
        }

        override fun getItemViewType(position: Int): Int = real.getItemViewType(position % real.itemCount)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            real.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            real.onBindViewHolder(holder, position % real.itemCount)
        }
    }

    private companion object {
        const val LOOPS = 500
    }
}
