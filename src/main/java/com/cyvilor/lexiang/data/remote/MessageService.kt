package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity
import com.cyvilor.lexiang.data.entity.message.MessageEntity
import com.cyvilor.lexiang.data.entity.message.MessageStatus
import com.cyvilor.lexiang.data.entity.message.UnreadMessage

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :消息中心Api
 */

interface MessageService {

    /**
     * 获取消息中心消息未读条数
     */
    @POST("user/message_type_list")
    fun requestUnReadMessage(@Body body: String): Observable<BaseResponse<UnreadMessage>>

    /**
     * 获取消息中心消息列表
     */
    @POST("/user/message_center")
    fun requestCommonMessageList(@Body body: String): Observable<BaseResponse<List<CommonMessageEntity>>>

    /**
     * 获取消息中心详细内容
     */
    @POST("/user/message_list")
    fun requestMessageList(@Body body: String): Observable<BaseResponse<List<MessageEntity>>>

    /***
     * 轮询用户未读消息数量
     */
    @POST("user/message_polling")
    fun requestMessageStatus(@Body body: String): Observable<BaseResponse<MessageStatus>>
}
