/*
 * UI row with a fixed icon resource, defaulting to icon_default, and three editable texts.
 */
package com.cyvilor.cmlive.common.bean

import com.cyvilor.cmlive.R

data class AssetItemBean(
    val icon: Int = R.mipmap.icon_default,
    var title: String = "",
    var info: String = "",
    var content: String = ""
)
