// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_shopping_talent: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showShoppingTalent) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_shopping_talent.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R

val View.llShoppingEmpty: View
  get() = findViewById(R.id.llShoppingEmpty)

val View.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)

val View.tvRight: View
  get() = findViewById(R.id.tvRight)
