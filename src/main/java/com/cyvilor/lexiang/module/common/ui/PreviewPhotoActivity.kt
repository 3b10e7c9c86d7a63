/*
 * Shows a list of image urls full screen. The views are built in code: a black FrameLayout, a
 * ViewPager2 filling it and an index TextView at the bottom. launch puts the urls and start
 * position into the intent. It starts the preview for a result from the current activity, or, when
 * there is none, as a new task from the application context, which returns no result. Each page is
 * a MiddlewareView loaded fit-centre by ImageLoaderManager, and a tap on it finishes the activity.
 * Selecting a page updates "n/total" and sets RESULT_OK with that position.
 */
package com.cyvilor.lexiang.module.common.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.BeeApplication
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

/**
 * Full-screen preview of a list of pictures: swipe between them, "n/total" at the bottom, a tap
 * closes it. Opens on the picture at the given position.
 */
class PreviewPhotoActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_IMAGES = "images"
        /**
         * The same key carries the start position in and the last shown position back in the
         * result.
         */
        const val EXTRA_POSITION = "position"

        /**
         * Opens the preview of [images] at [position] from the activity in front, for a result
         * with [requestCode] (RESULT_OK with the position last shown).
         */
        @JvmStatic
        fun launch(images: List<String>, position: Int, requestCode: Int) {
            // currentActivity may be null, and then the application context is used instead.
            val activity = BeeApplication.currentActivity
            val intent = Intent(activity ?: Fast4Android.CONTEXT, PreviewPhotoActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, ArrayList(images))
                .putExtra(EXTRA_POSITION, position)
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                // Only an Activity can start for a result. Starting from a non-activity context
                // needs FLAG_ACTIVITY_NEW_TASK, and the caller gets no result.
                Fast4Android.CONTEXT.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    lateinit var viewPager: ViewPager2
    lateinit var tvIndex: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so nothing is shown.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        // For example, with 5 images, position 9 becomes 4 and -1 becomes 0. maxOf keeps the range
        // at 0..0 for an empty list, since coerceIn throws on a range like 0..-1.
        val start = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, maxOf(images.size - 1, 0))

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        viewPager = ViewPager2(this)
        root.addView(viewPager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        tvIndex = TextView(this)
        tvIndex.setTextColor(Color.WHITE)
        root.addView(tvIndex, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = (24 * resources.displayMetrics.density).toInt() })
        setContentView(root)

        viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = MiddlewareView(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Tapping any page closes the preview.
                view.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // position always lies below images.size, because getItemCount returns that size.
                ImageLoaderManager.getInstance().showImageView(holder.itemView as MiddlewareView, images[position]) {
                    scaleType = ImageLoaderOptions.ScaleType.FIT_CENTER
                }
            }

            override fun getItemCount(): Int = images.size
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${images.size}"
                // The result is rewritten on each selection, so the caller gets the page shown
                // last.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_POSITION, position))
            }
        })
        // false jumps straight to the page without scrolling through the pages before it.
        viewPager.setCurrentItem(start, false)
        // The counter is set directly for the start page. An empty list shows blank rather than
        // "1/0".
        tvIndex.text = if (images.isEmpty()) "" else "${start + 1}/${images.size}"
    }
}
