/*
 * Renders a single-choice list of strings. The row whose position equals the shared index is drawn
 * bold and dark on grey, and every other row is drawn normal and light on white. Tapping a row
 * writes its position into the IntRef and redraws the list, so the caller reads the final choice
 * from that same reference.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.ui.marketing.MarketingCouponsCreateEditFragment

import kotlin.jvm.internal.Ref

/**
 * index belongs to the caller and is changed here; showAvailableTime passes one list as both data
 * and mDatas, and positions are looked up in data.
 */
class AvailableTimeAdapter(
    private val fragment: MarketingCouponsCreateEditFragment, val index: Ref.IntRef, val data: List<String>, context: Context, layoutId: Int, mDatas: List<String>
) :
    CommonAdapter<String>(context, layoutId, mDatas) {
    override fun convert(holder: ViewHolder?, bean: String) {
        holder?.run {
            itemView?.run {
                // The row is matched by value through indexOf, which returns the first match, so
                // duplicate strings all take the first one's position.
                if (index.element == data.indexOf(bean)) {
                    findViewById<TextView>(R.id.tvRoot).setBackgroundResource(R.color.color_F5F5F5)
                    findViewById<TextView>(R.id.tvRoot).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_333))
                    findViewById<TextView>(R.id.tvRoot).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    findViewById<TextView>(R.id.tvRoot).setBackgroundResource(R.color.colorWhite)
                    findViewById<TextView>(R.id.tvRoot).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_999))
                    findViewById<TextView>(R.id.tvRoot).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }

                findViewById<TextView>(R.id.tvRoot).text = bean
                findViewById<TextView>(R.id.tvRoot).setOnClickListener {
                    // A full redraw rebinds the row that was highlighted before, which returns it
                    // to the unselected style.
                    index.element = data.indexOf(bean)
                    notifyDataSetChanged()
                }

            }
        }
    }
}
