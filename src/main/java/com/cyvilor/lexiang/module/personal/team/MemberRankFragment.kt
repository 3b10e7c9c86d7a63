/*
 * Shows a paged member ranking list whose rows come from MemberRankAdapter-style sub adapter
 * MyTeamRankAdapter, backed by an activity-scoped MemberRankModel. Changing the model's
 * memberFilter resets paging and triggers a fresh refresh, and the filter label in the sort bar is
 * recoloured to show whether the default filter value 1 is active. A tap on that label opens
 * MemberRankFilterFragment as a child dialog, and invite buttons in the empty-data view route to
 * other screens.
 */
package com.cyvilor.lexiang.module.personal.team

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.list.AbstractSearchListFragment
import com.cyvilor.lexiang.module.vip.FriendListActivity
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeSharePoster
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class MemberRankFragment: AbstractSearchListFragment<MemberRankModel>() {

    /**
     * Created once in init and reused, so repeated taps show the same dialog instance.
     */
    private lateinit var filterFragment: MemberRankFilterFragment

    override fun adapterClass(): AbstractSubAdapter {
        return MyTeamRankAdapter(requireActivity(), model)
    }

    override fun isBindPageStateLayout(): Boolean {
        return false
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.include_empty_member_rank
    }

    override fun getSortViewResId(): Int {
        return R.layout.include_layout_member_rank_sort
    }

    /**
     * Scoped to the activity, so any other code in the same activity that asks ViewModelProviders
     * for MemberRankModel shares this instance and its memberFilter.
     */
    override fun onCreateModel(): MemberRankModel {
        return ViewModelProviders.of(requireActivity(), LifecycleViewModelFactory(this)).get(
                MemberRankModel::class.java
        )
    }

    override fun init() {
        filterFragment = MemberRankFilterFragment()
        sortLayout.findViewById<TextView>(R.id.tvFilterResult)
                .setOnClickListener {
                    // The visibility check stops a second show call while the dialog is already on
                    // screen.
                    if (!filterFragment.isVisible) {
                        filterFragment.show(
                                childFragmentManager,
                                MemberRankFilterFragment::class.java.simpleName
                        )
                    }
                }
        // The sort object gets the activity's fragment manager, not this fragment's child manager.
        model.sort.fragmentManager = requireActivity().supportFragmentManager

        pageStateLayout.mNoDataView?.apply {
            findViewById<TextView>(R.id.tvInvite)?.setOnClickListener {
                route(FriendListActivity::class.java)
            }
        }

        model.memberFilter.observe(this, Observer {
            // Paging is reset before autoRefresh so the reload starts from the first page instead
            // of appending to the old results.
            creator.refreshLoadMoreAdapter.pager.reset()
            refreshLayout.autoRefresh()

            // Value 1, which is also the model's starting value, gets the neutral colour; any
            // other filter value highlights the label in the primary colour.
            if (model.memberFilter.value == 1) {
                sortLayout.findViewById<TextView>(R.id.tvFilterResult)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333))
            } else {
                sortLayout.findViewById<TextView>(R.id.tvFilterResult)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
        })
    }


    override fun afterInitPageLayout() {
        // Runs after the base class has built the page state layout, so tvInvite can be looked up
        // without a null check here.
        super.afterInitPageLayout()
        pageStateLayout.findViewById<TextView>(R.id.tvInvite).setOnClickListener {
            routeSharePoster()
        }
    }
}
