/*
 * Pairs one AliGoodDetail with its Child entries, which start as an empty list.
 */
package com.cyvilor.lexiang.data.entity.good

data class ReceiverChild(var goodDetail: AliGoodDetail, var childs: List<Child> = arrayListOf())
