/*
 * Lists a shop's past orders and offers a year-and-month picker, opened from a calendar icon and
 * limited to the last three months. initVariables sets the OrderModel's query parameters and
 * page-state view, and it routes page-state refreshes to a reload of the model's userInfoManager.
 * It builds the picker with a DateSelectListener as its selection callback. It then sets up the
 * list the same way as the shop order screen: an adapter over the model's item view models and a
 * builder from j holding the adapter and model, bound to the list and refresh views, with onLoad
 * called last.
 */
package com.cyvilor.lexiang.module.personal.shop

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.order.OrderModel
import com.cyvilor.lexiang.module.vlayout.OrderListAdapter
import com.cyvilor.lexiang.utilities.UserRoleHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.j
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.PageStateLayout
import java.util.Calendar

@StatusColor(R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class ShopHistoryOrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.mPageStateLayout)
    private val recyclerView: RecyclerView by FindViewById(
        R.id.recyclerView
    )
    private val refreshLayout: SmartRefreshLayout by FindViewById(
        R.id.mRefreshLayout
    )
    private val ivCalendar: AppCompatImageView by FindViewById(R.id.ivCalendar)

    /**
     * Assigned only inside initVariables, before the click listener that uses it is set, so every
     * click finds it initialised.
     */
    private lateinit var pvTime: TimePickerView

    internal val model: OrderModel by lazy(
        HistoryOrderModelInitializer(
            this
        )
    )

    private lateinit var creator: j
    private lateinit var adapter: OrderListAdapter

    override fun getResId(): Int {
        return R.layout.activity_shop_history_order
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        model.setQueryParams(0, 1, 0)
        model.pageStateLayout = pageStateLayout

        // A refresh from the page-state view reloads the model's userInfoManager rather than the
        // order list itself.
        UserRoleHelper.handle(pageStateLayout, model.loadState, object : UserRoleHelper.LoadStateListener {
            override fun onRefresh(view: View) {
                model.userInfoManager.reload()
            }
        })

        // the picker offers the last three months
        val startDate = Calendar.getInstance()
        // Calendar.add borrows from the year field, so from the second month of a year the start
        // falls in the eleventh month of the previous year.
        startDate.add(Calendar.MONTH, -3)
        val endDate = Calendar.getInstance()
        val builder = TimePickerBuilder(
            this, DateSelectListener(this)
        )
        // In the picker library's flag order of year, month, day, hour, minute and second, only
        // year and month are shown.
        builder.setType(booleanArrayOf(true, true, false, false, false, false))
            .a(true)
            .b(true)
            .a(false)
            .setRangDate(startDate, endDate)
            .a(Gravity.BOTTOM)

        // Built once here and reused by every click on the calendar icon.
        pvTime = builder.build()
        ivCalendar.setOnClickListener {
            pvTime.j()
        }

        adapter = OrderListAdapter(this, model.getOrderItemViewModels(), 1)

        creator = j.b.a(applicationContext).apply {
            a(adapter)
            b(model)
            e()
            a(259, 10)
            a(10001, 1)
        }
        creator.a(recyclerView, refreshLayout)
        recyclerView.a(OrderHistoryScrollListener())

        // Runs last, after the builder is bound to the list and refresh views, and takes both
        // arguments from the builder.
        model.onLoad(creator.b(), creator.b().b())
    }
}
