/*
 * Lists the captain orders of one status for its host CaptainOrderActivity. The status comes from
 * the arguments set by newInstance. The model is initialised and the list adapter is bound to the
 * RecyclerView and refresh layout. Then the host's current month and keyword are copied into the
 * model. One callback on both host fields copies the new values and reloads from the first page.
 * onDestroyView removes that callback again. The first load starts in lazyLoad.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.CaptainOrderAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

/** One status tab of [CaptainOrderActivity]: its orders, following the page's month and search word. */
class CaptainOrderFragment : AbstractFragment<ViewDataBinding>() {

    private lateinit var creator: FastListCreator
    private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)
    private var propertyCallback: Observable.OnPropertyChangedCallback? = null

    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(CaptainOrderModel::class.java)
    }

    override fun getResId(): Int = R.layout.fragment_captain_flow

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // requireArguments() throws if the fragment was not created through newInstance.
        model.orderType = requireArguments().getInt(ORDER_TYPE)
        // Must come before the adapter is bound and before bindPageLayoutRefreshAction, since both
        // the load listener and that call use pageStateObservable.
        model.init(pageStateLayout)
        creator = FastListCreator.createCommonAdapter(applicationContext)
            .addAdapter(CaptainOrderAdapter(requireContext(), model.orderList))
            .setOnLoadListener(model.orderListRefresh)
            .useWrapperLayoutManager()
        creator.bind(recyclerView, refreshLayout)
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) { reload() }
        // The cast throws if the fragment is placed in any other activity.
        val host = requireActivity() as CaptainOrderActivity
        // Copies the host's month and keyword before the first load, so that load already uses
        // them; with no date set, the model keeps its own date.
        host.currentDate.get()?.let { model.date = it }
        model.keyword = host.keyWord.get() ?: ""
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The !! requires the host to always have a date set by the time either field
                // changes.
                model.date = host.currentDate.get()!!
                model.keyword = host.keyWord.get() ?: ""
                // Either a new month or a new keyword restarts the list from the first page.
                reload()
            }
        }
        host.currentDate.addOnPropertyChangedCallback(callback)
        host.keyWord.addOnPropertyChangedCallback(callback)
        // Kept so that onDestroyView can remove the same callback instance from both fields.
        propertyCallback = callback
    }

    /**
     * Without the removal, the host's fields would keep this callback and call reload on a
     * fragment whose view is gone.
     */
    override fun onDestroyView() {
        propertyCallback?.let { callback ->
            (activity as? CaptainOrderActivity)?.let { host ->
                host.currentDate.removeOnPropertyChangedCallback(callback)
                host.keyWord.removeOnPropertyChangedCallback(callback)
            }
        }
        propertyCallback = null
        super.onDestroyView()
    }

    override fun lazyLoad(container: View?) {
        super.lazyLoad(container)
        // The first load of the tab starts here, from the first page.
        reload()
    }

    private fun reload() {
        // Resetting the pager makes the load a first-page request, which clears orderList in the
        // model before the new rows arrive.
        creator.refreshLoadMoreAdapter.pager.reset()
        // Calls the listener directly rather than through the refresh layout, with the adapter's
        // own pager.
        model.orderListRefresh.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    companion object {
        /**
         * The argument key that newInstance writes and initVariables reads.
         */
        private const val ORDER_TYPE = "order_type"

        fun newInstance(type: Int) = CaptainOrderFragment().apply {
            arguments = Bundle().apply { putInt(ORDER_TYPE, type) }
        }
    }
}
