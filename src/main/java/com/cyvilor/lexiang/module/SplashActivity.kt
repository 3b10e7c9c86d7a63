/*
 * Picks the first screen shown after launch. onCreate sets up a full-screen window, then stops
 * early when the task was only brought to the front, or when privacy has not been agreed, in which
 * case it shows ProtocolDialog instead. Otherwise it requests zone "11" on an IO thread and
 * handles the reply on the main thread. It opens AdActivity with the first tag of a matching zone,
 * or the main activity when no zone matches or the request fails, and finishes itself after
 * routing.
 */
package com.cyvilor.lexiang.module

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.dialog.ProtocolDialog
import com.cyvilor.lexiang.module.guide.AdActivity
import com.cyvilor.lexiang.utilities.isAgreePrivacy
import com.cyvilor.lexiang.utilities.isFirstInstallApp
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.google.gson.Gson

import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivity : AppCompatActivity() {

  /**
   * Resolved lazily on first access, which only happens once the privacy check has passed.
   */
  private val homeService by lazy {
    getComponentService<NetworkManager>().getService(HomeService::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // startFullscreen below replaces this status bar color with transparent.
    window.apply {
      statusBarColor = Color.RED
      setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }
    setContentView(R.layout.activity_splash)
    startFullscreen()

    if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
      // 表示app之前已经启动了，并且网首页跳转，因此此时finish当前的页面
      finish()
      return
    }

    isFirstInstallApp()

    // Returning here skips the zones request, so no network call is made before agreement.
    if (!isAgreePrivacy()) {
      val dialog = ProtocolDialog.newInstance()
      val fragmentTransaction = supportFragmentManager.beginTransaction()
      fragmentTransaction.add(dialog, dialog.javaClass.simpleName)
      // The dialog is committed only while the activity is alive; a finishing activity routes
      // straight to the main activity instead.
      if (!isFinishing) {
        fragmentTransaction.commitAllowingStateLoss()
      } else {
        routeMainActivity()
      }
      return
    }
    // subscribeOn moves the request to the IO pool, and observeOn brings the callbacks back to the
    // main thread so routing can start activities.
    homeService.getZones(NetworkServiceProvider.buildRequest(
      "ids" to "11"
    )).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : AndroidSubscriber<BaseResponse<List<Zone>>>() {
        override fun onSuccess(resp: BaseResponse<List<Zone>>) {
          super.onSuccess(resp)
          // A null or empty data list falls through to the main activity.
          if (resp.data != null && resp.data.isNotEmpty()) {
            for (item in resp.data) {
              // The first zone with id "11" and a non-empty tags_list wins. For example, with
              // [zone "11" with no tags, zone "11" with tags [t1]], the first is skipped and t1 is
              // sent as JSON in the "section" extra. The return skips the main-activity route
              // below.
              if (item.tag_zone_id == "11" && item.tags_list.isNotEmpty()) {
                route(AdActivity::class.java, "section" to Gson().toJson(item.tags_list[0]))
                finish()
                return
              }
            }
            routeMainActivity()
          } else {
            routeMainActivity()
          }

          finish()
        }

        // Any failure of the request falls back to the main activity, so the splash never stays
        // open.
        override fun onError(throwable: Throwable) {
          super.onError(throwable)
          routeMainActivity()
          finish()
        }
      })
  }

  /**
   * Hides the status and navigation bars with sticky immersive mode, so a swipe only shows them
   * for a moment, and lets the layout draw behind them.
   */
  private fun startFullscreen() {
    window.decorView.apply {
      systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
  }

  // Back is ignored while the splash screen is shown
  override fun onBackPressed() {

  }
}
