/*
 * Loads the user's coupons one page at a time, filtered by a status code. The status is set from
 * outside through setStatus, and each onLoad call sends it together with the pager's page and a
 * fixed page size. The response goes to a CouponListObserver, which receives this model, the
 * adapter and pageStateObservable.
 */
package com.cyvilor.lexiang.module.coupon

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.entity.coupon.CouponItem
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.SortCondition
import com.cyvilor.lexiang.module.search.list.AbstractSearchListModel

class CouponListModel
    (owner: LifecycleOwner) : AbstractSearchListModel<SortCondition>(SortCondition(), owner) {

    private val alibabaService: AlibabaService by lazy {
        NetworkServiceProvider.getService(AlibabaService::class.java)
    }

    // Stays 0 until setStatus is called. Every onLoad call reads it, so set it before the first
    // load.
    private var status:Int = 0
    fun setStatus(status: Int){
        this.status = status
    }

    private val couponItems = ObservableArrayList<CouponItem>()

    override fun defaultValue(): Any {
        return 1
    }

    fun getCouponItems() = couponItems

    // The page number comes from pager.value, and pagesize is fixed at 10, so page 2 asks for the
    // second block of ten coupons.
    override fun onLoad(adapters: io.github.evnevan.android.load.RefreshWithLoadMoreAdapter, pager: io.github.evnevan.android.load.Pager) {
        alibabaService.getCouponList(
            NetworkServiceProvider.buildParams(
                "status" to status,
                "page" to pager.value,
                "pagesize" to 10
            )
        ).a(e())
            .a(CouponListObserver(this, adapters, adapters, pageStateObservable))
    }

}
