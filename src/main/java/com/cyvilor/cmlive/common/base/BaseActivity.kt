package com.cyvilor.cmlive.common.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.common.utils.ToolsUtil

/**
 * Base activity of the live screens: sets the layout [getLayoutResId] through data binding
 * ([mDataBinding]), then calls [initView], [initData], [initListener] and [initObserver] in that
 * order.
 */
abstract class BaseActivity<DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * The binding of the layout. Left unset when the layout is a plain one (no data binding);
     * such screens find their views themselves.
     */
    lateinit var mDataBinding: DB

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DB? = DataBindingUtil.setContentView(this, getLayoutResId())
        if (binding != null) {
            binding.lifecycleOwner = this
            mDataBinding = binding
        }
        initView()
        initData()
        initListener()
        initObserver()
    }

    /** Sets up the views, before any data. */
    open fun initView() {}

    /** Fills the views and starts the first loads. */
    open fun initData() {}

    /** Attaches the click and other listeners. */
    open fun initListener() {}

    /** Observes the view models. */
    open fun initObserver() {}

    fun doToast(msg: String?) {
        ToolsUtil.doToast(msg)
    }
}
