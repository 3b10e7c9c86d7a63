/*
 * Extends the search bar with a platform logo: the platform setter maps one of four codes to a
 * drawable, shows it and notifies onPlatformChangeListener. The overridden onInflateLayout
 * inflates the layout during the base constructor, and this class's attributes are applied
 * afterwards.
 */
package com.cyvilor.lexiang.widget.serach

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cyvilor.lexiang.R

/**
 * 带平台搜索按钮 或者对应的平台支持
 */
class UIWithPlatformSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UISearchBar(context, attrs, defStyleAttr) {

    var onPlatformChangeListener: ((Int) -> Unit)? = null

    /**
     * The initial 2 bypasses the setter, so no logo is shown until a platform is assigned. The
     * listener runs before the field changes, so reading platform inside it returns the old value.
     */
    var platform: Int = 2
        set(value) {
            val id = when (value) {
                2 -> R.mipmap.ui_ic_search_taobaologo
                4 -> R.mipmap.ui_ic_search_pinduoduo_logo
                8 -> R.mipmap.ui_ic_search_jingdong
                18 -> R.mipmap.ui_ic_search_bee
                else -> {
                    throw IllegalArgumentException("not support $value")
                }
            }
            ivPlatform.setImageDrawable(ContextCompat.getDrawable(context, id))
            onPlatformChangeListener?.invoke(value)
            field = value
        }

    val llSearchPlatformLayout by lazy { findViewById<View>(R.id.llSearchPlatformLayout) }
    val ivPlatform by lazy { findViewById<ImageView>(R.id.ivPlatform) }

    init {
        val array = attrs?.let { resources.obtainAttributes(it, com.triumen.libui.R.styleable.UIWithPlatformSearchBar) }
        // -1 means the attribute is absent or attrs is null, which leaves the logo unset.
        val platform = array?.getInt(1, -1) ?: -1
        if (array?.getBoolean(0, true) == false) {
            tvSearch.visibility = View.GONE
        }
        if (platform != -1) {
            this.platform = platform
        }
        array?.recycle()
    }

    override fun onInflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_with_platform_search_bar, this, true)
    }
}
