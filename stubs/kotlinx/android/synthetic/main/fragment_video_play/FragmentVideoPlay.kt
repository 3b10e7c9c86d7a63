// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_video_play: each finds the view with that id in a Fragment (its view).
// Only the properties ShortVideoPlayFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_video_play

import android.view.View
import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.R
import com.google.android.exoplayer2.ui.PlayerView

val Fragment.llVideoRoot: View
  get() = requireView().findViewById(R.id.llVideoRoot)

val Fragment.ivVideoBack: View
  get() = requireView().findViewById(R.id.ivVideoBack)

val Fragment.ivVideoMore: View
  get() = requireView().findViewById(R.id.ivVideoMore)

val Fragment.playerView: PlayerView
  get() = requireView().findViewById(R.id.playerView)
