package com.cyvilor.cmlive.common.bean

/**
 * The empty default type matches neither "system" nor "userNotify".
 */
data class MineMessageBean(
    /**
     * system 系统通知
     * userNotify 我的通知
     */
    val type: String = ""
)
