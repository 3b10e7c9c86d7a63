/*
 * GridLayoutManager that turns off predictive item animations; its two-argument constructor gives
 * a vertical grid that is not reversed.
 */
package com.cyvilor.cmlive.pomelo

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * this is [GridLayoutManager] extend class of the pomelo
 */
class PomeloGridLayoutManager :GridLayoutManager{
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context, spanCount: Int) : this(context, spanCount,RecyclerView.VERTICAL,false){
        setSpanCount(spanCount)
    }

    /**
     * Returning false means RecyclerView skips the pre-layout pass that predictive animations
     * need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
