/*
 * Holds one Flutter method call together with its result callback and channel.
 */
package com.cyvilor.cmlive.common.bean

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

data class FlutterMethodBean(
    val method: MethodCall,
    val result: MethodChannel.Result,
    val methodChannel: MethodChannel
)
