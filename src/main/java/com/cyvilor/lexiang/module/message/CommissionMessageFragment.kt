/*
 * Shows one tab of income messages of a given type, taken from the arguments. This fragment is the
 * load listener but passes every load on to model.incomeMessageLoad. Both adapters show
 * model.incomeMessage, and an empty result shows include_empty_message in the page-state layout.
 */
package com.cyvilor.lexiang.module.message

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.CommissionMessageAdapter
import com.cyvilor.lexiang.module.vlayout.RewardMessageAdapter
import com.cyvilor.lexiang.utilities.noDataLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageStateLayout

/**
 * One tab of [CommissionMessageActivity]: the income messages of one type (2 普通佣金, 3 U选佣金,
 * 4 售后扣除 as order rows; 5 活动奖励 as reward rows), page after page from 1.
 */
class CommissionMessageFragment : AbstractFragment<ViewDataBinding>(), RefreshLoadListener {

    companion object {
        /**
         * type is stored under the key that initVariables reads back.
         */
        fun getInstance(type: Int): CommissionMessageFragment =
            CommissionMessageFragment().apply { arguments = bundleOf("type" to type) }
    }

    /**
     * Scoped to this fragment, so each tab keeps its own message type and list.
     */
    private val model: MessageModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(MessageModel::class.java)
    }

    override fun getResId(): Int = R.layout.fragment_commission_message

    /**
     * As the load listener, this fragment sets the first page to 1.
     */
    override fun defaultValue(): Any = 1

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        val pageStateLayout = container.findViewById<PageStateLayout>(R.id.pageStateLayout)
        // The empty-message layout is set on the page-state layout before the model is given it.
        pageStateLayout.noDataLayout(requireContext(), R.layout.include_empty_message)
        model.init(pageStateLayout)
        // Set before the adapter is chosen and before the first load, since both depend on it.
        model.messageType = requireArguments().getInt("type")
        // Type 5 gets RewardMessageAdapter; 2, 3, 4 or any other value get
        // CommissionMessageAdapter.
        val adapter = if (model.messageType == 5) RewardMessageAdapter(requireContext(), model.incomeMessage)
        else CommissionMessageAdapter(requireContext(), model.incomeMessage)
        val creator = FastListCreator.createCommonAdapter(requireContext())
            .addAdapter(adapter)
            .setOnLoadListener(this)
            .bind(container.findViewById<RecyclerView>(R.id.recyclerView), container.findViewById(R.id.refreshLayout))
        // The first page is requested with the creator's pager, so later refresh and load-more
        // calls follow on from it.
        onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // The request and list updates happen in the model's incomeMessageLoad, using this adapter
        // and pager.
        model.incomeMessageLoad.onLoad(adapters, pager)
    }
}
