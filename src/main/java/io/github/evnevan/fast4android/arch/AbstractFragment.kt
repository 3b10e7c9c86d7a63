package io.github.evnevan.fast4android.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base fragment of the arch layer: inflates [resId], bound as [dataBinding] (its lifecycle owner is
 * the fragment's view) when it is a binding layout, and calls [initVariables] once the view exists.
 */
abstract class AbstractFragment<DB : ViewDataBinding> : Fragment() {

    protected lateinit var dataBinding: DB

    protected abstract fun resId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(resId(), container, false)
        try {
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)
            if (binding != null) {
                @Suppress("UNCHECKED_CAST")
                dataBinding = binding as DB
            }
        } catch (e: IllegalArgumentException) {
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::dataBinding.isInitialized) {
            dataBinding.lifecycleOwner = viewLifecycleOwner
        }
        initVariables(savedInstanceState)
    }

    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
}
