/*
 * Gson-parsed page of delivery items plus paging data; titalPage is an Int, while total and
 * defaultId stay Strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class DeliveryListsBean(
    @SerializedName("list")
    val list: List<DeliveryListsItemBean> = listOf(),
    @SerializedName("tital_page")
    val titalPage: Int = 0,
    @SerializedName("default_id")
    val defaultId: String = "",
    @SerializedName("total")
    val total: String = ""
)
