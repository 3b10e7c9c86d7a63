// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_bulletin_board_choose: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showBulletinBoardChoose) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_bulletin_board_choose.view

import android.view.View
import android.widget.EditText
import com.cyvilor.cmlive.R

val View.etChooseTitle: EditText
  get() = findViewById(R.id.etChooseTitle)

val View.etChooseContent: EditText
  get() = findViewById(R.id.etChooseContent)

val View.clChooseContent: View
  get() = findViewById(R.id.clChooseContent)

val View.tvChooseNext: View
  get() = findViewById(R.id.tvChooseNext)

val View.tvChooseCancle: View
  get() = findViewById(R.id.tvChooseCancle)
