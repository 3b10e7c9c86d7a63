/*
 * Runs a five-second ad splash: it shows the image of a Section passed in as JSON, counts down
 * once per second on a skip label, and goes to the main screen when the count ends. Tapping the ad
 * or the label cancels the timer first, so onFinish cannot route a second time. Tapping the ad
 * also routes to the section's own target. Back presses are swallowed.
 */
package com.cyvilor.lexiang.module.guide

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.cyvilor.lexiang.utilities.routeMainActivity
import io.github.evnevan.android.core.AbstractActivity
import com.google.gson.Gson
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class AdActivity : AbstractActivity<ViewDataBinding>() {

    var timer: Timer? = null

    override fun getResId(): Int {
        return R.layout.activity_first_ad
    }

    /**
     * Counts down 5000 ms with a tick every 1000 ms. Each tick shows whole seconds left, rounded
     * down; for example, 3400 ms left shows 3.
     */
    inner class Timer():CountDownTimer(5000, 1000) {

        override fun onFinish() {
            routeMainActivity()
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tvTime).apply {
                text = "跳过 ${millisUntilFinished / 1000}"
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The intent extra "section" holds a Section in JSON; its img field feeds the ad view and
        // the whole object decides the route taken on an ad tap.
        val section = Gson().fromJson(intent.getStringExtra("section"), Section::class.java)
        ImageLoaderManager.getInstance()
            .showImageView(findViewById<MiddlewareView>(R.id.ivAd), section.img) {
                scaleType = ImageLoaderOptions.ScaleType.FIT_XY
            }
        timer = Timer()
        timer?.start()
        findViewById<MiddlewareView>(R.id.ivAd).setOnClickListener {
            timer?.cancel()
            // Starts the main screen before the section route, so the section's target opens after
            // it.
            routeMainActivity()
            routeBySectionJumpType(section)
        }
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            timer?.cancel()
            routeMainActivity()
        }
    }

    /**
     * Back is left empty and super is not called, so the ad screen can only be left through a tap
     * or the timer.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Cancels the countdown so a pending onFinish cannot route after this activity is gone.
        timer?.cancel()
        super.onDestroy()
    }
}
