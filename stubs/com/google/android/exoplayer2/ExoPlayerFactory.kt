// Stand-in for ExoPlayer 2's ExoPlayerFactory, which the served ExoPlayer 2.14.2 no longer holds:
// hands on to the served SimpleExoPlayer.Builder.
package com.google.android.exoplayer2

import android.content.Context

object ExoPlayerFactory {

    /** A SimpleExoPlayer with the default renderers, track selector and load control. */
    @JvmStatic
    fun newSimpleInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
}
