/*
 * Shows a paged, pull-to-refresh list of messages rendered as HTML with a rounded image. initView
 * sets up the page-state layouts, gives the model this screen's messageType of 6, starts a
 * refresh, and binds a retry action that resets the pager and loads again. Every load goes through
 * onLoad to model.messageListLoad. The adapter reads rows directly from model.message and watches
 * it through a change callback that onDestroy unregisters.
 */
package com.cyvilor.lexiang.module.message

import android.os.Build
import android.text.Html
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity
import com.cyvilor.lexiang.module.common.ui.AbstractListActivity
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.formatDate
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ConsumerMessageActivity : AbstractListActivity() {
    /**
     * Holds the action that unregisters the list-change callback. It is set when the adapter is
     * created, then run and cleared in onDestroy so model.message stops referring to the adapter.
     */
    private var removeMessageCallback: (() -> Unit)? = null

    /**
     * Created on first access. ViewModelProviders scopes it to this activity, so the instance
     * survives configuration changes.
     */
    val model: MessageModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(
            MessageModel::class.java
        )
    }

    override fun initView() {
        setTitle("自营交易物流")
        setStateTextColor(isDarkMode = true)
        pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
        pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
        pageStateLayout.noDataLayout(this, R.layout.include_empty_message)
        pageStateLayout.loadErrorLayout(this, R.layout.include_empty_message)
        model.init(pageStateLayout)
        // messageType is assigned before autoRefresh, so it is already in place when the first
        // refresh starts.
        model.messageType = 6
        refreshLayout.autoRefresh()
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            // The pager is reset before onLoad, so a retry from an error or empty state starts
            // from the pager's initial position rather than the page reached before.
            creator.refreshLoadMoreAdapter.pager.reset()
            onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
    }

    override fun adapterClass(): AbstractSubAdapter {
        return object : AbstractSubAdapter() {
            init {
                // The callback is kept in a local so that the removal lambda unregisters this same
                // instance.
                val callback = RecyclerViewChangeAdapter<CommonMessageEntity>(this)
                model.message.addOnListChangedCallback(callback)
                removeMessageCallback = { model.message.removeOnListChangedCallback(callback) }
            }

            /**
             * The count is read live from model.message, so it always matches the list that the
             * callback reports changes for.
             */
            override fun getItemCount(): Int = model.message.size
            override fun render(holder: RecyclerViewHolder, position: Int) {
                val item = model.message[position]
                holder.setText(R.id.tvDate, item.createTime.formatDate())
                holder.setText(R.id.tvTitle, item.title)
                // The single-argument Html.fromHtml is deprecated from API 24 (N), so newer
                // devices use the flagged overload. Both paths render the markup as styled text.
                val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(item.content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(item.content)
                }
                holder.setText(R.id.tvContent, content)
                val imageView = holder.findViewById<MiddlewareView>(R.id.ivMessage)
                ImageLoaderManager.getInstance()
                    .showImageView(imageView, item.goodsImg) {
                        // The corner radius is 4dp converted to pixels and truncated to an Int.
                        radius =
                            (4.dp2px() * 1.0f).toInt()
                    }
            }

            override fun getLayoutId(): Int = R.layout.item_consumer_message
        }
    }

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        model.messageListLoad.onLoad(adapters, pager)
    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy. Nulling the field keeps a repeat call
        // from running it twice.
        removeMessageCallback?.invoke()
        removeMessageCallback = null
        super.onDestroy()
    }
}
