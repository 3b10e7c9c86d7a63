/*
 * Shows a product's attributes in a dialog pinned to the bottom of the screen. The attribute list
 * is serialized to JSON under the "data" argument, then decoded again in initVariables and handed
 * to GoodSimpleDescriptionAdapter in a vertical list. showFragment removes any fragment already
 * added under the class's simple name as tag before adding a new one. The cancel text closes the
 * dialog.
 */
package com.cyvilor.lexiang.module.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Attribute
import com.cyvilor.lexiang.module.vlayout.GoodSimpleDescriptionAdapter
import com.cyvilor.lexiang.utilities.getScreenHeight
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.github.evnevan.android.ext.dp2px

class GoodDescriptionFragment : AbstractDialogFragment<ViewDataBinding>() {

    companion object {

        /**
         * Builds the same "data" argument as showFragment but does not add the fragment, so the
         * caller must show it.
         */
        fun newInstance(list: List<Attribute>): GoodDescriptionFragment {
            return GoodDescriptionFragment().apply {
                arguments = Bundle().apply {
                    putString("data", Gson().toJson(list))
                }
            }
        }

        fun showFragment(list: List<Attribute>, fragmentManager: FragmentManager) {
            val goodDescriptionFragment = GoodDescriptionFragment()
            val bundle = Bundle().apply {
                putString("data", Gson().toJson(list))
            }
            goodDescriptionFragment.arguments = bundle

            // The tag is the class's simple name. The removal and the add run as two separate
            // transactions. Both use commitAllowingStateLoss, so they still commit after state is
            // saved, at the cost of not being restored.
            val existingFragment = fragmentManager.findFragmentByTag(GoodDescriptionFragment::class.java.simpleName)
            if (existingFragment != null) {
                val beginTransaction = fragmentManager.beginTransaction()
                beginTransaction.remove(existingFragment)
                beginTransaction.commitAllowingStateLoss()
            }
            val beginTransaction = fragmentManager.beginTransaction()
            beginTransaction.add(goodDescriptionFragment, GoodDescriptionFragment::class.java.simpleName)
            beginTransaction.commitAllowingStateLoss()
        }
    }

    lateinit var tvCancel: TextView

    lateinit var rvDescription: RecyclerView

    override fun initVariables(container: View) {
        rvDescription = container.findViewById<RecyclerView>(R.id.rvDescription)
        // This view id comes from the library's R class, not the app's.
        tvCancel = container.findViewById(com.triumen.libui.R.id.tvCancel)

        // The !! throws if the fragment was created without arguments. A missing "data" string
        // only leaves the list unset; the cancel listener below is still attached.
        val goodAttributes = arguments!!.getString("data")
        if (goodAttributes != null) {
            // The TypeToken carries the full List<Attribute> type past generic erasure, so Gson
            // builds Attribute elements rather than generic maps.
            val listType = object : TypeToken<List<Attribute>>() {

            }.type
            val list = Gson().fromJson<List<Attribute>>(goodAttributes, listType)
            val subAdapter = GoodSimpleDescriptionAdapter(list)
            rvDescription.adapter = subAdapter
            rvDescription.layoutManager = LinearLayoutManager(requireContext())
            subAdapter.notifyDataSetChanged()
        }

        tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * The dialog spans the full width, and its height is the screen height minus 90dp. For
     * example, on a 2000px screen where dp2px(90) returns 270, the height is 1730px.
     */
    override fun setWidthAndHeight() = arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight() - dp2px(90))

    override fun getResId(): Int {
        return R.layout.dialog_good_description
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
