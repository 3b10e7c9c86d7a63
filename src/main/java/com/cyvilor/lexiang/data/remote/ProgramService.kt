/*
 * Declares one Retrofit POST call that sends a prebuilt string body to /program/request and emits
 * the raw reply string.
 */
package com.cyvilor.lexiang.data.remote

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ProgramService {

    /**
     * 队长相关接口
     */
    @POST("/program/request")
    fun request(@Body jsonStr: String): Observable<String>

}
