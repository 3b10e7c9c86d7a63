package com.cyvilor.cmlive.live.activity

import android.widget.CheckBox

import androidx.lifecycle.Observer

import com.cyvilor.cmlive.R

internal class SwPushObserver(private val outer:AnnounceDetailInitializer):Observer<Boolean> {
    override fun onChanged(checked: Boolean) {
        // Only true or false may be posted: a null value throws.
        this.outer.activity.findViewById<CheckBox>(R.id.swPush).setChecked(checked);
    }
}
