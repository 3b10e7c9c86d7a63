/*
 * Renders a single header row that holds a horizontal, page-snapping RecyclerView of the product
 * video and images, plus two tabs, tvVideo and tvImage, that show and switch which part is
 * visible. When the video URL is non-empty, page 0 is the video. Selecting that page sets playback
 * to isAutoPlay, and selecting any other page pauses the shared player. A change to videoUrl
 * re-renders the row, which hides both tabs when there is no video.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.checkNetWorkIsWifi
import com.cyvilor.lexiang.widget.SnapPageScrollListener
import com.google.android.exoplayer2.SimpleExoPlayer
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GoodVideoImageAdapter(
    private val videoUrl: ObservableField<String>,
    private val images: ObservableList<String>,
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val simpleExoPlayer: SimpleExoPlayer
) : AbstractSubAdapter() {
    init {
        // Only the header row at position 0 is refreshed, so render checks tab visibility against
        // the new URL.
        videoUrl.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    /**
     * Set from checkNetWorkIsWifi when the adapter is built. The inner adapter gets the value at
     * holder creation, while onPageSelected reads the field each time a page is selected.
     */
    var isAutoPlay = checkNetWorkIsWifi()

    fun getImages():ObservableList<String>{
        return images
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val recyclerView = holder.findViewById<RecyclerView>(R.id.recyclerView)
        val tvVideo = holder.findViewById<TextView>(R.id.tvVideo)
        val tvImage = holder.findViewById<TextView>(R.id.tvImage)
        recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = VideoImageAdapter(videoUrl, images, context, lifecycleOwner, simpleExoPlayer, isAutoPlay)

        PagerSnapHelper().attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : SnapPageScrollListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With no video URL every page counts as an image, so the image tab stays selected
                // and playback is held off.
                if (!TextUtils.isEmpty(videoUrl.get()) && position == 0) {
                    tvVideo.isSelected = true
                    tvImage.isSelected = false
                    simpleExoPlayer.playWhenReady = isAutoPlay
                } else {
                    tvVideo.isSelected = false
                    tvImage.isSelected = true
                    simpleExoPlayer.playWhenReady = false
                }
            }
        })

        tvVideo.setOnClickListener {
            if (!TextUtils.isEmpty(videoUrl.get())) {
                recyclerView.scrollToPosition(0)
            }
        }

        tvImage.setOnClickListener {
            // The image tab scrolls to page 1 only when a video occupies page 0 and there is at
            // least one image.
            if(images.isNotEmpty() && !TextUtils.isEmpty(videoUrl.get())){
                recyclerView.scrollToPosition(1)
            }
        }
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val tvVideo = holder.findViewById<TextView>(R.id.tvVideo)
        val tvImage = holder.findViewById<TextView>(R.id.tvImage)
        // Without a video there is nothing to switch between, so both tabs are hidden.
        if (TextUtils.isEmpty(videoUrl.get())) {
            tvVideo.visibility = View.GONE
            tvImage.visibility = View.GONE
        } else {
            tvVideo.visibility = View.VISIBLE
            tvImage.visibility = View.VISIBLE
        }
    }

    /**
     * Always exactly one row; the media pages live in the nested RecyclerView.
     */
    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_recyclerview_good_detail
}
