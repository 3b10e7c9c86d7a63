/*
 * Handles taps on the goods detail screen by dispatching on the clicked view's id, after first
 * requiring that the user is logged in. Share and coupon taps check for a stored relation or
 * special id: when it is missing they queue a TaoBaoAuthDialogFragment through DialogManager, and
 * otherwise they continue to sharing or to the coupon request. The other ids go to the home
 * screen, a rules page or the upgrade page, or ask GoodDetailModel for a password.
 */
package com.cyvilor.lexiang.module.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.notHaveRelationId
import com.cyvilor.lexiang.utilities.notHaveSpecialId
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.cyvilor.lexiang.utilities.routeShareGood
import com.cyvilor.lexiang.utilities.routeTaoBaoNativePageByUrl
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage

class TaoBaoOnClickListener(
    val activity: AppCompatActivity,
    val model: GoodDetailModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            // When isLoginAndRouteLogin returns false, no branch below runs.
            if (!isLoginAndRouteLogin()) {
                return
            }

            when (v.id) {
                R.id.tvShareTip -> {
                    if (notHaveRelationId()) {
                        DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE))
                        DialogManager.show()
                    } else {
                        routeShareGood(model.id, model.platform)
                    }
                }

                // Both the coupon button and flCheckSine go through the same special-id check; the
                // request path casts activity to GoodDetailActivity and uses that activity's model
                // rather than the model field, then opens the returned coupon URL with
                // routeTaoBaoNativePageByUrl.
                R.id.tvGetCoupon, R.id.flCheckSine -> {
                    if (notHaveSpecialId()) {
                        DialogManager.addDialog2Queen(TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_SPECIAL_ID_STATE))
                        DialogManager.show()
                    } else {
                        (activity as GoodDetailActivity).model.requestGetCoupon(activity) { couponUrl ->
                            routeTaoBaoNativePageByUrl(activity, couponUrl)
                        }
                    }
                }

                R.id.tvHome -> {
                    routeMainActivity()
                }

                R.id.tvCopy -> {
                    model.requestTaoBaoPassword(activity)
                }

                R.id.tvRules -> {
                    routeH5("奖励规则", "http://app.mall.example//xmfh5/commision_rule")
                }

                R.id.flUpgradeLayout -> {
                    routeUpgradeVipPage()
                }
            }

        } catch (e: Exception) {
            // Any exception from routing or the cast is caught here and only printed, so it does
            // not propagate out of the click handler.
            e.printStackTrace()
        }
    }

}
