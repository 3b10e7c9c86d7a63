/*
 * Screen that takes a pick-up code from a verification-code input and, when the pick-up button is
 * tapped, sends it to the program repository. If the response carries a non-empty list of order
 * numbers, the app copies them into a new list and opens the pick-up list screen with it. A null
 * or empty list leaves the screen unchanged and shows no message. The keyboard is hidden whenever
 * the activity finishes.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.routePickUpListActivity
import com.cyvilor.lexiang.widget.UITitleBar
import com.cyvilor.lexiang.widget.VerificationCodeView
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.pomelo.AndroidSubscriber

@StatusColor(value = R.color.ui_colorWhite, isFitSystem = true, isTrans = true, isDarkMode = true)
class PickUpCodeActivity : AbstractActivity<ViewDataBinding>() {

  private val verCodeView: VerificationCodeView by FindViewById(R.id.verCodeView)
  private val tvPickUp: TextView by FindViewById(R.id.tvPickUp)
  private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

  private val programRepository: ProgramRepository by lazy { ProgramRepository.getInstance() }

  override fun getResId(): Int = R.layout.activity_pick_up_code

  override fun initVariables(savedInstanceState: Bundle?) {


    // Each tap reads verCodeView.result at that moment and sends it as the "code" parameter, so
    // repeated taps send repeated requests.
    tvPickUp.setOnClickListener {
      programRepository.requestGoodIdByPickUpCode("code" to verCodeView.result)
          .compose(NetworkServiceProvider.commonCompose(this))
          .subscribe(object  :AndroidSubscriber<OrderIdByPickUpCodeEntity>(){
            override fun onSuccess(resp: OrderIdByPickUpCodeEntity) {
              super.onSuccess(resp)

              if (resp.orderNo != null && resp.orderNo.isNotEmpty()) {

                // The order numbers are copied into a fresh ArrayList before routing, e.g. orderNo
                // ["A1","A2"] becomes arrayListOf("A1","A2").
                routePickUpListActivity(arrayListOf<String>().run {
                  resp.orderNo.forEach {
                    this.add(it)
                  }

                  this
                })
              }
            }
          })
    }
  }


  /**
   * Hiding the keyboard before super.finish() runs on every close path, including back navigation.
   */
  override fun finish() {
    hideKeyboard(this)
    super.finish()
  }
}
