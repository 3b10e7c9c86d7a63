/*
 * Shows a centered dialog announcing a jump to a shopping app, with commission, coupon and savings
 * amounts. getInstance packs the type and three price strings into the arguments bundle.
 * initVariables reads them back to fill the text views and to choose the logo and title for the
 * type.
 */
package com.cyvilor.lexiang.module.common.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R

import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil

class OpenThreeDialogFragment : AbstractDialogFragment<ViewDataBinding>() {
    companion object {
        /**
         * Prices arrive as preformatted strings; keeping them in arguments lets a recreated
         * fragment rebuild the same content.
         */
        fun getInstance(
            type: Int,
            commissionPrice: String,
            couponPrice: String,
            allPrice: String
        ): OpenThreeDialogFragment {
            val openThreeDialogFragment = OpenThreeDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("commissionPrice", commissionPrice)
            bundle.putString("couponPrice", couponPrice)
            bundle.putString("allPrice", allPrice)
            openThreeDialogFragment.arguments = bundle
            return openThreeDialogFragment
        }
    }

    override fun getResId(): Int {
        return R.layout.layout_open_three_load
    }

    override fun setWidthAndHeight(): Array<Int?> {
        // Width is the screen width minus 80 dp converted to pixels; height wraps the content.
        return arrayOf(resources.displayMetrics.widthPixels - 80.dp2px(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initVariables(container: View) {
        // arguments!! throws if the fragment was built without getInstance; a missing price string
        // makes its text view show "¥null".
        val type = arguments!!.getInt("type")
        val commissionPrice = arguments!!.getString("commissionPrice")
        val couponPrice = arguments!!.getString("couponPrice")
        val allPrice = arguments!!.getString("allPrice")
        val tvTitle = container.findViewById<TextView>(R.id.tvTitle)
        val ivThree = container.findViewById<AppCompatImageView>(R.id.ivThree)
        val tvCommissionPrice = container.findViewById<TextView>(R.id.tvCommissionPrice)
        val tvCouponPrice = container.findViewById<TextView>(R.id.tvCouponPrice)
        val tvAllPrice = container.findViewById<TextView>(R.id.tvAllPrice)
        tvCommissionPrice.text = "¥${commissionPrice}"
        tvCouponPrice.text = "¥${couponPrice}"
        tvAllPrice.text = "可省${"¥${allPrice}"}"
        // Types 0, 1, 3 and 4 each pick their own logo and title; type 2 or any other value only
        // shows the open-failed toast and leaves the layout's default logo and title.
        when (type) {
            0 -> {
                ivThree.setImageResource(R.mipmap.ui_ic_taobao_logo)
                tvTitle.text = "正在跳转淘宝"
            }

            1 -> {
                ivThree.setImageResource(R.mipmap.ui_ic_tianmao_logo)
                tvTitle.text = "正在跳转天猫"
            }

            3 -> {
                ivThree.setImageResource(R.mipmap.ui_ic_pinduoduo_logo)
                tvTitle.text = "正在跳转拼多多"
            }

            4 -> {
                ivThree.setImageResource(R.mipmap.ui_ic_jingdong_logo)
                tvTitle.text = "正在跳转京东"
            }
            else -> {
                ToastUtil.S("打开失败第三方应用失败")
            }
        }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

}
