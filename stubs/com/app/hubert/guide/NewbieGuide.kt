// Stand-in for the NewbieGuide library (com.app.hubert.guide), which no registry serves: builds a
// Controller that lays dimmed guide pages with highlight holes over an activity.
package com.app.hubert.guide

import android.app.Activity
import com.app.hubert.guide.core.Builder

object NewbieGuide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)
}
