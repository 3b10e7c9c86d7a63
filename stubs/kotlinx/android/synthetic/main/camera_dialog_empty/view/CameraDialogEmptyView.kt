// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_empty: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showEmpty) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_empty.view

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.tvNodata: TextView
  get() = findViewById(R.id.tvNodata)
