// Stand-in for the NewbieGuide library's Controller (com.app.hubert.guide.core), which no registry
// serves: shows a guide's pages one after another as an overlay on the activity's decor view.
package com.app.hubert.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight

class Controller internal constructor(private val builder: Builder) {

    private var current: View? = null
    private var index = 0

    /** Shows the first page (nothing when the label was shown before and alwaysShow is off). */
    fun show() {
        val activity = builder.activity
        val preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!builder.alwaysShow && preferences.getBoolean(builder.label, false)) return
        if (builder.pages.isEmpty() || current != null) return
        preferences.edit().putBoolean(builder.label, true).apply()
        index = 0
        showPage()
    }

    /** Removes the guide. */
    fun remove() {
        current?.let { (it.parent as? ViewGroup)?.removeView(it) }
        current = null
    }

    private fun showPage() {
        val decor = builder.activity.window.decorView as ViewGroup
        val page = builder.pages[index]
        val layout = GuideLayout(builder.activity, page, decor)
        if (page.layoutResId != 0) {
            val content = LayoutInflater.from(builder.activity).inflate(page.layoutResId, layout, false)
            layout.addView(content)
            page.clickToDismissIds.forEach { id -> content.findViewById<View>(id)?.setOnClickListener { next() } }
        }
        if (page.everywhereCancelable) layout.setOnClickListener { next() } else layout.isClickable = true
        remove()
        decor.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        current = layout
    }

    private fun next() {
        remove()
        index++
        if (index < builder.pages.size) showPage()
    }

    /** The dimmed mask with a hole per highlight. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout(context: Context, private val page: GuidePage, private val root: View) : FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(page.backgroundColor)
            page.highLights.forEach { highLight ->
                val rect = highLight.rectIn(root)
                when (highLight.shape) {
                    HighLight.Shape.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), maxOf(rect.width(), rect.height()) / 2f, clear)
                    HighLight.Shape.OVAL -> canvas.drawOval(rect, clear)
                    HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(rect, highLight.round.toFloat(), highLight.round.toFloat(), clear)
                    HighLight.Shape.RECTANGLE -> canvas.drawRect(rect, clear)
                }
            }
            super.onDraw(canvas)
        }
    }

    private companion object {
        const val PREFS = "NewbieGuide"
    }
}
