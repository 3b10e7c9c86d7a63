/*
 * Describes one home-screen icon that Gson parses from snake_case JSON keys, and implements
 * JumpModel so any code that takes a JumpModel can read the icon's jump target from the same
 * object.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Only the icon's own display fields have defaults, so building one in Kotlin needs every
 * JumpModel property supplied; sort is a string, so ordering by it compares text.
 */
data class HomeIcon(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("icon_name")
    val icon_name: String = "",
    @SerializedName("icon_img_url")
    val icon_img_url: String = "",
    @SerializedName("sort")
    val sort: String = "",
    @SerializedName("icon_type")
    val icon_type: String = "",
    @SerializedName("redirect_url")
    val redirect_url: String = "",
    @SerializedName("superscript_img")
    val superscript_img: String = "",
    override val tag_id: String,
    override val title: String,
    override val jump_type: String,
    override val h5_url: String,
    override val h5_tabao_param: String,
    override val h5_params: Section.H5Params,
    override val program_appid: String,
    override val program_ghid: String,
    override val program_path: String,
    override val internal_app_pageparams: JumpParams,
    override val internal_app_pagetype: String,
    override val external_app_type: String,
    override val external_app_path: String
): JumpModel
