/*
 * Holds the route name constant for the freight template screen.
 */
package com.cyvilor.cmlive.common.ext

object FlutterConstant {
    //运费模板
    const val FREIGHT_TEMPLATE_ROUTENAME = "freight_template"
}
