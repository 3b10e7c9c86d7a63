// Stand-in for the RxWebSocket library (com.dhh.websocket), which no registry serves: a WebSocket
// connection over the served OkHttp as an RxJava 2 Observable of its events, reconnecting after
// the configured interval whenever it drops, and closed when the subscription is disposed.
package com.dhh.websocket

import android.util.Log
import io.reactivex.Observable
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.io.IOException

object RxWebSocket {

    @Volatile
    private var config: Config = Config.Builder().build()

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    /** Events of a connection to url; the first subscription opens it, disposing closes it. */
    @JvmStatic
    fun get(url: String): Observable<WebSocketInfo> {
        val current = config
        var attempt = 0
        return Observable.create<WebSocketInfo> { emitter ->
            val reconnecting = attempt++ > 0
            if (reconnecting) emitter.onNext(WebSocketInfo(null, isOnReconnect = true))
            val socket = current.client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    log(current, "open $url")
                    emitter.onNext(WebSocketInfo(webSocket, isOnOpen = true))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    log(current, "message $text")
                    emitter.onNext(WebSocketInfo(webSocket, string = text))
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    emitter.onNext(WebSocketInfo(webSocket, byteString = bytes))
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    log(current, "closed $code $reason")
                    if (!emitter.isDisposed) emitter.tryOnError(IOException("WebSocket closed: $code $reason"))
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    log(current, "failure ${t.message}")
                    if (!emitter.isDisposed) emitter.tryOnError(t)
                }
            })
            emitter.setCancellable { socket.close(1000, "disposed") }
        }.retryWhen { errors ->
            errors.flatMap {
                Observable.timer(current.reconnectInterval, current.reconnectIntervalUnit)
            }
        }
    }

    private fun log(config: Config, message: String) {
        if (config.showLog) Log.d(config.logTag, message)
    }
}
