/*
 * Carries quota and points figures plus the agreement list for one user, read from JSON by Gson;
 * every figure stays a string, so callers must parse it before doing any arithmetic.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default value, so keys missing from the JSON keep an empty string or an empty
 * agreement list.
 */
data class IntegralsInfoBean(
    /**
     * 可用额度
     */
    @SerializedName("avail_cred_quota")
    val availCredQuota: String = "",

    @SerializedName("being_settled_integ")
    val beingSettledInteg: String = "",

    /**
     * 总额度
     */
    @SerializedName("credit_quota")
    val creditQuota: String = "",

    /**
     * 邀请获得积分
     */
    @SerializedName("open_reward_integ")
    val openRewardInteg: String = "",

    /**
     * 剩余额度
     */
    @SerializedName("rest_integrals")
    val restIntegrals: String = "",

    /**
     * 积分秒杀
     */
    @SerializedName("integrals_popt")
    val integralsPopt: String = "",

    /**
     * 规则协议
     */
    @SerializedName("agreement")
    val agreement: MutableList<AgreementItemBean> = mutableListOf(),
    @SerializedName("reward_invited_itg")
    val rewardInvitedItg: String = ""
)
