package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Tracking reply of logistics/show: the carrier, the waybill number, the delivery state and the
 * trace steps, each a [GoodLogisticsInfoEntity].
 */
data class CaptainGoodLogisticsInfoEntity(
        @SerializedName("ShipperCode")
        val shipperCode: String = "",
        @SerializedName("LogisticCode")
        val logisticCode: String = "",
        @SerializedName("State")
        val state: String = "",
        @SerializedName("Traces")
        val traces: MutableList<GoodLogisticsInfoEntity> = mutableListOf()
)
