/*
 * Hands fixed temporary cloud credentials to the storage SDK. The constructor keeps the secret id,
 * key, session token and validity times, and fetchNewCredentials wraps them in a new session
 * credential each time it is called.
 */
package com.cyvilor.lexiang.module.order

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * 自定义 CredentialProvider，需要实现 BasicLifecycleCredentialProvider
 */
class MyCredentialProvider : BasicLifecycleCredentialProvider {

    val tmpSecretId: String
    val tmpSecretKey: String
    val sessionToken: String
    val expiredTime: Long
    val beginTime: Long

    constructor(tmpSecretId: String, tmpSecretKey: String, sessionToken: String, expiredTime: Long, beginTime : Long) : super() {
        this.tmpSecretId = tmpSecretId
        this.tmpSecretKey = tmpSecretKey
        this.sessionToken = sessionToken
        this.expiredTime = expiredTime
        this.beginTime = beginTime
    }

    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // The begin time is passed before the expiry time here, which is the reverse of the
        // constructor's order.
        return SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, beginTime, expiredTime)
    }

}
