/*
 * Shows a searchable, pull-to-refresh list of team members backed by MyTeamMemberModel.
 * initVariables binds the model to the layout, wires the search box, sets the model type, then
 * attaches a FastListCreator adapter to the recycler and refresh layouts with the model as its
 * load listener. The PageStateLayout gets its error, empty, offline and loading views before
 * model.init receives it, and its refresh action resets the pager and reloads. The first load
 * starts from autoRefresh, and pressing search on the keyboard triggers another refresh.
 */
package com.cyvilor.lexiang.module.vip

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityFriendListBinding
import com.cyvilor.lexiang.module.personal.team.MyTeamMemberModel
import com.cyvilor.lexiang.module.vlayout.FriendListAdapter
import com.cyvilor.lexiang.utilities.CommonUtil
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import io.github.evnevan.android.core.AbstractActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

class FriendListActivity : AbstractActivity<ActivityFriendListBinding>() {

    private val inputLayout: FrameLayout by FindViewById(R.id.inputLayout)
    internal val inputSearchPhone: EditText by FindViewById(R.id.inputSearchPhone)
    internal val tvSearchLabel: TextView by FindViewById(R.id.tvSearchLabel)

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageLayout)

    private val refreshLayout: SmartRefreshLayout by FindViewById(R.id.refreshLayout)

    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

    /**
     * Created on first access and scoped to this activity; initVariables touches it first, so
     * every later use shares that instance.
     */
    val model: MyTeamMemberModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[MyTeamMemberModel::class.java]
    }

    /**
     * NONE skips synchronization; it is only reached from UI-thread listeners here.
     */
    internal val commonUtil: CommonUtil by lazy(LazyThreadSafetyMode.NONE) { CommonUtil(applicationContext) }

    override fun getResId(): Int = R.layout.activity_friend_list

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.model = model

        initView()

        // Set before the adapter is bound and before autoRefresh, so the very first load already
        // carries this type.
        model.type = "7"

        // Kept as a local because the page-state refresh lambda below needs its pager.
        val creator = FastListCreator.createCommonAdapter(applicationContext)
            .addAdapter(FriendListAdapter(this, model.members))
            .setOnLoadListener(model)
            .bind(recyclerView, refreshLayout)

        pageStateLayout.loadErrorLayout(this, R.layout.include_empty_data)
        pageStateLayout.noDataLayout(this, R.layout.include_empty_data)
        pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
        pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
        // Called only after all four state layouts are registered, so the model can switch to any
        // of them.
        model.init(pageStateLayout)

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            // The pager is reset before onLoad so the reload starts over instead of continuing
            // from the current page.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }

        refreshLayout.autoRefresh()
    }

    private fun initView() {

        inputLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                tvSearchLabel.visibility = View.GONE
                inputSearchPhone.visibility = View.VISIBLE
                // Focus and the keyboard are deferred until the field, just made visible, has gone
                // through layout.
                inputSearchPhone.post {
                    // Focusable flags are forced on first so requestFocus is not ignored.
                    inputSearchPhone.isFocusable = true
                    inputSearchPhone.isFocusableInTouchMode = true
                    inputSearchPhone.requestFocus()
                    commonUtil.openSoftInput(inputSearchPhone)
                }
            }
        })
        inputSearchPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false leaves other actions to
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    commonUtil.closeSoftInput(inputSearchPhone)
                    dataBinding.refreshLayout.autoRefresh()

                    return true
                }
                return false
            }
        })

        setStateTextColor(true)
    }

    override fun finish() {

        // Keyboard is hidden before finishing so it does not stay over the previous screen.
        hideKeyboard(this)

        super.finish()
    }

}
