package io.github.evnevan.fast4android.arch

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base activity of the arch layer: sets [resId] as the content view, bound as [dataBinding] (with
 * this activity as its lifecycle owner) when it is a binding layout, then calls [initVariables].
 */
abstract class AbstractActivity<DB : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var dataBinding: DB

    protected abstract fun resId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(resId(), null, false)
        try {
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)
            if (binding != null) {
                @Suppress("UNCHECKED_CAST")
                dataBinding = binding as DB
                binding.lifecycleOwner = this
            }
        } catch (e: IllegalArgumentException) {
        }
        setContentView(view)
        initVariables(savedInstanceState)
    }
}
