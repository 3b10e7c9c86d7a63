/*
 * Shows the king-kong sections as one white block holding a ViewPager2 with a page per KingSection
 * and a tab strip titled from each section. Everything is wired once in onCreateViewHolder, which
 * builds the pager adapter from the shared data and model and attaches a TabLayoutMediator; render
 * does nothing. The pager and tab row are kept in fields, so the list callback in init can refresh
 * the pager and toggle tab visibility when sections are inserted or removed.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.KingSection
import com.cyvilor.lexiang.module.home.HomeFeaturedModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class HomeKingKongAdapter(
    val context: Context,
    val data: androidx.databinding.ObservableList<KingSection>,
    val model: HomeFeaturedModel
) : AbstractSubAdapter(513) {

    /**
     * Set by onCreateViewHolder and null until the first holder exists, so list changes before
     * then are skipped by the safe calls.
     */
    var viewPager: ViewPager2? = null

    /** The tab row from the last created holder, so list changes can update its visibility. */
    private var tabs: TabLayout? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        val holder = RecyclerViewHolder(view)
        viewPager = holder.findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = holder.findViewById<TabLayout>(R.id.tabLayout)
        tabs = tabLayout
        viewPager?.adapter = KingKongViewPager2Adapter(context, data, model)
        // Tabs are only shown when there is more than one page
        tabLayout.visibility = if (data.size > 1) View.VISIBLE else View.GONE
        // The mediator reads titles from data by position, so tab labels come from the current
        // list; the !! relies on R.id.viewPager being in the inflated layout.
        TabLayoutMediator(tabLayout, viewPager!!) { tab, position ->
            tab.text = data[position].title
        }.attach()
        return holder
    }

    /**
     * Empty because the single holder is fully bound at creation; a rebind does not re-read data.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            marginTop = dp2px(4)
            bgColor = Color.parseColor("#FFFFFF")
        }
    }

    /**
     * Always exactly one row: the whole pager is a single vlayout item whatever the section count.
     */
    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_home_king_kong

    init {
        // Only inserts and removals act here; moves, in-place changes and whole-list changes have
        // empty handlers.
        data.addOnListChangedCallback(object : androidx.databinding.ObservableList.OnListChangedCallback<androidx.databinding.ObservableList<KingSection>>() {
            override fun onItemRangeMoved(
                sender: androidx.databinding.ObservableList<KingSection>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {}

            override fun onChanged(sender: androidx.databinding.ObservableList<KingSection>?) {}

            override fun onItemRangeChanged(
                sender: androidx.databinding.ObservableList<KingSection>?,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeRemoved(
                sender: androidx.databinding.ObservableList<KingSection>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Both size changes do a full pager refresh and recompute tab visibility: going
                // from 1 to 2 sections shows the tabs, and going from 2 to 1 hides them.
                viewPager?.adapter?.notifyDataSetChanged()
                tabs?.visibility = if (data.size > 1) View.VISIBLE else View.GONE
            }

            override fun onItemRangeInserted(
                sender: androidx.databinding.ObservableList<KingSection>?,
                positionStart: Int,
                itemCount: Int
            ) {
                viewPager?.adapter?.notifyDataSetChanged()
                tabs?.visibility = if (data.size > 1) View.VISIBLE else View.GONE
            }
        })
    }
}
