/*
 * Base screen for a refreshable list that inflates a shared layout and, in initVariables, builds a
 * FastListCreator around the subclass's adapter. The creator is bound to the RecyclerView and
 * SmartRefreshLayout with this activity as load listener, and only then is initView called.
 * Subclasses supply adapterClass and initView and can set the title bar text.
 */
package com.cyvilor.lexiang.module.common.ui

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity
import com.cyvilor.lexiang.widget.UITitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.widget.PageStateLayout

abstract class AbstractListActivity : AbstractActivity<ViewDataBinding>(),
    RefreshLoadListener {

  val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

  val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)

  val refreshLayout: SmartRefreshLayout by FindViewById(R.id.refreshLayout)

  protected lateinit var creator: FastListCreator

  val tvTitle: UITitleBar by FindViewById(R.id.tvTitle)

  override fun getResId(): Int {
    return R.layout.activity_abstract_list
  }

  override fun defaultValue(): Any {
    return 1
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // The result of adapterClass is cast unchecked, so it must also be a DelegateAdapter.Adapter
    // of RecyclerView.ViewHolder.
    creator = FastListCreator.createCommonAdapter(applicationContext)
        .addAdapter(adapterClass() as DelegateAdapter.Adapter<RecyclerView.ViewHolder>)
        .setOnLoadListener(this)
        .bind(recyclerView, refreshLayout)

    // Runs after creator is assigned, so subclasses can use creator inside initView.
    initView()
  }

  abstract fun initView()

  fun setTitle(title: String) {
    tvTitle.setTitle(title)
  }

  abstract fun adapterClass(): AbstractSubAdapter
}
