// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_livegoodsfunction: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showGoodsFunction) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_livegoodsfunction.view

import android.view.View
import com.cyvilor.cmlive.R

val View.tvLiveSettop: View
  get() = findViewById(R.id.tvLiveSettop)

val View.tvLiveClear: View
  get() = findViewById(R.id.tvLiveClear)

val View.tvLiveFunctionCancle: View
  get() = findViewById(R.id.tvLiveFunctionCancle)
