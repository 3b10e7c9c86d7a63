package com.cyvilor.lexiang.module.detail

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.viewpager.widget.PagerAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * The pages of GoodLoopAdapter's carousel: one picture per url of [images] (the list is read as it
 * is when the pager refreshes).
 */
class UltraPagerAdapter(private val images: ObservableList<String>) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = MiddlewareView(container.context)
        ImageLoaderManager.getInstance().showImageView(view, images[position])
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // pages are made again on refresh, so a changed list shows
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
