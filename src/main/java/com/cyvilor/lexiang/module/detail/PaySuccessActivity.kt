/*
 * Shows the screen that follows a successful payment. Both the button and back navigation return
 * to the main activity, and the button also pushes an action intent into a shared ReplaySubject.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeMainActivity
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.reactivex.rxjava3.subjects.ReplaySubject

class PaySuccessActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  companion object{
    /**
     * A ReplaySubject replays every past emission to each new subscriber, so a listener that
     * subscribes after the tap still gets the intent. Because it sits in the companion object, it
     * outlives this activity.
     */
    val replaySubject = ReplaySubject.create<Intent>()
  }

  private val tvContinue: TextView by FindViewById(R.id.tvReturnHome)

  override fun initVariables(savedInstanceState: Bundle?) {
    setStateTextColor(true)
    tvContinue.setOnClickListener {
      routeMainActivity()
      replaySubject.onNext(Intent("action_route_personal_mask"))
    }
  }

  override fun onBackPressed() {
    // super is not called, so the default back handling is replaced by this route.
    routeMainActivity()
  }

  override fun getResId(): Int {
    return R.layout.activity_pay_success
  }
}
