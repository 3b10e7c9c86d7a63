package com.cyvilor.cmlive.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * One shared Gson for the merchant module.
 */
object GsonHelper {

    @JvmStatic
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Parses [json] into [clazz]. Throws JsonSyntaxException on malformed JSON, as Gson does.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
