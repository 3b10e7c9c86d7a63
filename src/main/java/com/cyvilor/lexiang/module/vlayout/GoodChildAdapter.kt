/*
 * Lists the children selected in a ProductionOrderModel, one row each with attribute value, price
 * times count, and a gift line. Rows are read directly from model.selectedChildList, whose changes
 * are passed to this adapter. The model owns the data and the adapter only reads it.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.text.TextUtils

import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Child
import com.cyvilor.lexiang.module.detail.ProductionOrderModel

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class GoodChildAdapter(
    val context: Context,
    val model: ProductionOrderModel
) : AbstractSubAdapter() {

    init {
        model.selectedChildList.addOnListChangedCallback(
            RecyclerViewChangeAdapter<ObservableList<Child>>(
                this
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.item_order_child
    }

    override fun getItemCount(): Int {
        return model.selectedChildList.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvTitle, model.selectedChildList[position].attributeValue)
        val salePrice = model.selectedChildList[position].salePrice
        val observableCount = model.selectedChildList[position].observableCount
        // observableCount must be non-null for every child in the list. For salePrice 25 and count
        // 2 the text reads "¥25x2".
        holder.setText(R.id.tvPrice, "¥" + salePrice + "x" + observableCount!!.get())
        // A gift part is dropped when its value is "0" or empty, and the two parts are joined with
        // "+" only when both remain. For example, "5" and "10" give "赠送5积分+10元优惠券", "5" and "0"
        // give "赠送5积分", and both "0" give empty text.
        val first = (if (model.selectedChildList[position].giftUIntegral == "0" || TextUtils.isEmpty(
                model.selectedChildList[position].giftUIntegral
            )
        ) {
            ""
        } else {
            "赠送${model.selectedChildList[position].giftUIntegral}积分"
        })
        val second =
            if (model.selectedChildList[position].giftUCoupon == "0" || TextUtils.isEmpty(model.selectedChildList[position].giftUCoupon)) "" else "${model.selectedChildList[position].giftUCoupon}元优惠券"
        holder.setText(R.id.tvGift, if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) "$first+$second" else first + second)
    }
}
