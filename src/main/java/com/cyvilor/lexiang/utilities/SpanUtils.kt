/*
 * Builds the styled text one pending segment at a time: an append call first flushes the previous
 * segment into the one shared builder and clears every style field, then records the new segment's
 * kind and content. The set calls only change those pending fields. Nothing reaches the builder
 * until the next append or create. Text segments are appended as they are. Images and gaps are
 * appended as short placeholder strings covered by a ReplacementSpan subclass that measures and
 * draws in their place. create returns that same builder object, not a copy, so later appends
 * change text a caller already holds.
 */
package com.cyvilor.lexiang.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.github.evnevan.android.Fast4Android

/**
 * Builds styled text segment by segment. Each `append…` starts a new segment; the `set…` calls
 * that follow it style that segment only, until the next `append…` or [create]:
 *
 *     SpanUtils(context).append("¥").setFontSize(px).append("12").setBold().create()
 *
 * Sizes are in pixels unless said otherwise. [create] returns the text built so far and may be
 * called again after more appends.
 */
class SpanUtils(context: Context?) {

    companion object {
        /** Image alignments for [appendImage]. */
        const val ALIGN_BOTTOM = 0
        /**
         * Bottom and baseline are drawn by ImageSpan itself; centre and top are laid out and drawn
         * by AlignedImageSpan below.
         */
        const val ALIGN_BASELINE = 1
        const val ALIGN_CENTER = 2
        const val ALIGN_TOP = 3

        /**
         * Used by both appendLine overloads; if the property is missing, "\n" is used instead.
         */
        private val LINE_SEPARATOR: String = System.getProperty("line.separator") ?: "\n"
    }

    /**
     * May be null; context() then falls back to the application context, which is enough for
     * resources and drawables.
     */
    private val mContext: Context? = context
    private val builder = SpannableStringBuilder()

    /** Kind of the current (not yet flushed) segment. */
    private var type = TYPE_NONE
    /**
     * Content of the pending text segment; flushText skips it when empty, and any styles set on it
     * are dropped.
     */
    private var text: CharSequence = ""

    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null
    /**
     * Negative means no size span; applyStyles tests >= 0, so a size of 0 still adds a span.
     */
    private var fontSize = -1
    private var fontSizeIsDp = false
    private var bold = false
    private var italic = false
    /**
     * Kept apart from bold and italic: setBold plus setItalic add two StyleSpans, while
     * setBoldItalic adds one BOLD_ITALIC span.
     */
    private var boldItalic = false
    private var strikethrough = false
    private var underline = false
    private var clickSpan: ClickableSpan? = null
    /**
     * Stored as the vararg array itself; each element becomes one span over the segment.
     */
    private var spans: Array<out Any> = emptyArray()

    /**
     * The image and space fields are read only when type is TYPE_IMAGE or TYPE_SPACE; reset
     * returns them to these defaults.
     */
    private var imageDrawable: Drawable? = null
    private var imageAlign = ALIGN_BOTTOM
    private var spaceSize = 0
    private var spaceColor = 0

    private fun context(): Context = mContext ?: Fast4Android.CONTEXT

    // ---- segments --------------------------------------------------------------------------

    fun append(text: CharSequence?): SpanUtils {
        // The flush must come first: it writes the previous segment with the styles set so far,
        // then resets them, so only set calls made after this append style the new text.
        flush()
        type = TYPE_CHAR
        this.text = text ?: ""
        return this
    }

    /** Starts a new line. */
    fun appendLine(): SpanUtils {
        flush()
        type = TYPE_CHAR
        text = LINE_SEPARATOR
        return this
    }

    /** Appends [text] and ends the line after it; styles apply to [text]. */
    fun appendLine(text: CharSequence?): SpanUtils {
        flush()
        type = TYPE_CHAR
        // The separator sits inside the styled text, so this segment's spans also cover the line
        // break.
        this.text = (text ?: "").toString() + LINE_SEPARATOR
        return this
    }

    fun appendImage(bitmap: Bitmap): SpanUtils = appendImage(bitmap, ALIGN_BOTTOM)

    fun appendImage(bitmap: Bitmap, align: Int): SpanUtils =
        appendImage(BitmapDrawable(context().resources, bitmap), align)

    fun appendImage(drawable: Drawable): SpanUtils = appendImage(drawable, ALIGN_BOTTOM)

    /** Appends [drawable] at its intrinsic size, aligned to the line as [align] says. */
    fun appendImage(drawable: Drawable, align: Int): SpanUtils {
        flush()
        type = TYPE_IMAGE
        // Bounds already set by the caller are kept. Intrinsic sizes of -1, as a drawable without
        // its own size reports, are clamped to 0.
        if (drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
        }
        imageDrawable = drawable
        imageAlign = align
        return this
    }

    fun appendImage(@DrawableRes resourceId: Int): SpanUtils = appendImage(resourceId, ALIGN_BOTTOM)

    fun appendImage(@DrawableRes resourceId: Int, align: Int): SpanUtils {
        val drawable = ContextCompat.getDrawable(context(), resourceId)
        // With no drawable, only the previous segment is flushed; the pending type stays
        // TYPE_NONE, so style calls that follow are cleared at the next flush without effect.
        if (drawable == null) {
            flush()
            return this
        }
        return appendImage(drawable, align)
    }

    /** Appends a blank gap [size] pixels wide. */
    fun appendSpace(size: Int): SpanUtils = appendSpace(size, 0)

    /** Appends a gap [size] pixels wide filled with [color] (0 = transparent). */
    fun appendSpace(size: Int, @ColorInt color: Int): SpanUtils {
        // A gap never goes through applyStyles, so set calls that follow it change nothing.
        flush()
        type = TYPE_SPACE
        spaceSize = size
        spaceColor = color
        return this
    }

    // ---- styles of the current segment -----------------------------------------------------

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        foregroundColor = color
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): SpanUtils {
        backgroundColor = color
        return this
    }

    /** Text size in pixels. */
    fun setFontSize(size: Int): SpanUtils = setFontSize(size, false)

    /** Text size in pixels, or in dp when [isDp]. */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtils {
        fontSize = size
        fontSizeIsDp = isDp
        return this
    }

    fun setBold(): SpanUtils {
        bold = true
        return this
    }

    fun setItalic(): SpanUtils {
        italic = true
        return this
    }

    fun setBoldItalic(): SpanUtils {
        boldItalic = true
        return this
    }

    fun setStrikethrough(): SpanUtils {
        strikethrough = true
        return this
    }

    fun setUnderline(): SpanUtils {
        underline = true
        return this
    }

    /** Makes the segment clickable; the TextView needs LinkMovementMethod for taps to arrive. */
    fun setClickSpan(clickSpan: ClickableSpan): SpanUtils {
        this.clickSpan = clickSpan
        return this
    }

    /** Any further span objects for the segment; an empty call adds none. */
    fun setSpans(vararg spans: Any): SpanUtils {
        this.spans = spans
        return this
    }

    // ---- result ----------------------------------------------------------------------------

    fun create(): SpannableStringBuilder {
        // Flushing resets the pending segment to TYPE_NONE, so a second create with no new append
        // adds nothing.
        flush()
        return builder
    }

    fun get(): SpannableStringBuilder = create()

    // ---- internals -------------------------------------------------------------------------

    private fun flush() {
        // TYPE_NONE matches no branch, but reset still runs and drops any styles set without a
        // segment.
        when (type) {
            TYPE_CHAR -> flushText()
            TYPE_IMAGE -> flushImage()
            TYPE_SPACE -> flushSpace()
        }
        reset()
    }

    private fun reset() {
        type = TYPE_NONE
        text = ""
        foregroundColor = null
        backgroundColor = null
        fontSize = -1
        fontSizeIsDp = false
        bold = false
        italic = false
        boldItalic = false
        strikethrough = false
        underline = false
        clickSpan = null
        spans = emptyArray()
        imageDrawable = null
        imageAlign = ALIGN_BOTTOM
        spaceSize = 0
        spaceColor = 0
    }

    private fun flushText() {
        if (text.isEmpty()) return
        val start = builder.length
        builder.append(text)
        val end = builder.length
        applyStyles(start, end)
    }

    private fun flushImage() {
        val drawable = imageDrawable ?: return
        val start = builder.length
        // The placeholder characters stay in the string, so toString or copying the result shows
        // them. The image span covers the whole range and is drawn instead of them.
        builder.append("<img>")
        val end = builder.length
        builder.setSpan(AlignedImageSpan(drawable, imageAlign), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Styles also cover the image range; a click span set after appendImage, for example,
        // makes the image tappable.
        applyStyles(start, end)
    }

    private fun flushSpace() {
        val start = builder.length
        builder.append("< >")
        val end = builder.length
        builder.setSpan(SpaceSpan(spaceSize, spaceColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyStyles(start: Int, end: Int) {
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        foregroundColor?.let { builder.setSpan(ForegroundColorSpan(it), start, end, flag) }
        backgroundColor?.let { builder.setSpan(BackgroundColorSpan(it), start, end, flag) }
        // The second argument makes the size dp instead of pixels.
        if (fontSize >= 0) builder.setSpan(AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag)
        if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, flag)
        if (italic) builder.setSpan(StyleSpan(Typeface.ITALIC), start, end, flag)
        if (boldItalic) builder.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, flag)
        if (strikethrough) builder.setSpan(StrikethroughSpan(), start, end, flag)
        if (underline) builder.setSpan(UnderlineSpan(), start, end, flag)
        clickSpan?.let { builder.setSpan(it, start, end, flag) }
        // A span object already in the builder is moved by setSpan rather than added again, so
        // reusing one object for two segments leaves it on the later one.
        for (span in spans) builder.setSpan(span, start, end, flag)
    }

    /** A gap of fixed width, optionally filled with a colour. */
    private class SpaceSpan(private val width: Int, private val color: Int) : ReplacementSpan() {
        /**
         * The placeholder takes exactly this width whatever its characters. fm is left alone, so
         * the gap never changes the line height.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // A colour of 0 leaves the gap transparent and draws nothing.
            if (color == 0) return
            // The Paint is shared with the text drawn around the gap, so its style and colour are
            // put back afterwards.
            val oldStyle = paint.style
            val oldColor = paint.color
            paint.style = Paint.Style.FILL
            paint.color = color
            // Fills the whole line box from top to bottom, not just the text height.
            canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), paint)
            paint.style = oldStyle
            paint.color = oldColor
        }
    }

    /** An image span that can sit at the bottom, baseline, centre or top of its line. */
    private class AlignedImageSpan(drawable: Drawable, private val align: Int) :
        ImageSpan(drawable, if (align == ALIGN_BASELINE) ALIGN_BASELINE else ALIGN_BOTTOM) {

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val rect = drawable.bounds
            // fm is non-null while the line's metrics are being measured; only centre and top
            // alignments change it.
            if (fm != null && (align == ALIGN_CENTER || align == ALIGN_TOP)) {
                val pfm = paint.fontMetricsInt
                val lineHeight = pfm.descent - pfm.ascent
                // Example: ascent -32 and descent 8 give a lineHeight of 40. A 60 px image gives
                // extra 10, so ascent becomes -42 and descent becomes 8 + (60 - 40 - 10) = 18. An
                // odd difference puts the extra pixel below.
                if (rect.height() > lineHeight) {
                    // A tall image grows the line evenly above and below the text.
                    val extra = (rect.height() - lineHeight) / 2
                    fm.ascent = pfm.ascent - extra
                    fm.top = fm.ascent
                    fm.descent = pfm.descent + (rect.height() - lineHeight - extra)
                    fm.bottom = fm.descent
                } else {
                    // An image no taller than the text keeps the paint's own metrics, so the line
                    // keeps its text height.
                    fm.ascent = pfm.ascent
                    fm.top = pfm.top
                    fm.descent = pfm.descent
                    fm.bottom = pfm.bottom
                }
                // The width is the right edge of the bounds, which equals the image width when
                // appendImage set the bounds from 0.
                return rect.right
            }
            // Bottom and baseline alignments, and calls without metrics, keep ImageSpan's own
            // sizing.
            return super.getSize(paint, text, start, end, fm)
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            if (align != ALIGN_CENTER && align != ALIGN_TOP) {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                return
            }
            val d = drawable
            val pfm = paint.fontMetricsInt
            // Top puts the image's top edge at the text ascent above the baseline y.
            val transY = if (align == ALIGN_TOP) {
                y + pfm.ascent
            } else {
                // Centre aligns the middle of the image with the middle of the text. Example: y
                // 100, ascent -32, descent 8 give a text middle of 88; a 20 px image is drawn from
                // 78.
                y + (pfm.descent + pfm.ascent) / 2 - d.bounds.height() / 2
            }
            // The translate is undone afterwards so later spans draw at their own positions.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }
}

/**
 * Pending-segment kinds used by flush; they are private to this file.
 */
private const val TYPE_NONE = 0
private const val TYPE_CHAR = 1
private const val TYPE_IMAGE = 2
private const val TYPE_SPACE = 3
