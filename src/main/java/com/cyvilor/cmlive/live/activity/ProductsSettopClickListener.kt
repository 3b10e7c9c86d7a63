/*
 * Handles a click in the goods menu opened by ProductsGoodsClickListener. It forwards that
 * listener's bean, the recyclerViewLiveGoods adapter and an action string to the product adapter's
 * callBack.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R

class ProductsSettopClickListener(private val listener:ProductsGoodsClickListener):View.OnClickListener{

    override fun onClick(v: View?) {

        // Only the tvLiveSettop view sends "top". Any other view, or a null view, sends "delete".
        if(v?.id==R.id.tvLiveSettop){
            listener.adapter.callBack(
                listener.bean,
                listener.adapter.view.findViewById<RecyclerView>(
                    R.id.recyclerViewLiveGoods
                ).adapter!!, "top")
        }else{
            listener.adapter.callBack(
                listener.bean,
                listener.adapter.view.findViewById<RecyclerView>(
                    R.id.recyclerViewLiveGoods
                ).adapter!!, "delete")
        }
    }
}
