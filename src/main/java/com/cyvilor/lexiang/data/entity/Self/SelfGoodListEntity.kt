package com.cyvilor.lexiang.data.entity.Self

import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.google.gson.annotations.SerializedName

/**
 * One page of self-run goods. The default keeps an absent goods_list empty, not null.
 */
data class SelfGoodListEntity(
    @SerializedName("goods_list")
    val goodsList: List<CommonGoodsList> = emptyList()
)
