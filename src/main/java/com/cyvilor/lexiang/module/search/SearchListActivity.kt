/*
 * Reads keyword and platform from the intent, puts both into the search bar and shows the matching
 * list fragment in R.id.frameLayout. A platform change in the bar replaces that fragment with a
 * new one built for the bar's current text, so the frame holds one list at a time.
 */
package com.cyvilor.lexiang.module.search

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.list.AliTagListFragment
import com.cyvilor.lexiang.module.search.list.JDTagListFragment
import com.cyvilor.lexiang.module.search.list.KeywordListFragment
import com.cyvilor.lexiang.module.search.list.PDDTagListFragment
import com.cyvilor.lexiang.utilities.Route
import com.cyvilor.lexiang.widget.serach.UIPlatformPopView
import com.cyvilor.lexiang.widget.serach.UIWithPlatformSearchBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById

/**
 * Goods found by a keyword (routeKeywordSearchList): the list of the platform asked for, 18
 * self-operated, 2 Taobao (whole network), 4 PDD, 8 JD. The list fragment follows the search bar
 * itself; picking another platform in the bar shows that platform's list for the text typed.
 */
class SearchListActivity : AbstractActivity<ViewDataBinding>() {

    val searchBar by FindViewById<UIWithPlatformSearchBar>(R.id.searchBar)
    private val platformPopView by FindViewById<UIPlatformPopView>(R.id.platformPopView)

    override fun getResId(): Int = R.layout.activity_search_list

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        val keyword = intent.getStringExtra(Route.ROUTE_ARGS_STRING_KEYWORD) ?: ""
        // Without the extra the platform is 2, which showList sends to KeywordListFragment.
        val platform = intent.getIntExtra(Route.ROUTE_ARGS_INT_PLATFORM, 2)
        searchBar.setInputText(keyword)
        searchBar.platform = platform
        platformPopView.setupWith(searchBar)
        searchBar.llSearchPlatformLayout.setOnClickListener {
            if (platformPopView.isShowing) platformPopView.hidden() else platformPopView.show()
        }
        // Assigned only after the bar's platform was set above, so that assignment cannot reach
        // this listener; the first list comes from the explicit call below.
        searchBar.onPlatformChangeListener = { showList(it, searchBar.inputText) }
        showList(platform, keyword)
    }

    private fun showList(platform: Int, keyword: String) {
        // Only 18, 4 and 8 get their own fragments; every other value, 2 included, gets
        // KeywordListFragment.
        val fragment: Fragment = when (platform) {
            18 -> AliTagListFragment.newInstance("-1", keyword)
            4 -> PDDTagListFragment.newInstance("-1", 1, true, keyword)
            8 -> JDTagListFragment.newInstance("-1", 1, true, keyword)
            else -> KeywordListFragment.newInstance(keyword)
        }
        // replace removes the previous list fragment in the frame before adding the new one.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }
}
