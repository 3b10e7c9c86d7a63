/*
 * Hosts one TabLayout that mirrors model.vipTabList and writes the user's choice into
 * model.selectorTabName, which VipMemberRightAdapter observes. Inserts into or removals from the
 * list make it rebuild the tabs through notifyItemChanged(0). render removes the old listeners and
 * tabs, adds the new ones, and attaches the selection listener last, so selections made while
 * rebuilding never reach the model. onCreateViewHolder tries data binding and falls back to a
 * plain holder.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vip.VipModel
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class VipTabAdapter(val context: Context, val model: VipModel) : AbstractSubAdapter() {

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_tablayout
    }

    init {
        // Only insert and remove trigger a rebuild; replacing an element in place arrives as
        // onItemRangeChanged and leaves the tab labels as they were until a later insert or
        // remove.
        model.vipTabList.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<String>>() {
            override fun onItemRangeRemoved(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {
                notifyItemChanged(0)
            }

            override fun onChanged(sender: ObservableArrayList<String>?) {

            }

            override fun onItemRangeChanged(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {

            }

            override fun onItemRangeMoved(sender: ObservableArrayList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }
        })
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val tabLayout = holder.findViewById<TabLayout>(R.id.tabLayout)
        // With listeners cleared, the automatic selection of the first added tab and the select()
        // calls below do not write into selectorTabName.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()

        model.vipTabList.forEach {
            val tab = tabLayout.newTab()
            tab.text = it

            tabLayout.addTab(tab)

            // Example: with tabs A and B and B selected, adding A selects it silently, then
            // B.select() moves the selection to B. If no name matches, the first tab stays
            // selected and the model is left unchanged.
            if (model.selectorTabName.get() == it) {
                tab.select()
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes vipTabList directly, which holds because the tabs were
                // added in list order.
                model.selectorTabName.set(model.vipTabList[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Inflates with the Context given to the constructor rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)

        var binding: ViewDataBinding? = null
        try {
            binding = DataBindingUtil.bind(view)
        } catch (exception: IllegalArgumentException) {
            // layout has no data binding; fall back to a plain view holder
        }

        return if (binding == null) {
            RecyclerViewHolder(view)
        } else {
            RecyclerViewHolder(binding)
        }
    }
}
