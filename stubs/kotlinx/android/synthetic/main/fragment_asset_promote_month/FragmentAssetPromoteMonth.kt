// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_asset_promote_month: each finds the view with that id in a Fragment (its view).
// Only the properties AssetPromoteMonthFragemnt uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_asset_promote_month

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R

val Fragment.ivBack: View
  get() = requireView().findViewById(R.id.ivBack)

val Fragment.swipeRefresh: SwipeRefreshLayout
  get() = requireView().findViewById(R.id.swipeRefresh)

val Fragment.tvTitle: TextView
  get() = requireView().findViewById(R.id.tvTitle)

val Fragment.llEmpty: View
  get() = requireView().findViewById(R.id.llEmpty)

val Fragment.recyclerView: RecyclerView
  get() = requireView().findViewById(R.id.recyclerView)
