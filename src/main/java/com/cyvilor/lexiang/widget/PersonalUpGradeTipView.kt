/*
 * Upgrade tip that hides itself at level 3 and above and otherwise shows a prompt chosen by level.
 * It evaluates once at construction, and refreshLevel can be called again to re-check.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.getLevel

class PersonalUpGradeTipView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    var tvGradeExp: TextView

    init {
        tvGradeExp =
            LayoutInflater.from(context).inflate(R.layout.view_personal_up_grade_tip, this, true)
                .findViewById(R.id.tvGradeExp)
        refreshLevel()
    }

    fun refreshLevel() {
        if (getLevel() >= 3) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        // Levels outside 0 to 2 leave the layout's text unchanged, and a negative level still
        // shows the view.
        when (getLevel()) {
            0 -> tvGradeExp.text = "升级为主播获取更多权益"
            1, 2 -> tvGradeExp.text =
                "升级为MCN机构获取更多权益"
        }
    }
}
