/*
 * Holds one agent account record read from JSON by Gson, with each @SerializedName tying a
 * snake_case key to a camelCase Kotlin property. Every property is a read-only String, so amounts,
 * counts and rates arrive as text, and any code that does arithmetic or formatting must convert
 * them first.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use, so a key missing from the JSON keeps its default. Money-like fields such as
 * amount, canReward and forecastFc default to "0.00" and todayOrder defaults to "0", while the
 * rest default to an empty string, so a missing value shows as zero or blank instead of failing.
 */
data class AgentEntity(

    @SerializedName("city")
    val city: String = "",
    @SerializedName("all_order_reward")
    val allOrderReward: String = "",
    /**
     * 推荐人数
     */
    @SerializedName("recommen_num")
    val recommenNum: String = "",
    /**
     * 身份
     *
     */
    @SerializedName("type")
    val type: String = "",

    @SerializedName("jf_aid")
    val jfAid: String = "",
    /**
     * 订单收益
     */
    @SerializedName("order_reward")
    val orderReward: String = "",

    @SerializedName("freeze")
    val freeze: String = "",
    @SerializedName("province")
    val province: String = "",

    @SerializedName("pmobile")
    val pmobile: String = "",

    /**
     * 今日订单数
     */
    @SerializedName("today_order")
    val todayOrder: String = "0",

    /**
     * 今日奖励
     */
    @SerializedName("today_reward")
    val todayReward: String = "",

    @SerializedName("last_month_fc")
    val lastMonthFc: String = "0.00",

    @SerializedName("reward")
    val reward: String = "",
    @SerializedName("forecast_fc")
    val forecastFc: String = "0.00",

    @SerializedName("jf_uid")
    val jfUid: String = "",

    @SerializedName("createtime")
    val createtime: String = "",
    /**
     * 成交额
     */
    @SerializedName("amount")
    val amount: String = "0.00",
    @SerializedName("reward_today_date")
    val rewardTodayDate: String = "",
    @SerializedName("address")
    val address: String = "",
    /**
     * 累计收益
     */
    @SerializedName("reward_total")
    val rewardTotal: String = "",
    @SerializedName("area_code")
    val areaCode: String = "",
    @SerializedName("mobile")
    val mobile: String = "",

    @SerializedName("can_reward")
    val canReward: String = "0.00",

    @SerializedName("all_amount")
    val allAmount: String = "0.00",
    @SerializedName("realname")
    val realname: String = "",

    /**
     * 今日预估收益
     */
    @SerializedName("today_forecast_fc")
    val todayForecastFc: String = "0.00",

    @SerializedName("mentor_id")
    val mentorId: String = "",
    @SerializedName("paid")
    val paid: String = "",
    @SerializedName("fc_rate")
    val fcRate: String = "",
    @SerializedName("aid")
    val aid: String = "",

    @SerializedName("all_reward")
    val allReward: String = "",
    @SerializedName("status")
    val status: String = ""
)
