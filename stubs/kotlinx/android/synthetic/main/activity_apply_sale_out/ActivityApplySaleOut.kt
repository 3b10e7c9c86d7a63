// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_apply_sale_out: each finds the view with that id in an Activity.
// Only the properties ApplySaleOutActivity (types as in ActivityApplySaleOutBinding) uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_apply_sale_out

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R

val Activity.etPrice: EditText
  get() = findViewById(R.id.etPrice)

val Activity.etReasonExp: EditText
  get() = findViewById(R.id.etReasonExp)

val Activity.tvTextCount: TextView
  get() = findViewById(R.id.tvTextCount)

val Activity.tvApply: TextView
  get() = findViewById(R.id.tvApply)

val Activity.recyclerView: RecyclerView
  get() = findViewById(R.id.recyclerView)

val Activity.acceptGood: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.acceptGood)

val Activity.reason: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.reason)

val Activity.count: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.count)

val Activity.transportPrice: com.cyvilor.lexiang.widget.UISettingView
  get() = findViewById(R.id.transportPrice)
