package com.cyvilor.cmlive.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.common.utils.ToolsUtil

/**
 * Base fragment of the live screens: inflates [getLayoutResId] through data binding
 * ([mDataBinding]); once the view exists it calls [initView], [initData], [initListener] and
 * [initObserver] in that order.
 */
abstract class BaseFragment<DB : ViewDataBinding> : Fragment() {

    /**
     * The binding of the layout. Left unset when the layout is a plain one (no data binding).
     */
    lateinit var mDataBinding: DB

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DB? = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        if (binding != null) {
            mDataBinding = binding
            return binding.root
        }
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::mDataBinding.isInitialized) {
            mDataBinding.lifecycleOwner = viewLifecycleOwner
        }
        initView()
        initData()
        initListener()
        initObserver()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initObserver() {}

    fun doToast(msg: String?) {
        ToolsUtil.doToast(msg)
    }
}
