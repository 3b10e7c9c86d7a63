// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout activity_query_pay_result: each finds the view with that id in an Activity.
// Only the properties QueryPayResultActivity uses, typed as it uses them.
package kotlinx.android.synthetic.main.activity_query_pay_result

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.cyvilor.lexiang.R

val Activity.tvCancel: View
  get() = findViewById(R.id.tvCancel)

val Activity.tvContinue: View
  get() = findViewById(R.id.tvContinue)

val Activity.ivWait: ImageView
  get() = findViewById(R.id.ivWait)
