package com.cyvilor.cmlive.common.utils.index

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl

/**
 * The letter bar beside an alphabetical list (A-Z and #). Touching or sliding over a letter shows
 * it in the hint view ([setmPressedShowTextView]) and scrolls the list ([setmLayoutManager]) to the
 * first item whose index tag is that letter. With [setNeedRealIndex] true only the letters present
 * in the data ([setmSourceDatas]) are shown.
 *
 * The items are tagged and sorted by [dataHelper]; callers sort the list they show with it first
 * (`dataHelper.sortSourceDatas(list)`) so the rows, section titles and letters share one order.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Tags, pinyin and sorts the items. */
    var dataHelper: IIndexBarDataHelper = IndexBarDataHelperImpl()

    private val indexDatas: MutableList<String> = DEFAULT_INDEX.toMutableList()
    private var needRealIndex = false
    private var sourceDatas: List<BaseIndexPinyinBean>? = null
    private var pressedShowTextView: TextView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var headerViewCount = 0
    private var pressedIndex = -1
    private var onIndexPressedListener: ((index: Int, text: String) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }

    /** Colour of the bar's background while it is pressed. */
    var pressedBackground: Int = Color.parseColor("#1A000000")

    fun setmPressedShowTextView(textView: TextView?): IndexBar {
        pressedShowTextView = textView
        return this
    }

    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar {
        this.needRealIndex = needRealIndex
        refreshIndexDatas()
        return this
    }

    fun setmLayoutManager(layoutManager: LinearLayoutManager?): IndexBar {
        this.layoutManager = layoutManager
        return this
    }

    /** Rows above the data (headers), added to the position scrolled to. */
    fun setHeaderViewCount(headerViewCount: Int): IndexBar {
        this.headerViewCount = headerViewCount
        return this
    }

    /**
     * The items the list shows, already sorted by [dataHelper]. Tags them when they are not yet
     * tagged and, with real index on, rebuilds the letters shown.
     */
    fun setmSourceDatas(sourceDatas: List<BaseIndexPinyinBean>?): IndexBar {
        this.sourceDatas = sourceDatas
        if (sourceDatas != null) {
            dataHelper.convert(sourceDatas)
            dataHelper.fillInexTag(sourceDatas)
        }
        refreshIndexDatas()
        return this
    }

    fun setOnIndexPressedListener(listener: ((index: Int, text: String) -> Unit)?): IndexBar {
        onIndexPressedListener = listener
        return this
    }

    private fun refreshIndexDatas() {
        indexDatas.clear()
        val datas = sourceDatas
        if (needRealIndex && datas != null) {
            dataHelper.getSortedIndexDatas(datas, indexDatas)
        } else {
            indexDatas.addAll(DEFAULT_INDEX)
        }
        requestLayout()
        invalidate()
    }

    private fun gapHeight(): Float {
        val content = height - paddingTop - paddingBottom
        return if (indexDatas.isEmpty()) 0f else content.toFloat() / indexDatas.size
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indexDatas.isEmpty()) return
        val gap = gapHeight()
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val fm = paint.fontMetrics
        for ((i, text) in indexDatas.withIndex()) {
            val centerY = paddingTop + gap * i + gap / 2f
            val baseline = centerY - (fm.ascent + fm.descent) / 2f
            canvas.drawText(text, x, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                setBackgroundColor(pressedBackground)
                val gap = gapHeight()
                if (gap > 0f) {
                    var index = ((event.y - paddingTop) / gap).toInt()
                    index = index.coerceIn(0, indexDatas.size - 1)
                    if (index != pressedIndex && indexDatas.isNotEmpty()) {
                        pressedIndex = index
                        onIndexPressed(index, indexDatas[index])
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setBackgroundColor(Color.TRANSPARENT)
                pressedIndex = -1
                pressedShowTextView?.visibility = GONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun onIndexPressed(index: Int, text: String) {
        pressedShowTextView?.let {
            it.visibility = VISIBLE
            it.text = text
        }
        layoutManager?.let { manager ->
            val position = getPosByTag(text)
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0)
            }
        }
        onIndexPressedListener?.invoke(index, text)
    }

    /** The adapter position of the first item tagged [tag], or -1. */
    private fun getPosByTag(tag: String): Int {
        val datas = sourceDatas ?: return -1
        val i = datas.indexOfFirst { it.baseIndexTag == tag }
        return if (i == -1) -1 else i + headerViewCount
    }

    private companion object {
        val DEFAULT_INDEX = listOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
