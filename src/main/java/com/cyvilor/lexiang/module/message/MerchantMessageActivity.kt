/*
 * Shows a paged, pull-to-refresh message list with the same flow as ConsumerMessageActivity, but
 * it uses messageType 7 and plain-text rows. initView configures the page states, sets the type
 * before autoRefresh, and binds a retry that resets the pager and reloads through onLoad. The
 * adapter renders model.message directly and stays registered for its list changes until onDestroy
 * removes the callback.
 */
package com.cyvilor.lexiang.module.message

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity
import com.cyvilor.lexiang.module.common.ui.AbstractListActivity
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter

class MerchantMessageActivity : AbstractListActivity() {
    private var removeMessageCallback: (() -> Unit)? = null

    /**
     * ViewModelProviders scopes the model to this activity, so setting messageType here does not
     * affect the model of another message screen.
     */
    val model: MessageModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(MessageModel::class.java)
    }

    override fun initView() {
        setTitle("卖家交易物流")
        setStateTextColor(isDarkMode = true)
        pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
        pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
        pageStateLayout.noDataLayout(this, R.layout.include_empty_message)
        pageStateLayout.loadErrorLayout(this, R.layout.include_empty_message)
        model.init(pageStateLayout)
        model.messageType = 7
        refreshLayout.autoRefresh()
        // On retry, the pager returns to its initial position before onLoad runs, so the reload
        // starts over instead of continuing from the last page.
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            creator.refreshLoadMoreAdapter.pager.reset()
            onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
    }

    override fun adapterClass(): AbstractSubAdapter {
        return object : AbstractSubAdapter() {
            init {
                // The local reference lets the removal lambda unregister exactly the callback that
                // was added.
                val callback = RecyclerViewChangeAdapter<CommonMessageEntity>(this)
                model.message.addOnListChangedCallback(callback)
                removeMessageCallback = { model.message.removeOnListChangedCallback(callback) }
            }

            override fun getItemCount(): Int = model.message.size
            override fun render(holder: RecyclerViewHolder, position: Int) {
                val item = model.message[position]
                // createTime is shown as stored, without formatDate. Content is set without
                // Html.fromHtml, so any markup appears as literal text.
                holder.setText(R.id.tvDate, item.createTime)
                // The message title is placed in the tvStatue view.
                holder.setText(R.id.tvStatue, item.title)
                holder.setText(R.id.tvContent, item.content)
            }

            override fun getLayoutId(): Int = R.layout.item_merchant_message
        }
    }

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        model.messageListLoad.onLoad(adapters, pager)
    }

    override fun onDestroy() {
        // Running and then clearing the unregister action before super.onDestroy detaches the
        // adapter from model.message exactly once.
        removeMessageCallback?.invoke()
        removeMessageCallback = null
        super.onDestroy()
    }
}
