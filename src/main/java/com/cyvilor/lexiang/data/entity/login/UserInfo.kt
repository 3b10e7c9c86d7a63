/*
 * Holds one user's account, earnings and VIP data as parsed by Gson, with each JSON key bound to a
 * property through @SerializedName. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, and a key absent from the JSON leaves its property at the
 * default shown here. Money figures are kept as strings such as "0.00" rather than numbers, and
 * flags mix Boolean, Int and "0"/"1" string forms. The companion builds a placeholder instance
 * whose values differ from these defaults in a few fields.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All properties are var, so any code holding an instance can change it in place; equals and
 * hashCode come from the data class and compare every constructor property, including the contents
 * of the bankInfo list.
 */
data class UserInfo(
    @SerializedName("unionid") var unionid: String = "",
    @SerializedName("id_card")
    var idCard: String = "",
    @SerializedName("pid")
    var pid: String = "",
    @SerializedName("growth_level")
    var growthLevel: String = "",
    @SerializedName("bankInfo")
    var bankInfo: ArrayList<BankInfo> = arrayListOf(),
    @SerializedName("is_jf")
    var isJf: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("last_active_time")
    var lastActiveTime: String = "",
    @SerializedName("user_type")
    var userType: String = "1",
    @SerializedName("user_type_name")
    var userTypeName: String = "普通会员",
    @SerializedName("all_amount_direct")
    var allAmountDirect: String = "0.00",
    @SerializedName("last_agent")
    var lastAgent: String = "",
    @SerializedName("all_amount_share")
    var allAmountShare: String = "0.00",
    @SerializedName("amount")
    var amount: String = "0.00",
    @SerializedName("all_amount_indirect")
    var allAmountIndirect: String = "0.00",
    @SerializedName("special_id")
    var specialId: String = "",
    @SerializedName("openid")
    var openid: String = "",
    @SerializedName("sex")
    var sex: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("photo")
    var photo: String = "",
    @SerializedName("all_amount")
    var allAmount: String = "0.00",
    @SerializedName("realname")
    var realname: String = "",
    @SerializedName("relation_id")
    var relationId: String = "",
    @SerializedName("nick_name")
    var nickName: String = "",
    @SerializedName("growth")
    var growth: String = "",
    @SerializedName("invite_code")
    var inviteCode: String = "",
    @SerializedName("invite_num")
    var inviteNum: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("show_newuser_coupon")
    var showNewUserCoupon: Boolean = false,
    @SerializedName("is_bind_wx")
    var isBindWx: Boolean = false,
    @SerializedName("has_password")
    var hasPassword: Boolean = false,
    @SerializedName("last_month_income")
    var lastMonthIncome: String = "0.00",
    @SerializedName("last_month_share")
    var lastMonthShare: String = "0.00",
    @SerializedName("month_income")
    var monthIncome: String = "0.00",
    @SerializedName("today_income")
    var todayIncome: String = "0.00",
    @SerializedName("agency_type")
    var agencyType: String = "0",
    @SerializedName("tlj_show")
    var tljIsShow: Boolean = false,
    @SerializedName("coupon_price")
    var couponPrice: String = "0.00",
    @SerializedName("is_program")
    var isProgram: String = "0",
    @SerializedName("program_amount")
    var programAmount: String = "0.00",
    @SerializedName("program_all_amount")
    var programAllAmount: String = "0.00",
    @SerializedName("vip_user_type")
    var vipUserType: String = "0",
    @SerializedName("vip_expire_time")
    var vipExpireTime: String = "",
    @SerializedName("vip_isread")
    var vipIsRead: String = "1",
    // 预估收益
    @SerializedName("estimate_amount")
    var estimateAmount: String = "0.00",
    // 微信号
    @SerializedName("wx_number")
    var wxNumber: String = "",
    // 导师微信号
    @SerializedName("tutor_wx_number")
    var tutorWxNumber: String = "",
    // 预估今日收益
    @SerializedName("estimate_total")
    var estimateTotal: String = "",
    // 预估今日佣金
    @SerializedName("estimate_today_comm")
    var estimateTodayComm: String = "",
    // 预估今日自购
    @SerializedName("estimate_today_self")
    var estimateTodaySelf: String = "",
    // 预估今日奖励
    @SerializedName("estimate_today_vip")
    var estimateTodayVip: String = "",
    // 预估累计收益
    @SerializedName("estimate_score_total")
    var estimateScoreTotal: String = "",
    @SerializedName("is_verifyed")
    var isVerifyed:Int = 0

) {
    // Replaces the data class's generated toString with a hand-written one that prints most
    // properties but leaves out userTypeName, estimateTotal, estimateScoreTotal and isVerifyed, so
    // a new property appears here only if it is added by hand.
    override fun toString(): String {
        // String properties are wrapped in single quotes while Booleans and bankInfo are not;
        // bankInfo prints through the list's own toString, which in turn uses each BankInfo's
        // toString.
        return "UserInfo(unionid='$unionid', idCard='$idCard', pid='$pid', growthLevel='$growthLevel', " +
            "bankInfo=$bankInfo, isJf='$isJf', uid='$uid', password='$password', lastActiveTime='$lastActiveTime', " +
            "userType='$userType', allAmountDirect='$allAmountDirect', lastAgent='$lastAgent', " +
            "allAmountShare='$allAmountShare', amount='$amount', allAmountIndirect='$allAmountIndirect', " +
            "specialId='$specialId', openid='$openid', sex='$sex', mobile='$mobile', photo='$photo', " +
            "allAmount='$allAmount', realname='$realname', relationId='$relationId', nickName='$nickName', " +
            "growth='$growth', inviteCode='$inviteCode', inviteNum='$inviteNum', status='$status', " +
            "showNewUserCoupon=$showNewUserCoupon, isBindWx=$isBindWx, hasPassword=$hasPassword, " +
            "lastMonthIncome='$lastMonthIncome', lastMonthShare='$lastMonthShare', monthIncome='$monthIncome', " +
            "todayIncome='$todayIncome', agencyType='$agencyType', tljIsShow=$tljIsShow, " +
            "couponPrice='$couponPrice', isProgram='$isProgram', programAmount='$programAmount', " +
            "programAllAmount='$programAllAmount', vipUserType='$vipUserType', vipExpireTime='$vipExpireTime', " +
            "vipIsRead='$vipIsRead', estimateAmount='$estimateAmount', wxNumber='$wxNumber', " +
            "tutorWxNumber='$tutorWxNumber', estimateTodayComm='$estimateTodayComm', " +
            "estimateTodaySelf='$estimateTodaySelf', estimateTodayVip='$estimateTodayVip')"
    }

    companion object {
        /**
         * Each call builds a new object from the constructor defaults and then overwrites them, so
         * callers may mutate the result without affecting later calls. Most assignments repeat the
         * constructor default; bankInfo, userTypeName, lastMonthShare, wxNumber, tutorWxNumber,
         * estimateTotal, estimateScoreTotal and isVerifyed are not touched and keep theirs.
         */
        fun getDefaultInstance() = UserInfo().apply {
            unionid = ""
            // idCard, pid, growthLevel and uid become "-1" here instead of the constructor's empty
            // string, so this instance can be told apart from a plain UserInfo() by comparing any
            // of them with "-1".
            idCard = "-1"
            pid = "-1"
            growthLevel = "-1"
            // isJf, and below it sex and status, get explicit values where the constructor default
            // is the empty string: "0", "0" and "1" respectively.
            isJf = "0"
            uid = "-1"
            password = ""
            lastActiveTime = ""
            userType = "1"
            allAmountDirect = "0.00"
            lastAgent = ""
            allAmountShare = "0.00"
            amount = "0.00"
            allAmountIndirect = "0.00"
            specialId = ""
            openid = ""
            sex = "0"
            mobile = ""
            photo = ""
            allAmount = "0.00"
            realname = ""
            relationId = ""
            nickName = ""
            growth = ""
            inviteCode = ""
            inviteNum = ""
            status = "1"
            lastMonthIncome = "0.00"
            monthIncome = "0.00"
            todayIncome = "0.00"
            agencyType = "0"
            couponPrice = "0.00"
            tljIsShow = false
            showNewUserCoupon = false
            isBindWx = false
            hasPassword = false
            isProgram = "0"
            programAmount = "0.00"
            programAllAmount = "0.00"
            vipUserType = "0"
            vipExpireTime = ""
            vipIsRead = "1"
            estimateAmount = "0.00"
            // The three estimated-today figures become "0.00" here, while the constructor leaves
            // them empty; estimateTotal and estimateScoreTotal stay empty even in this instance.
            estimateTodayComm = "0.00"
            estimateTodaySelf = "0.00"
            estimateTodayVip = "0.00"
        }
    }
}
