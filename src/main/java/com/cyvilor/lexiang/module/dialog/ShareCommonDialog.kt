/*
 * Shows a full-width sheet anchored to the bottom of the screen. It holds a grid of the entries in
 * goodShareList and a cancel button that closes the sheet. initVariables binds the views and then
 * builds the grid. The grid's adapter gets the host activity and a GoodDetailModel scoped to that
 * activity.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.module.detail.GoodDetailModel
import com.cyvilor.lexiang.module.vlayout.ShareDialogAdapter
import com.cyvilor.lexiang.utilities.goodShareList
import io.github.evnevan.android.core.AbstractDialogFragment
import com.triumen.libui.R

import io.github.evnevan.android.ext.LifecycleViewModelFactory

class ShareCommonDialog : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        fun newInstance(): ShareCommonDialog {
            return ShareCommonDialog()
        }
    }

    lateinit var recyclerView: RecyclerView
    lateinit var tvCancel: TextView

    override fun initVariables(container: View) {
        recyclerView = container.findViewById(com.cyvilor.lexiang.R.id.recyclerView)
        tvCancel = container.findViewById(R.id.tvCancel)

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Runs only after recyclerView is assigned above. Calling it earlier would read an
        // uninitialized lateinit and throw.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        recyclerView.run {
            // Four items per row: eight share targets fill two rows, and nine start a third row.
            layoutManager = GridLayoutManager(this@ShareCommonDialog.context, 4)
            // The model comes from the activity's ViewModelStore, so the dialog gets any
            // GoodDetailModel the activity already holds. The factory is used only when none
            // exists yet.
            adapter = ShareDialogAdapter(
                requireActivity(),
                goodShareList,
                ViewModelProviders.of(requireActivity(), LifecycleViewModelFactory(this@ShareCommonDialog))
                    .get(GoodDetailModel::class.java)
            )
        }
    }

    override fun setWidthAndHeight(): Array<Int> = arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun getResId(): Int = com.cyvilor.lexiang.R.layout.dialog_common_share

    override fun gravity(): Int = Gravity.BOTTOM

}
