// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_open_first: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showOpenFirst) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_open_first.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.ivTop: ImageView
  get() = findViewById(R.id.ivTop)

val View.tvTitle1: TextView
  get() = findViewById(R.id.tvTitle1)

val View.tvTitle2: TextView
  get() = findViewById(R.id.tvTitle2)

val View.tvInfo1: TextView
  get() = findViewById(R.id.tvInfo1)

val View.tvInfo2: TextView
  get() = findViewById(R.id.tvInfo2)

val View.tvGo: TextView
  get() = findViewById(R.id.tvGo)
