package com.cyvilor.cmlive.common.bean

/**
 * 开始直播传参
 */
data class LiveStartBean(
    val mLiveCoverUrl: String = "",
    val mLivePushUrl: String = "",
    val mLiveRoomId: String = "",
    val mLiveTitleLiveData: String = "",
    val mLivePushFlag:String = "1",
    val mLivethirdParty:String="0",
    val  mCheckLiveGoodList:String="",
    val isRePush: Boolean = false//是否是断流重连
)
