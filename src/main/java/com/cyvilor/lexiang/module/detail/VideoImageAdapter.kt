/*
 * Feeds a RecyclerView that shows an optional video cell followed by image cells. When videoUrl is
 * non-empty, position 0 holds a PlayerView bound to the shared simpleExoPlayer, and every image
 * sits one slot later; otherwise only images are shown. Changes to the image list and the URL are
 * turned into adapter notifications, and a lifecycle observer pauses, resumes and finally releases
 * the player. The video cell's download button gets storage permissions, downloads the file with
 * RxDownload and registers it with the media scanner. Its voice button flips isOpenVoice, which
 * the lifecycle hooks and rebinding also read.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.Constants
import com.cyvilor.lexiang.utilities.voiceSwitch
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed

/**
 * The adapter releases simpleExoPlayer on ON_DESTROY of lifecycleOwner, so the caller must not
 * keep using that player after the owner is destroyed.
 */
class VideoImageAdapter(
        val videoUrl: ObservableField<String>,
        val images: ObservableList<String>,
        val context: Context,
        private val lifecycleOwner: LifecycleOwner,
        val simpleExoPlayer: SimpleExoPlayer,
        val isAutoPlay: Boolean
) : RecyclerView.Adapter<RecyclerViewHolder>() {
    /**
     * TYPE_VIDEO is used only for position 0, and only while videoUrl is non-empty.
     */
    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
    }

    /**
     * One flag for the whole adapter, starting false. The voice button flips it, onResume passes
     * it to voiceSwitch, and binding uses it to restore the icon on a recycled holder.
     */
    var isOpenVoice = false;

    init {
        // With a video, slot 0 is the player, so each image change is passed on one slot down.
        images.addOnListChangedCallback(object : RecyclerViewChangeAdapter<String>(this) {
            // This is a getter, so the shift is worked out again on every callback from the URL at
            // that moment. For example, with a video, an image inserted at list index 2 is
            // reported to the RecyclerView at position 3.
            private val offset get() = if (TextUtils.isEmpty(videoUrl.get())) 0 else 1

            override fun onItemRangeChanged(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) =
                super.onItemRangeChanged(sender, positionStart + offset, itemCount)

            override fun onItemRangeInserted(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) =
                super.onItemRangeInserted(sender, positionStart + offset, itemCount)

            override fun onItemRangeMoved(sender: ObservableList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) =
                super.onItemRangeMoved(sender, fromPosition + offset, toPosition + offset, itemCount)

            override fun onItemRangeRemoved(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) =
                super.onItemRangeRemoved(sender, positionStart + offset, itemCount)
        })
        // Adding or clearing the URL adds or removes slot 0 and shifts every image position. A
        // full refresh is used instead of a ranged notification.
        videoUrl.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyDataSetChanged();
            }
        })

        // The observer is registered in the constructor and is not removed anywhere in this class.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Playback restarts on resume only when isAutoPlay is set. Without it the player
                // stays paused, even if it was playing before the pause.
                simpleExoPlayer.playWhenReady = isAutoPlay
                voiceSwitch(isOpenVoice)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                simpleExoPlayer.playWhenReady = false
                // Pause and stop pass true to voiceSwitch whatever the toggle says. onResume
                // passes isOpenVoice again.
                voiceSwitch(true)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                simpleExoPlayer.playWhenReady = false
                voiceSwitch(true)
            }

            // After release the player cannot play again, so this adapter must not be bound to new
            // views after the owner is destroyed.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                //销毁播放器
                simpleExoPlayer.release()
                voiceSwitch(true)
            }
        })
    }

    /**
     * Any view type other than the two constants falls back to the image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> RecyclerViewHolder(context, R.layout.loop_good_detail, parent)
            TYPE_VIDEO -> {
                val holder = RecyclerViewHolder(context, R.layout.item_video_good_detail, parent)

                val playerView = holder.findViewById<PlayerView>(R.id.playerView)
                // The player is attached here when the view is created, and again in
                // onBindViewHolder for recycled holders.
                playerView.setPlayer(simpleExoPlayer)

                val ivDownLoad = playerView.findViewById<AppCompatImageView>(R.id.ivDownLoad)
                // The click does nothing when the URL is null or the context is not a
                // FragmentActivity, because RxPermissions is built from that activity.
                ivDownLoad.setOnClickListener {
                    (videoUrl.get())?.also { url ->
                        if (context is FragmentActivity) {
                            RxPermissions(context)
                                .request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(Consumer {
                                    // The result is true only when both permissions are granted.
                                    // On denial nothing happens and no message is shown.
                                    if (it) {
                                        // The same URL always gives the same file name. hashCode
                                        // can be negative, so the name may start with a minus
                                        // sign, for example "-12345.mp4".
                                        val fileName = "${url.hashCode()}.mp4"
                                        val mission = Mission(
                                            url,
                                            fileName,
                                            Constants.Setting.VIDEO_PATH.absolutePath,
                                            true,
                                            false
                                        )
                                        // The download runs on the io scheduler, and statuses
                                        // arrive on the main thread, so the scan and the toasts
                                        // run there.
                                        RxDownload.create(mission, true)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(object : Consumer<Status> {
                                                override fun accept(t: Status) {
                                                    // Downloading statuses and any other Status
                                                    // subclasses match no action here and are ignored.
                                                    when (t) {
                                                        is Succeed -> {
                                                            // The path is built from the same directory and
                                                            // fileName given to the Mission, so it points at the
                                                            // downloaded file.
                                                            val videoFile = File(
                                                                Constants.Setting.VIDEO_PATH.absolutePath,
                                                                fileName
                                                            )
                                                            // The null callback means the code gets no notice
                                                            // when the scan finishes.
                                                            MediaScannerConnection.scanFile(
                                                                context,
                                                                arrayOf(videoFile.path),
                                                                arrayOf("video/mp4"),
                                                                null
                                                            )
                                                            // The success toast appears as soon as the scan is
                                                            // requested, not when the scan completes.
                                                            ToastUtil.S("下载成功")
                                                        }
                                                        is Failed -> ToastUtil.S("下载失败：${t.throwable.message}")
                                                        is Downloading -> {
                                                        }
                                                    }
                                                }
                                            })
                                    }
                                })
                        }
                    }
                }

                val ivVoice = playerView.findViewById<AppCompatImageView>(R.id.ivVoice)
                ivVoice.setOnClickListener {
                    // The icon and voiceSwitch both follow the new value of the flag.
                    // onBindViewHolder sets the icon again from the same flag when the holder is
                    // reused.
                    isOpenVoice = !isOpenVoice
                    if (isOpenVoice) {
                        ivVoice.setImageResource(R.mipmap.ui_voice_open)
                    } else {
                        ivVoice.setImageResource(R.mipmap.ui_voice_close)
                    }
                    voiceSwitch(isOpenVoice)
                }
                holder
            }
            else -> RecyclerViewHolder(context, R.layout.loop_good_detail, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_IMAGE -> {
                val ivImage = holder.findViewById<MiddlewareView>(R.id.ivImage)
                // With a video, adapter position 1 maps to images[0]. Without one, position 1 maps
                // to images[1].
                if (!TextUtils.isEmpty(videoUrl.get())) {
                    ImageLoaderManager.getInstance()
                        .showImageView(ivImage, images[position - 1])
                } else {
                    ImageLoaderManager.getInstance().showImageView(ivImage, images[position])
                }
            }
            TYPE_VIDEO -> {
                val playerView = holder.findViewById<PlayerView>(R.id.playerView)
                playerView.setPlayer(simpleExoPlayer)
                // The holder may be reused, so the player is set again and the view redrawn.
                playerView.invalidate()
                val ivVoice = playerView.findViewById<AppCompatImageView>(R.id.ivVoice)
                if (isOpenVoice) {
                    ivVoice.setImageResource(R.mipmap.ui_voice_open)
                } else {
                    ivVoice.setImageResource(R.mipmap.ui_voice_close)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 images plus a URL give 4 items, and 3 images with no URL give 3.
        return if (TextUtils.isEmpty(videoUrl.get())) images.size else images.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // TextUtils.isEmpty treats both null and "" as "no video", so either value removes the
        // video slot.
        return if (!TextUtils.isEmpty(videoUrl.get()) && position == 0) {
            TYPE_VIDEO
        } else TYPE_IMAGE
    }
}
