// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_announce_manage: each finds the view with that id in a Fragment (its view).
// Only the properties AnnounceManageFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_announce_manage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout

val Fragment.recyclerViewAnnounceList: RecyclerView
  get() = requireView().findViewById(R.id.recyclerViewAnnounceList)

val Fragment.refreshLayout: SwipeRefreshLayout
  get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.tvCreateAnnounce: View
  get() = requireView().findViewById(R.id.tvCreateAnnounce)

val Fragment.pageStateLayout: PomeloPageStateLayout
  get() = requireView().findViewById(R.id.pageStateLayout)
