/*
 * Reads the order numbers passed in the intent, requests their pick-up list once from
 * ProgramRepository and appends the returned orders to the list that the RecyclerView's adapter
 * was given before the request started.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.PickUpOrderEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.vlayout.PickUpListAdapter
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.pomelo.AndroidSubscriber

/** The orders a pick-up code found (extra "orderNo", their numbers): who picks up what (`orders/pick_list`). */
class PickUpListActivity : AbstractActivity<ViewDataBinding>() {

    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

    private val orders = ObservableArrayList<PickUpOrderEntity>()

    override fun getResId(): Int = R.layout.activity_pick_up_list

    override fun initVariables(savedInstanceState: Bundle?) {
        val layoutManager = VirtualLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // DelegateAdapter is built on the same VirtualLayoutManager the RecyclerView uses, with
        // PickUpListAdapter as its only sub-adapter, sharing the orders list.
        recyclerView.adapter = DelegateAdapter(layoutManager).apply { addAdapter(PickUpListAdapter(this@PickUpListActivity, orders)) }
        // A missing extra becomes an empty list, so the request is still sent, with an empty
        // "order_no" value.
        ProgramRepository.getInstance().requestPickUpList("order_no" to (intent.getStringArrayListExtra("orderNo") ?: arrayListOf<String>()))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<List<PickUpOrderEntity>>() {
                override fun onSuccess(resp: List<PickUpOrderEntity>) {
                    super.onSuccess(resp)
                    // Appends without clearing; the request is made only once per initVariables,
                    // so nothing is added twice.
                    orders.addAll(resp)
                }
            })
    }
}
