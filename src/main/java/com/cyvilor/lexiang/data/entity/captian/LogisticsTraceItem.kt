/*
 * One shipment's carrier, bill number, image and order id, with its tracking events in
 * logisticsSteps; that list has no default and is nullable, so readers must handle null.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class LogisticsTraceItem(
    @SerializedName("logisticsId")
    val logisticsId: String = "",
    @SerializedName("logisticsBillNo")
    val logisticsBillNo: String = "",
    @SerializedName("logisticsCompany")
    val logisticsCompany: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("orderId")
    val orderId: Long = 0L,
    @SerializedName("logisticsSteps")
    val logisticsSteps: List<LogisticsStepsItem>?
)
