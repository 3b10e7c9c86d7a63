// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_logistics: each finds the view with that id in an Activity.
// Only the properties LogisticsActivity uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_logistics

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R

val Activity.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)
