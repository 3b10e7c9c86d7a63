package com.cyvilor.lexiang.module.self

import android.os.Bundle
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.search.SearchKeyword
import com.cyvilor.lexiang.module.search.SearchActivity
import com.cyvilor.lexiang.module.search.SlefSearchKeywordAdapter
import com.cyvilor.lexiang.widget.serach.UIWithPlatformSearchBar

/**
 * The self-operated mall's search page (SelfContainerFragment's search box): the search page on
 * the self-operated goods (platform 18), its keyword rows through [SlefSearchKeywordAdapter].
 */
class SelfSearchActivity : SearchActivity() {

    override fun initVariables(savedInstanceState: Bundle?) {
        super.initVariables(savedInstanceState)
        findViewById<UIWithPlatformSearchBar>(R.id.searchBar).platform = 18
    }

    override fun keywordAdapter(keywords: ObservableList<SearchKeyword>) = SlefSearchKeywordAdapter(keywords, model, true)
}
