package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.AllFansEntity
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SharePosterEntity
import com.cyvilor.lexiang.data.entity.cash.BalanceEntity
import com.cyvilor.lexiang.data.entity.cash.ShopInviteEntity
import com.cyvilor.lexiang.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.lexiang.data.entity.login.AgentEntity
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.entity.user.BankNameEntity
import com.cyvilor.lexiang.data.entity.user.RespUserUpgrade
import com.cyvilor.lexiang.data.entity.user.TaoBaoRewardAmountEntity
import com.cyvilor.lexiang.data.entity.user.UserBrowseItem
import com.cyvilor.lexiang.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.lexiang.data.entity.user.UserWXServiceEntity

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :我的Api
 */

interface PersonalService {

    /**
     * 获取个人信息
     */
    @POST("/user/userinfo")
    fun requestUserInfo(@Body body: String): Observable<BaseResponse<UserInfo>>


    /**
     * 通过邀请码获取用户信息
     */
    @POST("/user/get_userinfo_by_invitecode")
    fun requestUserInfoByInvitation(@Body body: String): Observable<BaseResponse<UserInfo>>

    /**
     * 绑定微信
     */
    @POST("/user/bind_wx")
    fun bindWxNumber(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 记录用户最新一次活跃时间
     */
    @POST("/user/log_last_active")
    fun userActivity(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 更换手机号
     */
    @POST("/user/update_phone")
    fun updatePhone(@Body body: String): Observable<BaseResponse<String>>


    /**
     * 查询余额
     */
    @POST("/user/inquire_amount")
    fun requestUserInquireAmount(@Body body: String): Observable<BaseResponse<BalanceEntity>>

    /**
     * 查询申请提现
     */
    @POST("/user/usercash_center")
    fun requestApplyWithdraw(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取提现记录
     */
    @POST("/user/cashlist")
    fun memberWithDrawRecord(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

    /**
     * 用户提现申请
     */
    @POST("/user/usercash")
    fun memberWithdraw(@Body body: String): Observable<BaseResponse<Any>>


    /**
     * 绑定银行卡
     */
    @POST("/user/bankcard")
    fun bindBankCard(@Body body: String): Observable<BaseResponse<String>>


    /**
     * 获取银行名
     */
    @POST("/user/getbankname")
    fun getBankName(@Body body: String): Observable<BaseResponse<BankNameEntity>>


    /**
     * 查询个人粉丝列表
     */
    @POST("/user/fans")
    fun requestUserFans(@Body body: String): Observable<BaseResponse<AllFansEntity>>

    /**
     * 查浏览记录
     */
    @POST("/user/user_browse")
    fun requestUserBrowse(@Body body: String): Observable<BaseResponse<List<UserBrowseItem>>>

    /**
     * 查询淘宝可奖励数量
     */
    @POST("/user/tlj_price")
    fun requestTaoBaoRewardAmount(@Body body: String): Observable<BaseResponse<TaoBaoRewardAmountEntity>>

    /**
     * 测试主持人
     */
    @POST("/user/program")
    fun requestTestProgram(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 升级专属客服微信
     */
    @POST("/user/get_exclusive_service_wx")
    fun requestUserWXServiceNum(@Body body: String): Observable<BaseResponse<UserWXServiceEntity>>

    /**
     * 申请升级
     */
    @POST("/user/user_upgrade")
    fun requestUserUpgrade(@Body body: String): Observable<BaseResponse<RespUserUpgrade>>

    /**
     * 修改用户昵称与头像
     */
    @POST("/user/edituser")
    fun modifyUserInfo(@Body body: String): Observable<BaseResponse<String>>

    /**
     * 获取邀请海报
     */
    @POST("/user/invitation_poster")
    fun requestUserInvitationImg(@Body body: String): Observable<BaseResponse<SharePosterEntity>>

    /**
     * 修改个人头像上传
     */
    @POST("/user/upload")
    fun modifyUserHeadImage(@Body body: String): Observable<BaseResponse<UserUpLoadHeaderEntity>>

    /**
     * 代理信息
     */
    @POST("/agency/info")
    fun agentInfo(@Body body: String): Observable<BaseResponse<AgentEntity>>

    /**
     * 申请提现
     */
    @POST("/agency/cash")
    fun agencyWithdraw(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取商家提现记录
     */
    @POST("/agency/cashlog")
    fun shopWithDrawRecord(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>


    /**
     * 获取商家邀请信息
     */
    @POST("/agency/invite_info")
    fun requestInviteInfo(@Body body: String): Observable<BaseResponse<ShopInviteEntity>>

    /**
     * 队长提现申请
     */
    @POST("/program/cash")
    fun requestCaptainWithdraw(@Body body: String): Observable<BaseResponse<Any>>


    /**
     * 奖励提现申请
     */
    @POST("/agency/reward_cash")
    fun rewardWithdraw(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取奖励提现记录
     */
    @POST("/agency/reward_cash_log")
    fun rewardWithDrawRecord(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>


}
