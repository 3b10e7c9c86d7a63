/*
 * Integer platform codes. The values 0 to 9 are consecutive, and the last code jumps to 20.
 */
package com.cyvilor.lexiang.widget

object UIPlatform {

    const val PLATFORM_TAOBAO = 0

    const val PLATFORM_TIANMAO = 1

    const val PLATFORM_ZIYING = 2

    const val PLATFORM_PINDUODUO = 3

    const val PLATFORM_JINGDONG = 4

    const val PLATFORM_ALIBABA = 5

    const val PLATFORM_SUNING = 6

    const val PLATFORM_KAOLA = 7

    const val PLATFORM_MEITUAN = 8

    const val PLATFORM_ELE = 9

    const val PLATFORM_TEAM = 20
}
