package com.cyvilor.cmlive.ui.goods

import androidx.databinding.ObservableArrayList
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

/**
 * The shop's goods list ([data], a page at a time) under the two filters the list shows: the
 * sale state ([selectOneIndex]: 0 on sale, 1 sold out, 2 in the warehouse) and the source
 * ([selectTwoIndex]: 0 all, 1 the shop's own goods, 2 goods picked from the platform), and what
 * can be done to one item: put it on or off the shelf, delete it, set its restock.
 */
class GoodsManageModel : AutoDisposeViewModel(), LoadListener {

    private val service = RetrofitHelper.getApiService()

    val data = ObservableArrayList<GoodsListItemBean>()

    val pageState = PageStateObservable(PageState.LOADING)

    /** Sale state filter, sent as sale_status. */
    var selectOneIndex = 0

    /** Source filter, sent as source. */
    var selectTwoIndex = 0

    override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
        val page = pagerValue as Int
        service.goodsLists(page = page, sale_status = selectOneIndex, source = selectTwoIndex)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadSubscriber(controller, { it.list.isEmpty() }, pageState, { controller.isLoadDefault(page) }) {
                onSuccess = { bean ->
                    if (controller.isLoadDefault(page)) data.clear()
                    data.addAll(bean.list)
                    if (bean.list.isNotEmpty()) controller.intInc()
                }
            })
    }

    /** [type] "online" puts the item on the shelf; the other value the screens send takes it off. */
    fun updateStatus(pid: Int, type: String, successCallback: (String) -> Unit) {
        service.updateStatus(pid, type)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }

    fun productaDelete(pid: Int, successCallback: (String) -> Unit) {
        service.productaDelete(pid)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }

    /** Sets the number of pieces to restock the item with. */
    fun updateSku(pid: Int, sku: String, successCallback: (String) -> Unit) {
        service.updateSku(pid, sku)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber<String> { onSuccess = successCallback })
    }
}
