/*
 * Builds a bottom-sheet picker for choosing a time, with lists set by `type`: in type 1, days up
 * to one month ahead plus hour and 15-minute steps; in type 2, year and month over recent years;
 * in type 3, year, month and day. The constructor fills the label lists once, and `showTimeDialog`
 * builds the picker lazily on its first call and feeds it those lists. When the user scrolls,
 * `onOptionsSelectChangedByType` rebuilds the lower lists so that no future time can be picked. On
 * confirm, `onOptionsSelectListenerByType` turns the selected indices into a string and passes it
 * to the listener.
 */
package com.cyvilor.cmlive.live.helper

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.TimeUtil
import java.util.Calendar

/**
 * @param type
 * 类型 1：一个月以内，精确到15分钟的选择
 * 类型 2：近5年，精确到月的选择
 * 类型 3：近5年，精确到日的选择
 */
class LiveTimeSelectHelper(val type: Int = 1) {

    /**
     * Values accepted by `type`; any other value fills no lists and sets no picker data.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }

    /**
     * Scratch calendar shared by the init methods; each step moves it, so those methods depend on
     * the order of their calls.
     */
    private val mCalendar = Calendar.getInstance()

    /**
     * 年
     */
    private val mYearList = arrayListOf<String>()

    /**
     * 月
     */
    private var mMonthList = arrayListOf<String>()

    /**
     * Type 1 holds dates such as "03月05日"; type 3 holds day numbers counting down from the latest,
     * such as "5日" to "1日".
     */
    private var mDayList = arrayListOf<String>()

    /**
     * 小时
     */
    private var mHourList = arrayListOf<String>()

    /**
     * 说明：间隔是15分钟
     */
    private val mMinuteList = arrayListOf<String>()

    /**
     * 当天剩余的小时
     */
    private val mCurHourList = arrayListOf<String>()

    /**
     * 当前小时剩余的分钟，间隔是15分钟
     */
    private val mCurMinuteList = arrayListOf<String>()

    /**
     * Set by `setOnConfirmClickListener`; while it is null, confirming does nothing.
     */
    private var mOnConfirmClickListener: ((helper: LiveTimeSelectHelper, curData: String) -> Unit)? = null

    /**
     * 选择器
     */
    internal var mOptionsPickerView: OptionsPickerView<String>? = null

    /**
     * Chooses which label lists to fill for the picker, according to `type`.
     */
    init {
        when (type) {
            LiveTimeSelectHelper.TYPE_ONE -> {
                initOneData()
            }
            LiveTimeSelectHelper.TYPE_TWO -> {
                initTwoData()
            }
            LiveTimeSelectHelper.TYPE_THREE -> {
                initThreeData()
            }
        }
    }


    /**
     * Reuses the year and month lists, then adds days from today down to 1, since the initial
     * selection is the current month.
     */
    private fun initThreeData() {
        initTwoData()
        // The +1 is needed because `until` excludes its upper bound: on day 5, this yields "5日" to
        // "1日".
        val curDay = TimeUtil.formatTime(System.currentTimeMillis(), "dd").toInt() + 1
        mDayList = (1 until curDay).map {
            "${it}日"
        }.reversed().toCollection(ArrayList())

    }

    /**
     * 获得某年的某月的天数
     * @param yearIndex 具体的年的位置 positionIndex
     * @param monthIndex 具体的月的位置 positionIndex
     * @return 该月的天数
     */
    private fun getMonthLastDay(yearIndex: Int, monthIndex: Int): Int {
        // Removes the trailing "年" before parsing, so "2024年" becomes 2024.
        val curYear = mYearList[yearIndex].subSequence(0, mYearList[yearIndex].length - 1).toString().toInt()
        // The month list may have just shrunk to the current year's months, so a stale index is
        // clamped to the last entry.
        val curMonth = if (monthIndex >= mMonthList.size) {
            mMonthList.size - 1
        } else {
            monthIndex
        }
        val month = mMonthList[curMonth].subSequence(0, mMonthList[curMonth].length - 1).toString().toInt()
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, curYear)
        cal.set(Calendar.MONTH, month - 1)
        // Setting day 1 and rolling back one day wraps within the same month to its last day:
        // February 2024 gives 29.
        cal.set(Calendar.DATE, 1)
        //关键是下面这一句，日期向前滚动一天，得到当月最后一天
        cal.roll(Calendar.DATE, -1)
        val maxDate: Int = cal.get(Calendar.DATE)
        return maxDate
    }

    private fun initTwoData() {

        // Starts five years back and adds one year while still not past now, which yields six
        // years; the list is then reversed so that the current year is at index 0.
        mCalendar.add(Calendar.YEAR, -5)
        val curTime = System.currentTimeMillis()
        while (mCalendar.timeInMillis <= curTime) {
            mYearList.add(
                TimeUtil.formatTime(mCalendar.timeInMillis, "yyyy年")
            )
            mCalendar.add(Calendar.YEAR, 1)
        }
        mYearList.reverse()
        // Only months up to the current one are offered at first, newest first: in March this
        // gives "3月", "2月", "1月".
        val curMonth = TimeUtil.formatTime(curTime, "MM").toInt() + 1
        mMonthList = (1 until curMonth).map {
            "${it}月"
        }.reversed().toCollection(ArrayList())

    }

    /**
     * Builds the start time by adding 15 minutes and then rounding down to a quarter hour: 10:07
     * becomes 10:22 and then 10:15, so the earliest choice is always at least 8 minutes ahead.
     */
    private fun initOneData() {
        val curTime = System.currentTimeMillis()
        // 一个月
        mCalendar.timeInMillis = curTime
        mCalendar.add(Calendar.MONTH, 1)
        val oneMonthTime = mCalendar.timeInMillis
        // 间隔的多余的时间
        mCalendar.timeInMillis = curTime
        mCalendar.add(Calendar.MINUTE, 15)
        val curMinute = mCalendar.get(Calendar.MINUTE)
        val supplyTime = -(curMinute % 15)
        mCalendar.add(Calendar.MINUTE, supplyTime)
        // Adds one entry per day from the rounded start until one month later, stepping by whole
        // days from the rounded start time.
        while (mCalendar.timeInMillis < oneMonthTime) {
            mDayList.add(
                TimeUtil.formatTime(mCalendar.timeInMillis, "MM月dd日")
            )
            mCalendar.add(
                Calendar.DAY_OF_YEAR, 1
            )
        }
        // Full lists of 24 hours and 4 quarters are used for any day after the first.
        for (i in 0 until 24) {
            mHourList.add(
                if (i < 10) "0${i}时" else "${i}时"
            )
        }
        for (i in 0 until 60 step 15) {
            mMinuteList.add(
                if (i < 10) "0${i}分" else "${i}分"
            )
        }
        // Repeats the same rounding to find the first allowed hour and minute on the first day:
        // 10:15 gives hours 10 to 23 and minutes 15, 30, 45.
        mCalendar.timeInMillis = curTime
        mCalendar.add(Calendar.MINUTE, 15)
        mCalendar.add(Calendar.MINUTE, supplyTime)
        for (i in mCalendar[Calendar.HOUR_OF_DAY] until 24) {
            mCurHourList.add(
                if (i < 10) "0${i}时" else "${i}时"
            )
        }
        for (i in mCalendar[Calendar.MINUTE] until 60 step 15) {
            mCurMinuteList.add(
                if (i < 10) "0${i}分" else "${i}分"
            )
        }

    }

    /**
     * Builds the picker only on the first call and reuses it after that; each call then shows it.
     */
    fun showTimeDialog(ctx: Context) {
        mOptionsPickerView?.let {
        } ?: let {
            mOptionsPickerView = OptionsPickerBuilder(
                ctx,
                object : OnOptionsSelectListener {
                    // Called through `returnData()` in the OK handler below.
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        onOptionsSelectListenerByType(options1, options2, options3)
                    }
                }
            ).setLayoutRes(R.layout.pickerview_live_select_time,
                object : CustomListener {
                    override fun customLayout(v: View?) {
                        v?.let {
                            val tvCancelBtn = it.findViewById<TextView>(R.id.tvCancelBtn)
                            val tvOkBtn = it.findViewById<TextView>(R.id.tvOkBtn)
                            tvCancelBtn.setOnClickListener {
                                mOptionsPickerView?.dismiss()
                            }
                            // `returnData()` reports the current selection to `onOptionsSelect`
                            // before the dialog closes.
                            tvOkBtn.setOnClickListener {
                                mOptionsPickerView?.returnData()
                                mOptionsPickerView?.dismiss()
                            }
                        }
                    }
                }
            ).setItemVisibleCount(5)//显示项
                .setLineSpacingMultiplier(3.0f)
                .setContentTextSize(15)
                .setTextColorCenter(Color.parseColor("#FF333333"))
                .setOutSideCancelable(true)
                .setOptionsSelectChangeListener(
                    object : OnOptionsSelectChangeListener {
                        override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                            onOptionsSelectChangedByType(options1, options2, options3)
                        }
                    }
                )
                .build<String>()
            // Must run after `build`, because `setData` fills the picker that `build` has just
            // created.
            setData()
        }
        mOptionsPickerView?.show()
    }

    /**
     * Turns the selected indices into the string for the callback. Any exception, such as an index
     * past a list's end, is swallowed, and no callback fires.
     */
    private fun onOptionsSelectListenerByType(options1: Int, options2: Int, options3: Int) {
        try {
            when (type) {
                LiveTimeSelectHelper.TYPE_ONE -> {
                    mOnConfirmClickListener?.let {
                        // Index 0 of the days uses the restricted lists, to match what the picker
                        // showed: "03月05日10时15分".
                        val curData = "${mDayList[options1]}${if (options1 == 0) mCurHourList[options2] else mHourList[options2]}${if (options1 == 0 && options2 == 0) mCurMinuteList[options3] else mMinuteList[options3]}"
                        it(this, curData)
                    }
                }
                LiveTimeSelectHelper.TYPE_TWO -> {
                    // 返回的分别是三个级别的选中位置
                    mOnConfirmClickListener?.
                    let {
                        // "2024年" becomes "2024-" and "3月" becomes "3", which yields "2024-3".
                        val curData = "${mYearList[options1].replace('年', '-')}${mMonthList[options2].substring(0, mMonthList[options2].length - 1)}"
                        it(this, curData)
                    }
                }
                LiveTimeSelectHelper.TYPE_THREE -> {
                    // 返回的分别是三个级别的选中位置
                    mOnConfirmClickListener?.
                    let {
                        // Gives strings such as "2024-3-5".
                        val curData = "${mYearList[options1].replace('年', '-')}${mMonthList[options2].replace('月', '-')}${mDayList[options3].substring(0, mDayList[options3].length - 1)}"
                        it(this, curData)
                    }
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * Keeps the lower columns in step with the upper ones so that only past or allowed times can
     * be chosen, then restores the user's indices.
     */
    private fun onOptionsSelectChangedByType(options1: Int, options2: Int, options3: Int) {
        try {
            when (type) {
                LiveTimeSelectHelper.TYPE_ONE -> {
                    // Only the first day (index 0) is limited to the remaining hours; the
                    // remaining minutes apply only to that day's first hour.
                    val curHourList = if (options1 == 0) {
                        mCurHourList
                    } else {
                        mHourList
                    }
                    val curMinuteList = if (options1 == 0 && options2 == 0) {
                        mCurMinuteList
                    } else {
                        mMinuteList
                    }
                    // Replaces all three columns and then reselects, because the column lengths
                    // may have changed.
                    mOptionsPickerView?.setNPicker(mDayList, curHourList, curMinuteList)
                    mOptionsPickerView?.setSelectOptions(options1, options2, options3)
                }
                LiveTimeSelectHelper.TYPE_TWO -> {
                    // The current year is index 0, so it gets months up to now; other years get
                    // all 12, as 13 is the exclusive bound.
                    val curMonth = if (options1 == 0) {
                        TimeUtil.formatTime(System.currentTimeMillis(), "MM").toInt() + 1
                    } else {
                        13
                    }
                    mMonthList = (1 until curMonth).map {
                        "${it}月"
                    }.reversed().toCollection(ArrayList())

                    mOptionsPickerView?.setNPicker(mYearList, mMonthList, null)
                    mOptionsPickerView?.setSelectOptions(options1, options2)
                }
                LiveTimeSelectHelper.TYPE_THREE -> {
                    val curMonth = if (options1 == 0) {
                        TimeUtil.formatTime(System.currentTimeMillis(), "MM").toInt() + 1
                    } else {
                        13
                    }
                    mMonthList = (1 until curMonth).map {
                        "${it}月"
                    }.reversed().toCollection(ArrayList())
                    // Indices 0 and 0 mean the current year and month, so the days stop at today;
                    // otherwise the month's real length is used.
                    val curDay = (if (options1 == 0 && options2 == 0) {
                        TimeUtil.formatTime(System.currentTimeMillis(), "dd").toInt()
                    } else {
                        // Reads the `mMonthList` that was just rebuilt above, so the index refers
                        // to the new list.
                        getMonthLastDay(options1, options2)
                    }) + 1
                    mDayList = (1 until curDay).map {
                        "${it}日"
                    }.reversed().toCollection(ArrayList())
                    mOptionsPickerView?.setNPicker(mYearList, mMonthList, mDayList)
                    mOptionsPickerView?.setSelectOptions(options1, options2, options3)
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }


    /**
     * Sets the initial columns. Type 1 starts with the current-hour and current-minute lists,
     * since index 0 is selected first.
     */
    private fun setData() {
        when (type) {
            LiveTimeSelectHelper.TYPE_ONE -> {
                //设置三级数据
                mOptionsPickerView?.setNPicker(mDayList, mCurHourList, mCurMinuteList)
            }
            LiveTimeSelectHelper.TYPE_TWO -> {
                //设置两级数据
                mOptionsPickerView?.setNPicker(mYearList, mMonthList, null)
            }
            LiveTimeSelectHelper.TYPE_THREE -> {
                //设置三级数据
                mOptionsPickerView?.setNPicker(mYearList, mMonthList, mDayList)
            }
        }
    }

    fun dismissTimeDialog() {
        mOptionsPickerView?.dismiss()
    }

    /**
     * @param listener 确认回调，参数为当前对象与选中的时间字符串
     */
    fun setOnConfirmClickListener(listener: (helper: LiveTimeSelectHelper, curData: String) -> Unit): LiveTimeSelectHelper {
        mOnConfirmClickListener = listener
        return this
    }


}
