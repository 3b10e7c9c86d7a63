/*
 * Shows a screen with a back button, a fixed title and two swipeable pages, one from
 * AssetBillingGetTabFragment and one from AssetBillingWithdrawalTabFragment, switched through a
 * tab strip. initVariables wires the header and then calls initViewPager. initViewPager creates
 * the pages, puts a pager adapter over them and a text-tab adapter whose labels follow the same
 * order, and finally links the tab strip to the pager. The tab adapter restyles labels on
 * selection and draws the indicator as a short bar under the active tab.
 */
package com.cyvilor.cmlive.ui.asset

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetBillingDetailsBinding
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TabSegmentTextAdapter

class AssetBillingFragment : AbstractFragment<FragmentAssetBillingDetailsBinding>() {

    /**
     * Assigned in initViewPager before the pager adapter is attached, since the adapter reads it
     * on every getItem and getCount call; index order must match the tab labels.
     */
    lateinit var fragments: Array<Fragment>

    override fun initVariables(savedInstanceState: Bundle?) {

        // Both lookups use view!!, so this must run only once the fragment's view exists,
        // otherwise it throws NullPointerException.
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        view!!.findViewById<TextView>(R.id.tvTitle).apply { text = "账单详情" }

        initViewPager()
    }

    private fun initViewPager() {
        fragments = arrayOf(
            AssetBillingGetTabFragment(),
            AssetBillingWithdrawalTabFragment())

        // Set to the page count, so both pages stay attached while swiping; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible one is resumed.
        dataBinding.viewPager.offscreenPageLimit = fragments.size
        dataBinding.viewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        dataBinding.tabLayout.setAdapter(
            object : TabSegmentTextAdapter(
                listOf(
                    "获取详情",
                    "提现详情")) {

                // Both stops share one colour, so the bar looks solid wherever it is drawn.
                val linearGradient = LinearGradient(
                    0f,
                    0f,
                    FastDisplayHelper.dp2px(20).toFloat(),
                    0f,
                    intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP)

                val rect = RectF()
                val dp10 = FastDisplayHelper.dp2px(10)
                val indicatorHeight = FastDisplayHelper.dp2px(2)

                // Selected text becomes bold 16sp, the rest normal 14sp; the cast requires every
                // tab view to be a TextView.
                override fun onTabStateChanged(view: View, index: Int, selected: Boolean) {
                    super.onTabStateChanged(view, index, selected)
                    (view as TextView).apply {
                        if (selected){
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            textSize = 16f
                        }else {
                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            textSize = 14f
                        }
                    }
                }

                override fun createTab(parentView: ViewGroup, index: Int, selected: Boolean): View {
                    return super.createTab(parentView, index, selected).apply {
                        (this as TextView).textSize = if (selected) 16f else 14f
                    }
                }

                // Sets the shader only while the paint has none, then draws the bar; with
                // dp2px(10)=30 and dp2px(2)=6, an indicator centred at x 200 with bottom 120 gives
                // the rect (170, 114, 230, 120).
                override fun onDrawChildBackground(canvas: Canvas,container: ViewGroup,position: Int,nextPosition: Int,positionOffset: Float,indicatorRect: Rect,indicatorPaint: Paint){
                    if (indicatorPaint.shader == null) {
                        indicatorPaint.shader = linearGradient
                    }
                    // short bar, 20dp wide, centered at the bottom of the indicator
                    rect.set(                                                                (indicatorRect.centerX() - dp10).toFloat(), (indicatorRect.bottom - indicatorHeight).toFloat(), (indicatorRect.centerX()+dp10).toFloat(), (indicatorRect.bottom).toFloat())
                    canvas.drawRect(rect, indicatorPaint)
                }
            })
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }


    override fun resId(): Int = R.layout.fragment_asset_billing_details

}
