/*
 * Holds two links; with no annotations, JSON keys must match the property names.
 */
package com.cyvilor.lexiang.data.entity.user

data class PddRecord(val mobile_url: String, val url: String)
