/*
 * Opens ShipTemplateActivity from the calling Activity with an explicit intent and no extras.
 */
package com.cyvilor.cmlive.common.ext

import android.app.Activity
import android.content.Intent

import com.cyvilor.cmlive.live.activity.ShipTemplateActivity

/**运费模板*/
fun Activity.startFlutterActivity() {
    startActivity(Intent(this, ShipTemplateActivity::class.java))
}
