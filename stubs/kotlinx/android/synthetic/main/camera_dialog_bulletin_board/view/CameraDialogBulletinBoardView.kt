// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_bulletin_board: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showBulletinBoard) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_bulletin_board.view

import android.view.View
import com.cyvilor.cmlive.R

val View.view1: View
  get() = findViewById(R.id.view1)

val View.view2: View
  get() = findViewById(R.id.view2)

val View.view3: View
  get() = findViewById(R.id.view3)
