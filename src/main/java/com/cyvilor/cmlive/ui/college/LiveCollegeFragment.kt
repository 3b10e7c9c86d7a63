/*
 * Shows a college screen with a banner carousel above a tab strip and a pager holding two
 * LiveCollegeListFragment pages. initVariables pads the root below the status bar, hides the back
 * arrow and sets the title. It then builds the pager and tabs, and asks the fragment-scoped
 * LiveCollegeModel for banner data, starting the Banner from that callback. The tab adapter
 * restyles tab text on selection and draws its own short indicator bar. setupWithViewPager runs
 * last because it needs both the pager adapter and the tab adapter in place.
 */
package com.cyvilor.cmlive.ui.college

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.cyvilor.cmlive.databinding.ActivityLivecollegeBinding
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TabSegmentTextAdapter

class LiveCollegeFragment : AbstractFragment<ActivityLivecollegeBinding>() {

    override fun resId(): Int {
        return R.layout.activity_livecollege
    }

    /**
     * Scoped to this fragment by viewModels(), so it is a separate instance from the model each
     * list page creates for itself.
     */
    protected val model: LiveCollegeModel by viewModels()

    /**
     * Assigned in initViewPager; the pager adapter hands out these same instances, and the page
     * count and offscreen limit both come from its size.
     */
    lateinit var fragments: Array<LiveCollegeListFragment>

    override fun initVariables(savedInstanceState: Bundle?) {
        val container = requireView()
        val llRoot = container.findViewById<LinearLayout>(R.id.llRoot)
        llRoot.setPadding(0, FastStatusBarHelper.getStatusBarHeight(requireActivity()), 0, 0)


        val ivBack = container.findViewById<ImageView>(R.id.ivBack)
        ivBack.visibility = View.GONE
        val tvTitle = container.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "视播学院"

        initViewPager()

        // The lambda receives the banner list; the Banner is looked up from the current view when
        // it runs, tied to this fragment's lifecycle, then started.
        model.getBanner {
            requireView().findViewById<Banner<BannerInfo, LiveCollegeBannerAdapter>>(R.id.banner)
                .addBannerLifecycleObserver(this)
                .setAdapter(LiveCollegeBannerAdapter(this, it))
                .setIndicator(CircleIndicator(requireContext()))
                .start()
        }
    }

    private fun initViewPager() {
        fragments = arrayOf(
            LiveCollegeListFragment.newInstance(LiveCollegeListFragment.TYPE_TUTORIAL),
            LiveCollegeListFragment.newInstance(LiveCollegeListFragment.TYPE_ADVANCED_CLASS)
        )
        // With two pages a limit of 2 keeps every page attached instead of destroying the
        // off-screen one.
        dataBinding.viewPager.offscreenPageLimit = fragments.size
        // Only the visible page reaches onResume, so each list's reload in onResume runs only when
        // its tab becomes current. The pages live in this fragment's child fragment manager.
        dataBinding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        dataBinding.tabLayout.setAdapter(object : TabSegmentTextAdapter(listOf("新手教程", "进阶课堂")) {

            // Both colour stops are identical, so across the 0 to dp2px(20) span, and beyond it
            // under CLAMP, the bar is one solid colour.
            val linearGradient = LinearGradient(
                0f,
                0f,
                FastDisplayHelper.dp2px(20).toFloat(),
                0f,
                intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )

            override fun onTabStateChanged(
                view: View,
                index: Int,
                selected: Boolean
            ) {
                super.onTabStateChanged(view, index, selected)

                // The cast assumes the superclass builds each tab as a TextView, as createTab also
                // does.
                val textView = view as TextView
                if (selected) {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textView.textSize = 16f
                } else {
                    textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textView.textSize = 14f
                }
            }

            override fun createTab(
                parentView: ViewGroup,
                index: Int,
                selected: Boolean
            ): View {
                // Only the size is set at creation; bold or normal typeface is applied in
                // onTabStateChanged.
                val view = super.createTab(parentView, index, selected)
                (view as TextView).textSize = if (selected) 16f else 14f
                return view
            }

            // Reused on every indicator draw so nothing is allocated inside onDrawChildBackground.
            val rect = RectF()
            val dp10 = FastDisplayHelper.dp2px(10)
            val indicatorHeight = FastDisplayHelper.dp2px(2)

            override fun onDrawChildBackground(
                canvas: Canvas,
                container: ViewGroup,
                position: Int,
                nextPosition: Int,
                positionOffset: Float,
                indicatorRect: Rect,
                indicatorPaint: Paint
            ) {
                // The gradient is put on the shared paint once, the first time it has no shader.
                if (indicatorPaint.shader == null) {
                    indicatorPaint.shader = linearGradient
                }
                // The bar is 2*dp10 wide and indicatorHeight tall, centred on the indicator and
                // flush with its bottom whatever the indicator's width: centerX 200, dp10 30,
                // bottom 120, height 6 gives 170,114 to 230,120.
                rect.set(
                    (indicatorRect.centerX() - dp10).toFloat(),
                    (indicatorRect.bottom - indicatorHeight).toFloat(),
                    (indicatorRect.centerX() + dp10).toFloat(),
                    indicatorRect.bottom.toFloat()
                )
                canvas.drawRect(rect, indicatorPaint)
            }

        })
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }

}
