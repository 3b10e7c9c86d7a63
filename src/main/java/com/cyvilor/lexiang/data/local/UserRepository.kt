package com.cyvilor.lexiang.data.local

import com.cyvilor.lexiang.data.entity.login.SyUserInfo
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.utilities.SPUtils
import com.google.gson.Gson

/**
 * Every instance reads and writes the same "user" preferences file.
 */
class UserRepository{

    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_USER_TOKEN = "token"
        const val KEY_USER_INFO = "info"

        /**
         * Each call builds a new instance. They still share state through preferences.
         */
        @JvmStatic
        fun getInstance(): UserRepository {
            return UserRepository()
        }

        /** Property form of [getInstance] used by Kotlin callers. */
        val instance: UserRepository
            @JvmName("instance") get() = getInstance()
    }

    private val mLocalCache: SPUtils = SPUtils.getInstance("user")

    /**
     * After the clear, the three keys are written back as empty strings.
     */
    fun clearUser() {
        mLocalCache.clear()
        mLocalCache.put(KEY_USER_ID, "")
        mLocalCache.put(KEY_USER_INFO, "")
        mLocalCache.put(KEY_USER_TOKEN, "")
    }

    /** Property form of [getUser] used by Kotlin callers. */
    val user: UserInfoEntity
        @JvmName("user") get() = getUser()

    fun getUser(): UserInfoEntity {
        val userInfo = mLocalCache.getString(KEY_USER_INFO)
        // A missing or blank entry gives a default entity, never null.
        return if (!userInfo.isNullOrBlank())
            Gson().fromJson(userInfo, UserInfoEntity::class.java)
        else
            UserInfoEntity()
    }

    /**
     * Loads the stored user, changes one field, then saves the whole record back.
     */
    fun upDateNickName(nickName: String){
        val user = getUser()
        user.nickName = nickName
        update(user)
    }

    fun upDateWxNumbser(wxNumber: String) {
        val user = getUser()
        user.wxNumber = wxNumber
        update(user)
    }

    fun upDateHeadImageUrl(imageUrl: String){
        val user = getUser()
        user.headImageUrl = imageUrl
        update(user)
    }

    fun upDatePhone(phone: String){
        val user = getUser()
        user.phone = phone
        update(user)
    }

    /**
     * The id and token are also stored under their own keys, next to the JSON.
     */
    fun update(user: UserInfoEntity) {
        mLocalCache.put(KEY_USER_INFO, Gson().toJson(user))
        mLocalCache.put(KEY_USER_ID, user.userId)
        mLocalCache.put(KEY_USER_TOKEN, user.token)
    }

    fun update(user: UserInfo) {
        update(UserInfoEntity.userInfo2UserInfoEntity(user))
    }

    fun update(user: SyUserInfo) {
        update(UserInfoEntity.userInfo2UserInfoEntity(user))
    }

    fun updateToken(token: String){
        val user = getUser()
        user.token = token
        update(user)
    }


}
