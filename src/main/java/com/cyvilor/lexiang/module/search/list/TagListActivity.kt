/*
 * Hosts TagListFragment under a title bar whose text comes from the "tag_name" extra, or is empty
 * when that extra is missing.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity
import com.cyvilor.lexiang.widget.UITitleBar

class TagListActivity : AbstractActivity<ViewDataBinding>() {

    override fun getResId(): Int {
        return R.layout.activity_tag_list
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        findViewById<UITitleBar>(R.id.titleBar).setTitle(intent.getStringExtra("tag_name") ?: "")

        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return
        // A missing "tag_id" becomes -1 and a missing "type_search" becomes "good_list".
        val fragment = TagListFragment.newInstance(
            intent.getIntExtra("tag_id", -1),
            intent.getStringExtra("type_search") ?: "good_list"
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, fragment)
        transaction.commit()
    }
}
