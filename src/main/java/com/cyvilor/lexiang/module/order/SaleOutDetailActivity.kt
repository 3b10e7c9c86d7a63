/*
 * Shows the refund details for one order and lets the user apply again. initVariables reads the
 * order id from the intent into the model, wires the views, starts observing and then asks the
 * model to load. Each loaded SaleOutDetailEntity fills the text rows and decides which sections
 * are visible. The voucher image grid is fed separately through the model's images list. The apply
 * button opens ApplySaleOutActivity with the same order id.
 */
package com.cyvilor.lexiang.module.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.getScreenWith
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import kotlinx.android.synthetic.main.activity_sale_out.*

class SaleOutDetailActivity : AbstractActivity<ViewDataBinding>() {

  val model: SaleOutDetailModel by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this))[SaleOutDetailModel::class.java]
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // Must be set before requestSaleOutDetail, which sends it as order_id.
    model.orderId = intent.getStringExtra("order_id")
    initView()
    initRecyclerView()
    subscribeOnUI()
    model.requestSaleOutDetail()
  }

  @SuppressLint("SetTextI18n")
  private fun subscribeOnUI() {
    // Status "0" shows awaiting acceptance, "1" accepted, "2" refund refused, and any other value
    // falls back to awaiting acceptance.
    model.saleOutDetail.observe(this, Observer { saleOutDetail ->
      ratio.setRightText(
          when (saleOutDetail.refundStatus) {
            "0" -> "待受理"
            "1" -> "已受理"
            "2" -> "拒绝退款"
            else -> "待受理"
          }
      )

      reason.setRightText(saleOutDetail.refundReasonInfo)

      // Only "1" shows yes; "0" or any other value shows no.
      isReceiver.setRightText(when (saleOutDetail.isReceivegoods) {
        "0" -> "否"
        "1" -> "是"
        else -> "否"
      })

      count.setRightText("${saleOutDetail.refundGoodsNum}件")
      price.setRightText(saleOutDetail.refundPrice)

      // Postage gets a ¥ prefix, while refundPrice is shown as received.
      transport.setRightText("¥${saleOutDetail.refundPostFee}")

      refuseReason.text = saleOutDetail.rejectReason
      // TextUtils.isEmpty treats null as empty too, so the refusal row appears only when there is
      // an actual reason.
      if (TextUtils.isEmpty(saleOutDetail.rejectReason)) {
        llRefuseReason.visibility = View.GONE
      } else {
        llRefuseReason.visibility = View.VISIBLE
      }

      // Only toggles the image section; the images themselves arrive through model.images.
      if (saleOutDetail.refundVouchers == null || saleOutDetail.refundVouchers.isEmpty()) {
        llImage.visibility = View.GONE
      } else {
        llImage.visibility = View.VISIBLE
      }

      tvReturnResonExp.text = saleOutDetail.refundReason
      // When restarting is not allowed, the button is hidden and the scroll area's bottom margin
      // is set to 0, which requires nestLayout's parent to be a FrameLayout. The else branch
      // leaves the margin as it is.
      if (saleOutDetail.isRestartRefund == "0") {
        tvApply.visibility = View.INVISIBLE
        val params = nestLayout.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = 0
        nestLayout.layoutParams = params
      } else {
        tvApply.visibility = View.VISIBLE
      }
    })
  }

  private fun initRecyclerView() {
    val adapter = SimpleImageAdapter(model.images)
    recyclerView.adapter = adapter
    // Columns are the screen width divided by 84dp in pixels with integer division, e.g. 1080px at
    // 3x density gives 1080 / 252 = 4 columns.
    recyclerView.layoutManager = GridLayoutManager(this, getScreenWith() / dp2px(84))
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    setStateTextColor(true)
    setStatusColor(R.color.white)

    tvApply.setOnClickListener {
      route(ApplySaleOutActivity::class.java, "order_id" to model.orderId)
    }
  }

  override fun getResId() = R.layout.activity_sale_out
}
