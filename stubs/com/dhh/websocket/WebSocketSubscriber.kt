// Stand-in for the RxWebSocket library's WebSocketSubscriber (com.dhh.websocket), which no registry
// serves: an Observer of a connection's events that hands each kind to its own callback.
package com.dhh.websocket

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.WebSocket
import okio.ByteString

abstract class WebSocketSubscriber : Observer<WebSocketInfo>, Disposable {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(info: WebSocketInfo) {
        when {
            info.isOnOpen -> info.webSocket?.let { onOpen(it) }
            info.string != null -> onMessage(info.string)
            info.byteString != null -> onMessage(info.byteString)
            info.isOnReconnect -> onReconnect()
        }
    }

    /** The connection is open; webSocket can send. */
    open fun onOpen(webSocket: WebSocket) {}

    open fun onMessage(text: String) {}

    open fun onMessage(byteString: ByteString) {}

    /** The connection dropped and a new one is being made. */
    open fun onReconnect() {}

    /** The stream ended (disposed or completed). */
    open fun onClose() {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onClose()
    }

    override fun onComplete() {
        onClose()
    }

    override fun dispose() {
        disposable?.dispose()
        onClose()
    }

    override fun isDisposed(): Boolean = disposable?.isDisposed ?: true
}
