package com.cyvilor.cmlive.common.bean

import android.widget.EditText
import com.cyvilor.cmlive.R

/**
 * 头像POSITION=0
 * 昵称POSITION=1
 */
data class MineInfoItem(
    val iconUrl: String? = null,
    val leftText: String = "",
    var rightText: String = "",
    val isArrow: Boolean = false,
    val margeTop: Int = 0,
    val rightTextColor: Int = R.color.color_333,
    var editTextBlock: ((EditText) -> Unit)? = null//昵称编辑
)
