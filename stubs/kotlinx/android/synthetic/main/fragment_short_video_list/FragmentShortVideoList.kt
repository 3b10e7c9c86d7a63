// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_short_video_list: each finds the view with that id in a Fragment (its view).
// Only the properties ShortVideoListFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_short_video_list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R

val Fragment.ivBack: View
  get() = requireView().findViewById(R.id.ivBack)

val Fragment.tvTitle: TextView
  get() = requireView().findViewById(R.id.tvTitle)

val Fragment.tvRight: TextView
  get() = requireView().findViewById(R.id.tvRight)

val Fragment.rlContent: RecyclerView
  get() = requireView().findViewById(R.id.rlContent)

val Fragment.refreshLayout: SwipeRefreshLayout
  get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.pageStateLayout: com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
  get() = requireView().findViewById(R.id.pageStateLayout)
