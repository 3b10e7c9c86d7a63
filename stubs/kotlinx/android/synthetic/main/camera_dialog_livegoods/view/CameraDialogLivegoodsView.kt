// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_livegoods: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showProducts, showLiveGoods) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_livegoods.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R

val View.tvGoodsNum: TextView
  get() = findViewById(R.id.tvGoodsNum)

val View.recyclerViewLiveGoods: RecyclerView
  get() = findViewById(R.id.recyclerViewLiveGoods)

val View.tvAdd: TextView
  get() = findViewById(R.id.tvAdd)

val View.llLiveGoodsEmpty: View
  get() = findViewById(R.id.llLiveGoodsEmpty)

val View.tvLiveGoodsCenterTitle: TextView
  get() = findViewById(R.id.tvLiveGoodsCenterTitle)
