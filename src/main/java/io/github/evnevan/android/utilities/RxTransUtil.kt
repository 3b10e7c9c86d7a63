/*
 * Each transformer subscribes the upstream on the io scheduler and switches delivery to the
 * Android main thread.
 */
package io.github.evnevan.android.utilities

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Work on the io scheduler, results on the main thread. */
object RxTransUtil {

    @JvmStatic
    fun <T> rxObservableScheduler(): ObservableTransformer<T, T> = ObservableTransformer {
        // observeOn affects only what follows it, so operators composed after this transformer run
        // on the main thread, while upstream work stays on io.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> rxFlowableScheduler(): FlowableTransformer<T, T> = FlowableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> rxSingleScheduler(): SingleTransformer<T, T> = SingleTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
