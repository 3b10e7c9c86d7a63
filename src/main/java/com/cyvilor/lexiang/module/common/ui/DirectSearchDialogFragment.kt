/*
 * Shows a centered popup for one product found by direct search, with its image, title, coupon,
 * reward, prices and store line, and a button that opens the product's detail page. The product is
 * passed as JSON: newInstance stores it in the arguments, and initVariables parses it back before
 * filling the views. Both buttons close the popup through dismissAllowingStateLoss. Every
 * dismissal then calls DialogManager.show and clearClip before the base dismiss runs.
 */
package com.cyvilor.lexiang.module.common.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.dialog.DialogQueen
import com.cyvilor.lexiang.utilities.clearClip
import com.cyvilor.lexiang.utilities.routeDetail
import com.cyvilor.lexiang.utilities.setShopTagDrawableText
import com.cyvilor.lexiang.utilities.SpanUtils
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class DirectSearchDialogFragment : AbstractDialogFragment<ViewDataBinding>(), DialogQueen {

    companion object {

        /**
         * Create instances here only. initVariables calls requireArguments, which throws when no
         * arguments were set, and reads the product from the "good" key written below.
         */
        fun newInstance(good: CommonGoodsList): DirectSearchDialogFragment {
            return DirectSearchDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("good", Gson().toJson(good))
                }
            }
        }

    }

    /**
     * Fixed size of 305 by 326 dp, converted to pixels for the current screen density.
     */
    override fun setWidthAndHeight(): Array<Int> {
        return arrayOf(305.dp2px(), 326.dp2px())
    }

    override fun getResId(): Int {
        return R.layout.dialog_direct_search
    }

    override fun gradle(): Int {
        return 9
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
        // Uses the same key as newInstance. Gson builds a fresh object, so changes to the caller's
        // instance after creation are not seen here.
        val good = Gson().fromJson(requireArguments().getString("good"), CommonGoodsList::class.java)
        val ivImage: MiddlewareView = container.findViewById(R.id.ivImage)
        val tvName: TextView = container.findViewById(R.id.tvName)
        val tvVoucher: TextView = container.findViewById(R.id.tvVoucher)
        val tvBonus: TextView = container.findViewById(R.id.tvBonus)
        val tvPrice: TextView = container.findViewById(R.id.tvPrice)
        val tvOriginalPrice: TextView = container.findViewById(R.id.tvOriginalPrice)
        val tvShopInfo: TextView = container.findViewById(R.id.tvShopInfo)
        val tvLowPrice: TextViewPlus = container.findViewById(R.id.tvLowPrice)
        val tvGetDiscount: TextView = container.findViewById(R.id.tvGetDiscount)
        val ivClose: AppCompatImageView = container.findViewById(R.id.ivClose)

        ImageLoaderManager.getInstance().showImageView(ivImage, good.smallPic)
        tvName.setShopTagDrawableText(good.type, good.title)
        // The voucher is shown only for a non-empty coupon that parses above zero. For example,
        // "5" shows "¥ 5", while "", "0" or "-1" hide it.
        if (TextUtils.isEmpty(good.couponPrice)) {
            tvVoucher.visibility = View.GONE
        } else if (good.couponPrice.toDouble() > 0) {
            tvVoucher.visibility = View.VISIBLE
            tvVoucher.text = SpanUtils(context)
                .append("¥ ")
                .setFontSize(10f.sp().toInt())
                .append(good.couponPrice)
                .setFontSize(14f.sp().toInt())
                .create()
        } else {
            tvVoucher.visibility = View.GONE
        }
        // Any non-empty commission is shown without a numeric check, wrapped in fixed text before
        // and after the amount.
        if (TextUtils.isEmpty(good.commission)) {
            tvBonus.visibility = View.GONE
        } else {
            tvBonus.visibility = View.VISIBLE
            tvBonus.text = "奖" + good.commission + "元"
        }
        // The price line has three bold parts at 10, 18 and 12 sp: the currency sign, the sale
        // price and a fixed suffix label.
        tvPrice.text = SpanUtils(context)
            .append("¥")
            .setFontSize(10f.sp().toInt())
            .setBold()
            .append(good.salePrice)
            .setFontSize(18f.sp().toInt())
            .setBold()
            .append("券后")
            .setBold()
            .setFontSize(12f.sp().toInt())
            .create()
        tvOriginalPrice.text = SpanUtils(context)
            .append("¥" + good.originalPrice)
            .setStrikethrough()
            .create()
        // The store label is chosen by type. Types 3 and 4 get their own labels, while 0 and every
        // other value share the same label.
        tvShopInfo.text =
            (if (good.type == 0) "淘宝" else if (good.type == 3) "拼多多" else if (good.type == 4) "京东" else "淘宝") + " | " + good.shopTitle
        ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // Routes with goodsId and type, then dismisses, so onDismiss runs after the navigation
        // call.
        tvGetDiscount.setOnClickListener {
            routeDetail(good.goodsId, good.type)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs for every dismissal, whether it comes from either button or from the base class.
     * DialogManager.show and clearClip run before super.onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        DialogManager.show()
        clearClip()
        super.onDismiss(dialog)
    }

}
