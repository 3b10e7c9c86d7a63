/*
 * Handles taps on a JD goods detail screen: a login check runs first, then the tapped view's id
 * picks a destination: coupon, VIP upgrade, rules page, home or sharing. For the coupon views,
 * GoodDetailModel supplies a URL through a callback. That URL opens inside the JD app via Kepler's
 * web view service when the app is installed, and in the in-app H5 page otherwise.
 */
package com.cyvilor.lexiang.module.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.isInstallApplication
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.cyvilor.lexiang.utilities.routeShareGood
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import io.github.evnevan.android.utilities.ToastUtil

class JinDongOnClickListener(val activity: AppCompatActivity, val model: GoodDetailModel): View.OnClickListener {

  override fun onClick(v: View) {
    // When the login check fails the method returns here, so no branch below runs for that tap.
    if (!isLoginAndRouteLogin()) {
      return
    }
    when (v.id) {
      R.id.tvGetCoupon,R.id.centerLLayout -> {
        // Opening waits for the model's callback, so nothing happens until requestGetCoupon
        // delivers a URL.
        model.requestGetCoupon(activity){ url ->
          if(isInstallApplication("com.jingdong.app.mall")){
            // Kepler receives an empty KeplerAttachParameter, and its status callback can still
            // send the user to H5 afterwards.
            KeplerApiManager.getWebViewService().openAppWebViewPage(activity,url,KeplerAttachParameter(),object: OpenAppAction{
              override fun onStatus(status: Int, pageUrl: String) {
                // -1100: network error; 2, 3, 4: JD app can't handle it, fall back to the web page
                when(status){
                  -1100 -> ToastUtil.S("网络异常")
                  2, 3, 4 -> routeH5("京东",pageUrl, null, false, false, false)
                  else -> {}
                }
              }
            })
          }else{
            // This uses the same H5 flags as the Kepler fallback above.
            routeH5("京东", url, null, false, false, false)
          }
        }
      }
      R.id.flUpgradeLayout -> {
        routeUpgradeVipPage()
      }
      R.id.tvRules -> {
        routeH5("奖励规则","http://app.example//xmfh5/commision_rule")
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
