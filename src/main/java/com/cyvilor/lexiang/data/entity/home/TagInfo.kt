/*
 * Groups one tag's id and title with the goods listed under it.
 */
package com.cyvilor.lexiang.data.entity.home

import com.cyvilor.lexiang.data.entity.good.CommonGoodsList

data class TagInfo(
    val tag_id: String,
    val tag_title: String,
    val goods_list: List<CommonGoodsList>
)
