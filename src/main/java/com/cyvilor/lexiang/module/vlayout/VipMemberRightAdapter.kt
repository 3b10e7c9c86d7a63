/*
 * Shows one card for the selected VIP tab: a title, a list of instruction rows, and a gift panel
 * whose colours, text and click target depend on the selected good and on whether that tab was
 * bought. A change to model.selectorTabName makes the model rebuild its instructions through
 * setVipInstructions, then posts notifyItemChanged(0). render then reads selectorTitle,
 * vipInstructionList, selectorRightGood and vipBuyMap again.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vip.FriendListActivity
import com.cyvilor.lexiang.module.vip.VipModel
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class VipMemberRightAdapter(val recyclerView: RecyclerView, val context: Context, val model: VipModel) : AbstractSubAdapter() {

    /**
     * Lays the single item out in a linear helper with 12dp left and right margins.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setMarginLeft(dp2px(12))
        layoutHelper.setMarginRight(dp2px(12))
        return layoutHelper
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_memeber_right
    }

    init {
        model.selectorTabName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                model.selectorTabName.get()?.let {
                    // Updates the model before the redraw is queued, so the rebind reads the new
                    // vipInstructionList.
                    model.setVipInstructions(it)
                    // Posting puts the notification in a later message on the RecyclerView's
                    // queue, so it cannot run during a layout or scroll pass.
                    recyclerView.post {
                        notifyItemChanged(0)
                    }
                }
            }
        })
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        model.selectorTitle.get()?.let {
            holder.setText(R.id.tvTitle, it)
        }

        /** 添加文本说明 */
        val llRight = holder.findViewById<LinearLayout>(R.id.llRight)
        // The holder is reused on each rebind, so old rows must go first; without this, each tab
        // change would add more rows after the earlier ones.
        llRight.removeAllViews()
        model.vipInstructionList.forEach {
            // Inflates against llRight without attaching, so the row gets llRight's layout params;
            // addView below attaches it.
            val item = LayoutInflater.from(context).inflate(R.layout.item_vip_right, llRight, false)
            val ivMemberImage = item.findViewById<MiddlewareView>(R.id.ivMemberImage)
            val tvRightTitle = item.findViewById<TextView>(R.id.tvRightTitle)
            val tvTitleExp = item.findViewById<TextView>(R.id.tvTitleExp)

            ImageLoaderManager.getInstance().showImageView(ivMemberImage, it.icon) {
                isCircleImage = true
            }
            tvRightTitle.text = it.title
            tvTitleExp.text = it.instructions

            llRight.addView(item)
        }

        val ivRightImg = holder.findViewById<MiddlewareView>(R.id.ivRightImg)
        val ivGo = holder.findViewById<MiddlewareView>(R.id.ivGo)

        // The image is requested even when no good is selected.
        ImageLoaderManager.getInstance().showImageView(ivRightImg, model.selectorRightGood.get()?.imgUrl
                ?: "")

        // When no good is selected, the title, colours, text and click listener keep the values
        // from the last render.
        model.selectorRightGood.get()?.let {
            holder.setText(R.id.tvGiftTitle, it.title)

            // The two branches differ only in the GIF, the background and the text colour, and the
            // branch is picked by an exact match on the good's title.
            if (it.title == "主播权益礼包") {
                ImageLoaderManager.getInstance().showImageView(ivGo, R.drawable.ui_host) {
                    isLoadGif = true
                }

                holder.setBackground(R.id.viewBg, R.mipmap.ui_bg_vip_host)
                holder.findViewById<TextView>(R.id.tvGiftTitle).setTextColor(Color.parseColor("#E32F00"))
                holder.findViewById<TextView>(R.id.tvContent).setTextColor(Color.parseColor("#E32F00"))

                // A missing key gives null, and null != false is true, so an unknown tab shows the
                // help-a-friend text and opens FriendListActivity; only an explicit false shows
                // the price and opens the goods detail.
                if (model.vipBuyMap[model.selectorTabName.get()] != false) {
                    holder.setText(R.id.tvContent, "—帮助好友开通—")
                    holder.findViewById<View>(R.id.viewBg).setOnClickListener { route(FriendListActivity::class.java) }
                } else {
                    holder.setText(R.id.tvContent, "—立即以${it.salePrice}元开通—")
                    // goodsId is read again when tapped, not at render time, so the tap uses
                    // whichever good is selected then.
                    holder.findViewById<View>(R.id.viewBg).setOnClickListener { routeDetail(model.selectorRightGood.get()?.goodsId ?: "", 5) }
                }

            } else {
                ImageLoaderManager.getInstance().showImageView(ivGo, R.drawable.ui_mcn) {
                    isLoadGif = true
                }
                holder.setBackground(R.id.viewBg, R.mipmap.ui_bg_vip_mcn)
                holder.findViewById<TextView>(R.id.tvGiftTitle).setTextColor(Color.parseColor("#DD183E"))
                holder.findViewById<TextView>(R.id.tvContent).setTextColor(Color.parseColor("#DD183E"))

                // Follows the same buy-state rule as the branch above.
                if (model.vipBuyMap[model.selectorTabName.get()] != false) {
                    holder.setText(R.id.tvContent, "—帮助好友开通—")
                    holder.findViewById<View>(R.id.viewBg).setOnClickListener { route(FriendListActivity::class.java) }
                } else {
                    holder.setText(R.id.tvContent, "—立即以${it.salePrice}元开通—")
                    holder.findViewById<View>(R.id.viewBg).setOnClickListener { routeDetail(model.selectorRightGood.get()?.goodsId ?: "", 5) }
                }
            }

        }
    }

}
