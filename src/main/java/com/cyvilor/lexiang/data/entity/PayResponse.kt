/*
 * Wraps a payment reply: a status, a pay type and a nested PayParams object read from pay_params.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class PayResponse (

    @SerializedName("status") val status : String,
    @SerializedName("pay_type") val pay_type : String,
    @SerializedName("pay_params") val pay_params : PayParams
)
