/*
 * Maps one host feature record from JSON, renaming keys such as use_time to camelCase properties,
 * and compares records by value through hand-written equals and hashCode.
 */
package com.cyvilor.lexiang.data.entity.host

import com.google.gson.annotations.SerializedName

data class HostFeatureEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("createtime")
    val createtime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("use_time")
    val useTime: String,
    @SerializedName("use_uid")
    val useUid: String,
    @SerializedName("type_name")
    val typeName: String
) {
    // Equality and hash ignore useUid and typeName
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a HostFeatureEntity.
        if (javaClass != other?.javaClass) return false

        other as HostFeatureEntity

        if (code != other.code) return false
        if (createtime != other.createtime) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (useTime != other.useTime) return false

        return true
    }

    /**
     * Hashes the same seven fields that equals compares, in the same order, using the 31
     * multiplier, so equal records always share a hash code; a field added to one method must be
     * added to the other.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + createtime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + useTime.hashCode()
        return result
    }
}
