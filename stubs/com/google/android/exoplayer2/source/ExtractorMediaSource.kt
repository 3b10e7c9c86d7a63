// Stand-in for ExoPlayer 2's ExtractorMediaSource, which the served ExoPlayer 2.14.2 no longer
// holds: its Factory hands on to the served ProgressiveMediaSource.Factory.
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource

object ExtractorMediaSource {

    /** Builds progressive (single file: MP4, MP3 ...) media sources read through dataSourceFactory. */
    class Factory(dataSourceFactory: DataSource.Factory) {
        private val delegate = ProgressiveMediaSource.Factory(dataSourceFactory)

        fun createMediaSource(uri: Uri): MediaSource = delegate.createMediaSource(MediaItem.fromUri(uri))
    }
}
