// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout layout_item_marketingcoupons_fragment: each finds the view with that id in a View.
// Only the properties MarketingCouponsListFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.layout_item_marketingcoupons_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.tvCouponsCount: TextView
  get() = findViewById(R.id.tvCouponsCount)

val View.ivBg: ImageView
  get() = findViewById(R.id.ivBg)

val View.tvTag1: TextView
  get() = findViewById(R.id.tvTag1)

val View.tvPrice: TextView
  get() = findViewById(R.id.tvPrice)

val View.tvTag2: TextView
  get() = findViewById(R.id.tvTag2)

val View.tvConditions: TextView
  get() = findViewById(R.id.tvConditions)

val View.tvName: TextView
  get() = findViewById(R.id.tvName)

val View.tvTime: TextView
  get() = findViewById(R.id.tvTime)

val View.tvGetConditions: TextView
  get() = findViewById(R.id.tvGetConditions)

val View.tvType: TextView
  get() = findViewById(R.id.tvType)
