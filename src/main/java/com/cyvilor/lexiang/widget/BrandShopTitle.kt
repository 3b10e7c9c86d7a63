/*
 * A title bar that inflates its own layout, holds its back icons, title and inner root, and
 * cross-fades them from a caller-supplied progress.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvilor.lexiang.R

class BrandShopTitle : ConstraintLayout {
    lateinit var ivBackWhite: AppCompatImageView
    lateinit var ivBackBlack: AppCompatImageView
    lateinit var tvTitle: TextView
    lateinit var titleRoot: ConstraintLayout


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this view makes root the view itself, so every lateinit field is set before
        // setTitleAlpha runs.
        val root = LayoutInflater.from(context).inflate(R.layout.ui_brand_shop_title, this, true)
        ivBackWhite = root.findViewById(R.id.ivBackWhite)
        ivBackBlack = root.findViewById(R.id.ivBackBlack)
        tvTitle = root.findViewById(R.id.tvTitle)
        titleRoot = root.findViewById(R.id.titleRoot)

    }

    /**
     * At 0.4, the white icon shows at 0.6 alpha while the black icon and title show at 0.4.
     */
    fun setTitleAlpha(progress: Float) {
        ivBackWhite.alpha = 1 - progress
        ivBackBlack.alpha = progress
        tvTitle.alpha = progress
    }
}
