/*
 * Section is a data holder for a block in the home package: texts, images, colours, jump targets
 * and a list of goods. It implements JumpModel by overriding that interface's jump-related
 * properties. It writes its own equals and hashCode because label is an Array, and a data class's
 * generated equality compares arrays by identity. Both methods walk the same fields in the same
 * order, so equal Sections always produce equal hashes.
 */
package com.cyvilor.lexiang.data.entity.home

import com.cyvilor.lexiang.data.entity.good.CommonGoodsList

/**
 * Only more_goods has a default (0), so a caller may omit it; every other property must be passed.
 */
data class Section(
    override val tag_id: String,
    override val title: String,
    val desc: String,
    val img: String,
    val bg_img: String,
    override val jump_type: String,
    override val h5_url: String,
    override val h5_tabao_param: String,
    val h5_tabao_path: String,
    val img_info: ImgInfo,
    val bg_color: String,
    override val internal_app_pageparams: JumpParams,
    override val internal_app_pagetype: String,
    override val external_app_type: String,
    override val external_app_path: String,
    val appindex_ad_display_type: String,
    val android_jump_url: String,
    val jump_program_appid: String,
    val jump_desc: String,
    val label: Array<String>,
    val createtime: String,
    val more_goods: Int = 0,
    override val program_appid: String,
    override val program_ghid: String,
    override val program_path: String,
    override val h5_params: H5Params,
    val goods_list: ArrayList<CommonGoodsList>
): JumpModel {

    // label is compared by content; h5_params is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes returns false for null and for objects of any other type.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, so the field comparisons below can
        // read other's properties.
        other as Section

        if (tag_id != other.tag_id) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (img != other.img) return false
        if (bg_img != other.bg_img) return false
        if (jump_type != other.jump_type) return false
        if (h5_url != other.h5_url) return false
        if (h5_tabao_param != other.h5_tabao_param) return false
        if (h5_tabao_path != other.h5_tabao_path) return false
        if (img_info != other.img_info) return false
        if (bg_color != other.bg_color) return false
        if (internal_app_pageparams != other.internal_app_pageparams) return false
        if (internal_app_pagetype != other.internal_app_pagetype) return false
        if (external_app_type != other.external_app_type) return false
        if (external_app_path != other.external_app_path) return false
        if (appindex_ad_display_type != other.appindex_ad_display_type) return false
        if (android_jump_url != other.android_jump_url) return false
        if (jump_program_appid != other.jump_program_appid) return false
        if (jump_desc != other.jump_desc) return false
        // contentEquals compares element by element, so two separate arrays holding ["a","b"] are
        // equal, while ["a","b"] and ["b","a"] are not.
        if (!label.contentEquals(other.label)) return false
        if (createtime != other.createtime) return false
        if (more_goods != other.more_goods) return false
        if (program_appid != other.program_appid) return false
        if (program_ghid != other.program_ghid) return false
        if (program_path != other.program_path) return false
        // ArrayList equality compares size and then each element in order, using the elements' own
        // equals.
        if (goods_list != other.goods_list) return false

        return true
    }

    /**
     * Each field's hash is folded in as result = 31 * result + hash. For example, if tag_id hashes
     * to 1 and title to 2, the result is 31 * 1 + 2 = 33 after two fields.
     */
    override fun hashCode(): Int {
        var result = tag_id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + bg_img.hashCode()
        result = 31 * result + jump_type.hashCode()
        result = 31 * result + h5_url.hashCode()
        result = 31 * result + h5_tabao_param.hashCode()
        result = 31 * result + h5_tabao_path.hashCode()
        result = 31 * result + img_info.hashCode()
        result = 31 * result + bg_color.hashCode()
        result = 31 * result + internal_app_pageparams.hashCode()
        result = 31 * result + internal_app_pagetype.hashCode()
        result = 31 * result + external_app_type.hashCode()
        result = 31 * result + external_app_path.hashCode()
        result = 31 * result + appindex_ad_display_type.hashCode()
        result = 31 * result + android_jump_url.hashCode()
        result = 31 * result + jump_program_appid.hashCode()
        result = 31 * result + jump_desc.hashCode()
        // contentHashCode matches the contentEquals check, whereas label.hashCode() would depend
        // on the array's identity.
        result = 31 * result + label.contentHashCode()
        result = 31 * result + createtime.hashCode()
        // An Int is added as its own hash value.
        result = 31 * result + more_goods
        result = 31 * result + program_appid.hashCode()
        result = 31 * result + program_ghid.hashCode()
        result = 31 * result + program_path.hashCode()
        result = 31 * result + goods_list.hashCode()
        return result
    }

    /**
     * Width and height are stored as plain Ints, and equality compares both.
     */
    data class ImgInfo(val width: Int, val height: Int)
    /**
     * Both fields are nullable, so the source data may omit code or the URL list.
     */
    data class H5Params(val code: String?, val identify_urls: ArrayList<String>?)
}
