/*
 * Shows the list of shipping templates and lets the user add one. On setup it configures the title
 * bar and points the right button at ShipTemplateNewActivity. It then loads the list from the API
 * into a new RecyclerView adapter. A local ACTION_EDIT_SUCCESS broadcast triggers the same reload,
 * so the first display and every later refresh go through reloadTemplates. Requests are bound to
 * the activity lifecycle and disposed at ON_DESTROY.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShipTemplateList
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.databinding.ActivityShipTemplateBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class ShipTemplateActivity : AbstractActivity<ActivityShipTemplateBinding>() {
  override fun resId(): Int {
    return R.layout.activity_ship_template
  }

  /** 初始化变量 */
  override fun initVariables(savedInstanceState: Bundle?) {
    translucent(this)
    setStatusBarLight(this)
    findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
    findViewById<TextView>(R.id.tvTitle).text = "运费模板"
    findViewById<TextView>(R.id.tvRight).apply {
      text = "新增"
      setOnClickListener {
        // Starts the editor with no extra, which means a new template; the adapter's edit button
        // passes an existing item as JSON instead.
        startActivity(Intent(this@ShipTemplateActivity, ShipTemplateNewActivity::class.java))
      }
      visibility = View.VISIBLE
    }
    // Each edit-success broadcast refetches the whole list rather than patching the current
    // adapter.
    RxBroadcast(this).register(ShipTemplateNewActivity.ACTION_EDIT_SUCCESS)
        .subscribe {
          reloadTemplates()
        }
    reloadTemplates()
  }

  /**
   * Runs the request on the IO scheduler and unwraps it with mapData. On success it swaps in a
   * fresh adapter over the returned list. Only onSuccess is set here, so failures follow
   * AndroidSubscriber's own handling.
   */
  private fun reloadTemplates() {
    RetrofitHelper.apiService.getShipTemplateList()
        .ioAsyncScheduler()
        .mapData()
        .`as`(AutoDispose.autoDisposable(mScopeProvider))
        .subscribe(AndroidSubscriber<ShipTemplateList> {
          onSuccess = {
            dataBinding.rvTemplate.adapter =
                ShipTemplateListAdapter(
                    it.list
                )
          }
        })
  }

  /**
   * Lazy, so it is built on the first reloadTemplates call; AutoDispose cancels pending requests
   * at ON_DESTROY.
   */
  private val mScopeProvider: ScopeProvider by lazy {
    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
  }

  companion object {
    /**
     * Action the adapter broadcasts when a row is picked; the string is ShipTemplateNewActivity's
     * class name plus a fixed suffix.
     */
    val ACTION_PICK_SHIP_TEMPLATE =
      ShipTemplateNewActivity::class.java.name + ".ACTION_PICK_SHIP_TEMPLATE"
  }
}
