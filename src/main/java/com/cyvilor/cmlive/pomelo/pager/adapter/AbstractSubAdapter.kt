package com.cyvilor.cmlive.pomelo.pager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.adapter.RecyclerViewHolder

/** One section of a list bound by a ListBinder: rows from [onInflateLayoutId], filled by [render]. */
abstract class AbstractSubAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {

    abstract fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int

    abstract fun render(holder: RecyclerViewHolder, position: Int)

    private var onItemClick: ((position: Int, view: View, holder: RecyclerViewHolder) -> Unit)? = null

    /** A tap on a row reports its position in this section, the row and its holder. */
    fun setOnItemClickListener(listener: (position: Int, view: View, holder: RecyclerViewHolder) -> Unit) {
        onItemClick = listener
    }

    /** The row is left unbound: the screens bind it themselves (XBinding.bind), which fails on a bound view. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(onInflateLayoutId(parent, viewType), parent, false), null).also { holder ->
            onItemClick?.let { click -> holder.itemView.setOnClickListener { click(holder.bindingAdapterPosition, it, holder) } }
        }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        render(holder, position)
    }
}
