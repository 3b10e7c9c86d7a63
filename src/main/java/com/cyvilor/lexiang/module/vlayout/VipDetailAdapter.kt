/*
 * Renders a single header card that shows the VIP user's coupon count, integral and video score.
 * Each value appears as a two-line white label, with the large number above the caption. A
 * property callback re-renders item 0 whenever the observed user info changes. Taps on the coupon
 * and integral labels open the app named in the common config, or its download URL if that app is
 * not installed. Taps on the video score show an explanatory toast, and that label is visible only
 * when isTopLevel() holds.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.CommonConfig
import com.cyvilor.lexiang.data.entity.vip.VipUserInfo
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.isInstallApplication
import com.cyvilor.lexiang.utilities.isTopLevel
import com.cyvilor.lexiang.utilities.openApp
import com.cyvilor.lexiang.utilities.openChrome
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.utilities.ToastUtil

class VipDetailAdapter(
  val vipUserInfo : ObservableField<VipUserInfo>,
  private val commonConfig : MutableLiveData<CommonConfig>
) : AbstractSubAdapter() {

  init {
    vipUserInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender : Observable?,
        propertyId : Int
      ) {
        // Position 0 is the only item this adapter has, so refreshing it redraws the whole card.
        notifyItemChanged(0)
      }
    })
  }


  override fun getItemViewType(position: Int): Int = 0

  override fun getItemCount(): Int = 1

  override fun getLayoutId(): Int = R.layout.item_vip_detail

  override fun render(holder: RecyclerViewHolder, position: Int) {
    // If no user info is set yet, nothing is bound and the views keep whatever they last showed.
    vipUserInfo.get()?.let {
      val tvCouponLabel = holder.findViewById<TextView>(R.id.tvCouponLabel)
      val tvIntegralLabel = holder.findViewById<TextView>(R.id.tvIntegralLabel)
      val tvVideoIntegral = holder.findViewById<TextView>(R.id.tvVideoIntegral)

      // The number is set at 22sp over its caption, and appendLine splits the label into two
      // lines.
      tvCouponLabel.text = SpanUtils(Fast4Android.CONTEXT)
          .append(it.uCoupon.toString())
          .setFontSize(22.sp.toInt())
          .setForegroundColor(Color.WHITE)
          .appendLine()
          .append("U品优惠券")
          .setForegroundColor(Color.WHITE)
          .create()
      tvCouponLabel.setOnClickListener {
        openThreeApp()
      }

      tvIntegralLabel.text = SpanUtils(Fast4Android.CONTEXT)
          .append(it.uIntegral.toString())
          .setFontSize(22.sp.toInt())
          .setForegroundColor(Color.WHITE)
          .appendLine()
          .append("U品积分")
          .setForegroundColor(Color.WHITE)
          .create()
      tvIntegralLabel.setOnClickListener {
        openThreeApp()
      }

      // The video score shows vScore as given, followed by a question-mark icon hinting that the
      // label can be tapped. The !! throws if the drawable cannot be loaded.
      tvVideoIntegral.text = SpanUtils(
          Fast4Android.CONTEXT
      ).append(it.vScore)
          .setFontSize(22.sp.toInt())
          .setForegroundColor(Color.WHITE)
          .appendLine()
          .append("积分流水")
          .setForegroundColor(Color.WHITE)
          .appendImage(
              ContextCompat.getDrawable(
                  Fast4Android.CONTEXT, R.drawable.ui_ic_user_question
              )!!
          )
          .create()
      tvVideoIntegral.setOnClickListener {
        ToastUtil.S("该积分为你获得的旗下主播累计带货积分流水的3%,100个积分=3元，每月15号可提现上个月获得的。")
      }


      // Both branches set visibility explicitly so that a reused view does not keep the state from
      // an earlier bind.
      if (isTopLevel()) {
        tvVideoIntegral.visibility = View.VISIBLE
      } else {
        tvVideoIntegral.visibility = View.GONE
      }
    }
  }

  // opens the configured app if installed, otherwise its download page
  private fun openThreeApp() {
    // If the config LiveData has no value yet, the tap does nothing.
    commonConfig.value?.let {
      if (it.packageName.isInstallApplication()) {
        it.packageName.openApp()
      } else {
        it.downUrl.openChrome()
      }
    }
  }

}
