/*
 * A suggestion list that fades in when a keyword yields suggestions and fades out when it yields
 * none. updateTips fetches suggestions, replaces tips, then calls show or hidden depending on
 * isShowing, which tracks the last requested direction rather than the finished fade. A private
 * adapter watches tips, so each update to that list reaches the rows without manual notify calls.
 * Row clicks go to the callback given to setOnItemClickListener.
 */
package com.cyvilor.lexiang.module.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class SearchTipsView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyle: Int = 0) :
  RecyclerView(context, attrs, defStyle) {

  /**
   * This becomes true as soon as show() starts and false as soon as hidden() starts, so tips that
   * arrive during the fade-out show the view again.
   */
  var isShowing = false

  /**
   * Strings compare by plain equality, so a suggestion present before and after an update keeps
   * its row.
   */
  val tips = DiffObservableList<String>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(preItem: String, curItem: String): Boolean = preItem == curItem

    override fun areContentsTheSame(preItem: String, curItem: String): Boolean = preItem == curItem
  })

  private val homeService: HomeService by lazy {
    getComponentService(NetworkManager::class.java)
      .getService(HomeService::class.java)
  }

  /**
   * Starts gone and fully transparent so the first show() fades in from zero.
   */
  init {
    layoutManager = LinearLayoutManager(context)
    adapter = TipsAdapter(tips)
    setBackgroundColor(ContextCompat.getColor(context, R.color.ui_colorWhite))

    visibility = View.GONE
    alpha = 0f
  }

  fun updateTips(keyword: String) {
    homeService
      .querySearchGoodTips(NetworkServiceProvider.buildRequest("keyword" to keyword))
      .compose(RxTransUtil.rxObservableScheduler())
      .subscribe(object : AndroidSubscriber<BaseResponse<List<String>>>() {
        override fun onSuccess(resp: BaseResponse<List<String>>) {
          tips.update(resp.data)
          // Acts only on a change of state. Example: while showing, a keyword that returns an
          // empty list starts the fade out, while a second non-empty result changes nothing.
          if (isShowing && tips.isEmpty()) {
            hidden()
          } else if (!isShowing && tips.isNotEmpty()) {
            show()
          }
        }
      })
  }

  fun show() {
    // Made visible first so the fade-in can be seen.
    visibility = View.VISIBLE
    // The listener is cleared before alpha() cancels a running fade-out, so its end does not
    // hide the view again.
    animate()
      .setListener(null)
      .alpha(1f)
      .setDuration(500)
      .start()

    isShowing = true
  }

  /**
   * The flag drops before the fade starts, and the view turns GONE only when the 500 ms fade ends;
   * until then it stays visible.
   */
  fun hidden() {
    isShowing = false
    animate()
      .alpha(0f)
      .setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          visibility = View.GONE
        }
      })
      .setDuration(500)
      .start()
  }

  /**
   * Relies on the adapter still being the TipsAdapter set in init.
   */
  fun setOnItemClickListener(listener: (tips: String, position: Int) -> Unit) {
    (adapter as TipsAdapter).listener = listener
  }

  /**
   * Builds each row as a plain TextView in code, with no layout file.
   */
  private class TipsAdapter(val tips: ObservableList<String>) :
    RecyclerView.Adapter<RecyclerViewHolder>() {

    var listener: ((tips: String, position: Int) -> Unit)? = null

    init {
      // Registers a change callback so every update to tips reaches this adapter.
      tips.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
      val view = TextView(Fast4Android.CONTEXT)
      val viewHolder = RecyclerViewHolder(view)
      view.apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // sp(16) is used with the pixel unit, so it must already be in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sp(16))
        setPadding(dp2px(8), dp2px(10), dp2px(8), dp2px(10))
        setBackgroundResource(R.drawable.ui_selector_item_touch)
        setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
        setOnClickListener {
          // Position is read at click time, not at creation, because one holder is rebound to many
          // rows.
          listener?.invoke(tips[viewHolder.layoutPosition], viewHolder.layoutPosition)
        }
      }
      return viewHolder
    }

    override fun getItemCount(): Int = tips.size

    override fun onBindViewHolder(viewHolder: RecyclerViewHolder, position: Int) {
      (viewHolder.itemView as TextView).text = tips[position]
    }

  }
}
