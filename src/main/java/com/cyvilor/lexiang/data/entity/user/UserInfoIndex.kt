/*
 * Holds the personal-center user data that Gson fills from JSON through the SerializedName keys,
 * with recommend_name read under its own field name. Counts and points are kept as strings, and
 * every field has a default, so a no-argument instance can be built.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 *
 * @Description:     个人中心数据
 */
data class UserInfoIndex constructor(
    @SerializedName("user_id") var user_id: String = "-1",
    @SerializedName("vip_upgrade_exp") var vip_upgrade_exp: String = "0",
    @SerializedName("vip_now_exp") var vip_now_exp: String = "0",
    @SerializedName("avatar_url") var avatar_url: String = "", //头像
    @SerializedName("nick_name") var nick_name: String = "", //昵称
    @SerializedName("jifen_total") var jifen_total: String = "0", //总积分为
    @SerializedName("jifen_balance") var jifen_balance: String = "0", // 当前积分
    @SerializedName("jifen_used") var jifen_used: String = "0", //已用积分
    @SerializedName("today_jifen") var today_jifen: String = "0", //今日收益
    @SerializedName("is_shop_owner") var is_shop_owner: Int = 0,
    @SerializedName("vip_level") var vip_level: String = "0",
    @SerializedName("convertible_jifen") var convertible_jifen: String = "0",
    @SerializedName("today_promotion_award") var today_promotion_award: String = "0",//今日上级收益
    @SerializedName("gf_open_count") var gf_open_count: Int = 0,
    var recommend_name: String = "" //推荐人名称

) {
    /**
     * Gives today_jifen for display but swaps an empty string for "0". For example, "" gives "0"
     * and "15" gives "15".
     */
    fun getTodayJifen2(): String {
        return if (today_jifen.length == 0) {
            "0"
        } else {
            today_jifen
        }
    }

    companion object {
        /**
         * Builds a new object on each call with all defaults: user_id "-1", points "0", and empty
         * avatar and names.
         */
        fun getDefaultInstance(): UserInfoIndex {
            return UserInfoIndex()
        }
    }
}
