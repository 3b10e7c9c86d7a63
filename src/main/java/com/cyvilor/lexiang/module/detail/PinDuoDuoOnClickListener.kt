/*
 * Handles taps on a PinDuoDuo goods detail screen: a login check runs first, then the tapped
 * view's id picks coupon, upgrade, rules, home or share. Unlike the JD listener, the coupon URL
 * always opens in the H5 page, with the last routeH5 flag set to true.
 */
package com.cyvilor.lexiang.module.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.cyvilor.lexiang.utilities.routeShareGood
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage

class PinDuoDuoOnClickListener(val activity: AppCompatActivity, val model: GoodDetailModel) : View.OnClickListener {

  override fun onClick(v: View) {
    // A failed login check ends the tap here, before any id is examined.
    if (!isLoginAndRouteLogin()) {
      return
    }
    when (v.id) {
      R.id.tvGetCoupon, R.id.centerLLayout -> {
        // The page opens only once the model's callback delivers the coupon URL.
        model.requestGetCoupon(activity) { url ->
          routeH5("拼多多", url, null, false, false, true)
        }
      }
      R.id.flUpgradeLayout -> {
        routeUpgradeVipPage()
      }
      R.id.tvRules -> {
        routeH5("奖励规则", "http://app.example//xmfh5/commision_rule")
      }
      R.id.tvHome -> {
        routeMainActivity()
      }
      R.id.tvShareTip -> {
        routeShareGood(model.id, model.platform)
      }
    }
  }

}
