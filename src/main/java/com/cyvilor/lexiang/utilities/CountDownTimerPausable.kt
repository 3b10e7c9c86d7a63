package com.cyvilor.lexiang.utilities

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down like android.os.CountDownTimer that can be paused and resumed: [pause] keeps the
 * time left, [resume] (or [start] again) goes on from there. Ticks every [countDownInterval] ms on
 * the main thread, then [onFinish] once.
 */
abstract class CountDownTimerPausable(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {

    private val handler = Handler(Looper.getMainLooper())
    private var millisRemaining = millisInFuture
    private var stopTimeInFuture = 0L
    private var running = false
    private var cancelled = false

    /** True after [pause] until the timer runs again. */
    var isPaused = false
        private set

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val left = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                millisRemaining = 0
                onFinish()
                return
            }
            val tickStart = SystemClock.elapsedRealtime()
            onTick(left)
            // Waits to the next whole interval, less the time onTick took, and no later than the end.
            var delay = minOf(left, countDownInterval) - (SystemClock.elapsedRealtime() - tickStart)
            while (delay < 0) delay += countDownInterval
            handler.postDelayed(this, delay)
        }
    }

    /** Starts, or resumes a paused timer. A finished or cancelled timer starts over from the full time. */
    @Synchronized
    fun start(): CountDownTimerPausable {
        if (running) return this
        if (cancelled || millisRemaining <= 0) {
            millisRemaining = millisInFuture
            cancelled = false
        }
        if (millisRemaining <= 0) {
            onFinish()
            return this
        }
        isPaused = false
        running = true
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisRemaining
        handler.post(tick)
        return this
    }

    @Synchronized
    fun pause() {
        if (!running) return
        millisRemaining = (stopTimeInFuture - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        running = false
        isPaused = true
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (isPaused) start()
    }

    @Synchronized
    fun cancel() {
        running = false
        isPaused = false
        cancelled = true
        handler.removeCallbacks(tick)
    }

    fun isRunning(): Boolean = running
}
