/*
 * Sets up a swipe-back screen that lists logistics steps in a vertical RecyclerView. The steps
 * live in an ObservableArrayList handed to LogisticsAdapter, whose change callback forwards each
 * add, remove or replace to the RecyclerView, so editing the list is enough to redraw the rows.
 */
package com.cyvilor.lexiang.module.personal.order

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.LogisticsStepsItem
import com.cyvilor.lexiang.data.remote.AlibabaService
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager
import kotlinx.android.synthetic.main.activity_logistics.*

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class LogisticsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  private val alibabaService: AlibabaService by lazy {
    getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
  }

  // Shared by reference with the adapter, so the activity and the adapter always see the same
  // items; mutating this list is what refreshes the rows.
  private val logistics = ObservableArrayList<LogisticsStepsItem>()

  override fun getResId(): Int
    = R.layout.activity_logistics

  override fun initVariables(savedInstanceState: Bundle?) {
    intent.getStringExtra("order_id")
    val adapter = LogisticsAdapter(this, logistics)
    recyclerView.adapter = adapter
    // LinearLayoutManager is vertical by default, giving one step per row from top to bottom in
    // list order.
    recyclerView.layoutManager = LinearLayoutManager(applicationContext)
  }
}
