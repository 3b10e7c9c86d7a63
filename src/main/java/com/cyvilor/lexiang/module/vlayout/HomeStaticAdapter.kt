/*
 * Shows one fixed home-page block with a single promo image and a row of icon shortcuts, both fed
 * from observable fields of NewHomeFeaturedModel. render does nothing: all binding happens in
 * onCreateViewHolder, which registers one change callback per field, and those callbacks redraw
 * the views of the holder just created. Tapping the image or an icon passes its HomeIcon to
 * routeBySectionJumpType.
 */
package com.cyvilor.lexiang.module.vlayout

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner

import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.cyvilor.lexiang.module.home.NewHomeFeaturedModel
import com.cyvilor.lexiang.utilities.routeBySectionJumpType

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.addOnPropertyChangedCallback

class HomeStaticAdapter(val activity: Activity, val model: NewHomeFeaturedModel) : AbstractSubAdapter(533) {

    /**
     * Kept so the next onCreateViewHolder can unregister it, which means this adapter has at most
     * one callback of each kind registered at a time.
     */
    private var fuliCallback: Observable.OnPropertyChangedCallback? = null
    private var homeCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * The activity must be a LifecycleOwner, or the casts below throw ClassCastException when the
     * holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val liveView = viewHolder.findViewById<ImageView>(R.id.home_static_live)
        val topGroup = viewHolder.findViewById<ViewGroup>(R.id.home_static_top)
        // Dropping the old callbacks first stops them from writing into the views of a discarded
        // holder, so after a recreate only the newest views follow the model.
        fuliCallback?.let { model.fuliIcons.removeOnPropertyChangedCallback(it) }
        homeCallback?.let { model.homeIcons.removeOnPropertyChangedCallback(it) }
        // Each callback is run once right after it is added, so a value set before this holder
        // exists is shown at once; it stays only while this screen lives, as the model outlives it.
        fuliCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null value leaves the image and its click listener as they were.
                model.fuliIcons.get()?.let { homeIcon: HomeIcon ->
                    GlideApp.with(Fast4Android.CONTEXT).load(homeIcon.icon_img_url).into(liveView)
                    liveView.setOnClickListener {
                        routeBySectionJumpType(homeIcon)
                    }
                }
            }
        }.also { model.fuliIcons.addOnPropertyChangedCallback(activity as LifecycleOwner, it); it.onPropertyChanged(null, 0) }
        homeCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val inflate = LayoutInflater.from(parent.context)
                // Cleared before the null check, so a null or empty list leaves the row empty, and
                // each change rebuilds every icon from scratch: with three icons, three
                // item_home_icon views are inflated anew.
                topGroup.removeAllViews()
                model.homeIcons.get()?.let { all: List<HomeIcon> ->
                    for (homeIcon in all) {
                        val view = inflate.inflate(R.layout.item_home_icon, topGroup, false)
                        view.findViewById<TextView>(R.id.home_icon_title).let {
                            it.text = homeIcon.icon_name
                        }
                        view.findViewById<ImageView>(R.id.home_icon_image).let {
                            GlideApp.with(it).load(homeIcon.icon_img_url).into(it)
                        }
                        view.setOnClickListener {
                            routeBySectionJumpType(homeIcon)
                        }

                        topGroup.addView(view)
                    }
                }
            }
        }.also { model.homeIcons.addOnPropertyChangedCallback(activity as LifecycleOwner, it); it.onPropertyChanged(null, 0) }
        return viewHolder
    }

    /**
     * Left empty because the callbacks bind the content.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_static
    }

}
