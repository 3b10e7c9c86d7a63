/*
 * Function entry: icon resource id (default icon_default), number text and title.
 */
package com.cyvilor.cmlive.common.bean

import com.cyvilor.cmlive.R

data class MineFuncationBean(
    val icon: Int = R.mipmap.icon_default,
    var number: String = "",
    val title: String = ""
)
