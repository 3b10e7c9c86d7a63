package com.cyvilor.cmlive.live.beauty

/**
 * The anchor's beauty settings for the current live, kept in the live model and handed to the
 * beauty panel: the filter style and the three levels the pusher's beauty filter takes (0 off up
 * to 9).
 */
class BeautyConfigBean(
    var beautyStyle: Int = 0, // 0 光滑, 1 自然, 2 朦胧
    var beautyLevel: Int = 0, // 磨皮
    var whitenessLevel: Int = 0, // 美白
    var ruddinessLevel: Int = 0 // 红润
)
