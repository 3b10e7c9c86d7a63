// Stand-in for the RxWebSocket library's WebSocketInfo (com.dhh.websocket), which no registry serves:
// one event of a connection (opened, a text or binary message, or reconnecting).
package com.dhh.websocket

import okhttp3.WebSocket
import okio.ByteString

class WebSocketInfo(
    val webSocket: WebSocket?,
    val string: String? = null,
    val byteString: ByteString? = null,
    val isOnOpen: Boolean = false,
    val isOnReconnect: Boolean = false
)
