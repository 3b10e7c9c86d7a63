/*
 * Plays one short video full screen with ExoPlayer. The shared ShortVideoModel supplies the URL
 * through loadVideo's callback. That callback builds the player and attaches it to playerView. A
 * lifecycle observer added at the same point then pauses and resumes the view and releases the
 * player on destroy.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.net.Uri
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.util.StatusBarUtil
import io.github.evnevan.fast4android.arch.BaseFragment
import kotlinx.android.synthetic.main.fragment_video_play.*

class ShortVideoPlayFragment : BaseFragment<ViewDataBinding>() {

    // Set only inside play, so reading it before loadVideo calls back throws.
    lateinit var player: SimpleExoPlayer
    val model by activityViewModels<ShortVideoModel>()
    private val mScopeProvider: ScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this) }

    override fun resId(): Int = R.layout.fragment_video_play

    override fun initVariables(savedInstanceState: Bundle?) {
        // keep the content below the status bar
        llVideoRoot.apply {
            setPadding(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0)
        }
        ivVideoBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Playback starts only when the model hands back a URL, and each callback builds a new
        // player.
        model.loadVideo {
            play(it)
        }

        ivVideoMore.setOnClickListener {
            model.fetchMoreOptions(model.currentVideo) {
            }
        }
    }

    private fun play(url: String) {
        player = ExoPlayerFactory.newSimpleInstance(requireContext())
        // DefaultDataSourceFactory serves both network and local URIs; the user agent is built
        // from "SamplePlayer" plus app and library details.
        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "SamplePlayer"))
        val videoSource =
            ExtractorMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url))
        player.prepare(videoSource)
        player.playWhenReady = true

        playerView.apply {
            // Inside apply, a bare player would mean playerView.player; the qualifier picks the
            // fragment's field.
            player = this@ShortVideoPlayFragment.player
        }

        // A newly added lifecycle observer is replayed the events up to the current state, so
        // ON_RESUME arrives at once if the fragment is already resumed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    playerView.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    playerView.onPause()
                }
                // Frees the player's decoders and buffers; the instance cannot be used after this.
                Lifecycle.Event.ON_DESTROY -> player.release()
                else -> {
                }
            }
        })
    }
}
