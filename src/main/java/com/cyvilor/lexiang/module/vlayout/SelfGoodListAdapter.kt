/*
 * Binds each goods entry of an observable list to a row showing its picture, title, sold count,
 * gifts, sale price, struck-through original price and a share-points line. The init block
 * registers a RecyclerViewChangeAdapter on the list so that later list changes are passed to this
 * adapter. The title's label picture loads asynchronously and is checked against the view's tag
 * before it is used. Tapping the row opens the goods detail directly, while tapping the points
 * line requires login and then VIP status first.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.module.dialog.SelfOpenVipDialog
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.isVip
import com.cyvilor.lexiang.utilities.routeDetail
import com.cyvilor.lexiang.utilities.routeLoginSelectorActivity
import com.cyvilor.lexiang.utilities.setDrawableText
import com.cyvilor.lexiang.utilities.setSpecialPrice
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/** [selectedId]: uid of the friend a goods opened here is bought for, "-1" for oneself. */
class SelfGoodListAdapter(val context: Context, val data: ObservableList<CommonGoodsList>, val selectedId: String = "-1") :
    AbstractSubAdapter(532) {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_self_good_list

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val commonCommoditiesModel = data[position]
        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        ImageLoaderManager.instance.showImageView(imageView, commonCommoditiesModel.smallPic)
        val tvTitle = holder.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = commonCommoditiesModel.title
        // Holders are recycled, so the tag records which goods this title currently shows. The
        // bitmap callback below compares against it by identity and drops a label that arrives
        // after the view has been rebound to another item.
        tvTitle.tag = commonCommoditiesModel
        ImageLoaderManager.instance
            .getBitmap(context, commonCommoditiesModel.label, { bitmap ->
                if (bitmap != null && tvTitle.tag === commonCommoditiesModel) {
                    val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
                    // Re-sets the title together with the label drawable. If the bitmap is null or
                    // stale, the plain title set above stays.
                    setDrawableText(tvTitle, bitmapDrawable, commonCommoditiesModel.title)
                }
            })
        holder.setText(R.id.tvSellCount, "已售" + commonCommoditiesModel.sales)
        holder.setText(R.id.tvShopGift, commonCommoditiesModel.gifts)
        val salePrice = setSpecialPrice(commonCommoditiesModel.salePrice, 10, 18, 18, ContextCompat.getColor(context, R.color.colorPrimary)).create()
        holder.setText(R.id.tvCurrentPrice, salePrice)
        val originalPrice = SpanUtils(Fast4Android.CONTEXT).append("¥" + commonCommoditiesModel.originalPrice)
            .setStrikethrough()
            .create()
        // The original price, prefixed with ¥ and struck through, is shown in the tvReward view.
        holder.setText(R.id.tvReward, originalPrice)

        val tvIntegral = holder.findViewById<TextView>(R.id.tvIntegral)
        // The points value is styled at 14sp between the 12sp text pieces before and after it.
        val shareGift = SpanUtils(Fast4Android.CONTEXT).append("分享赚")
            .setFontSize(sp(12).toInt())
            .append(commonCommoditiesModel.shareUIntegral)
            .setFontSize(sp(14).toInt())
            .append("积分")
            .setFontSize(sp(12).toInt())
            .create()
        tvIntegral.text = shareGift
        // A user who is not logged in goes to login selection. A logged-in user without VIP gets
        // the VIP dialog. Only a VIP reaches the detail page from here.
        tvIntegral.setOnClickListener {
            //路由到商品详情详情
            if (isLogin()) {
                if (isVip()) {
                    routeDetail(commonCommoditiesModel.goodsId, commonCommoditiesModel.type, selectedId)
                } else {
                    // Showing the dialog needs a fragment manager, so with any other kind of
                    // context the tap does nothing.
                    if (context is FragmentActivity) {
                        val supportFragmentManager = context.supportFragmentManager
                        val selfOpenVipDialog = SelfOpenVipDialog()
                        selfOpenVipDialog.show(supportFragmentManager, SelfOpenVipDialog::class.java.simpleName)
                    }
                }
            } else {
                routeLoginSelectorActivity()
            }
        }
        // Unlike the points line, the row itself opens the detail with no login or VIP check,
        // passing the same selectedId.
        holder.itemView.setOnClickListener {
            routeDetail(commonCommoditiesModel.goodsId, commonCommoditiesModel.type, selectedId)
        }
    }
}
