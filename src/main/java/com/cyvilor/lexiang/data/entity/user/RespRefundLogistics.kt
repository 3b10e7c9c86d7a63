/*
 * Models a refund shipment's tracking reply read by Gson, mapping capitalized JSON keys onto
 * camel-case fields and a list of trace entries.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class RespRefundLogistics(
    @SerializedName("LogisticCode")
    val logisticsCode: String,
    @SerializedName("ShipperCode")
    val shipperCode: String,
    @SerializedName("ShipperName")
    val shipperName: String,
    @SerializedName("State")
    val state: String,
    @SerializedName("Traces")
    val traces: List<LogisticsTraceItem>
)
