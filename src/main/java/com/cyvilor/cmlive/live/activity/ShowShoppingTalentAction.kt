/*
 * Calls promotionStatus on the activity's live model, then hides the shopping-list label only if
 * the model runs the trailing lambda.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

class ShowShoppingTalentAction(private val handler: ShoppingTalentItemHandler): () -> Unit {
    override fun invoke() {
        handler.activity.mLiveModel.promotionStatus(0, 2) {

            handler.activity.findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
        }

    }
}
