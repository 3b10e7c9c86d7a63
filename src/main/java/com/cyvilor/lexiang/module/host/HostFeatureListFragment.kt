/*
 * Shows the feature codes of one status as one tab. The status comes from the arguments and is put
 * into this fragment's own HostModel. The list uses HostFeatureAdapter with the model as load
 * listener, and the first page is requested directly.
 */
package com.cyvilor.lexiang.module.host

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/** One tab of [HostFeatureActivity]: the feature codes of one status (0 valid, 1 expired). */
class HostFeatureListFragment : AbstractFragment<ViewDataBinding>() {

    companion object {
        /**
         * status is stored under the key that initVariables reads back.
         */
        fun getInstance(status: Int): HostFeatureListFragment =
            HostFeatureListFragment().apply { arguments = bundleOf("status" to status) }
    }

    /**
     * Scoped to this fragment, so each tab has its own HostModel with its own status and list.
     */
    private val model: HostModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(HostModel::class.java)
    }

    override fun getResId(): Int = R.layout.fragment_host_feature_list

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Must be set before onLoad runs, because the request sends model.status.
        model.status = requireArguments().getInt("status")
        val creator = FastListCreator.createCommonAdapter(requireContext())
            .addAdapter(HostFeatureAdapter(requireContext(), model))
            .setOnLoadListener(model)
            .bind(container.findViewById(R.id.recyclerView), container.findViewById(R.id.refreshLayout))
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
}
