/*
 * A full-size overlay that slides a list panel up from the bottom edge over a dimming scrim, and
 * slides it back down. onFinishInflate builds both children, so the view must come from XML
 * inflation before any other method is used. setAdapter only stores the adapter; show binds it to
 * the list, and the end of the hide animation unbinds it. The hidden flag drives switch, show and
 * hidden, and onLayout reads it to place the panel off-screen. Tapping the scrim hides the panel.
 */
package io.github.evnevan.pejoy.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView

import androidx.appcompat.content.res.AppCompatResources
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import io.github.evnevan.pejoy.R
import io.github.evnevan.pejoy.adapter.AlbumCategoryAdapter
import io.github.evnevan.pejoy.utilities.getThemeColor

class AlbumContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var listView: ListView
    private lateinit var backgroundView: View

    /**
     * Must be set before the first show, which reads it; reading this lateinit field before then
     * throws.
     */
    private lateinit var adapter: AlbumCategoryAdapter

    /**
     * Flipped as soon as an animation starts, not when it ends, so repeated show or hidden calls
     * during an animation return early.
     */
    private var hidden: Boolean = true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only when bounds change; the panel takes 45% of this view's height, e.g. 1000px
        // gives 450px, and while hidden is shifted down by that much so it sits fully off-screen below the
        // bottom edge.
        if (changed) {
            val height = (measuredHeight * 0.45f).toInt()

            val layoutParams: ViewGroup.LayoutParams = listView!!.layoutParams
            layoutParams.height = height
            if (hidden) {
                listView!!.translationY = height.toFloat()
            }
        }
    }

    /**
     * The background is added before the list so it draws underneath, and only the panel sits
     * above the scrim.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        backgroundView = View(context)
        backgroundView!!.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // It starts GONE with alpha 0, so it neither draws nor takes touches until show fades it
        // in.
        backgroundView!!.setBackgroundColor(Color.parseColor("#7f000000"))
        backgroundView!!.visibility = View.GONE
        backgroundView!!.alpha = 0f
        backgroundView!!.setOnClickListener(this)

        //----初始化ListView----//
        listView = ListView(context)
        // 取消Overscroll效果
        listView!!.overScrollMode = View.OVER_SCROLL_NEVER
        // 16dp top padding in pixels, e.g. 32px at density 2.
        listView!!.setPadding(
            0, (16 * resources.displayMetrics.density).toInt(), 0,
            0
        )
        // API 21 and below build the background in code: top-left and top-right corners rounded by
        // 16dp, bottom corners square.
        if (Build.VERSION.SDK_INT > 21) {
            listView!!.background = AppCompatResources.getDrawable(
                context,
                R.drawable.pejoy_shape_album_category_background
            )
        } else {
            val drawable = GradientDrawable()
            val radius = 16 * resources.displayMetrics.density
            // Values are x/y radius pairs for top-left, top-right, bottom-right, bottom-left.
            drawable.cornerRadii = floatArrayOf(
                radius,
                radius,
                radius, radius, 0f, 0f, 0f, 0f
            )
            drawable.setColor(context.getThemeColor(R.attr.pejoy_background, R.color.pejoy_light_background))
            listView!!.setBackgroundDrawable(drawable)
        }
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Bottom gravity anchors the panel, so a positive translationY pushes it below the edge.
        layoutParams.gravity = Gravity.BOTTOM
        listView!!.layoutParams = layoutParams


        this.addView(backgroundView)
        this.addView(listView)
    }

    fun setAdapter(adapter: AlbumCategoryAdapter) {
        this.adapter = adapter
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        listView!!.onItemClickListener = listener
    }

    fun switch() {
        if (hidden) {
            this.show()
        } else {
            this.hidden()
        }
    }

    fun show() {
        if (!hidden) {
            return
        }
        // The list is rebound on every show and scrolled to the first item.
        listView!!.adapter = adapter
        listView!!.setSelection(0)
        listView!!
            .animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        backgroundView!!
            .animate()
            .alpha(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // Made visible at start so the scrim shows and catches taps while fading in.
                override fun onAnimationStart(animation: Animator) {
                    backgroundView!!.visibility = View.VISIBLE
                }
            })
            .start()
        hidden = false
    }

    fun hidden() {
        if (hidden) {
            return
        }
        listView!!
            .animate()
            .translationY(listView!!.measuredHeight.toFloat())
            .setInterpolator(FastOutSlowInInterpolator())
            .start()
        backgroundView!!
            .animate()
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // Hidden only after the fade finishes, then the adapter is released until the next
                // show.
                override fun onAnimationEnd(animation: Animator) {
                    backgroundView!!.visibility = View.GONE
                    listView!!.adapter = null
                }
            })
            .start()
        hidden = true
    }

    /**
     * Only the scrim registers this listener.
     */
    override fun onClick(v: View) {
        this.hidden()
    }
}
