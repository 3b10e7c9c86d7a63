package io.github.evnevan.android.load

/**
 * The page a paged list asks for next: [value] starts at (and [reset] returns it to)
 * [defaultValue]; after a page loads it moves on (an Int by one).
 */
class Pager(val defaultValue: Any) {

    var value: Any = defaultValue

    fun reset() {
        value = defaultValue
    }

    /** Moves [value] to the next page when it is a number. */
    fun next() {
        when (val v = value) {
            is Int -> value = v + 1
            is Long -> value = v + 1
        }
    }

    val isFirstPage: Boolean
        get() = value == defaultValue
}
