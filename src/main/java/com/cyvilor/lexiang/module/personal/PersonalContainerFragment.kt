/*
 * Hosts two pages in a ViewPager2 with swiping turned off, building each page from a map of
 * factories keyed by page index. On setup it opens the second page if preferences record it as
 * last selected. The second page's callback switches back to the first and stores that choice,
 * keeping the preference and the pager in step. Showing this fragment again while the first page
 * is current emits true on voiceSubject.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SPUtils
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.FindViewById
import io.reactivex.subjects.PublishSubject

class PersonalContainerFragment : AbstractFragment<ViewDataBinding>() {

    companion object {
        const val PERSONAL_INDEX = 0
        const val MINE_INDEX = 1

        const val LAST_SELECTOR_FRAGMENT = "lastSelectorFragment"
    }

    /**
     * Keys must run without gaps from 0, because getItemCount uses the map size and createFragment
     * looks up by position, so a missing key throws.
     */
    private val fragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        PERSONAL_INDEX to { PersonalFragment() },
        MINE_INDEX to {
            MineFragment.newInstance {
                viewPager.currentItem = PERSONAL_INDEX
                SPUtils.getInstance().put(LAST_SELECTOR_FRAGMENT, PERSONAL_INDEX)
            }
        }
    )

    val viewPager: ViewPager2 by FindViewById(R.id.viewPager)

    val voiceSubject = PublishSubject.create<Boolean>()

    override fun getResId(): Int = R.layout.fragment_container

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Pages change only from code, never by swiping.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentsCreators.size

            override fun createFragment(position: Int): Fragment {
                return fragmentsCreators[position]?.invoke()
                    ?: throw IndexOutOfBoundsException("index out of size")
            }

        }

        // Restore the page that was selected last time
        if (SPUtils.getInstance().getInt(LAST_SELECTOR_FRAGMENT, PERSONAL_INDEX) != PERSONAL_INDEX) {
            // Any stored value other than PERSONAL_INDEX, such as 5, opens MINE_INDEX; posting
            // defers the switch until after initVariables returns.
            viewPager.post {
                viewPager.currentItem = MINE_INDEX
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Emits only on becoming visible with the first page current, and nothing while the second
        // page is shown.
        if (!hidden && viewPager.currentItem == PERSONAL_INDEX) {
            voiceSubject.onNext(true)
        }
    }
}
