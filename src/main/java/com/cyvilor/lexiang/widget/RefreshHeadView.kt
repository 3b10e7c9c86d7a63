/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a Fresco image and
 * a prompt label, loads an animated GIF from assets without autoplay, and lets the refresh layout
 * drive it. The layout calls onStateChanged as the user drags and releases, which swaps the prompt
 * text and starts the animation, and onFinish, which stops it; the remaining callbacks are left
 * empty.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.lexiang.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.facebook.drawee.view.SimpleDraweeView

class RefreshHeadView : ConstraintLayout, RefreshHeader {

    private lateinit var refresh: SimpleDraweeView

    private lateinit var tvExp: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_view_refresh, this, true)

        refresh = findViewById(R.id.refresh)
        tvExp = findViewById(R.id.tvExp)

        // Autoplay is off so the GIF stays on its first frame until a pull state starts it;
        // passing the old controller lets Fresco reuse it.
        val uri: Uri = Uri.parse("asset:///refreshgif.gif");
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(false)
            .setOldController(refresh.controller)
            .build();

        refresh.controller = controller
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide in together with the content rather than stay fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        refresh.controller?.animatable?.stop()
        // The returned value is the delay in milliseconds before the layout collapses the header
        // after refreshing.
        return 500
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun getView(): View = this

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Looks up the same view as the refresh field; the animatable stays null until the GIF has
        // loaded, so each start and stop is null-safe.
        val refresh = findViewById<SimpleDraweeView>(R.id.refresh)
        val animatable = refresh.controller?.animatable

        when (newState) {
            RefreshState.PullDownToRefresh       -> {
                this@RefreshHeadView.refresh.controller?.animatable?.start()
                tvExp.text = "下拉开始刷新"
                animatable?.start()
            }
            RefreshState.ReleaseToRefresh        -> {
                tvExp.text = "释放立即刷新"
                animatable?.start()
            }
            RefreshState.Refreshing              -> {
                tvExp.text = "正在刷新"
                animatable?.start()
            }
            // Any state other than the three pull and refresh states stops the animation, so it is
            // stopped once the header leaves those states.
            RefreshState.LoadFinish -> {
                animatable?.stop()
            }
            else -> {
                animatable?.stop()
            }
        }
    }
}
