/*
 * Shows the product list, sets the count badge and handles per-item actions by their action
 * string. Delete, top and push each call the live model first. Only in its completion callback do
 * they change the list or bean and refresh the adapter.
 */
package com.cyvilor.cmlive.live.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveProductsBean

internal class ProductsListCallback(private val activity: CameraAnchorActivity) : (List<LiveProductsBean>) -> kotlin.Unit {
    override fun invoke(products: List<LiveProductsBean>) {
        activity.findViewById<TextView>(R.id.tvGoodIcon).text = if (products.isEmpty()) "0" else products.size.toString()
        // The cast requires an ArrayList; any other List implementation throws ClassCastException.
        // After it, products is smart-cast, which allows the in-place remove and set calls below.
        activity.showProducts(products as ArrayList<LiveProductsBean>) { bean, adapter, todo ->
            when (todo) {
                "add" -> {
                    adapter.run {
                        activity.requstLiveProdtsChoose(this, products)
                    }
                }
                "delete" -> {
                    activity.mLiveModel.requestDelLiveGoods(bean.pid) {
                        // Removes the first element equal to bean, then recounts the badge from
                        // the shrunken list.
                        products.remove(bean)
                        adapter.notifyDataSetChanged()
                        activity.findViewById<TextView>(R.id.tvGoodIcon).text = if (products.isEmpty()) "0" else products.size.toString()
                    }
                }
                "top" -> {
                    activity.mLiveModel.toTop(bean.pid) {
                        // Swap the chosen product with the first one
                        products.set(products.indexOf(bean), products[0])
                        products[0] = bean
                        adapter.notifyDataSetChanged()
                    }
                }
                "push" -> {
                    activity.mLiveModel.toLiveRoom(bean.pid) {
                        // Marks the bean as pushed locally rather than reloading the list.
                        bean.pushSuccTimes = "1"
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
