package io.github.evnevan.fast4android.arch

import androidx.databinding.ViewDataBinding

/** An [AbstractFragment] whose layout is a binding layout, read through dataBinding. */
abstract class BaseBindingFragment<DB : ViewDataBinding> : AbstractFragment<DB>()
