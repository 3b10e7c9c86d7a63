// Stand-in for the RxWebSocket library's Config (com.dhh.websocket), which no registry serves: the
// OkHttp client, the reconnect delay and the logging of RxWebSocket.
package com.dhh.websocket

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class Config private constructor(
    val client: OkHttpClient,
    val reconnectInterval: Long,
    val reconnectIntervalUnit: TimeUnit,
    val showLog: Boolean,
    val logTag: String
) {
    class Builder {
        private var client: OkHttpClient? = null
        private var reconnectInterval = 1L
        private var reconnectIntervalUnit = TimeUnit.SECONDS
        private var showLog = false
        private var logTag = "RxWebSocket"

        fun setClient(client: OkHttpClient): Builder = apply { this.client = client }

        /** How long to wait before reconnecting after the connection fails or closes. */
        fun setReconnectInterval(interval: Long, unit: TimeUnit): Builder = apply {
            reconnectInterval = interval
            reconnectIntervalUnit = unit
        }

        fun setShowLog(showLog: Boolean): Builder = apply { this.showLog = showLog }

        fun setShowLog(showLog: Boolean, logTag: String): Builder = apply {
            this.showLog = showLog
            this.logTag = logTag
        }

        fun build(): Config = Config(
            client ?: OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build(),
            reconnectInterval, reconnectIntervalUnit, showLog, logTag
        )
    }
}
