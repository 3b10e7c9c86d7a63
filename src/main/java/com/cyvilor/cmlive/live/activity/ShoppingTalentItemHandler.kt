/*
 * Routes each order-ranking item to one of two activity panels and toggles the shopping-list label
 * to match, passing itself on so callbacks reach the same activity.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderRankingBean

class ShoppingTalentItemHandler(val activity: CameraAnchorActivity) : (OrderRankingBean) -> Unit {

    override fun invoke(item: OrderRankingBean) {
        // Only the exact string "0" takes this branch; any other value shows the label.
        if (item.promotionsStatus == "0") {
            activity.findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
            activity.showOpenFirst(false, OrderRankingClick(this, item))
        } else {
            activity.findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
            activity.showShoppingTalent(item, ShowShoppingTalentAction(this))
        }


    }

}
