/*
 * Loading indicator that inflates its layout and plays the animated loadgif.gif from the app
 * assets in the load SimpleDraweeView through Fresco. The animation starts automatically once the
 * image is loaded.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.lexiang.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class LoadView : ConstraintLayout {

    private lateinit var load: SimpleDraweeView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_view_loading, this, true)
        load = findViewById(R.id.load)

        val uri = Uri.parse("asset:///loadgif.gif")
        // Passing the view's existing controller lets Fresco reuse it instead of building a new
        // one from scratch.
        val controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
            .setOldController(load.controller).build()
        load.controller = controller
    }

}
