// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_live_history: each finds the view with that id in an Activity.
// Only the properties LiveHistoryActivity uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_live_history

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R

val Activity.swipeRefresh: SwipeRefreshLayout
  get() = findViewById(R.id.swipeRefresh)

val Activity.ivBack: View
  get() = findViewById(R.id.ivBack)

val Activity.tvTitle: TextView
  get() = findViewById(R.id.tvTitle)

val Activity.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)

val Activity.llEmpty: View
  get() = findViewById(R.id.llEmpty)
