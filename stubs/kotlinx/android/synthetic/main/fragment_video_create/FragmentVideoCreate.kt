// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_video_create: each finds the view with that id in a Fragment (its view).
// Only the properties ShortVideoCreateFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_video_create

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.R

val Fragment.ivBack: View
  get() = requireView().findViewById(R.id.ivBack)

val Fragment.tvTitle: TextView
  get() = requireView().findViewById(R.id.tvTitle)

val Fragment.ivVideoIcon: ImageView
  get() = requireView().findViewById(R.id.ivVideoIcon)

val Fragment.viewVideoGoods: View
  get() = requireView().findViewById(R.id.viewVideoGoods)

val Fragment.tvVideoPush: View
  get() = requireView().findViewById(R.id.tvVideoPush)

val Fragment.tvVideoHotGoodsName: TextView
  get() = requireView().findViewById(R.id.tvVideoHotGoodsName)
