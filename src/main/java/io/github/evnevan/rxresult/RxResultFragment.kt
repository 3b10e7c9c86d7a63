package io.github.evnevan.rxresult

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject

/**
 * A view-less fragment that starts an activity for a result and hands the result to the subject
 * kept for its request code (see [io.github.evnevan.rxresult.util.Schedules]).
 */
class RxResultFragment : Fragment() {

    private var intent: Intent? = null
    private var requestCode: Int = 0
    private var launched = false
    private val subjects = HashMap<String, PublishSubject<Result>>()

    companion object {
        fun newInstance(intent: Intent, requestCode: Int): RxResultFragment {
            val fragment = RxResultFragment()
            fragment.intent = intent
            fragment.requestCode = requestCode
            return fragment
        }

        private fun keyOf(requestCode: Int) = String.format("hock_fragment_%d", requestCode)
    }

    fun getSubject(key: String): PublishSubject<Result>? = subjects[key]

    fun setSubject(key: String, subject: PublishSubject<Result>) {
        subjects[key] = subject
    }

    /** Sets the next request; [launchIntent] starts it. */
    fun reset(intent: Intent, requestCode: Int) {
        this.intent = intent
        this.requestCode = requestCode
        launched = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        launchIntent()
    }

    /** Starts the pending intent once the fragment is attached. */
    @Suppress("DEPRECATION")
    fun launchIntent() {
        val pending = intent ?: return
        if (!isAdded || launched) return
        launched = true
        startActivityForResult(pending, requestCode)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val key = keyOf(requestCode)
        val subject = subjects.remove(key) ?: return
        subject.onNext(Result(requestCode, resultCode, data))
        subject.onComplete()
    }
}
