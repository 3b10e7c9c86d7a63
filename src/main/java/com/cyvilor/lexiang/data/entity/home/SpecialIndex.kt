/*
 * Models one entry of a special index area: an id, icon type and image URL read from JSON, plus
 * the jump target fields it exposes through JumpModel so it can be passed wherever a JumpModel is
 * expected.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Only id, icon_type and img_url have defaults, so every jump field must be supplied when this
 * class is built in code.
 */
class SpecialIndex(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("icon_type")
    val icon_type: String = "",
    @SerializedName("img_url")
    val img_url: String = "",
    tag_id: String,
    title: String,
    jump_type: String,
    h5_url: String,
    h5_tabao_param: String,
    h5_params: Section.H5Params,
    program_appid: String,
    program_ghid: String,
    program_path: String,
    internal_app_pageparams: JumpParams,
    internal_app_pagetype: String,
    external_app_type: String,
    external_app_path: String
) : JumpModel {
    /**
     * Plain constructor parameters are copied into these overrides one by one, so each JumpModel
     * property returns exactly the value passed in.
     */
    override val tag_id: String = tag_id
    override val title: String = title
    override val jump_type: String = jump_type
    override val h5_url: String = h5_url
    override val h5_tabao_param: String = h5_tabao_param
    override val h5_params: Section.H5Params = h5_params
    override val program_appid: String = program_appid
    override val program_ghid: String = program_ghid
    override val program_path: String = program_path
    override val internal_app_pageparams: JumpParams = internal_app_pageparams
    override val internal_app_pagetype: String = internal_app_pagetype
    override val external_app_type: String = external_app_type
    override val external_app_path: String = external_app_path
}
