/*
 * Connects the platform search bar, its popup, the tips view and two keyword grids to SearchModel.
 * The bar's platform choice is copied into model.platform, typed text drives the tips, and a
 * tapped tip or a search action of the bar ends in search(), which saves the keyword and routes to
 * the list for the current platform. Hot words and the config load once; the history reloads on
 * each onResume. Subclasses may supply other grid rows through keywordAdapter.
 */
package com.cyvilor.lexiang.module.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.search.SearchKeyword
import com.cyvilor.lexiang.utilities.routeKeywordSearchList
import com.cyvilor.lexiang.widget.serach.SearchBarUIAction
import com.cyvilor.lexiang.widget.serach.UIPlatformPopView
import com.cyvilor.lexiang.widget.serach.UIWithPlatformSearchBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * Search page (routeSearch): hot words, the user's search history, suggestions while typing and
 * the platform to search on. A search saves the keyword in the history and opens the results of
 * the chosen platform (SearchListActivity); an empty keyword searches nothing.
 */
open class SearchActivity : AbstractActivity<ViewDataBinding>() {

    private val searchBar by FindViewById<UIWithPlatformSearchBar>(R.id.searchBar)
    private val platformPopView by FindViewById<UIPlatformPopView>(R.id.platformPopView)
    private val searchTipsView by FindViewById<SearchTipsView>(R.id.searchTipsView)
    private val rvHotSearch by FindViewById<RecyclerView>(R.id.rvHotSearch)
    private val rvSearchRecord by FindViewById<RecyclerView>(R.id.rvSearchRecord)
    private val ivDelete by FindViewById<View>(R.id.ivDelete)
    private val ivSearchTutorial by FindViewById<ImageView>(R.id.ivSearchTutorial)

    /**
     * Protected so subclasses share it; ViewModelProviders keeps one SearchModel for this
     * activity.
     */
    protected val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SearchModel::class.java)
    }

    override fun getResId(): Int = R.layout.activity_search

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        // Keeps model.platform in step with the bar, since search() reads the platform from the
        // model.
        searchBar.onPlatformChangeListener = { model.platform.set(it) }
        // The popup is attached to the bar before the platform layout's click starts toggling it.
        platformPopView.setupWith(searchBar)
        searchBar.llSearchPlatformLayout.setOnClickListener {
            if (platformPopView.isShowing) platformPopView.hidden() else platformPopView.show()
        }

        // Both grids show three keywords per row.
        rvHotSearch.layoutManager = GridLayoutManager(this, 3)
        rvHotSearch.adapter = keywordAdapter(model.hotSearchList)
        rvSearchRecord.layoutManager = GridLayoutManager(this, 3)
        rvSearchRecord.adapter = keywordAdapter(model.searchList)
        ivDelete.setOnClickListener { model.clearSearchRecord() }

        // Suggestions follow the typed text; a keyboard search is handled by searchAction.
        searchBar.bind { isKeyboardSearch ->
            if (!isKeyboardSearch) {
                // Blank text hides the tips if they are showing; any other text refreshes them for
                // that text.
                if (searchBar.inputText.isBlank()) {
                    if (searchTipsView.isShowing) searchTipsView.hidden()
                } else {
                    searchTipsView.updateTips(searchBar.inputText)
                }
            }
        }
        // A tapped tip goes through the same path as a search from the bar.
        searchTipsView.setOnItemClickListener { tips, _ -> search(tips) }
        // The BLACK action closes the page; every other action searches its input.
        searchBar.searchAction
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe { action ->
                if (action.action == SearchBarUIAction.ActionType.BLACK) finish() else search(action.input)
            }

        // The tutorial image is hidden when searchImg is null or blank, though the loader is still
        // called with it.
        model.commonConfig.observe(this, Observer { config ->
            ivSearchTutorial.visibility = if (config.searchImg.isNullOrBlank()) View.GONE else View.VISIBLE
            ImageLoaderManager.instance.showImageView(ivSearchTutorial, config.searchImg)
        })
        model.requestHotSearch()
        model.getCommonConfig_2()
    }

    /** The rows of the hot words and of the history: a tap searches the row's keyword and keeps it. */
    protected open fun keywordAdapter(keywords: ObservableList<SearchKeyword>): SearchKeywordAdapter =
        SearchKeywordAdapter(keywords, model, true)

    override fun onResume() {
        super.onResume()
        // Reloaded on each return to the page, so a keyword saved by search() before leaving for
        // the results appears in the history.
        model.refreshSearchRecord()
    }

    private fun search(keyword: String) {
        // Blank input such as three spaces is neither saved nor searched.
        if (keyword.isBlank()) return
        model.insertSearchRecord(keyword)
        // The results open for whatever platform the bar last reported.
        routeKeywordSearchList(model.platform.get()!!, keyword)
    }
}
