package com.cyvilor.lexiang.data.entity.shop

import com.google.gson.annotations.SerializedName

/**
 * 后台的店铺信息
 */
data class ShopItem(
    @SerializedName("id")
    val id: String, // 店铺id
    @SerializedName("suid")
    val suid: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("shop_name")
    val shop_name: String, // 店铺名称
    @SerializedName("address")
    val address: String, // 详细地址
    @SerializedName("phone")
    val phone: String, // 联系电话
    @SerializedName("logo_img")
    val logo_img: String, // 店铺logo
    @SerializedName("distance")
    val distance: String, // 店铺距离
    @SerializedName("evaluation")
    val evaluation: String, // 店铺评分
    @SerializedName("month_sales")
    val month_sales: String, // 月销量
    @SerializedName("start_delivery_price")
    val start_delivery_price: String, // 起配金额
    @SerializedName("delivery_cost")
    val delivery_cost: String, // 配送费
    @SerializedName("category_name")
    val category_name: String, // 店铺类型
    @SerializedName("waimai_time")
    val waimai_time: String, // 营业时间
    @SerializedName("rules_desc")
    val rules_desc: List<String>, // 满减规则
    val lem_scale: String
)
