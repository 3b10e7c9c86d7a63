/*
 * Previews the video whose path comes from the activity-shared ShortVideoModel. Playback starts as
 * soon as the views are set up. A play icon appears when the video finishes or while it buffers,
 * and tapping the icon restarts playback. Confirm navigates on to the video-create destination,
 * and back navigates up. onPause stores the playback position, and onResume seeks back to it once.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import com.cyvilor.cmlive.R

import io.github.evnevan.fast4android.arch.BaseFragment
import io.github.evnevan.fast4android.arch.util.bindView

class PreviewVideoFragment : BaseFragment<ViewDataBinding>(), MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    /**
     * The model is scoped to the activity's ViewModelStore, so fragments in the same activity get
     * the same instance and its videoPath.
     */
    val model: ShortVideoModel by createViewModelLazy(
        ShortVideoModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    val mVideoView: VideoView by bindView(R.id.video_view)

    val tvConfirm: TextView by bindView(R.id.tv_confirm)

    val ivPlay: ImageView by bindView(R.id.iv_play)

    val ibLeftBack: ImageButton by bindView(R.id.pictureLeftBack)

    override fun resId(): Int = R.layout.activity_preview_video

    lateinit var mMediaController: MediaController
    override fun initVariables(savedInstanceState: Bundle?) {

        this.mMediaController = MediaController(requireContext())

        mVideoView.setOnCompletionListener(this)
        mVideoView.setOnPreparedListener(this)
        mVideoView.setMediaController(mMediaController)

        tvConfirm.setOnClickListener(this)
        ibLeftBack.setOnClickListener(this)
        ivPlay.setOnClickListener(this)

        // From Android Q on the path is parsed as a URI; on older versions it is passed as a plain
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mVideoView.setVideoURI(Uri.parse(model.videoPath))
        } else {
            mVideoView.setVideoPath(model.videoPath)
        }

        // VideoView defers actual playback until the media is prepared, so calling start here is
        // allowed.
        mVideoView.start()
    }

    @SuppressLint("AutoDispose")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                findNavController().navigate(R.id.action_fragment_video_preview_to_fragment_video_create)
            }
            R.id.pictureLeftBack ->{
                findNavController().navigateUp()
            }
            // Restarts playback and hides the icon; onCompletion or buffering shows it again.
            R.id.iv_play -> {
                mVideoView.start()
                ivPlay.visibility = View.INVISIBLE
            }
        }

    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        ivPlay.visibility = View.VISIBLE
    }

    /**
     * The flag is added to the host activity's window and is not cleared anywhere in this class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * −1 means no position is stored.
     */
    private var savedPosition = -1

    override fun onPause() {
        // The position is read before stopPlayback, which releases the player.
        savedPosition = mVideoView.currentPosition
        mVideoView.stopPlayback()
        super.onPause()
    }

    /**
     * Runs on each preparation, so every new player gets the buffering listener.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mp.setOnInfoListener(MediaInfoListener(this))
    }

    override fun onResume() {
        // Seeks only when a position was saved, then resets it to −1 so the saved position is
        // applied once.
        if (savedPosition >= 0) {
            mVideoView.seekTo(savedPosition)
            savedPosition = -1
        }
        super.onResume()
    }


    /**
     * Shows the play icon on buffering start and hides it on buffering end. It returns true for
     * every info code, including ones it ignores.
     */
    private class MediaInfoListener(
            private val activity: PreviewVideoFragment) :
            MediaPlayer.OnInfoListener {
        override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    activity.ivPlay.visibility = View.VISIBLE
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    activity.ivPlay.visibility = View.INVISIBLE
                }
            }
            return true
        }
    }

}
