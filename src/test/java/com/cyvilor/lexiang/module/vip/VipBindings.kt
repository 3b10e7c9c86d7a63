/*
 * Lets DataBindingUtil bind two VIP layouts in tests. The mapper maps each layout id, or its
 * "layout/..._0" tag, to a generated binding class. register adds it by reflection to
 * DataBindingUtil's static merged mapper, so it must run before those layouts are inflated.
 */
package com.cyvilor.lexiang.module.vip

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentDialogPayResultBindingImpl
import com.cyvilor.lexiang.databinding.FragmentVipBindingImpl

/**
 * The bindings of the VIP tab's layouts, for the tests while the app's binder mapper is not in the
 * build; the app's mapper, once there, gives the same binding classes.
 */
object VipBindings {

    private val mapper = object : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (layoutId) {
                R.layout.fragment_vip -> FragmentVipBindingImpl(component, view)
                R.layout.fragment_dialog_pay_result -> FragmentDialogPayResultBindingImpl(component, view)
                else -> null
            }

        // Layouts bound from several root views are not handled; null is returned for them.
        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

        // Unknown tags give 0, which is not a layout id.
        override fun getLayoutId(tag: String?): Int = when (tag) {
            "layout/fragment_vip_0" -> R.layout.fragment_vip
            "layout/fragment_dialog_pay_result_0" -> R.layout.fragment_dialog_pay_result
            else -> 0
        }

        override fun convertBrIdToString(localId: Int): String? = null
    }

    fun register() {
        // Assumes DataBindingUtil keeps a MergedDataBinderMapper in the private static field
        // sMapper; otherwise the reflection or the cast throws.
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(mapper)
    }
}
