/*
 * Shows a paged, filterable list of team members whose type comes from the fragment arguments.
 * init connects a filter dialog to the sort bar's tvSortFilter button. Whenever the model's
 * memberFilter changes, the pager is reset and the first page is reloaded. A MediatorLiveData
 * combines memberFilter and filterResult into the button's label and colour, so a change to either
 * value rebuilds the text. The model is scoped to this fragment, and its members feed the list
 * adapter.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.list.AbstractSearchListFragment
import com.cyvilor.lexiang.module.vlayout.MyTeamMemberAdapter
import com.cyvilor.lexiang.utilities.QMUIAlignMiddleImageSpan

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class TeamMemberFragment : AbstractSearchListFragment<TeamMemberModel>() {

    /**
     * newInstance expects these values, and init falls back to MEMBER_TYPE_COMMON when the
     * argument is absent.
     */
    companion object {
        const val MEMBER_TYPE_COMMON = 0
        const val MEMBER_TYPE_FEATURE = 1

        /**
         * Stores memberType under the "memberType" key, which is the same key init reads back into
         * model.memberType.
         */
        fun newInstance(memberType: Int): TeamMemberFragment {
            val fragment = TeamMemberFragment()
            val bundle = Bundle()
            bundle.putInt("memberType", memberType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned at the start of init, before the click listener that shows it is attached.
     */
    private lateinit var filterFragment: MemberFilterFragment

    override fun init() {
        filterFragment = MemberFilterFragment()
        sortLayout.findViewById<TextView>(R.id.tvSortFilter).setOnClickListener {
            // The isVisible check keeps repeated taps from showing the dialog again while it is
            // already on screen.
            if (!filterFragment.isVisible) {
                filterFragment.show(childFragmentManager, "0")
            }
        }

        model.memberFilter.observe(this, Observer {
            // Resetting the pager first makes onLoad fetch from the first page under the new
            // filter instead of appending to the old results.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(
                creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager
            )
        })
        // 筛选类型或筛选人数变化时，重新生成结果文字
        val textResultLiveData = MediatorLiveData<SpannableString>()
        // Filters 1, 2 and 3 choose a streamer label, an MCN agency label or an icon label. Any
        // other value, including 0, shows a total. For example, filter 2 with filterResult 15
        // gives "MCN机构：15人". An unset filterResult prints as "null" in the string template.
        textResultLiveData.addSource(model.memberFilter) {
            when (it) {
                1 -> textResultLiveData.value = SpannableString("主播：${model.filterResult.value}人")
                2 -> textResultLiveData.value = SpannableString("MCN机构：${model.filterResult.value}人")
                3 -> {
                    val drawable =
                        ContextCompat.getDrawable(requireContext(), R.mipmap.ui_ic_start)
                    val spannableString = SpannableString("icon:${model.filterResult.value}人")
                    val maskImageSpan = QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, -1f)
                    // The span covers indices 0 to 4, so the image replaces the four letters
                    // "icon" and the colon after them stays as text.
                    spannableString.setSpan(maskImageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    textResultLiveData.value = spannableString
                }
                else -> textResultLiveData.value = SpannableString("总共：${model.filterResult.value}人")
            }
        }
        // Follows the same branches as above, but takes the count from this change and reads the
        // current filter. A new count under an unchanged filter still refreshes the label.
        textResultLiveData.addSource(model.filterResult) {
            when (model.memberFilter.value) {
                1 -> textResultLiveData.value = SpannableString("主播：${it}人")
                2 -> textResultLiveData.value = SpannableString("MCN机构：${it}人")
                3 -> {
                    val drawable =
                        ContextCompat.getDrawable(requireContext(), R.mipmap.ui_ic_start)
                    val spannableString = SpannableString("icon:${it}人")
                    val maskImageSpan = QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, -1f)
                    spannableString.setSpan(maskImageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    textResultLiveData.value = spannableString
                }
                else -> textResultLiveData.value = SpannableString("总共：${it}人")
            }
        }
        // A MediatorLiveData only listens to its sources while observed, so this observer is what
        // keeps the text updated. The filter button shows the text; a non-zero or still-unset
        // filter highlights it.
        textResultLiveData.observe(this, Observer {
            sortLayout.findViewById<TextView>(R.id.tvSortFilter).text = it
            if (model.memberFilter.value != 0) {
                sortLayout.findViewById<TextView>(R.id.tvSortFilter)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                sortLayout.findViewById<TextView>(R.id.tvSortFilter)
                    .setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333)
                    )
            }
        })

        model.memberType = requireArguments().getInt("memberType", MEMBER_TYPE_COMMON)
    }


    override fun getResId(): Int = R.layout.fragment_team_member

    /**
     * ViewModelProviders.of(this, …) scopes the model to this fragment, so separate fragment
     * instances each keep their own filter and list.
     */
    override fun onCreateModel(): TeamMemberModel {
        return ViewModelProviders.of(
            this,
            LifecycleViewModelFactory(this)
        ).get(TeamMemberModel::class.java)
    }

    /**
     * The adapter receives the model's members, the same property the search activity passes to
     * its adapter.
     */
    override fun adapterClass(): AbstractSubAdapter {
        return MyTeamMemberAdapter(requireActivity() as AppCompatActivity, model.members)
    }

    override fun getSortViewResId(): Int {
        return R.layout.include_layout_team_sort
    }
}
