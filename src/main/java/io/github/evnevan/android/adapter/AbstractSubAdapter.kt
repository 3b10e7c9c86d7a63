package io.github.evnevan.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * One section of a vlayout list (see [FastListCreator]): its rows are inflated from [getLayoutId]
 * and filled by [render]. [viewType] is the view type of all its rows, so sections with the same
 * type share recycled views (the creator's setViewMaxCount sizes that pool); 0 lets the
 * DelegateAdapter give each section its own. Laid out by [onCreateLayoutHelper], a plain list by
 * default.
 */
abstract class AbstractSubAdapter @JvmOverloads constructor(private val viewType: Int = 0) :
    DelegateAdapter.Adapter<RecyclerViewHolder>() {

    abstract fun getLayoutId(): Int

    abstract fun render(holder: RecyclerViewHolder, position: Int)

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        render(holder, position)
    }
}
