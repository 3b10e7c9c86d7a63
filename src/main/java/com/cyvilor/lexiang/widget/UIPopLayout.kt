/*
 * A drop-down overlay. It starts hidden and fully transparent. show() fades the whole view in
 * while sliding the content container down from 115dp above its place, and hidden() plays the
 * reverse and sets the view to GONE when the animation ends. Children declared inside this tag in
 * XML are moved into the container, and tapping the background hides the overlay. Only one
 * AnimatorSet runs at a time: each call stops the previous set before starting its own.
 */
package com.cyvilor.lexiang.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.triumen.libui.R

class UIPopLayout @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access, so it must not be read before the inflate call in init.
     */
    val background_2: View by lazy { findViewById<View>(R.id.background) }

    val layoutContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.layoutContainer) }

    private var showAnimator: AnimatorSet = AnimatorSet()

    /**
     * Set to true as soon as show() starts and to false as soon as hidden() starts, not when the
     * animations end.
     */
    var isShowing = false

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_pop, this, true)

        visibility = View.GONE
        alpha = 0f

        background_2.setOnClickListener { hidden() }
    }

    fun show() {
        visibility = View.VISIBLE
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500L)
        // Converts 115dp to pixels for the slide distance; for example, at a density of 3.0 this
        // is 345px.
        val dimensionPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val down = ObjectAnimator.ofFloat(layoutContainer, "translationY", -dimensionPixelSize, 0f).setDuration(500L)
        // Drops the listener added by hidden(); otherwise cancelling the hide would set the view
        // back to GONE.
        showAnimator.removeAllListeners()
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        showAnimator.duration = 500L
        showAnimator.playTogether(alpha, down)
        showAnimator.start()
        isShowing = true
    }

    fun hidden() {
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500L)
        val dimensionPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val down = ObjectAnimator.ofFloat(layoutContainer, "translationY", 0f, -dimensionPixelSize).setDuration(500L)
        showAnimator.removeAllListeners()
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        // Fires only when this set finishes on its own, because a later show() or hidden() removes
        // it before cancelling, so an interrupted hide never sets the view to GONE.
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                isShowing = false
            }
        })
        showAnimator.duration = 500L
        showAnimator.playTogether(alpha, down)
        showAnimator.start()
        isShowing = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Move children declared in XML into the content container
        val views = ArrayList<View>()
        // Children are first collected and then moved, since removing them inside this loop would
        // shift the indices.
        for (index in 0 until childCount) {
            // The background and the container come from the layout inflated in init, so they are
            // skipped; everything else was declared inside this tag in XML.
            if (getChildAt(index) != background_2 && getChildAt(index) != layoutContainer) {
                views.add(getChildAt(index))
            }
        }
        views.forEach {
            removeView(it)
            layoutContainer.addView(it)
        }
    }

}
