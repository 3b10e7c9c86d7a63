package com.cyvilor.lexiang.module.detail

import com.cyvilor.lexiang.data.entity.good.Child

/**
 * VIP福利Selected Data
 */
class VipInterestsEntity(
    var goodId: String = "",
    //商品图片
    var goodImg: String = "",
    //商品名称
    var goodName: String = "",
    var vipBugType: Int = 1,
    //列表
    var childs: List<Child> = mutableListOf(),
    var gifts: String = "",
    var selectedId: String = ""
)
