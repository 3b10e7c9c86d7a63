package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

//团长个人中心
data class CaptainPerformanceEntity(
    @SerializedName("guest_unit_price")
    val guestUnitPrice: String = "0.00",
    @SerializedName("statistics_new_fans")
    val statisticsNewFans: Int = 0,
    @SerializedName("no_settlement_commission")
    val noSettlementCommission: String = "0.00",
    @SerializedName("sale_price")
    val salePrice: String = "0.00",
    @SerializedName("statistics_end_time")
    val statisticsEndTime: String = "",
    @SerializedName("fans")
    val fans: Int = 0,
    @SerializedName("sale_people")
    val salePeople: Int = 0,
    @SerializedName("statistics_begin_time")
    val statisticsBeginTime: String = "",
    @SerializedName("statistics_sale_price")
    val statisticsSalePrice: String = "0.00",
    @SerializedName("statistics_commission")
    val statisticsCommission: String = "0.00",
    @SerializedName("balance")
    val balance: Double = 0.0,
    @SerializedName("commission")
    val commission: String = "0.00",
    @SerializedName("order_num")
    val orderNum: Int = 0,
    @SerializedName("statistics_active_fans")
    val statisticsActiveFans: Int = 0,
    @SerializedName("statistics_order_num")
    val statisticsOrderNum: Int = 0
)
