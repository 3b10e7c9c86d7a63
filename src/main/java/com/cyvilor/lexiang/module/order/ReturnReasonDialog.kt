/*
 * Shows a full-width list of return reasons anchored to the bottom of the screen, and reports the
 * picked reason through a view model it shares with the host activity. Both the list and the
 * selection live on ApplySaleOutModel, fetched at activity scope. The host learns the choice by
 * observing selectorReturnReason. Tapping an item or the close icon dismisses the dialog.
 */
package com.cyvilor.lexiang.module.order

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ReturnReason
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class ReturnReasonDialog : AbstractDialogFragment<ViewDataBinding>() {

  companion object {
    /**
     * Puts the reasons into the arguments as a Gson JSON string under the key "reasons".
     */
    fun getInstance(reasons: List<ReturnReason>): ReturnReasonDialog {
      val dialog = ReturnReasonDialog()
      val bundle = Bundle()
      bundle.putString("reasons", Gson().toJson(reasons))
      dialog.arguments = bundle
      return dialog
    }
  }

  /**
   * Scoped to requireActivity(), so this is the same instance the host activity holds. It must not
   * be read before the dialog is attached, because requireActivity() throws then.
   */
  val model: ApplySaleOutModel by lazy {
    ViewModelProviders.of(requireActivity(), LifecycleViewModelFactory(this))[ApplySaleOutModel::class.java]
  }

  override fun initVariables(container: View) {
    val closeView = container.findViewById<AppCompatImageView>(
        R.id.ivClose)
    val recyclerView = container.findViewById<RecyclerView>(
        R.id.recyclerView)
    val adapter = ReturnReasonAdapter(model.reasons)
    // The position indexes model.reasons, the same list the adapter was built from, so the
    // published reason matches the tapped row.
    adapter.onItemClickListener = { view, position ->
      dismissAllowingStateLoss()
      model.selectorReturnReason.value = model.reasons[position]
    }
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    closeView.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  override fun setWidthAndHeight() = arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

  override fun getResId(): Int = R.layout.dialog_return_reason

  override fun gravity() = Gravity.BOTTOM
}
