/*
 * Shows a paged, pull-to-refresh list of withdrawal records for the type given in the fragment's
 * arguments. CashFlowModel holds the type, the withdrawRecord data used by WithdrawRecordAdapter,
 * and the withdrawLoad loader. FastListCreator wires the adapter and the loader to recyclerView
 * and refreshLayout. The type must be set on the model before the first load. The page state
 * layout's refresh action resets the pager and reloads through the same loader.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.WithdrawRecordAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.core.AbstractFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

class WithdrawRecordFragment : AbstractFragment<ViewDataBinding>() {

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)
    private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    private lateinit var adapter: WithdrawRecordAdapter

    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(CashFlowModel::class.java)
    }

    override fun getResId(): Int = R.layout.framgent_withdraw_record
    private lateinit var creator: FastCommonListAdapter
    /**
     * initVariables overwrites this from the arguments, so the 1 only holds until then.
     */
    var type: Int = 1
    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment has no arguments, which getInstance always
        // supplies.
        type = requireArguments().getInt("withdraw_record_type")

        model.init(pageStateLayout)
        // The refresh action uses creator, which is assigned further down. It therefore works only
        // when it runs after initVariables has finished.
        pageStateLayout.bindPageLayoutRefreshAction(
            model.pageStateObservable
        ) {
            // Resetting the pager first makes the reload start from the first page instead of
            // continuing from the current one.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.withdrawLoad.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
        model.setWithdrawRecordType(type)

        // The adapter is built on the model's withdrawRecord, and withdrawLoad is registered below
        // as the loader for it.
        adapter = WithdrawRecordAdapter(requireContext(), model.withdrawRecord)
        creator = FastListCreator.createCommonAdapter(applicationContext)
            .addAdapter(adapter)
            .setOnLoadListener(model.withdrawLoad)
            .useWrapperLayoutManager()
            .setViewMaxCount(256, 20)
            .setViewMaxCount(10001, 1)
        creator.bind(recyclerView, refreshLayout)

        // The first page load runs only after bind, so the loader works against an adapter that is
        // already attached to the RecyclerView.
        model.withdrawLoad.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    companion object {

        /**
         * Stores the type under the key that initVariables reads back.
         */
        fun getInstance(type: Int): WithdrawRecordFragment {
            val bundle = Bundle()
            val fragment = WithdrawRecordFragment()
            bundle.putInt("withdraw_record_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
