/*
 * Opens the activity's cover selection dialog when the add-cover container is tapped.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class AddCoverClickListener(private val outer:InitViewsAction):View.OnClickListener {
    override fun onClick(view: View?) {
        outer.activity.showSelectCoverDialog();
    }
}
