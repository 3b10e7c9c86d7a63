package io.github.evnevan.fast4android.arch

import androidx.databinding.ViewDataBinding

/** An [AbstractFragment] for screens that set their own views up in initVariables. */
abstract class BaseFragment<DB : ViewDataBinding> : AbstractFragment<DB>()
