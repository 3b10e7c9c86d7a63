// Stand-in for the banner library's dp helper (com.zhpan.bannerview.transform.toPx), which no
// registry serves: converts a dp value to whole pixels with the system display density.
package com.zhpan.bannerview.transform

import android.content.res.Resources

/** This value in dp, as pixels (rounded to the nearest pixel). */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This value in dp, as pixels (rounded to the nearest pixel). */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
