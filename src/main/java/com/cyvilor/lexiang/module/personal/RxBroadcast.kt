/*
 * Bridges local broadcasts into Rx streams tied to a lifecycle owner. Each call to register or
 * registerAllAction creates a fresh receiver for the given actions on the app-wide
 * LocalBroadcastManager, and unregisters it when the owner reaches ON_DESTROY. Every receiver
 * pushes into the same two shared subjects, so a returned stream carries intents from all
 * registrations made on this instance, not only from the call that returned it.
 */
package com.cyvilor.lexiang.module.personal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.github.evnevan.android.Fast4Android
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.subjects.PublishSubject

class RxBroadcast(private val lifecycleOwner: LifecycleOwner) {

    /**
     * Hot stream: a subscriber sees only intents received after it subscribes.
     */
    private val publishSubject: PublishSubject<Intent> = PublishSubject.create()

    /**
     * Unbounded replay: a late subscriber first gets every intent received so far, and the buffer
     * grows for the life of this instance.
     */
    private val replaySubject: ReplaySubject<Intent> = ReplaySubject.create()

    fun register(vararg actions: String): PublishSubject<Intent> {
        val modifyEvent = getModifyEvent()

        // Unregistering on ON_DESTROY stops the receiver from outliving the owner; it does not
        // complete either subject.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).unregisterReceiver(modifyEvent)
            }
        })


        val intentFilter = IntentFilter()
        // With no actions the filter matches nothing, so this receiver never fires.
        for (action in actions) {
            intentFilter.addAction(action)
        }
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).registerReceiver(modifyEvent, intentFilter)
        return publishSubject
    }

    /**
     * Registers exactly as register does; only the returned subject differs, so callers also get
     * earlier intents replayed.
     */
    fun registerAllAction(vararg actions: String): ReplaySubject<Intent> {
        val modifyEvent = getModifyEvent()

        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).unregisterReceiver(modifyEvent)
            }
        })


        val intentFilter = IntentFilter()
        for (action in actions) {
            intentFilter.addAction(action)
        }
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).registerReceiver(modifyEvent, intentFilter)
        return replaySubject
    }

    private fun getModifyEvent(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Both subjects are fed on every delivery, whichever method registered this
                // receiver.
                publishSubject.onNext(intent)
                replaySubject.onNext(intent)
            }
        }
    }

    /**
     * Sends an intent that carries only the action string, with no extras, to every matching local
     * receiver.
     */
    fun sendBordCast(actions: String) {
        val intent = Intent(actions)
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)
    }
}
