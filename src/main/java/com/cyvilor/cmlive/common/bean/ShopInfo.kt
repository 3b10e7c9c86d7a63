/*
 * Gson-mapped wrapper pairing shop details with hide_audience; defaults are an empty ShopInfoBean
 * and 0.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShopInfo(
    @SerializedName("shop_info")
    val shopInfo: ShopInfoBean = ShopInfoBean(),
    @SerializedName("hide_audience")
    val hideAudience: Int = 0
)
