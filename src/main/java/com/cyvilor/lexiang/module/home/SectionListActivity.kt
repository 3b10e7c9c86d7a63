/*
 * Shows a paged, searchable list of sections for one fixed zone id, loaded through SectionModel
 * and shown by the nested Adapter. The first load, pull-to-refresh and the search button all
 * request page 1 with the current trimmed keyword, while load-more requests the page held in
 * pageIndex. Every list the model publishes goes through a single observer, which replaces the
 * rows on page 1 and appends them otherwise, then advances pageIndex. Tapping a row routes by that
 * section's jump type.
 */
package com.cyvilor.lexiang.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import java.text.SimpleDateFormat

@StatusColor(value = R.color.white, isFitSystem = true, isTrans = true, isDarkMode = true)
class SectionListActivity : AbstractActivity<ViewDataBinding>() {
    private val zoneId = "5"//区id

    private val backImage by FindViewById<ImageView>(R.id.img_back)
    private val searchTxt by FindViewById<TextView>(R.id.txt_search)
    private val searchEdit by FindViewById<EditText>(R.id.edit_search)
    private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)
    private val smartLayout by FindViewById<SmartRefreshLayout>(R.id.smartlayout)
    private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    private lateinit var adapter: Adapter
    override fun getResId(): Int = R.layout.activity_sectionlist

    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SectionModel::class.java)
    }

    /**
     * Next page to request. It is reset to 1 before each first-page request and incremented by the
     * observer after every published list, so after the first load it is 2.
     */
    private var pageIndex = 1

    override fun initVariables(savedInstanceState: Bundle?) {
        // Must run before any getSectionList call, because the model's success handler writes to
        // the page-state observable created here.
        model.init(pageStateLayout, PageState.ORIGIN)
        model.getSectionList(zoneId)

        searchTxt.setOnClickListener {
            // Restarting paging makes the observer treat the result as a replacement rather than
            // an append.
            pageIndex = 1
            model.getSectionList(zoneId, searchEdit.text.toString().trim())
        }

        backImage.setOnClickListener {
            finish()
        }
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable)

        model.sectionList.observe(this, Observer {
            if (pageIndex == 1) {
                if (it != null) {
                    adapter.setData(it)
                }
                // The refresh is reported as failed when the first page is null or empty.
                smartLayout.finishRefresh(!it.isNullOrEmpty())
            } else {
                // An empty later page means paging is exhausted, so load-more is marked as having
                // no more data instead of appending.
                if (!it.isNullOrEmpty()) {
                    adapter.addData(it)
                    smartLayout.finishLoadMore(true)
                } else smartLayout.finishLoadMoreWithNoMoreData()

            }
            // Runs for every emission, including an empty one, so the next load-more asks for the
            // following page.
            pageIndex++
        })

        smartLayout.setOnRefreshListener {
            pageIndex = 1
            model.getSectionList(zoneId, searchEdit.text.toString().trim())
        }

        findViewById<SmartRefreshLayout>(R.id.smartlayout).setOnLoadMoreListener {
            // Uses pageIndex as already advanced by the observer, for example 2 once the first
            // page has arrived.
            model.getSectionList(zoneId, searchEdit.text.toString().trim(), pageIndex)
        }

        adapter = Adapter()

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Each page state gets its own layout, and no-data and load-error share the same
        // empty-message layout.
        pageStateLayout.noDataLayout(this, R.layout.include_empty_message)
        pageStateLayout.loadErrorLayout(this, R.layout.include_empty_message)
        pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
        pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
    }

    class Adapter() : androidx.recyclerview.widget.RecyclerView.Adapter<Adapter.Holder>() {
        private val items = mutableListOf<Section>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context.applicationContext).inflate(R.layout.item_section, parent, false)
            return Holder(view)
        }

        override fun getItemCount(): Int = items.size

        /**
         * Replaces all rows, and a null or empty list leaves the adapter empty.
         */
        fun setData(list: List<Section>?) {
            items.clear()
            if (list?.isNotEmpty() == true) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * Appends after the existing rows. A null or empty list adds nothing but still triggers a
         * full redraw.
         */
        fun addData(list: List<Section>?) {
            if (list?.isNotEmpty() == true) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]

            ImageLoaderManager.getInstance().showImageView(holder.image, item.img)
            holder.titleTxt.text = item.title
            holder.descTxt.text = item.desc
            holder.nameTxt.text = item.jump_desc

            // The separator view is shown only when the row has jump text.
            if (holder.nameTxt.text.isNullOrEmpty()) {
                holder.line.visibility = View.GONE
            } else {
                holder.line.visibility = View.VISIBLE
            }

            val createtime = item.createtime
            // createtime is in seconds, so it is multiplied by 1000 to get milliseconds before it
            // is formatted as month-day. For example, 1600 becomes 1600000 ms.
            val format = SimpleDateFormat("MM-dd").format(createtime.toLong() * 1000)
            holder.timeTxt.text = format

            // The listener is set again on every bind, so a recycled holder routes for its current
            // item.
            holder.itemView.setOnClickListener {
                routeBySectionJumpType(item)
            }
        }

        class Holder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            val image = itemview.findViewById<MiddlewareView>(R.id.imageView)
            val titleTxt = itemview.findViewById<TextView>(R.id.txt_title)
            val descTxt = itemview.findViewById<TextView>(R.id.txt_desc)
            val nameTxt = itemview.findViewById<TextView>(R.id.txt_name)
            val timeTxt = itemview.findViewById<TextView>(R.id.txt_time)
            val line = itemview.findViewById<View>(R.id.view)
        }
    }
}
