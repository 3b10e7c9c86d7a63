package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * 收货人信息
 */
data class ReceiverInfo(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("area_text")
    var areaText: String = "",
    @SerializedName("city_text")
    var cityText: String = "",
    @SerializedName("countryside")
    var countryside: String = "",
    @SerializedName("full_name")
    var fullName: String = "",
    @SerializedName("info")
    var info: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("province_text")
    var provinceText: String = "",
    @SerializedName("address_info")
    var addressInfo: String = "",
    @SerializedName("sex")
    var sex: Int = 0,
    @SerializedName("is_default")
    var isDefault: Int = 0
)
