// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout fragment_asset_integral_proportion: each finds the view with that id in a View.
// Only the properties AssetIntegralProportionFragment uses, typed as it uses them.
package kotlinx.android.synthetic.main.fragment_asset_integral_proportion.view

import android.view.View
import android.widget.TextView
import com.cyvilor.cmlive.R

val View.ivBack: View
  get() = findViewById(R.id.ivBack)

val View.tvTitle: TextView
  get() = findViewById(R.id.tvTitle)

val View.tvRight: TextView
  get() = findViewById(R.id.tvRight)
