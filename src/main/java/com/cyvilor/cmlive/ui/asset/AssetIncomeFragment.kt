/*
 * Shows an income summary screen with a back button, a fixed title, a label that opens a time
 * picker, and two AssetIncomeTabFragment pages keyed "type_date" and "type_month" under matching
 * tabs. initVariables binds the activity-scoped model to the layout, wires the header and picker,
 * and calls initViewPager. initViewPager builds the pages, attaches a pager adapter and a styled
 * text-tab adapter, then links the tab strip to the pager.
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
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIncomeBinding
import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TabSegmentTextAdapter

class AssetIncomeFragment : AbstractFragment<FragmentAssetIncomeBinding>() {

    lateinit var fragments: Array<AssetIncomeTabFragment>

    protected val model: AssetManageModel by activityViewModels()

    /**
     * The confirm callback writes the picked string into tvSelect and closes the dialog;
     * dataBinding is touched only when the callback fires, after the view exists, not when this
     * field is initialised.
     */
    private val mTimeSelectHelper = LiveTimeSelectHelper(
        type = 2
    ).setOnConfirmClickListener { liveTimeSelectHelper, s ->
        dataBinding.tvSelect.text = s
        liveTimeSelectHelper.dismissTimeDialog()
    }


    override fun initVariables(savedInstanceState: Bundle?) {

        // Gives the layout's binding expressions access to the activity-scoped model.
        dataBinding.model = model

        // view!! throws if the view is missing, so this must run only once the view is created.
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        view!!.findViewById<TextView>(R.id.tvTitle).apply { text = "收入汇总" }

        initViewPager()

        // A tap only opens the dialog; the label changes through the confirm callback of
        // mTimeSelectHelper.
        dataBinding.tvSelect.setOnClickListener {
            mTimeSelectHelper.showTimeDialog(requireContext())
        }
    }

    private fun initViewPager() {
        // Index 0 pairs with the first tab label and index 1 with the second; the pager adapter
        // reads this array directly.
        fragments = arrayOf(
            AssetIncomeTabFragment.newInstance("type_date"),
            AssetIncomeTabFragment.newInstance("type_month")
        )

        // Set to the page count, so both pages stay attached; only the visible one is resumed.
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
                    "日汇总",
                    "月汇总"
                )
            ) {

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

                // Selected text becomes bold 16sp, the rest normal 14sp; the cast requires each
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
            }
        )
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }


    override fun resId(): Int = R.layout.fragment_asset_income

}
