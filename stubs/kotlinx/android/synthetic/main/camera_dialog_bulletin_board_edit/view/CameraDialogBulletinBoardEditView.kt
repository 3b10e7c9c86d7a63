// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_bulletin_board_edit: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showBulletinBoardEdit) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_bulletin_board_edit.view

import android.view.View
import com.cyvilor.cmlive.R

val View.tvEdit: View
  get() = findViewById(R.id.tvEdit)

val View.tvEditMove: View
  get() = findViewById(R.id.tvEditMove)

val View.tvEditDelete: View
  get() = findViewById(R.id.tvEditDelete)

val View.tvCancle: View
  get() = findViewById(R.id.tvCancle)
