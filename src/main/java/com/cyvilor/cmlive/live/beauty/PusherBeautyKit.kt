package com.cyvilor.cmlive.live.beauty

import com.tencent.rtmp.TXLivePusher

/**
 * What the beauty panel drives: it hands the anchor's settings to the pusher's beauty filter,
 * which takes the style and the three levels together.
 */
class PusherBeautyKit(private val pusher: TXLivePusher) {

    fun applyBeauty(bean: BeautyConfigBean): Boolean =
        pusher.setBeautyFilter(bean.beautyStyle, bean.beautyLevel, bean.whitenessLevel, bean.ruddinessLevel)
}
