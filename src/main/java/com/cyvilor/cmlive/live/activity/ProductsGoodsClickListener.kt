package com.cyvilor.cmlive.live.activity

import android.view.View

import com.cyvilor.cmlive.common.bean.LiveProductsBean

class ProductsGoodsClickListener(
    val adapter: ProductsAdapter,
    val bean:LiveProductsBean
) : View.OnClickListener {

    /**
     * Passes showGoodsFunction a ProductsSettopClickListener bound to this bean.
     */
    override fun onClick(v: View?) {
        showGoodsFunction(adapter.activity,ProductsSettopClickListener(this))
    }

}
