/*
 * Holds a sales amount as an Int; with no SerializedName, Gson matches the key salesAmount.
 */
package com.cyvilor.cmlive.common.bean

data class LiveIncomeBean(val salesAmount: Int = 0)
