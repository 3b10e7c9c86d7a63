/*
 * Declares the nullable, read-only fields that describe where a jump leads: an external app, an H5
 * page, an internal page with JumpParams, or a program path. Implementers must supply every field.
 */
package com.cyvilor.lexiang.data.entity.home

interface JumpModel {
    val external_app_path: String?
    val external_app_type: String?
    val h5_params: Section.H5Params?
    val h5_tabao_param: String?
    val h5_url: String?
    val internal_app_pageparams: JumpParams?
    val internal_app_pagetype: String?
    val jump_type: String?
    val program_appid: String?
    val program_ghid: String?
    val program_path: String?
    val tag_id: String?
    val title: String?
}
