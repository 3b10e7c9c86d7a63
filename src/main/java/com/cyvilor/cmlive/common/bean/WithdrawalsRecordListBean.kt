/*
 * Holds one row of a withdrawal record list as Gson fills it, with every field a String defaulting
 * to empty. The finish time field maps to a JSON key written as a SQL expression. Equality and
 * hashing are written out by hand over the same ten fields, so records that are equal also hash
 * alike.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 提现记录列表
 */
data class WithdrawalsRecordListBean(
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("bank_logo")
    val bankLogo: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("FROM_UNIXTIME(finishtime)")
    val fROMUNIXTIMEfinishtime: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("khh")
    val khh: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("return_msg")
    val returnMsg: String = "",
    @SerializedName("shop_name")
    val shopName: String = "",
    @SerializedName("status")
    val status: String = ""
) {

    // Equality requires the exact same runtime class, not just an instance of this type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, so the fields of other can be read.
        other as WithdrawalsRecordListBean

        // Fields are compared one at a time, and the first mismatch returns false.
        if (bankCardId != other.bankCardId) return false
        if (bankLogo != other.bankLogo) return false
        if (createtime != other.createtime) return false
        if (fROMUNIXTIMEfinishtime != other.fROMUNIXTIMEfinishtime) return false
        if (id != other.id) return false
        if (khh != other.khh) return false
        if (price != other.price) return false
        if (returnMsg != other.returnMsg) return false
        if (shopName != other.shopName) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, so order matters: hashes 1 then 2 give
        // 33, but 2 then 1 give 63. Int overflow simply wraps.
        var result = bankCardId.hashCode()
        result = 31 * result + bankLogo.hashCode()
        result = 31 * result + createtime.hashCode()
        result = 31 * result + fROMUNIXTIMEfinishtime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + khh.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + returnMsg.hashCode()
        result = 31 * result + shopName.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
