/*
 * A four-Int callback that ignores all its arguments, for places that need a listener but no
 * action.
 */
package com.cyvilor.cmlive.live.activity

/**
 * 空实现
 */
internal object NoOpIntListener : (Int, Int, Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int, p4: Int) {

    }
}
