/*
 * Contract for objects that react to a back press by returning a nullable Boolean.
 */
package com.cyvilor.cmlive.ui.asset

interface OnBackPressedListenner {
    fun onBackPressed(): Boolean?
}
