/*
 * Title bar for a goods detail screen: it inflates its layout, wires both back buttons to the host
 * Activity and highlights one of three tabs. setStatueTop and setStatueNotTop switch between
 * showing ivTransBack and showing the views in group. selectionView marks the chosen tab TextView
 * as selected and calls transferLine to slide tvLine under it. currentSelector carries state from
 * one call to the next, so repeating a selection does nothing.
 */
package com.cyvilor.lexiang.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.cyvilor.lexiang.R
import com.orhanobut.logger.Logger

class GoodDetailsTitle : ConstraintLayout {

    private lateinit var group: Group
    val tvGood: TextView
    val tvRecommend: TextView
    val tvDetail: TextView

    companion object {

        const val SELECTOR_GOOD = 0x00
        const val SELECTOR_RECOMMEND = 0x01
        const val SELECTOR_DETAIL = 0x02
    }

    /**
     * Starts at -1, which matches no selector constant, so the first selectionView call always
     * runs.
     */
    private var currentSelector: Int = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.ui_good_detail_title, this, true)

        // Each back button acts only when the inflating context is an Activity; otherwise a click
        // does nothing.
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            if (context is Activity) {
                context.onBackPressed()
            }
        }

        findViewById<AppCompatImageView>(R.id.ivTransBack).setOnClickListener {
            if (context is Activity) {
                context.onBackPressed()
            }
        }

        group = findViewById(R.id.groups)
        tvGood = findViewById(R.id.tvGood)
        tvRecommend = findViewById(R.id.tvRecommend)
        tvDetail = findViewById(R.id.tvDetail)
    }

    fun setStatueTop() {
        group.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.ivTransBack).visibility = View.VISIBLE
    }

    fun setStatueNotTop() {
        group.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivTransBack).visibility = View.GONE
    }

    fun selectionView(selector: Int) {
        try {
            // A repeated selector returns early, leaving the tabs and tvLine as they are.
            if (currentSelector == selector) {
                return
            }

            tvGood.isSelected = false
            tvRecommend.isSelected = false
            tvDetail.isSelected = false


            // A value other than the three constants leaves every tab unselected and moves no
            // line, yet it is still stored in currentSelector.
            when (selector) {
                SELECTOR_GOOD -> {
                    tvGood.isSelected = true
                    transferLine(tvGood)
                }
                SELECTOR_RECOMMEND -> {
                    tvRecommend.isSelected = true
                    transferLine(tvRecommend)
                }
                SELECTOR_DETAIL -> {
                    tvDetail.isSelected = true
                    transferLine(tvDetail)
                }
            }

            currentSelector = selector
        } catch (ex: IllegalArgumentException) {
            Logger.d(ex.stackTrace)
        }
    }

    /**
     * Centres tvLine under view. Both positions come from getLocationOnScreen, which includes any
     * current translation, so the difference is added with translationXBy. For example, a line at
     * 100 px and 40 px wide with a target at 300 px and 80 px wide gives toX = 300 + 40 - 20 = 320
     * and a shift of 220 px over 200 ms.
     */
    private fun transferLine(view: View) {
        val locations = intArrayOf(0, 0)
        findViewById<TextView>(R.id.tvLine).getLocationOnScreen(locations)
        var fromX = locations[0]

        locations[0] = 0
        locations[1] = 0
        view.getLocationOnScreen(locations)
        var toX = locations[0] + view.width / 2

        toX -= (findViewById<TextView>(R.id.tvLine).width / 2)


        findViewById<TextView>(R.id.tvLine).animate()
            .translationXBy((toX - fromX).toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200L)
            .start()
    }
}
