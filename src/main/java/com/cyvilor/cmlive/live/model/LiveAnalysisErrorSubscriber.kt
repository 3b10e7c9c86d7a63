/*
 * Invoked with an AndroidSubscriber for a call that returns Unit, it registers only an error
 * handler, which forwards the Throwable to the callback.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class LiveAnalysisErrorSubscriber(private val failCallback: (Throwable) -> Unit) :
        (AndroidSubscriber<Unit>) -> Unit {

    override fun invoke(res: AndroidSubscriber<Unit>) {

        res.setOnError { e ->
            failCallback(e)
        }
    }
}
