/*
 * Hosts a goods list screen that sets the title bar from the "tag_name" intent extra, falling back
 * to an empty title. On first creation only, it adds a JD or PDD tag list fragment into
 * R.id.frameLayout, chosen by the "type_search" extra.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity
import com.cyvilor.lexiang.widget.UITitleBar
import com.cyvilor.lexiang.widget.serach.UISearchBar

import io.github.evnevan.android.ext.FindViewById

class GoodLibraryActivity : AbstractActivity<ViewDataBinding>() {

    override fun getResId(): Int {
        return R.layout.activity_good_library
    }

    val searchBar: UISearchBar by FindViewById(R.id.searchBar)

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)

        findViewById<UITitleBar>(R.id.titleBar).setTitle(intent.getStringExtra("tag_name") ?: "")

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState != null) return
        val tagType = intent.getStringExtra("type_search")
        // Only "pdd" selects the PDD fragment; "jd", any other value and a missing extra all give
        // the JD fragment.
        val fragment = when (tagType) {
            "jd" -> JDTagListContainerFragment()
            "pdd" -> PDDTagListContainerFragment()
            else -> {
                JDTagListContainerFragment()
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, fragment)
        transaction.commit()
    }
}
