/*
 * Shows two CaptainFlowFragment pages, one per settlement type, in a ViewPager tied to a
 * TabLayout, with a month picker opened from tvCalendar. initVariables fills the fragment and
 * title lists before initView creates the adapter, which reads those lists when asked for pages,
 * counts and titles. Picking a month writes the date into currentDate and updates the label. The
 * code here never sets the label text before the first pick.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.view.Gravity
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.lexiang.R
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.TextViewPlus
import java.util.Calendar
import java.util.Date

@StatusColor(
    value = R.color.ui_colorWhite,
    isDarkMode = true,
    isFitSystem = true,
    isTrans = true
)
class CaptainWithdrawFlowActivity : AbstractActivity<ViewDataBinding>() {

    private val tabLayout: TabLayout by FindViewById(R.id.tabLayout)

    private val viewPager: ViewPager by FindViewById(R.id.viewPager)
    /**
     * Pages and titles are paired by index, so both lists must stay the same length and order.
     */
    private val fragments = ArrayList<Fragment>()
    private val mTabTitle = ArrayList<String>()

    override fun initVariables(savedInstanceState: Bundle?) {
        initFragment()
        initView()
    }

    private fun initFragment() {
        fragments.clear()
        fragments.apply {
            add(CaptainFlowFragment.newInstance(TYPE_PENDING_SETTLEMENT))
            add(CaptainFlowFragment.newInstance(TYPE_SETTLED))
        }

        mTabTitle.clear()
        mTabTitle.apply {
            add("待结算佣金")
            add("余额")
        }
    }

    private fun initView() {
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence {
                return mTabTitle[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        tabLayout.setupWithViewPager(viewPager, false)
        // With two pages, a limit of 2 keeps both pages alive.
        viewPager.offscreenPageLimit = fragments.size

        tvCalendar.setOnClickListener {
            val startDate = Calendar.getInstance()
            // Selectable months run from three months back up to the current month.
            startDate.add(Calendar.MONTH, -3)
            val endDate = Calendar.getInstance()
            val selectDate = Calendar.getInstance()
            // The picker opens on the last picked month, which defaults to the month when the
            // activity was created, because currentDate starts as Date().
            selectDate.time = currentDate.get()!!
            // A fresh picker is built on every tap, showing only the year and month columns.
            pvTime = TimePickerBuilder(this@CaptainWithdrawFlowActivity, OnTimeSelectListener { date, v ->
                currentDate.set(date)
                // The month is zero-based: December is 11, so the label reads 12月.
                tvCalendar.text = "${(date.month + 1)}月"
            })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setRangDate(startDate, endDate)
                .setGravity(Gravity.BOTTOM)
                .setDate(selectDate)
                .build()
            pvTime.show()
        }
    }

    override fun getResId(): Int = R.layout.activity_captain_withdraw_flow

    internal val tvCalendar: TextViewPlus by FindViewById(R.id.tvCalendar)

    private lateinit var pvTime: TimePickerView
    /**
     * Each set notifies the field's registered callbacks.
     */
    var currentDate: ObservableField<Date> = ObservableField(Date())

    companion object {
        // These flow types are passed to CaptainFlowFragment.newInstance: the first tab uses 1 and
        // the second uses 2.
        const val TYPE_PENDING_SETTLEMENT = 1
        const val TYPE_SETTLED = 2
    }
}
