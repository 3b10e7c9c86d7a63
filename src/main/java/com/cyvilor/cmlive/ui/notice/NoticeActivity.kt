/*
 * Builds the notice screen. initVariables wires the back arrow and the title, then a ListBinder
 * joins the RecyclerView, the swipe-refresh wrapper and NoticeAdapter. Its load listener asks the
 * activity-scoped NoticeModel for a page. Each reply either replaces the adapter's items or
 * appends to them, and intInc is called only after a non-empty page. NoticeAdapter holds a
 * read-only list and redraws every row whenever that list is reassigned.
 */
package com.cyvilor.cmlive.ui.notice

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.bean.NewsListInfo
import com.cyvilor.cmlive.databinding.ActivityNoticeBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.fast4android.arch.AbstractActivity

/**
 * The merchant's notices (opened by the H5 message page's `goNotice`): the platform's notices a
 * page at a time, newest first as the server gives them, unread ones in bold; a notice with a
 * detail page opens it in the web view. Pull to refresh reloads from the first page.
 */
class NoticeActivity : AbstractActivity<ActivityNoticeBinding>() {

    private val model by viewModels<NoticeModel>()

    /**
     * Created with the activity, so the instance added to the binder is the same one the load
     * callback fills.
     */
    private val adapter = NoticeAdapter()

    override fun resId(): Int = R.layout.activity_notice

    override fun initVariables(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "消息通知"
        val refresh = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // startLoading comes last, so the first load starts only once the adapter and the listener
        // are both in place.
        ListBinder(findViewById(R.id.recyclerView), SwipeRefreshWrapper(refresh))
            .addSubAdapter(adapter)
            .setLoadListener(object : LoadListener {
                override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
                    // pagerValue is the binder's page value, cast to Int and passed to both
                    // getNewsList and isLoadDefault.
                    val page = pagerValue as Int
                    // A null bean and an empty list both count as an empty page. null goes where
                    // the models pass their pageState, so this screen drives no page state.
                    model.getNewsList(page, LoadSubscriber<NewsListBean?>(controller, { it == null || it.list.isEmpty() }, null) {
                        // When isLoadDefault(page) holds, the list is replaced; otherwise a new
                        // list is made with +. For example, a default load of 10 notices sets
                        // items to those 10, and a following load of 5 gives a new list of 15.
                        onSuccess = { bean ->
                            val list = bean?.list.orEmpty()
                            adapter.items = if (controller.isLoadDefault(page)) list else adapter.items + list
                            if (list.isNotEmpty()) controller.intInc()
                        }
                    })
                }
            })
            .startLoading()
    }

    /**
     * Rows change only through the items setter, and each assignment calls notifyDataSetChanged,
     * so every row redraws even when a page is only appended.
     */
    private class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.Holder>() {

        var items: List<NewsListInfo> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val time: TextView = view.findViewById(R.id.tvTime)
            val title: TextView = view.findViewById(R.id.tvTitle)
            val content: TextView = view.findViewById(R.id.tvContent)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.cmlive_item_notice, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.time.text = item.createtime
            holder.title.text = item.title
            // The typeface is set on every bind, so a recycled row never keeps the previous
            // notice's bold weight.
            holder.title.typeface = if (item.hasRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            holder.content.text = item.summary
            // The listener is replaced on each bind and captures this row's item. A notice with an
            // empty detailUrl ignores taps.
            holder.itemView.setOnClickListener {
                if (item.detailUrl.isNotEmpty()) {
                    WebviewActivity.enterActivity(it.context, item.detailUrl, item.title)
                }
            }
        }
    }
}
