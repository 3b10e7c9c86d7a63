/*
 * Builds an order-management screen from four sections, orderItemA to orderItemD, each holding a
 * single-row, horizontally scrolling list of entries from a Constants list. Tapping an entry in
 * section A opens a native order screen through routeOrderActivity with the entry's id. Tapping an
 * entry in sections B, C or D opens an H5 page whose URL is one of three base prefixes with the
 * entry id appended. The subtitle of B, C and D opens that same page with index "0". All wiring
 * happens once, in initVariables.
 */
package com.cyvilor.lexiang.module.personal.order

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityOrderManagerBinding
import com.cyvilor.lexiang.utilities.Constants
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeOrderActivity
import io.github.evnevan.android.core.AbstractActivity

/**
 * 订单管理
 * */
class OrderMangerActivity : AbstractActivity<ActivityOrderManagerBinding>() {

    /**
     * Each base URL ends with "index=" so a tab index can be appended: ZHIBO_H5 + "0" for the
     * subtitle tap, or ZHIBO_H5 + platform.id from an entry tap.
     */
    private val ZIYING_H5 = "https://h5.mall.example/jifen_h5/#/orderList?index="
    private val ZHIBO_H5 = "https://h5.mall.example/jifen_h5/#/shibo/orderList?index="
    private val PINTUAN_H5 = "https://h5.mall.example/jifen_h5/#/orderList?groupStatus=2&index="

    override fun getResId(): Int = R.layout.activity_order_manager

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        setStatusColor(com.cyvilor.lexiang.R.color.white)
        getDataBinding<ActivityOrderManagerBinding>().orderItemB.setTitle("商品订单")
        getDataBinding<ActivityOrderManagerBinding>().orderItemB.setSubtitle("全部订单")
        getDataBinding<ActivityOrderManagerBinding>().orderItemC.setTitle("直播订单")
        getDataBinding<ActivityOrderManagerBinding>().orderItemC.setSubtitle("全部订单")
        getDataBinding<ActivityOrderManagerBinding>().orderItemD.setTitle("拼团订单")
        getDataBinding<ActivityOrderManagerBinding>().orderItemD.setSubtitle("全部订单")

        // Section A gets only a title: it has no subtitle and no subtitle click listener, unlike B
        // to D.
        getDataBinding<ActivityOrderManagerBinding>().orderItemA.setTitle("电商平台订单")

        // Uses index "0", the same prefix that bAdapter completes with each entry's id.
        getDataBinding<ActivityOrderManagerBinding>().orderItemB.providerSubtitle().setOnClickListener {
            routeH5(url = ZIYING_H5 + "0")
        }
        getDataBinding<ActivityOrderManagerBinding>().orderItemC.providerSubtitle()
            .setOnClickListener {
                routeH5(url = ZHIBO_H5 + "0")
            }
        getDataBinding<ActivityOrderManagerBinding>().orderItemD.providerSubtitle().setOnClickListener {
            routeH5(url = PINTUAN_H5 + "0")
        }
        val aRecyclerView =
            getDataBinding<ActivityOrderManagerBinding>().orderItemA.providerRecyclerView()
        val bRecyclerView =
            getDataBinding<ActivityOrderManagerBinding>().orderItemB.providerRecyclerView()
        val cRecyclerView =
            getDataBinding<ActivityOrderManagerBinding>().orderItemC.providerRecyclerView()
        val dRecyclerView =
            getDataBinding<ActivityOrderManagerBinding>().orderItemD.providerRecyclerView()
        // A span count of 1 with HORIZONTAL orientation puts each section's entries in one
        // scrolling row.
        aRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        bRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        cRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        dRecyclerView.layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)

        // Section A routes natively with routeType 0 and the entry id instead of building a URL.
        val aAdapter = OrderManagerAdapter(
            this,
            Constants.Common.PLATFORM_ORDER_LIST
        ) { _, platform ->
            routeOrderActivity(id = platform.id, routeType = 0)
        }
        // The entry id is joined by string concatenation, so an entry with id 3 opens ZIYING_H5 +
        // "3".
        val bAdapter =
            OrderManagerAdapter(
                this,
                Constants.Common.ZIYING_ORDER_STATUS_LIST
            ) { _, platform ->
                routeH5(url = ZIYING_H5 + platform.id)
            }
        val cAdapter =
            OrderManagerAdapter(
                this,
                Constants.Common.ZHIBO_ORDER_STATUS_LIST
            ) { _, platform ->
                routeH5(url = ZHIBO_H5 + platform.id)
            }
        val dAdapter =
            OrderManagerAdapter(
                this,
                Constants.Common.PINTUAN_ORDER_STATUS_LIST
            ) { _, platform ->
                routeH5(url = PINTUAN_H5 + platform.id)
            }

        // Each adapter is attached only after its RecyclerView already has a layout manager.
        aRecyclerView.adapter = aAdapter
        bRecyclerView.adapter = bAdapter
        cRecyclerView.adapter = cAdapter
        dRecyclerView.adapter = dAdapter
    }
}
