/*
 * Routes taps from the goods detail screen's views to the matching sheet, dialog or page according
 * to the tapped view's id. The buy, detail and share actions go ahead only when
 * isLoginAndRouteLogin returns true. The upgrade and self-shop routes skip that check. Ids not
 * listed are ignored.
 */
package com.cyvilor.lexiang.module.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.ShareCommonDialog
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.routeSelfShopPage
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage

class AliGoodOnClickListener(val activity: AppCompatActivity, val model: GoodDetailModel) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the purchase sheet with the model's selectedUid, which the sheet later passes
            // on when routing to the order page.
            R.id.llNorm, R.id.tvAliSingleBuy, R.id.ivRight, R.id.tvBuyTip -> {
                if (isLoginAndRouteLogin()) {
                    GoodBugFragment.showFragment(activity.supportFragmentManager, model.selectedUid)
                }
            }
            R.id.tvDetail, R.id.ivRightDetail -> {
                if (isLoginAndRouteLogin()) {
                    // The !! requires aliGoodDetail to be loaded before these views are tapped; a
                    // null value would throw here.
                    val attribute = model.aliGoodDetail.get()!!.attributes
                    GoodDescriptionFragment.showFragment(attribute, activity.supportFragmentManager)
                }
            }
            R.id.tvShareTip -> {
                if (isLoginAndRouteLogin()) {
                    ShareCommonDialog.newInstance()
                        .show(
                            activity.supportFragmentManager,
                            ShareCommonDialog::class.java.simpleName
                        )
                }
            }
            // Unlike the branches above, these routes do not call isLoginAndRouteLogin first.
            R.id.flUpgradeLayout -> {
                routeUpgradeVipPage()
            }
            R.id.tvHome, R.id.tvAliSingleSelf -> {
                routeSelfShopPage()
            }
            else -> {
            }
        }
    }
}
