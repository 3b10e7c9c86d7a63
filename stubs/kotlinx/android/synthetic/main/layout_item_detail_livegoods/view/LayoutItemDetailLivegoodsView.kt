// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout layout_item_detail_livegoods: each finds the view with that id in a View.
// Only the properties DetailAdapter uses, typed as it uses them.
package kotlinx.android.synthetic.main.layout_item_detail_livegoods.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.ivLiveGoodsIcon: ImageView
  get() = findViewById(R.id.ivLiveGoodsIcon)

val View.tvLiveGoodsTitle: TextView
  get() = findViewById(R.id.tvLiveGoodsTitle)

val View.tvLiveGoodsPrice: TextView
  get() = findViewById(R.id.tvLiveGoodsPrice)

val View.tvLiveGoodsStock: TextView
  get() = findViewById(R.id.tvLiveGoodsStock)

val View.tvTag: io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
  get() = findViewById(R.id.tvTag)
