// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout dialog_check_live_goods_fragment: each finds the view with that id in a Fragment (its view).
// Only the properties CheckLiveGoodsDialog uses, typed as it uses them.
package kotlinx.android.synthetic.main.dialog_check_live_goods_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R

val Fragment.recyclerViewGoods: RecyclerView
  get() = requireView().findViewById(R.id.recyclerViewGoods)

val Fragment.tvTitle: TextView
  get() = requireView().findViewById(R.id.tvTitle)

val Fragment.ivBack: View
  get() = requireView().findViewById(R.id.ivBack)

val Fragment.tvSelectedCount: TextView
  get() = requireView().findViewById(R.id.tvSelectedCount)

val Fragment.llAddGoodContainer: View
  get() = requireView().findViewById(R.id.llAddGoodContainer)

val Fragment.pageStateLayout: com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
  get() = requireView().findViewById(R.id.pageStateLayout)
