package com.cyvilor.cmlive.live.activity

import android.widget.CheckBox

import androidx.lifecycle.Observer

import com.cyvilor.cmlive.R

internal class SwPushObserver(private val outer:AnnounceDetailInitializer):Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        val view = this.outer.activity.findViewById<CheckBox>(R.id.swPush);
        // A null value makes the cast throw, so only true or false may be posted.
        view.setChecked(b as Boolean);
    }
}
