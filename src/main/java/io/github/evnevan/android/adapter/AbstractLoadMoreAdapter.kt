package io.github.evnevan.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The footer row of a paged list: it asks for the next page ([onLoadListener]) when the list is
 * scrolled to its end, and shows the state of that load: loading, failed (tap to retry), or no more
 * data. The row shows its first ProgressBar while loading and its first TextView for the words.
 */
abstract class AbstractLoadMoreAdapter @JvmOverloads constructor(
    val recyclerView: RecyclerView,
    var onLoadListener: ((adapter: AbstractLoadMoreAdapter) -> Unit)? = null,
    /** Whether the footer is shown while the list does not fill the screen. */
    private val showWhenNotFull: Boolean = true
) : AbstractSubAdapter(VIEW_TYPE) {

    enum class State { IDLE, LOADING, COMPLETE, END, FAILED }

    var state: State = State.IDLE
        private set

    /** Whether the next page is asked for at the end of the list. */
    var isEnableLoadMore: Boolean = true
        @JvmName("setLoadMoreEnabled")
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    var enableLoadMore: Boolean
        get() = isEnableLoadMore
        @JvmName("setEnableLoadMoreFlag")
        set(value) {
            isEnableLoadMore = value
        }

    fun setEnableLoadMore(enable: Boolean) {
        isEnableLoadMore = enable
    }

    open var loadingText: CharSequence = "正在加载..."
    open var failedText: CharSequence = "加载失败，点击重试"
    open var endText: CharSequence = "没有更多了"
    open var completeText: CharSequence = ""

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 || dx > 0) checkLoad()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) checkLoad()
            }
        })
    }

    private fun checkLoad() {
        if (!isEnableLoadMore || state == State.LOADING || state == State.END || state == State.FAILED) return
        if (!recyclerView.canScrollVertically(1)) {
            startLoad()
        }
    }

    /** Asks for the next page now. */
    fun startLoad() {
        val listener = onLoadListener ?: return
        state = State.LOADING
        notifyDataSetChanged()
        listener(this)
    }

    /** The page loaded; more may follow. */
    fun loadMoreComplete() {
        state = State.COMPLETE
        notifyDataSetChanged()
    }

    /** There is no further page. */
    fun loadMoreEnd() {
        state = State.END
        notifyDataSetChanged()
    }

    /** The page failed to load; a tap on the footer retries. */
    fun loadMoreFailed() {
        state = State.FAILED
        notifyDataSetChanged()
    }

    /** Back to the first page's state (after a refresh). */
    fun reset() {
        state = State.IDLE
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (!isEnableLoadMore) return 0
        if (!showWhenNotFull && state == State.IDLE) return 0
        return if (state == State.IDLE && recyclerView.adapter?.itemCount ?: 0 <= 1) 0 else 1
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val root = holder.itemView
        val progress = firstOf(root, ProgressBar::class.java)
        val text = firstOf(root, TextView::class.java)
        progress?.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        text?.text = when (state) {
            State.LOADING -> loadingText
            State.FAILED -> failedText
            State.END -> endText
            else -> completeText
        }
        root.setOnClickListener {
            if (state == State.FAILED) startLoad()
        }
    }

    private fun <T : View> firstOf(view: View, cls: Class<T>): T? {
        if (cls.isInstance(view)) return cls.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstOf(view.getChildAt(i), cls)?.let { return it }
            }
        }
        return null
    }

    companion object {
        const val VIEW_TYPE = 10001
    }
}
