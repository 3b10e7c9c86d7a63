/*
 * When a product row is clicked, asks the adapter's activity to show the goods menu. It hands over
 * a ProductsSettopClickListener that keeps this row's bean.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

import com.cyvilor.cmlive.common.bean.LiveProductsBean

class ProductsGoodsClickListener(
    val adapter: ProductAdapter,
    val bean:LiveProductsBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.activity.showGoodsFunction(ProductsSettopClickListener(this))
    }

}
