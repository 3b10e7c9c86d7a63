/*
 * A drop-down picker that lists shopping platforms chosen by a bit-flag mask and writes the picked
 * flag into a linked UIWithPlatformSearchBar. setPlatformFlags rebuilds one item per matching
 * flag, each item carrying its flag as its view tag. onClick reads that tag, hides the picker,
 * sets searchBar.platform and calls the optional callback. show and hidden share one AnimatorSet
 * that fades the whole view and slides the item row, each cancelling and replacing the previous
 * set. setupWith must run before a click for the choice to reach the search bar.
 */
package com.cyvilor.lexiang.widget.serach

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.cyvilor.lexiang.R
import com.triumen.libui.R as LibUiR
import io.github.evnevan.android.ext.dp2px

/**
 * <pre>
 *     desc    : 选择器
 * </pre>
 */
class UIPlatformPopView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Tapping this backdrop dismisses the picker through hidden().
     */
    val background_2 by lazy {
        findViewById<View>(R.id.background)
    }

    val llPlatformGroup by lazy {
        findViewById<LinearLayout>(R.id.llPlatformGroup)
    }

    /**
     * Keeps the running show or hide animation so the next call can cancel it.
     */
    private var showAnimator = AnimatorSet()

    private var onPlatformClickListener: (() -> Unit)? = null

    private var searchBar: UIWithPlatformSearchBar? = null

    /**
     * Changes when show() or hidden() is called, not when its animation finishes.
     */
    var isShowing = false

    /**
     * Each value is a single bit so a mask can combine them; PLATFORM_ALIBABA is 18, the TAO_BAO
     * and TIAN_MAO bits together.
     */
    companion object {
        /**
         * 自营
         */
        const val PLATFORM_SELF_OPERATED = 32

        /**
         * 淘宝
         */
        const val PLATFORM_TAO_BAO = 2

        /**
         * 拼多多
         */
        const val PLATFORM_PIN_DUO_DUO = 4

        /**
         * 京东
         */
        const val PLATFORM_JING_DONG = 8

        /**
         * 天猫
         */
        const val PLATFORM_TIAN_MAO = 16

        /**
         * 阿里巴巴
         */
        const val PLATFORM_ALIBABA = 16 + 2;
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_platform_pop_view, this, true)
        // Starts gone and fully transparent, the same state show() animates from.
        visibility = View.GONE
        alpha = 0f
        background_2.setOnClickListener {
            hidden()
        }

        // Attribute index 1 of that styleable gives the initial mask; with no attrs or no such
        // attribute the mask is 0 and the row stays empty.
        val ta = attrs?.let { resources.obtainAttributes(it, LibUiR.styleable.UIWithPlatformSearchBar) }
        setPlatformFlags(ta?.getInt(1, 0) ?: 0)
        ta?.recycle()
    }

    private fun addItemView(platform: String, @DrawableRes platformResId: Int, tag: Int) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.ui_layout_platform_pop_view_item, llPlatformGroup, false)
        itemView.findViewById<TextView>(R.id.tvContent).text = platform
        itemView.findViewById<ImageView>(R.id.imageView).setImageResource(platformResId)
        itemView.setOnClickListener(this)
        itemView.setTag(tag)
        // Zero width with weight 1 gives every item an equal share of the row, each 105 dp tall.
        val lp = LinearLayout.LayoutParams(0, dp2px(105))
        lp.weight = 1f
        llPlatformGroup.addView(itemView, lp)
    }

    override fun onClick(v: View) {
        // Only item views from addItemView register this listener, so the tag is always their Int
        // flag.
        val tag = v.tag as Int
        hidden()
        searchBar?.platform = tag
        onPlatformClickListener?.invoke()
    }

    fun setupWith(searchBar: UIWithPlatformSearchBar, onPlatformClickListener: (() -> Unit)? = null) {
        this.searchBar = searchBar
        this.onPlatformClickListener = onPlatformClickListener
    }

    fun show() {
        visibility = View.VISIBLE
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            .setDuration(500)
        val translation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val translationYAnimator = ObjectAnimator.ofFloat(llPlatformGroup,
            "translationY", -translation, 0f)
            .setDuration(500)
        // Clears the GONE listener left by hidden(), which would otherwise fire when the hide is
        // cancelled below and hide the view again.
        showAnimator.removeAllListeners()
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        showAnimator.duration = 500
        showAnimator.playTogether(alphaAnimator, translationYAnimator)
        showAnimator.start()
        isShowing = true
    }

    fun hidden() {
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            .setDuration(500)
        val translation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val translationYAnimator = ObjectAnimator.ofFloat(llPlatformGroup,
            "translationY", 0f, -translation)
            .setDuration(500)
        // Cancelling first stops any half-finished show, so the fade restarts from 1 even if alpha
        // was lower.
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        // An AnimatorSet calls onAnimationEnd after cancel too, so a hide interrupted by another
        // call still runs this listener unless show() has removed it.
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                this@UIPlatformPopView.visibility = View.GONE
                isShowing = false
            }
        })
        showAnimator.duration = 500
        showAnimator.playTogether(alphaAnimator, translationYAnimator)
        showAnimator.start()
        isShowing = false
    }

    fun setPlatformFlags(searchPlatformFlags: Int) {
        // The row is rebuilt in a fixed order, e.g. mask 6 gives TAO_BAO and PIN_DUO_DUO items,
        // mask 18 gives a TAO_BAO item and an ALIBABA item, and mask 16 alone adds none because no
        // branch checks TIAN_MAO by itself.
        llPlatformGroup.removeAllViews()
        if (searchPlatformFlags and PLATFORM_SELF_OPERATED == PLATFORM_SELF_OPERATED) {
            addItemView("自营", R.mipmap.ui_ic_search_ziying, PLATFORM_SELF_OPERATED)
        }
        if (searchPlatformFlags and PLATFORM_TAO_BAO == PLATFORM_TAO_BAO) {
            addItemView("淘宝", R.mipmap.ui_ic_search_taobaologo, PLATFORM_TAO_BAO)
        }
        if (searchPlatformFlags and PLATFORM_PIN_DUO_DUO == PLATFORM_PIN_DUO_DUO) {
            addItemView("拼多多", R.mipmap.ui_ic_search_pinduoduo_logo, PLATFORM_PIN_DUO_DUO)
        }
        if (searchPlatformFlags and PLATFORM_JING_DONG == PLATFORM_JING_DONG) {
            addItemView("京东", R.mipmap.ui_ic_search_jingdong, PLATFORM_JING_DONG)
        }
        // Both bit 2 and bit 16 must be set for this item to appear.
        if (searchPlatformFlags and PLATFORM_ALIBABA == PLATFORM_ALIBABA) {
            addItemView("自营", R.mipmap.ui_ic_search_bee, PLATFORM_ALIBABA)
        }
    }
}
