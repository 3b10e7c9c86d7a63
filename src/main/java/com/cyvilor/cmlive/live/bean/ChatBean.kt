package com.cyvilor.cmlive.live.bean

/**
 * One row of the live room's chat or follow list, built locally from room messages. msgType picks
 * the row layout (chat list: 0 chat, 1 entered the room, 2 welcome hint; follow list: 0 like,
 * 1 follow).
 */
data class ChatBean(
    var msgType: Int = 0,
    var grpSendName: String? = null, // 发送人昵称
    var msgContent: String? = null
)
