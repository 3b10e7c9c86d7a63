// Stand-in for the view properties Kotlin Android Extensions (removed from Kotlin) generated for
// layout camera_dialog_coupons: each finds the view with that id in a View.
// Only the properties CameraAnchorActivityExtKt (showCoupons) uses, typed as it uses them.
package kotlinx.android.synthetic.main.camera_dialog_coupons.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R

val View.couponRecyclerView: RecyclerView
  get() = findViewById(R.id.couponRecyclerView)

val View.tvCouponAdd: View
  get() = findViewById(R.id.tvCouponAdd)

val View.llEmpty: View
  get() = findViewById(R.id.llEmpty)
