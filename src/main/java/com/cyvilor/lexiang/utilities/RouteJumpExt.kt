package com.cyvilor.lexiang.utilities

import com.cyvilor.lexiang.data.entity.home.JumpModel

/*
 * The generic jump of a section, banner or icon. Kept apart from RouteExt.kt because it goes
 * through JumpManager, which the other route helpers do not need.
 */

/** jump_type of a JumpModel: which of its field groups says where it leads. */
private const val JUMP_TYPE_H5 = "1"
private const val JUMP_TYPE_INNER = "2"
private const val JUMP_TYPE_EXTERNAL = "3"
private const val JUMP_TYPE_MINI_PROGRAM = "4"

/**
 * Opens what [data] points at, by its jump_type: "1" the H5 page h5_url (h5_tabao_param names the
 * goods-id query parameter, h5_params the activity type and intercept rules), "2" the in-app page
 * internal_app_pagetype with internal_app_pageparams and tag_id, "3" the Taobao/JD/PDD app page
 * external_app_path (external_app_type 1/2/3), "4" the WeChat mini program program_ghid at
 * program_path. Any other jump_type does nothing.
 */
fun routeBySectionJumpType(data: JumpModel) {
    when (data.jump_type) {
        JUMP_TYPE_H5 -> JumpManager.jumpH5(
            data.h5_url ?: "",
            data.title,
            data.h5_tabao_param ?: "",
            data.h5_params?.code ?: "",
            data.h5_params?.identify_urls ?: arrayListOf()
        )
        JUMP_TYPE_INNER -> JumpManager.jumpInner(
            data.internal_app_pagetype ?: "",
            data.tag_id ?: "",
            data.internal_app_pageparams,
            data.title ?: ""
        )
        JUMP_TYPE_EXTERNAL -> JumpManager.jumpExternal(
            data.external_app_type ?: "",
            data.external_app_path ?: ""
        )
        JUMP_TYPE_MINI_PROGRAM -> JumpManager.jumpMiniApp(data.program_ghid, data.program_path)
    }
}

/** Opens what this section, banner or icon points at; see [routeBySectionJumpType]. */
@JvmName("routeBySectionJumpTypeOf")
fun JumpModel.routeBySectionJumpType() {
    routeBySectionJumpType(this)
}
