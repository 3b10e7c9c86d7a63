/*
 * Models the signed-in user as it is kept in local storage, and merges server login data into it.
 * Both converters start from the user already stored by UserRepository. They overwrite the fields
 * that the server object supplies and return the merged object without saving it, so callers such
 * as UserRepository.update must persist it. Fields a source does not set keep their stored values,
 * so the token survives a UserInfo merge and the verification flag survives a SyUserInfo merge.
 * The whole object is stored as Gson JSON, so the field defaults here are what a fresh or blank
 * record reads as.
 */
package com.cyvilor.lexiang.data.local

import com.cyvilor.lexiang.data.entity.login.SyUserInfo
import com.cyvilor.lexiang.data.entity.login.UserInfo

open class UserInfoEntity {
    var userId: Int = 0
    var token: String = ""
    var phone: String = ""
    var sex: Int = 0
    var nickName: String = ""
    var realName: String = ""
    var headImageUrl: String = ""
    var inviteCode: String = ""
    /**
     * Kept as a string code; a user with no stored record reads as "0".
     */
    var userType: String = "0"
    /**
     * Starts empty, and the converters refill it only when the server sends at least one card.
     */
    var bankInfo: ArrayList<BankInfoEntity> = ArrayList()
    var specialId: String = ""
    var relationId: String = ""//绑定Id
    var isJF: String = ""
    var isHostVerification: Int = 0
    override fun toString(): String {
        return "UserInfoEntity(userId=$userId, token='$token', phone='$phone', sex=$sex, nickName='$nickName', realName='$realName', headImageUrl='$headImageUrl', inviteCode='$inviteCode', userType='$userType', bankInfo=$bankInfo, specialId='$specialId', relationId='$relationId', isJF='$isJF', idCard='$idCard', vipIsRead='$vipIsRead', vipExpireTime='$vipExpireTime', vipUserType='$vipUserType', wxNumber='$wxNumber', tutorWxNumber='$tutorWxNumber')"
    }

    var idCard: String = ""
    var vipIsRead: String = "1" // 是否已读
    var vipExpireTime: String = ""
    var vipUserType: String = "0" // 会员（身份类型
    var wxNumber: String = ""
    var tutorWxNumber: String = "" //指导老师微信

    companion object {

        /**
         * Copies a UserInfo onto the stored user. The token is never assigned here, so if the
         * stored token is "abc" the returned object still carries "abc".
         */
        fun userInfo2UserInfoEntity(userInfo: UserInfo): UserInfoEntity {
            // Each call reads storage and parses a new object, so the changes below stay in memory
            // until something passes the result to UserRepository.update.
            val user = UserRepository.getInstance().user
            user.userId = userInfo.uid.toInt()
            user.headImageUrl = userInfo.photo
            user.inviteCode = userInfo.inviteCode
            user.sex = userInfo.sex.toInt()
            user.nickName = userInfo.nickName
            user.phone = userInfo.mobile
            user.realName = userInfo.realname
            user.userType = userInfo.userType
            user.relationId = userInfo.relationId
            user.specialId = userInfo.specialId
            user.isJF = userInfo.isJf
            user.idCard = userInfo.idCard
            user.vipUserType = userInfo.vipUserType
            user.vipExpireTime = userInfo.vipExpireTime
            user.vipIsRead = userInfo.vipIsRead
            user.wxNumber = userInfo.wxNumber
            user.tutorWxNumber = userInfo.tutorWxNumber
            user.isHostVerification = userInfo.isVerifyed
            // Cards replace the list loaded from storage. A
            // null or empty list leaves the stored cards as they are.
            if (!userInfo.bankInfo.isNullOrEmpty()){
                user.bankInfo.clear()
                for (item in userInfo.bankInfo!!){
                    val card = BankInfoEntity()
                    card.bankCardId = item.bankCardId
                    card.realName = item.holderName
                    card.bankName = item.khhName
                    card.statue = item.status
                    user.bankInfo.add(card)
                }
            }
            return user
        }

        /**
         * Same merge for a SyUserInfo, except that it also takes the token and leaves
         * isHostVerification at its stored value.
         */
        fun userInfo2UserInfoEntity(userInfo: SyUserInfo): UserInfoEntity {
            val user = UserRepository.getInstance().user
            user.userId = userInfo.uid.toInt()
            user.headImageUrl = userInfo.photo
            user.inviteCode = userInfo.inviteCode
            user.sex = userInfo.sex.toInt()
            user.nickName = userInfo.nickName
            user.phone = userInfo.mobile
            user.realName = userInfo.realname
            user.userType = userInfo.userType
            user.relationId = userInfo.relationId
            user.specialId = userInfo.specialId
            user.isJF = userInfo.isJf
            user.token = userInfo.token
            user.idCard = userInfo.idCard
            user.vipIsRead = userInfo.vipIsRead
            user.vipExpireTime = userInfo.vipExpireTime
            user.vipUserType = userInfo.vipUserType
            user.wxNumber = userInfo.wxNumber
            user.tutorWxNumber = userInfo.tutorWxNumber
            // Same card rule as in the UserInfo merge: a null or empty list keeps the stored cards
            // untouched.
            if (!userInfo.bankInfo.isNullOrEmpty()){
                user.bankInfo.clear()
                for (item in userInfo.bankInfo!!){
                    val card = BankInfoEntity()
                    card.bankCardId = item.bankCardId
                    card.realName = item.holderName
                    card.bankName = item.khhName
                    card.statue = item.status
                    user.bankInfo.add(card)
                }
            }
            return user
        }
    }
}
