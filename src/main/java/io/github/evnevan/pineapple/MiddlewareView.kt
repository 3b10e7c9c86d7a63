package io.github.evnevan.pineapple

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.generic.RoundingParams

/**
 * The image view the image loader fills (see [ImageLoaderManager]).
 */
open class MiddlewareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The shape the image loader last gave the image: [roundingParams] (circle or corner radii),
     * null when it is drawn square.
     */
    class Hierarchy {
        var roundingParams: RoundingParams? = null
    }

    val hierarchy = Hierarchy()
}
