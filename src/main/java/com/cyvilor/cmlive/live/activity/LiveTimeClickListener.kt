/*
 * Opens the time picker from the activity's time helper when the live-time text is tapped.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class LiveTimeClickListener(private val outer: InitViewsAction):View.OnClickListener {
    override fun onClick(view: View?) {
        outer.activity.mTimeSelectHelper.showTimeDialog(outer.activity);
    }
}
