/*
 * On invoke, calls promotionStatus(1, 2); once that completes, it shows the label and the shopping
 * talent panel. The panel's close callback calls promotionStatus(0, 2) and hides the label.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderRankingBean

internal class OrderRankingClick(private val outer: ShoppingTalentItemHandler, private val item: OrderRankingBean) : () -> kotlin.Unit {
    /**
     * Reads the activity through the outer handler on every access instead of keeping its own
     * reference.
     */
    private val activity: CameraAnchorActivity get() = outer.activity
    override fun invoke() {
        activity.mLiveModel.promotionStatus(1, 2) {
            activity.findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
            activity.showShoppingTalent(item) {
                activity.mLiveModel.promotionStatus(0, 2) {
                    activity.findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
                }
            }
        }
    }
}
