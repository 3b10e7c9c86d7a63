// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_invitationpower: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showInvitationPowerList; its llEmpty, recyclerView and tvRight are imported by name) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_invitationpower.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R

val View.llEmpty: View
  get() = findViewById(R.id.llEmpty)

val View.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)

val View.tvRight: View
  get() = findViewById(R.id.tvRight)

val View.tvNum: TextView
  get() = findViewById(R.id.tvNum)
