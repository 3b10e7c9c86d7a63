/*
 * Holds the state of the coupon detail screen: the coupon id, an observable coupon item and an
 * observable goods list. As a RefreshLoadListener, its onLoad is called with the adapter and
 * pager. onLoad requests the detail for the stored id and the current page, then gives the result
 * to CouponGoodsObserver along with this model and pageStateObservable. Call setCouponId and
 * assign pageStateObservable before the first load.
 */
package com.cyvilor.lexiang.module.coupon

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.entity.coupon.CouponItem
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider

import io.github.evnevan.android.ext.LifeCycleViewModule

class CouponModel
    (owner: LifecycleOwner) : LifeCycleViewModule(io.github.evnevan.android.Fast4Android.CONTEXT.getApplicationContext() as Application, owner),
    io.github.evnevan.android.load.RefreshLoadListener {

    val alibabaService: AlibabaService by lazy {
        NetworkServiceProvider.getService(AlibabaService::class.java)
    }

    // Must be assigned before onLoad runs, because onLoad passes it to the observer.
    lateinit var pageStateObservable: io.github.evnevan.android.databinding.PageStateObservable
    private var couponId = ""
    fun setCouponId(couponId: String){
        this.couponId = couponId
    }

    private val couponItem = ObservableField<CouponItem>()
    private val goodsList = ObservableArrayList<CommonGoodsList>()

    override fun defaultValue(): Any {
        return 1
    }

    fun getCouponItem() = couponItem
    fun getGoodsList() = goodsList

    // Every page sends the same coupon_id; only "page" changes with pager.value.
    override fun onLoad(adapters: io.github.evnevan.android.load.RefreshWithLoadMoreAdapter, pager: io.github.evnevan.android.load.Pager) {
        alibabaService.getCouponDetail(
            NetworkServiceProvider.buildParams(
                "coupon_id" to couponId,
                "page" to pager.value
            )
        ).a(e())
            .a(
                CouponGoodsObserver(
                    this,
                    adapters,
                    adapters,
                    pageStateObservable
                )
            )
    }

}
