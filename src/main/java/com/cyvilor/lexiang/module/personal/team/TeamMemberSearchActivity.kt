/*
 * Lets the user search team members by a typed keyword in a refreshable, paged list. initVariables
 * sets up the page-state views, builds the list with the model as its load listener, and loads the
 * first page once. After that, a search from the bar writes memberNumKeyWord, and that value's
 * observer resets the pager and reloads. The page layout's retry action does the same. Closing
 * always goes through finish.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.MyTeamMemberAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import io.github.evnevan.android.core.AbstractActivity
import com.cyvilor.lexiang.widget.UITitleBar
import com.cyvilor.lexiang.widget.serach.SearchBarUIAction
import com.cyvilor.lexiang.widget.serach.UISearchBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

class TeamMemberSearchActivity : AbstractActivity<ViewDataBinding>() {

    val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    val pageLayout by FindViewById<PageStateLayout>(R.id.pageLayout)

    val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)

    val uiSearchBar by FindViewById<UISearchBar>(R.id.uiSearchBar)

    val uiTitleBar by FindViewById<UITitleBar>(R.id.uiTitleBar)

    override fun getResId(): Int {
        return R.layout.activity_team_search
    }

    /**
     * Created lazily on first use in initVariables and scoped to this activity by
     * ViewModelProviders.
     */
    val model by lazy {
        ViewModelProviders.of(
                this,
                LifecycleViewModelFactory(this)
        ).get(TeamMemberModel::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        setStatusColor(R.color.white)

        loadingLayout(pageLayout, this, R.layout.include_loading_layout)
        noNetworkLayout(pageLayout, this, R.layout.include_network_error)
        noDataLayout(pageLayout, this, R.layout.include_empty_data)
        // Load errors reuse the empty-data layout, so a failed load and an empty result look the
        // same.
        loadErrorLayout(pageLayout, this, R.layout.include_empty_data)
        // Hands pageLayout to the model, whose pageState is later bound to the retry action below.
        model.initPageState(pageLayout)

        model.memberType = TeamMemberFragment.MEMBER_TYPE_COMMON

        // Registers the model as the list's load listener and binds the list to recyclerView and
        // refreshLayout.
        val creator = FastListCreator.createCommonAdapter(applicationContext)
                .addAdapter(MyTeamMemberAdapter(this, model.members))
                .setOnLoadListener(model)
                .bind(this.recyclerView, this.refreshLayout)

        // 搜索栏：返回时关闭页面，搜索时更新关键词
        uiSearchBar
                .searchAction
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe {
                    when (it.action) {
                        // BLACK closes the page through the overridden finish.
                        SearchBarUIAction.ActionType.BLACK -> finish()
                        SearchBarUIAction.ActionType.KEYBOARD_SEARCH, SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                            // Only sets the keyword, and the observer on memberNumKeyWord does the
                            // reload. LiveData dispatches every setValue, so searching the same
                            // text again still reloads.
                            model.memberNumKeyWord.value = it.input
                        }
                        else -> {
                        }
                    }
                }


        // First page load. reset puts the pager back to its start before onLoad runs.
        creator
            .refreshLoadMoreAdapter
            .pager
            .reset()
        model.onLoad(
            creator.refreshLoadMoreAdapter,
            creator.refreshLoadMoreAdapter.pager
        )

        // Retry action for the page-state layout, which reloads from the first page the same way
        // as the initial load.
        bindPageLayoutRefreshAction(pageLayout, model.pageState) {
            creator
                .refreshLoadMoreAdapter
                .pager
                .reset()
            model.onLoad(
                creator.refreshLoadMoreAdapter,
                creator.refreshLoadMoreAdapter.pager
            )
        }

        model.memberNumKeyWord.observe(this, Observer {
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(
                creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager
            )
        })
    }

    /**
     * Every close, whether from the bar's BLACK action or elsewhere, calls hideKeyboard before
     * super.finish().
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
