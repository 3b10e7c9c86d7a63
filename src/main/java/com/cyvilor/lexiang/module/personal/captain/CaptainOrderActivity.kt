/*
 * Shows five CaptainOrderFragment pages in a ViewPager linked to a TabLayout, with a search box
 * and a month picker whose results go into two observable fields. initVariables fills the fragment
 * and title lists before initView builds the adapter, because the adapter and the page limit read
 * the lists' size. Picking a month updates currentDate and the calendar label. Pressing Enter in
 * the search box stores the trimmed text in keyWord, and switching tabs clears both the box and
 * keyWord.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.hideKeyboard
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
class CaptainOrderActivity : AbstractActivity<ViewDataBinding>() {

    private val tabLayout: TabLayout by FindViewById(R.id.tabLayout)

    private val viewPager: ViewPager by FindViewById(R.id.viewPager)

    private val etSearch: EditText by FindViewById(R.id.etSearch)

    internal val tvCalendar: TextViewPlus by FindViewById(R.id.tvCalendar)

    /**
     * Pages and titles are paired by index: fragments[i] appears under mTabTitle[i], so both lists
     * must keep the same order and length.
     */
    private val fragments = ArrayList<Fragment>()
    private val mTabTitle = ArrayList<String>()

    override fun getResId(): Int = R.layout.activity_captain_order

    override fun initVariables(savedInstanceState: Bundle?) {
        initFragment()
        initView()
    }


    private fun initFragment() {
        fragments.clear()
        fragments.apply {
            // Each page gets one TYPE_ constant, and this order is the tab order, so TYPE_PREPARE
            // (10) is the third tab even though its value is the largest.
            add(CaptainOrderFragment.newInstance(TYPE_ALL))
            add(CaptainOrderFragment.newInstance(TYPE_WAIT_PAY))
            add(CaptainOrderFragment.newInstance(TYPE_PREPARE))
            add(CaptainOrderFragment.newInstance(TYPE_WAIT_PICK))
            add(CaptainOrderFragment.newInstance(TYPE_AFTER_SALE))
        }

        mTabTitle.clear()
        mTabTitle.apply {
            add("全部")
            add("待付款")
            add("备货中")
            add("待取货")
            add("售后")
        }
    }


    private fun initView() {

        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int = fragments.size


            override fun getPageTitle(position: Int): CharSequence {
                return mTabTitle[position]
            }
        }
        tabLayout.setupWithViewPager(viewPager, false)
        // The limit equals the page count, so with five pages every page stays attached while
        // swiping instead of being destroyed and recreated.
        viewPager.offscreenPageLimit = fragments.size

        tvCalendar.setOnClickListener {
            val startDate = Calendar.getInstance()
            // The picker range runs from three months before now up to now; opened in May, for
            // example, the earliest selectable month is February.
            startDate.add(Calendar.MONTH, -3)
            val endDate = Calendar.getInstance()
            val selectDate = Calendar.getInstance()
            // The picker opens on the previously chosen month; currentDate starts as Date(), so
            // get() is non-null unless something sets it to null.
            selectDate.time = currentDate.get()!!
            // A new picker is built on every tap, and the type flags enable only the year and
            // month columns.
            pvTime = TimePickerBuilder(this@CaptainOrderActivity, OnTimeSelectListener { date, v ->
                currentDate.set(date)
                // Date.month is zero-based, so March gives 2 and the label reads 3月.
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
            hideKeyboard()
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            // keyWord is reset on every tab change, so a search never carries over to another
            // page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                etSearch.setText("")
                keyWord.set("")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Before any pick, the label shows the starting month using the same zero-based
        // conversion.
        tvCalendar.text = "${currentDate.get()!!.month + 1}月"

        // Only Enter's ACTION_UP is consumed; the down event and all other keys return false, so
        // the EditText handles them normally.
        etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val keyword = etSearch.text.toString()
                // Trimming keeps surrounding spaces out of the keyword, and an entry of only
                // spaces becomes empty.
                keyWord.set(keyword.trim())
                hideKeyboard()
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun finish() {
        super.finish()
        hideKeyboard()
    }

    private lateinit var pvTime: TimePickerView
    /**
     * ObservableField notifies registered callbacks on each set, so any observers see picker and
     * search changes.
     */
    var currentDate: ObservableField<Date> = ObservableField(Date())
    var keyWord: ObservableField<String> = ObservableField("")

    companion object {
        // These order type codes are passed to CaptainOrderFragment.newInstance, and their values
        // are not contiguous.
        const val TYPE_ALL = 0
        const val TYPE_WAIT_PAY = 1
        const val TYPE_PREPARE = 10
        const val TYPE_WAIT_PICK = 2
        const val TYPE_AFTER_SALE = 3
    }
}
