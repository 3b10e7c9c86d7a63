/*
 * On tap, queries the trace back URL from the model and subscribes with a loading-dialog
 * subscriber that is disposed automatically through the activity's scope provider.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.uber.autodispose.AutoDispose

internal class QueryTraceBackClickListener(val outer:AnnounceDetailInitializer):View.OnClickListener {
    override fun onClick(view: View?) {
        // The subscriber passes itself to this action, which sets its success and error handlers
        // before results arrive.
        val subscriberAction = TraceBackSubscriberAction(this);
        // the third constructor argument is left at its default
        this.outer.activity.mAddAnnounceModel.queryTraceBackUrl()
                .`as`(AutoDispose.autoDisposable(this.outer.activity.mScopeProvider))
                .subscribe(LoadingDialogSubscriber<TraceBackResp>(this.outer.activity, AppProgressDialogController()) { subscriberAction(this) });
    }
}
