/*
 * Binds each entry of the model's observable host feature list to a row that shows the code and
 * type name, with a copy button for the code. Row count and content are read live from the model's
 * list.
 */
package com.cyvilor.lexiang.module.host

import android.content.Context
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

/**
 * <pre>
 *     desc  : 达人特征码适配器
 * </pre>
 */
class HostFeatureAdapter(
    val context: Context,
    val model: HostModel
) : AbstractSubAdapter() {
    init {
        model.hostFeatureList.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return model.hostFeatureList.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val currF = model.hostFeatureList[position]
        // For example, code "A1" and typeName "VIP" give "A1-VIP".
        holder.setText(R.id.tvHostFeature, "${currF.code}-${currF.typeName}")

        // status -> 0：有效，1：无效
        holder.setVisibility(R.id.tvcopy, model.status == 0)
        // The listener is reset on every bind and captures this position's entry, so a recycled
        // row copies its current code.
        holder.findViewById<TextView>(R.id.tvcopy).setOnClickListener {
            currF.code.copyTextToClipboard()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_host_feature
    }
}
