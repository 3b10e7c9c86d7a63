/*
 * A generic dialog whose layout the caller chooses. newInstance stores the layout id in the
 * arguments, and onCreateView inflates it and hands the inflated root to an optional callback
 * before returning it. Callers can chain setGravity and register the callback with doOnCreteView,
 * both before the view is created.
 */
package com.cyvilor.lexiang.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import io.github.evnevan.android.core.AbstractDialogFragment

class BeeBaseDialogFragment : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(@LayoutRes layoutId: Int): BeeBaseDialogFragment {
            return BeeBaseDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("layoutId", layoutId)
                }
            }
        }
    }

    private var resId: Int = 0
    private var gravity: Int = Gravity.CENTER
    private lateinit var containerView: View
    private var doOnCreateView: ((View) -> Unit)? = null

    override fun getResId(): Int {
        return resId
    }

    fun setGravity(gravity: Int): BeeBaseDialogFragment {
        this.gravity = gravity
        return this
    }

    /**
     * Only a callback set before onCreateView runs is invoked; one set later never sees the view.
     */
    fun doOnCreteView(doOnCreateView: (View) -> Unit) {
        this.doOnCreateView = doOnCreateView
    }

    override fun gravity(): Int {
        return gravity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the fragment was built without newInstance, because arguments would then be
        // null.
        val layoutRes = arguments!!.getInt("layoutId")
        containerView =
                LayoutInflater.from(requireContext()).inflate(layoutRes, container, false)
        doOnCreateView?.invoke(containerView)
        return containerView
    }

    override fun initVariables(container: View) {

    }

}
