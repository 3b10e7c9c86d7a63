package com.cyvilor.lexiang.module.vip

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule

/** The model of [VipGoodFragment]; the fragment reads nothing from it yet. */
class VipGoodModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner)
