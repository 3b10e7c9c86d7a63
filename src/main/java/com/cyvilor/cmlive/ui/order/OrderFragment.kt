/*
 * Builds an order-management screen: a tab strip over a pager of five OrderListFragment pages,
 * each created with a status filter string, with "" for the first tab. initVariables wires the
 * back button, binds the activity-scoped OrderModel, builds the pager, then pushes each keyword
 * change from that model into every added page's own model and reloads it. One shared callback
 * stores the tapped order's otherOrderNo and delivery flag in the activity model. The starting tab
 * is read from the activity intent's int extra under ARGUMENT_KEY.
 */
package com.cyvilor.cmlive.ui.order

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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.databinding.LiveFragmentOrderBinding

import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TabSegmentTextAdapter

class OrderFragment : AbstractFragment<LiveFragmentOrderBinding>(){

  companion object {
    val ARGUMENT_KEY = "current"
  }

  /**
   * Scoped to the activity, so the same instance outlives this fragment and is shared with other
   * fragments of the activity.
   */
  private val model by activityViewModels<OrderModel>()

  override fun resId(): Int = R.layout.live_fragment_order

  override fun initVariables(savedInstanceState: Bundle?) {
    requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
      // popBackStack returns false when there is nothing to pop, so the activity is closed
      // instead.
      if (!findNavController().popBackStack()) {
        requireActivity().finish()
      }
    }
    requireView().findViewById<TextView>(R.id.tvTitle).text = "订单管理"
    dataBinding.model = model

    // Must run before the observer and the currentItem assignment, since both rely on fragments
    // and the adapter it sets up.
    initViewPager()
    model.keywords.observe(viewLifecycleOwner, Observer { it ->
      fragments.forEach { f ->
        if (f.isAdded) {
          f.model.keywords.value = it
          f.binder.reload()
        }
      }
    })
    // A missing extra gives 0, the "全部" tab.
    dataBinding.viewPager.currentItem = requireActivity().intent?.getIntExtra(ARGUMENT_KEY, 0)!!
  }

  lateinit var fragments: Array<OrderListFragment>

  private fun initViewPager() {
    val callBack = object: OrderListFragment.OnNavDetailCallBack {
      override fun OnNavDetailCallBack(item: OrderListItemBean, isDeliverGoods: Boolean) {
        model.orderId = item.otherOrderNo
        this@OrderFragment.model.isDeliverGoods = isDeliverGoods
      }
    }
    // Order must match the tab labels below: index 1 "not_send" pairs with "待发货", and so on.
    fragments = arrayOf(
        OrderListFragment.newInstance("", callBack),
        OrderListFragment.newInstance("not_send", callBack),
        OrderListFragment.newInstance("not_receive", callBack),
        OrderListFragment.newInstance("refund", callBack),
        OrderListFragment.newInstance("finished", callBack)
    )
    // Equal to the page count, so pages stay created once built and keep receiving keyword
    // updates.
    dataBinding.viewPager.offscreenPageLimit = fragments.size
    // With this behavior only the visible page is resumed; the others stop at STARTED.
    dataBinding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      override fun getItem(position: Int): Fragment {
        return fragments[position]
      }

      override fun getCount(): Int {
        return fragments.size
      }

    }
    dataBinding
        .tabLayout.setAdapter(object : TabSegmentTextAdapter(listOf(
            "全部",
            "待发货",
            "待收货",
            "退款中",
            "已完成"
        )) {

          // Both stops use the same color, so the indicator draws solid; its 20dp span matches the
          // indicator's width.
          val linearGradient = LinearGradient(0f, 0f, FastDisplayHelper.dp2px(20).toFloat(), 0f, intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

          override fun onTabStateChanged(view: View, position: Int, isSelected: Boolean) {
            super.onTabStateChanged(view, position, isSelected)
            // Assumes every tab view is a TextView.
            val textView = view as TextView
            if (isSelected) {
              textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
              textView.textSize = 16f
            } else {
              textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
              textView.textSize = 14f
            }
          }

          // Sets the starting size so the initially selected tab already matches
          // onTabStateChanged.
          override fun createTab(parentView: ViewGroup, index: Int, isSelected: Boolean): View {
            return super.createTab(parentView, index, isSelected).apply {
              (this as TextView).textSize = if (isSelected) 16f else 14f
            }
          }

          val rect = Rect()
          val dp10 = FastDisplayHelper.dp2px(10)
          val indicatorHeight = FastDisplayHelper.dp2px(2)
          override fun onDrawChildBackground(canvas: Canvas, container: ViewGroup, position: Int, nextPosition: Int, positionOffset: Float, indicatorRect: Rect, indicatorPaint: Paint) {
            // Assigned once to the paint passed in, then reused on later draws.
            if (indicatorPaint.shader == null) {
              indicatorPaint.shader = linearGradient
            }
            // A 20dp by 2dp bar centered on the indicator and resting on its bottom; with centerX
            // 200px and dp10 30px it spans 170 to 230.
            rect.set(indicatorRect.centerX() - dp10, indicatorRect.bottom - indicatorHeight, indicatorRect.centerX() + dp10, indicatorRect.bottom)
            canvas.drawRect(rect, indicatorPaint)
          }
        })
    dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
  }


  override fun onDestroy() {
    // The activity-scoped model outlives this fragment, so the search is cleared to avoid carrying
    // it into a later visit.
    model.keywords.value = null
    super.onDestroy()
  }
}
