/*
 * Both fragments keep the last data given in fields and render it into a view built in code.
 * setData redraws at once only when the view exists; onCreateView draws whatever was stored, so
 * data set before or after the view appears ends up shown the same way.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The pages of [MyTeamActivity]: the members registered on each of
 * the last 7 days, and one count of members with its title. Data may come before the view.
 */
class MyTeamGraphChildFragment : Fragment() {

    private var data: List<Pair<String, String>> = emptyList()

    fun setData(data: List<Pair<String, String>>) {
        this.data = data
        (view as? LinearLayout)?.let { show(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; show(this) }

    private fun show(layout: LinearLayout) {
        // Cleared first so a later setData replaces the lines instead of adding to them.
        layout.removeAllViews()
        data.forEach { (time, members) -> layout.addView(TextView(layout.context).apply { text = "$time  $members" }) }
    }
}

class MyTeamTextChildFragment : Fragment() {

    private var count = ""
    private var title = ""

    fun setData(count: String, title: String) {
        this.count = count
        this.title = title
        (view as? TextView)?.let { show(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { show(it) }

    private fun show(view: TextView) {
        // Title above count, e.g. title "Members" and count "12" show as two lines.
        view.text = "$title\n$count"
    }
}
