// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout layout_item_asset_promote_month: each finds the view with that id in a View.
// Only the properties AssetPromoteMonthFragemnt uses, typed as it uses them.
package kotlinx.android.synthetic.main.layout_item_asset_promote_month.view

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.tvName: TextView
  get() = findViewById(R.id.tvName)

val View.tvTime: TextView
  get() = findViewById(R.id.tvTime)

val View.tvNum: TextView
  get() = findViewById(R.id.tvNum)
