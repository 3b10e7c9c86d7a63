/*
 * Wraps a single JSON string value.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills newUser from the newUser, url or type key.
 */
data class SingleString(@SerializedName(value = "newUser", alternate = ["url", "type"]) val newUser: String = "")
