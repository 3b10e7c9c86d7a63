/*
 * Turns the owner's lifecycle callbacks into LifecycleEvent values on a subject. The transformers
 * compose io/main scheduling with a take-until on DESTROY. DESTROY is published either when the
 * owner is really destroyed or when the view model is cleared, whichever comes first, so streams
 * end without outliving the model.
 */
package io.github.evnevan.android.ext

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.github.evnevan.android.rx.LifecycleEvent
import io.github.evnevan.android.rx.RxLifecycle
import io.github.evnevan.android.utilities.RxTransUtil
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * A view model tied to the [owner] that created it: streams composed with
 * [observableBindLifecycleWithSwitchSchedule] run on io, deliver on the main thread, and end when
 * the owner is destroyed or the model is cleared.
 */
open class LifeCycleViewModule(application: Application, val owner: LifecycleOwner) :
    AndroidViewModel(application) {

    /**
     * The subject replays its latest event, so a stream composed after DESTROY has been published
     * ends at once.
     */
    private val subject: BehaviorSubject<LifecycleEvent> = BehaviorSubject.create()

    private val observer = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> subject.onNext(LifecycleEvent.CREATE)
            Lifecycle.Event.ON_START -> subject.onNext(LifecycleEvent.START)
            Lifecycle.Event.ON_RESUME -> subject.onNext(LifecycleEvent.RESUME)
            Lifecycle.Event.ON_PAUSE -> subject.onNext(LifecycleEvent.PAUSE)
            Lifecycle.Event.ON_STOP -> subject.onNext(LifecycleEvent.STOP)
            // A destroy caused by a configuration change is skipped, because the view model
            // survives the recreation. If the source is neither an Activity nor a Fragment with an
            // activity, the check yields null and DESTROY is published.
            Lifecycle.Event.ON_DESTROY ->
                if ((source as? Activity ?: (source as? Fragment)?.activity)?.isChangingConfigurations != true) subject.onNext(LifecycleEvent.DESTROY)
            else -> Unit
        }
    }

    init {
        // A newly added observer receives the events up to the owner's current state, so the
        // subject catches up immediately.
        owner.lifecycle.addObserver(observer)
    }

    fun <T> observableBindLifecycleWithSwitchSchedule(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxObservableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }

    fun <T> flowableBindLifecycleWithSwitchSchedule(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxFlowableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }

    override fun onCleared() {
        // DESTROY is published before the observer is removed, ending live streams even when the
        // owner itself is still alive.
        subject.onNext(LifecycleEvent.DESTROY)
        owner.lifecycle.removeObserver(observer)
        super.onCleared()
    }
}
