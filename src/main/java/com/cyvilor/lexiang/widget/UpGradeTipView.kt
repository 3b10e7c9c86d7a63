/*
 * Shows an upgrade hint based on the shared level value, hiding it above 4 and choosing the
 * message by level.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.level

/**
 * attrs is non-null, so the view can be built only where an AttributeSet exists, such as during
 * XML inflation.
 */
class UpGradeTipView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Declared before init, so the view is inflated and bound by the time init calls refreshLevel.
     */
    var tvGradeExp: TextView = LayoutInflater.from(context)
        .inflate(R.layout.view_up_grade_tip, this, true)
        .findViewById(R.id.tvGradeExp)

    init {
        refreshLevel()
    }

    fun refreshLevel() {
        // Example: level 5 hides the view, while level 3 shows it.
        if (level > 4) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        // Levels 3 and 4 match no branch and keep the layout's text or an earlier message. Level
        // is read only when this runs, so a later change needs another call.
        when (level) {
            0 -> {
                tvGradeExp.text = "升级为主播获取更多权益"
            }
            1, 2 -> {
                tvGradeExp.text = "升级为MCN机构获取更多权益"
            }
        }
    }
}
