// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_bulletin_board_drag: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showBulletinBoardDrag) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_bulletin_board_drag.view

import android.view.View
import com.cyvilor.cmlive.R

val View.tvDragBack: View
  get() = findViewById(R.id.tvDragBack)

val View.tvDragFinish: View
  get() = findViewById(R.id.tvDragFinish)

val View.ivDrag: com.cyvilor.cmlive.live.widget.DragImageView
  get() = findViewById(R.id.ivDrag)
