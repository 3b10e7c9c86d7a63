package com.cyvilor.cmlive.ui.shortvideo

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.base.util.FastDisplayHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

/** One frame of the video offered as its cover: its picture. */
class CoverFrame(val bitmap: Bitmap)

/** Work on an io thread, results on the main thread (the caller binds the subscription to its lifecycle). */
fun <T> observableIoAsyncAndBindLifecycle(): ObservableTransformer<T, T> =
    ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

/** A little space after each frame. */
class CoverItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = FastDisplayHelper.dp2px(2)
    }
}

/** The frames of [covers] in a row; a tap goes to the cover click listener. */
class CoverAdapter(private val covers: ObservableArrayList<CoverFrame>, private val selected: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: CoverClickListener? = null

    fun setOnCoverClickListener(listener: CoverClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = FastDisplayHelper.dp2px(48)
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun getItemCount(): Int = covers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val frame = covers[position]
        (holder.itemView as ImageView).setImageBitmap(frame.bitmap)
        holder.itemView.setOnClickListener { listener?.onCoverClick(frame) }
    }
}

/** Shows the tapped frame in the crop view. */
class CoverClickListener(private val fragment: SelectorCoverFragment) {
    fun onCoverClick(frame: CoverFrame) {
        fragment.ivCover.setImageBitmap(frame.bitmap)
        fragment.coverSelected = true
    }
}

/** Reads ten frames spread over the video. */
class CoverObservable(private val fragment: SelectorCoverFragment, private val adapter: CoverAdapter) :
    ObservableOnSubscribe<List<CoverFrame>> {
    override fun subscribe(emitter: ObservableEmitter<List<CoverFrame>>) {
        val durationUs = fragment.videoInfo.duration * 1000
        val frames = (0 until 10).mapNotNull { i ->
            val time = durationUs * i / 10
            fragment.metadataRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { CoverFrame(it) }
        }
        emitter.onNext(frames)
        emitter.onComplete()
    }
}

/** Lists the frames read; the first is shown to crop until one is tapped. */
class CoverLoadSuccess(private val fragment: SelectorCoverFragment) : Consumer<List<CoverFrame>> {
    override fun accept(frames: List<CoverFrame>) {
        fragment.covers.addAll(frames)
        fragment.recyclerView.adapter?.notifyDataSetChanged()
        if (!fragment.coverSelected) frames.firstOrNull()?.let { fragment.ivCover.setImageBitmap(it.bitmap) }
    }
}

/** A video whose frames cannot be read offers none. */
class CoverLoadError(private val fragment: SelectorCoverFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e(SelectorCoverFragment::class.java.simpleName, "frames not read", error)
    }
}

/** Writes the cropped cover to a file in the app's cache; emits its path. */
class CropBitmapOnSubscribe(private val crop: Bitmap, private val fragment: SelectorCoverFragment) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val file = File(fragment.requireContext().cacheDir, "cover_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { crop.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        emitter.onNext(file.absolutePath)
        emitter.onComplete()
    }
}

/** The written cover becomes the video's cover; back to the post screen. */
class CropResultConsumer(private val fragment: SelectorCoverFragment) : Consumer<String> {
    override fun accept(path: String) {
        fragment.model.coverPath.value = path
        fragment.findNavController().navigateUp()
    }
}
