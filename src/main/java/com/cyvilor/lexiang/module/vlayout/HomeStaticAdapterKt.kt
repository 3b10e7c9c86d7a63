/*
 * Opens an H5 page through routeH5 only when isLoginAndRouteLogin returns true, otherwise does
 * nothing.
 */
@file:JvmName("HomeStaticAdapterKt")

package com.cyvilor.lexiang.module.vlayout

import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.routeH5

internal fun openH5WebUrl(title: String = "", url: String) {
    if (!isLoginAndRouteLogin()) {
        return
    }
    routeH5(title = title, url = url)
}
