// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_marketing_coupons_list: each finds the view with that id in a Fragment (its view).
// Only the properties MarketingCouponsListFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_marketing_coupons_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R

val Fragment.swipeRefresh: SwipeRefreshLayout
  get() = requireView().findViewById(R.id.swipeRefresh)

val Fragment.llEmpty: View
  get() = requireView().findViewById(R.id.llEmpty)

val Fragment.rlContent: RecyclerView
  get() = requireView().findViewById(R.id.rlContent)
