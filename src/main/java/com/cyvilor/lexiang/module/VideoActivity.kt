/*
 * Plays the video from the "path" extra in a PlayerView. initVariables creates an ExoPlayer,
 * attaches it to the view, prepares it from an extractor media source and starts playback. A
 * lifecycle observer resumes and pauses that same player and releases it on destroy. Tapping the
 * root view closes the screen.
 */
package com.cyvilor.lexiang.module

import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.JavaHelper
import io.github.evnevan.android.core.AbstractActivity
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import io.github.evnevan.android.ext.FindViewById

class VideoActivity : AbstractActivity<ViewDataBinding>() {
  override fun getResId(): Int
    = R.layout.activity_video

  /**
   * Assigned in initVariables before the lifecycle observer that reads it is registered.
   */
  lateinit var simpleExoPlayer: SimpleExoPlayer

  private val player: PlayerView by FindViewById(R.id.playerView)
  private val root: FrameLayout by FindViewById(R.id.root)

  override fun initVariables(savedInstanceState: Bundle?) {
    setStateTextColor(true)
    // A missing extra falls back to an empty string rather than null.
    val videoUrl = intent.getStringExtra("path") ?: ""

    simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this)
    player.player = simpleExoPlayer

    val dataSourceFactory = DefaultDataSourceFactory(this,
      JavaHelper.getUserAgent(this, "乐盟"))
    val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl))

    simpleExoPlayer.prepare(mediaSource)
    // Playback starts as soon as the prepared source has buffered enough.
    simpleExoPlayer.playWhenReady = true

    root.setOnClickListener {
      finish()
    }
    // ON_PAUSE and ON_STOP both stop playback, and ON_RESUME restarts it. ON_DESTROY releases the
    // player, so it must not be used after that event.
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        simpleExoPlayer.playWhenReady = true
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPause() {
        simpleExoPlayer.playWhenReady = false
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      fun onStop() {
        simpleExoPlayer.playWhenReady = false
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        simpleExoPlayer.release()
      }
    })
  }
}
