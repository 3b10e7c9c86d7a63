/*
 * Handles a successful trace back response: it finishes the activity, then either opens
 * PlayerActivity with the URL, hot value and shop name as extras, or shows a toast when no URL
 * exists yet. Extras are copied from a key-value array by testing each value's runtime type and
 * calling the matching putExtra overload.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import com.cyvilor.cmlive.live.bean.TraceBackResp

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.Toaster

import java.io.Serializable

import kotlin.jvm.internal.Lambda

internal class TraceBackSuccessAction(private val outer: TraceBackSubscriberAction):Lambda<Unit>(1), (TraceBackResp) -> Unit {
    override fun invoke(resp: TraceBackResp) {
        // The activity is finished before the response is checked, so it closes even when no URL
        // is ready and only the toast appears.
        outer.outer.outer.activity.finish();
        // TextUtils.isEmpty treats null and a zero-length string alike, so either one takes the
        // toast branch.
        if (!TextUtils.isEmpty(resp.newBackUrl)) {
            // A null hot or shopName matches no branch below and is left out of the intent; an Int
            // hot such as 12 goes through the Int overload.
            val pairs = arrayOf<Pair<String, Any?>>("url" to resp.newBackUrl, "hot" to resp.hot, "shopName" to resp.shopName);
            // The intent is built on the shared Fast4Android context rather than on the activity
            // that was just finished.
            val intent = Intent(Fast4Android.CONTEXT, PlayerActivity::class.java);
            // the activity is started from the application context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each value is tested against the types in order and the first match wins; the smart
            // cast picks the putExtra overload at compile time.
            for (i in pairs.indices) {
                val pair1 = pairs[i];
                val second = pair1.second;
                // String is tested first, so a String never reaches the later Serializable or
                // CharSequence branches.
                if (second is String) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Int) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Double) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Float) {
                    intent.putExtra(pair1.first, second);
                } else if (second  is Byte) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Boolean) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Bundle) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Long) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Char) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Short) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Parcelable) {
                    // A value that is both Parcelable and Serializable is stored here, since this
                    // branch is tested first.
                    intent.putExtra(pair1.first, second);
                } else if (second is IntArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is ByteArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is FloatArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is DoubleArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is BooleanArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is Serializable) {
                    // Any other Serializable value, such as a boxed array, is stored through the
                    // Serializable overload.
                    intent.putExtra(pair1.first, second);
                } else if (second is LongArray) {
                    intent.putExtra(pair1.first, second);
                } else if (second is CharSequence) {
                    intent.putExtra(pair1.first, second);
                }
            }
            // Started only after every extra is copied; the values travel under the keys url, hot
            // and shopName.
            Fast4Android.CONTEXT.startActivity(intent);
        } else {
            // Reached when the response carries no URL yet; the toast says the playback is still
            // being generated.
            Toaster.s("回放正在生成中，请稍后");
        }
    }
}
