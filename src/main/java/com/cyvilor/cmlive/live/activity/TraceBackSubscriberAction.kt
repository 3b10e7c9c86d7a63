/*
 * Configures an AndroidSubscriber for the trace back query: success goes to a new
 * TraceBackSuccessAction linked back to this action, and errors go to the shared
 * TraceBackErrorAction.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

import kotlin.jvm.internal.Lambda

internal class TraceBackSubscriberAction(val outer:QueryTraceBackClickListener):Lambda<Unit>(1), (AndroidSubscriber<TraceBackResp>) -> Unit {

    override fun invoke(subscriber: AndroidSubscriber<TraceBackResp>) {
        subscriber.onSuccess = TraceBackSuccessAction(this);
        subscriber.onError = TraceBackErrorAction;
    }
}
