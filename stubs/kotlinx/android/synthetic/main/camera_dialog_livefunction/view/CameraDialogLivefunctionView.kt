// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_livefunction: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showFunction) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_livefunction.view

import android.view.View
import com.cyvilor.cmlive.R

val View.ivTools1: View
  get() = findViewById(R.id.ivTools1)

val View.ivTools2: View
  get() = findViewById(R.id.ivTools2)

val View.ivTools3: View
  get() = findViewById(R.id.ivTools3)

val View.ivActivity1: View
  get() = findViewById(R.id.ivActivity1)

val View.ivActivity2: View
  get() = findViewById(R.id.ivActivity2)
