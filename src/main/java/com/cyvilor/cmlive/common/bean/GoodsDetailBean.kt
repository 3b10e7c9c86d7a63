/*
 * Describes one product for Gson, mapping snake_case JSON keys to camelCase properties. The fields
 * cover the listing text, preview pictures, sales volume, status, owner uid, freight template and
 * the share and integral amounts.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The only Int fields are freightTempId, which defaults to 0, and typeWay, which defaults to 1.
 * Flags such as isDel and status, and counts such as salesVolume, stay strings, so callers must
 * compare them as text.
 */
data class GoodsDetailBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("freight_temp_id")
    val freightTempId: Int = 0,
    @SerializedName("freight_temp_name")
    val freightTempName: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("is_del")
    val isDel: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("preview_picture")
    val previewPicture: List<String> = listOf(),
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("type_way")
    val typeWay: Int = 1,
    @SerializedName("integrals_popt")
    val integralsPopt: String = "",
    @SerializedName("share_u_integral")
    val shareUIntegral: String = "",
    @SerializedName("share_money")
    val shareMoney: String = "",
    @SerializedName("updatetime")
    val updatetime: String = ""
)
