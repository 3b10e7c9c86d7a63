/*
 * Binds each LiveGoodsBean into a live-room goods row: a rounded cover, a type tag, the title, a
 * one-based index, price, stock, and an add or added label chosen by upInlive. Tapping add marks
 * the bean with isAdd and passes it to callBack. The callback also gets the adapter of the
 * recyclerViewLiveGoods list found inside view, so the caller can refresh that list. The index is
 * looked up in data, which is a separate list from the datas handed to CommonAdapter.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.getGoodsTag
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.bean.LiveGoodsBean

import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class LiveGoodsAdapter(
    private val activity: CameraAnchorActivity,
    private var data: ArrayList<LiveGoodsBean>,
    private val callBack: (goods: LiveGoodsBean, adapter: RecyclerView.Adapter<*>) -> Unit,
    private val view: View,
    context: Context, layoutId: Int, datas: List<LiveGoodsBean>
) : CommonAdapter<LiveGoodsBean>(context, layoutId, datas) {

    /**
     * holder is nullable here, and the run block skips all binding when it is null.
     */
    override fun convert(holder: ViewHolder?, goods: LiveGoodsBean) {

        holder?.itemView?.run {
            Glide.with(activity)
                .load(goods.coverPic)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(FastDisplayHelper.dp2px(3))
                        )
                    )
                )
                .into(this.findViewById<ImageView>(R.id.ivLiveGoodsIcon))

            this.findViewById<FastAlphaRoundTextView>(R.id.tvTag).getGoodsTag(goods.typeWay)
            // titles of tagged goods are indented to leave room for the tag
            this.findViewById<TextView>(R.id.tvLiveGoodsTitle).text =
                if (goods.typeWay == 0) {
                    goods.name
                } else "              ${goods.name}"
            // Both labels are set on every bind, so a recycled row never keeps stale text.
            this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsRemove).text = "已添加"
            this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).text = "添加"

            // Only the exact string "0" shows the add button; any other value, including null or
            // empty, shows the added label. INVISIBLE keeps the hidden button's space, so the row
            // layout does not shift between the two states.
            if (goods.upInlive == "0") {
                this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsRemove).visibility = View.INVISIBLE
                this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).visibility = View.VISIBLE
            } else {
                this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsRemove).visibility = View.VISIBLE
                this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).visibility = View.INVISIBLE
            }

            // indexOf matches by equals, so equal beans show the first one's number. A bean
            // missing from data gives -1 and displays 0.
            this.findViewById<FastAlphaRoundTextView>(R.id.tvLiveIndex).text = (data.indexOf(goods) + 1).toString()
            // A non-empty promotion price wins: price 99 with promotionPrice "79" shows ￥79. A
            // null or empty promotionPrice falls back to price.
            this.findViewById<TextView>(R.id.tvLiveGoodsPrice).text =
                "￥${
                    if (goods.promotionPrice.isNullOrEmpty()) goods.price else goods.promotionPrice
                }"
            this.findViewById<TextView>(R.id.tvLiveGoodsStock).text = "库存${goods.inventory}"
            // Each bind installs a new listener that captures the current goods, so a recycled
            // view acts on the bean it now shows. The list adapter is looked up at click time, not
            // at bind time.
            findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // isAdd is set before callBack runs, so the callback already sees the bean
                    // marked as added.
                    goods.isAdd=true
                    callBack(
                        goods,
                        view.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods).adapter!!
                    )
                }
            })

        }

    }
}
