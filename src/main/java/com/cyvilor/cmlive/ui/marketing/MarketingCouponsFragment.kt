/*
 * Builds a coupon screen with two tabbed pages. initViewPager creates two
 * MarketingCouponsListFragment instances (arguments 1 and 2) and gives them to a ViewPager through
 * a state pager adapter. It then binds a text tab bar to that pager. The tab adapter makes the
 * selected tab larger and bold, and draws its own indicator as a short bar centred under the
 * current tab. initVariables sets the title, pops the back stack from the back icon and navigates
 * to the create/edit destination from the add button.
 */
package com.cyvilor.cmlive.ui.marketing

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
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout
import io.github.evnevan.fast4android.tabsegment.TabSegmentTextAdapter

class MarketingCouponsFragment : AbstractFragment<ViewDataBinding>() {


    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.tvTitle).text = "优惠券"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        initViewPager()

        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvAdd).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_marketing_coupons_to_fragment_marketing_coupons_create_edit)
        }
    }

    /**
     * Filled by initViewPager, and both getItem and getCount read it, so it must be assigned
     * before the adapter is set.
     */
    lateinit var fragments: Array<Fragment>

    private fun initViewPager() {
        fragments = arrayOf(
            MarketingCouponsListFragment.newInstance(1),
            MarketingCouponsListFragment.newInstance(2)
        )

        // The page limit equals the page count, so both list pages are kept while the user
        // switches tabs.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size
        // getItem returns the prebuilt fragment instances, and with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to the resumed
        // state.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentStatePagerAdapter(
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

        requireView().findViewById<FastTabSegmentLayout>(R.id.tabLayout).setAdapter(object :
            TabSegmentTextAdapter(listOf("发放中", "已停止")) {

            // Both gradient stops use the same colour, so this shader paints one flat colour over
            // the 20dp span and is clamped beyond it.
            val linearGradient = LinearGradient(0f, 0f, FastDisplayHelper.dp2px(20).toFloat(), 0f,
                intArrayOf(
                    Color.parseColor("#4D3CFF"),
                    Color.parseColor("#4D3CFF")
                ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

            // Restyles a tab when its selection changes: 16sp bold when selected, 14sp normal
            // otherwise. The cast assumes the superclass builds TextView tabs.
            override fun onTabStateChanged(view: View, index: Int, selected: Boolean) {
                super.onTabStateChanged(view, index, selected)
                val textView = view as TextView
                if (selected) {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.textSize = 16.0f
                } else {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textView.textSize = 14.0f
                }
            }

            // Applies the same 16/14 size at creation, so a new tab already matches its selected
            // state.
            override fun createTab(parentView: ViewGroup, index: Int, selected: Boolean): View {
                val view = super.createTab(parentView, index, selected)
                (view as TextView).textSize = if (selected) 16.0f else 14.0f
                return view
            }

            // Draws a bar 20dp wide and 2dp tall, centred on the indicator rect and resting on its
            // bottom edge. For example, if indicatorRect spans x 100 to 300 with bottom 120 and
            // 1dp is 3px, then centerX is 200 and the bar runs from (170,114) to (230,120).
            override fun onDrawChildBackground(
                canvas: Canvas, container: ViewGroup, position: Int, nextPosition: Int, positionOffset: Float,
                indicatorRect: Rect, indicatorPaint: Paint
            ) {
                // The shader is attached to the paint on the first draw and reused on later draws.
                if (indicatorPaint.shader == null) {
                    indicatorPaint.shader = linearGradient
                }

                rect.set(
                    (indicatorRect.centerX() - dp10).toFloat(),
                    (indicatorRect.bottom - indicatorHeight).toFloat(),
                    (indicatorRect.centerX() + dp10).toFloat(),
                    indicatorRect.bottom.toFloat()
                )
                canvas.drawRect(rect, indicatorPaint)
            }

            // A single rect is reused, so each draw call allocates nothing.
            val rect = RectF()


            // Pixel sizes are computed once, when the adapter object is created: half the bar
            // width and the bar height.
            val dp10 = FastDisplayHelper.dp2px(10)
            val indicatorHeight = FastDisplayHelper.dp2px(2)
        })
        // Called last, after the pager and the tab bar both have their adapters.
        requireView().findViewById<FastTabSegmentLayout>(R.id.tabLayout).setupWithViewPager(
            requireView().findViewById<ViewPager>(R.id.viewPager)
        )
    }

    override fun resId(): Int {
        return R.layout.fragment_marketing_coupons
    }

}
