/*
 * Without an override, gradle is 0, so DialogManager shows it after higher levels.
 */
package com.cyvilor.lexiang.module.dialog

interface DialogQueen {
    fun gradle() = 0
}
