/*
 * A ViewPager adapter that shows one VIP level card per entry in cardResIds; instantiateItem takes
 * the view stored in viewList for a position when there is one, otherwise inflates a new card,
 * then fills it in and attaches it to the pager.
 */
package com.cyvilor.lexiang.module.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.cyvilor.lexiang.R

import java.util.ArrayList

class VipTopCardAdapter : PagerAdapter() {

    private val viewList = ArrayList<View>()

    var cardResIds = arrayOf(
        R.drawable.vip_card_1,
        R.drawable.vip_card_2
    )

    var cardDescResIds = arrayOf(
        R.drawable.vip_desc_1,
        R.drawable.vip_desc_2
    )

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = if (position < viewList.size) {
            viewList[position]
        } else {
            LayoutInflater.from(container.context).inflate(R.layout.item_vip_top_card, container, false)
        }
        itemView.let {
            // A view taken from viewList may still be attached to the container, and addView
            // throws IllegalStateException for a view that already has a parent, so it is detached
            // first.
            if (it.parent != null) {
                container.removeView(it)
            }
            it.findViewById<ImageView>(R.id.topCardImage).setImageResource(cardResIds[position])
            it.findViewById<TextView>(R.id.topCardText).apply {
                // Position 0 gets the current-level label and shape, and every later position gets
                // the next-level label and shape.
                text = if (position == 0) "当前等级" else "下一等级"
                setBackgroundResource(if (position == 0) R.drawable.ui_shape_vip_top_card1 else R.drawable.ui_shape_vip_top_card2)
            }
            container.addView(itemView)
        }

        return itemView
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so reassigning
     * cardResIds shows up.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * The page count comes only from cardResIds, and cardDescResIds is not read in this adapter.
     */
    override fun getCount(): Int {
        return cardResIds.size
    }
}
