/*
 * Bottom dialog that shows a product's image and title plus a list of its cargo specs. All of this
 * is read from the ApplySaleOutModel shared with the host activity. The close icon and the confirm
 * button both just dismiss it, and nothing is written back to the model.
 */
package com.cyvilor.lexiang.module.order

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment

import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ReturnCountDialog : AbstractDialogFragment<ViewDataBinding>() {
    override fun initVariables(container: View) {

        val ivClose = container.findViewById<AppCompatImageView>(R.id.ivClose)
        val recyclerView = container.findViewById<RecyclerView>(R.id.recyclerView)
        val ivGoodImg = container.findViewById<MiddlewareView>(R.id.ivGoodImg)
        val tvGoodTitle = container.findViewById<TextView>(R.id.tvGoodTitle)

        ivClose.setOnClickListener {
            // Unlike a plain dismiss, this still closes the dialog after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        container.findViewById<View>(R.id.tvSure).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The model's orderDetail must already hold a value when the dialog is shown, or the !!
        // throws here.
        ImageLoaderManager.getInstance().showImageView(ivGoodImg, model.orderDetail.value!!.imgUrl)
        tvGoodTitle.text = model.orderDetail.value!!.title

        // The list shows the cargo list as it is at creation time; the adapter gets the list
        // object itself.
        val goodsAdapter = ReturnSpecificationAdapter(model.orderDetail.value!!.cargoList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = goodsAdapter
    }

    /**
     * Full width, height fitted to the content.
     */
    override fun setWidthAndHeight(): Array<Int> = arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun getResId(): Int = R.layout.dialog_return_count

    override fun gravity(): Int = Gravity.BOTTOM

    /**
     * Scoped to requireActivity, so the dialog reads the same model instance the activity filled,
     * not a new one.
     */
    val model: ApplySaleOutModel by lazy {
        ViewModelProviders.of(requireActivity(), LifecycleViewModelFactory(this)).get(ApplySaleOutModel::class.java)
    }

    companion object {
        /**
         * Takes no arguments because all the data comes from the shared activity model.
         */
        fun getInstance(): ReturnCountDialog{
            return ReturnCountDialog()
        }
    }
}
