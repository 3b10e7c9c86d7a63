// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_sale_out: each finds the view with that id in an Activity.
// Only the properties SaleOutDetailActivity uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_sale_out

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R

val Activity.refuseReason: TextView
  get() = findViewById(R.id.refuseReason)

val Activity.llRefuseReason: View
  get() = findViewById(R.id.llRefuseReason)

val Activity.llImage: View
  get() = findViewById(R.id.llImage)

val Activity.tvReturnResonExp: TextView
  get() = findViewById(R.id.tvReturnResonExp)

val Activity.nestLayout: View
  get() = findViewById(R.id.nestLayout)

val Activity.tvApply: TextView
  get() = findViewById(R.id.tvApply)

val Activity.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)

val Activity.ratio: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.ratio)

val Activity.reason: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.reason)

val Activity.isReceiver: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.isReceiver)

val Activity.count: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.count)

val Activity.price: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.price)

val Activity.transport: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.transport)
