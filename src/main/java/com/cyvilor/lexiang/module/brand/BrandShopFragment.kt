/*
 * Shows the brand shops of one category page by page, the category id coming from the arguments
 * set in getInstance. initVariables builds the list over shops with this fragment as load
 * listener. lazyLoad asks for the first page, and onLoad queries BrandService with id, page and
 * pagesize 10. The subscriber replaces shops on the first page, appends on later pages, then lets
 * the base subscriber update the load state.
 */
package com.cyvilor.lexiang.module.brand

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.brand.BrandShopList
import com.cyvilor.lexiang.data.remote.BrandService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.BrandShopAdapter
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager

/**
 * One page of the brand flash sale (BrandSaleFragment): the brand shops of one category, by page,
 * each shown by BrandShopAdapter (a tap opens the shop's goods).
 */
class BrandShopFragment : AbstractAgentFragment<ViewDataBinding>(), RefreshLoadListener {

    private val brandService: BrandService by lazy {
        getComponentService(NetworkManager::class.java).getService(BrandService::class.java)
    }

    /**
     * The one list BrandShopAdapter shows. onLoad clears and fills it, and as an observable list
     * it tells the adapter of each change.
     */
    private val shops = ObservableArrayList<BrandShopList>()

    private lateinit var creator: FastCommonListAdapter

    override fun getResId(): Int = R.layout.fragment_brand_shop

    /**
     * The layout must contain the ids recyclerView and refreshLayout. BrandShopAdapter is given
     * the list's recycled view pool.
     */
    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        val recyclerView = container.findViewById<RecyclerView>(R.id.recyclerView)
        creator = FastListCreator.createCommonAdapter(requireContext())
            .addAdapter(BrandShopAdapter(requireContext(), shops, recyclerView.recycledViewPool))
            .loadMoreClass(BeeLoadMoreAdapter::class.java)
            .setOnLoadListener(this)
            .bind(recyclerView, container.findViewById(R.id.refreshLayout))
    }

    /**
     * onLoad reads creator, so this needs initVariables to have run first; an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    override fun lazyLoad(container: View?) {
        onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    /**
     * The first page number. doOnSuccess compares pager.value with it to decide whether to clear.
     */
    override fun defaultValue(): Any = 1

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        // requireArguments throws IllegalStateException if no arguments were set, and getInstance
        // sets them.
        val sortId = requireArguments().getString("id")
        brandService.queryBrandShopList(NetworkServiceProvider.buildRequest("id" to sortId, "page" to pager.value, "pagesize" to 10))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<BrandShopList>>>(adapters) {
                // Null data and an empty list both count as an empty response.
                override fun testRespEmpty(resp: BaseResponse<List<BrandShopList>>): Boolean = resp.data.isNullOrEmpty()

                override fun doOnSuccess(resp: BaseResponse<List<BrandShopList>>, pager: Pager) {
                    // For example, a refresh at page 1 clears the old rows and adds up to 10, and
                    // page 2 then appends, giving up to 20.
                    if (pager.value == pager.defaultValue) shops.clear()
                    shops.addAll(resp.data)
                    super.doOnSuccess(resp, pager)
                }
            })
    }

    companion object {
        /** The page of brand category [id]. */
        @JvmStatic
        fun getInstance(id: String): BrandShopFragment = BrandShopFragment().apply {
            // The category id is stored under "id", the key onLoad reads back.
            arguments = Bundle().apply { putString("id", id) }
        }
    }
}
