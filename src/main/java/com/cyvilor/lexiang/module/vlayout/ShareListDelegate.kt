/*
 * Holds an observable list of share entities with the hosting context, supplies the item layout
 * id, and lazily resolves two view models scoped to that context's activity through a factory
 * built from the application context. Neither model is created until its property is first read.
 */
package com.cyvilor.lexiang.module.vlayout

import android.app.Application
import android.content.Context
import android.view.ViewGroup

import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.CommonShareEntity
import com.cyvilor.lexiang.module.detail.GoodDetailModel
import com.cyvilor.lexiang.module.detail.ShareGoodModel

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * 清单项目
 */
class ShareListDelegate(val context: Context,
                        val data: ObservableList<CommonShareEntity>) {
    /**
     * The context must be a FragmentActivity, or this cast throws ClassCastException on first
     * read; later reads return the same activity-scoped instance.
     */
    private val shareModel: ShareGoodModel by lazy {
        ViewModelProviders.of(context as FragmentActivity, AndroidViewModelFactory(Fast4Android.CONTEXT as Application)).get(ShareGoodModel::class.java)
    }

    private val goodModel: GoodDetailModel by lazy {
        ViewModelProviders.of(context as FragmentActivity, AndroidViewModelFactory(Fast4Android.CONTEXT as Application)).get(GoodDetailModel::class.java)
    }

    val layoutId: Int
        get() = R.layout.item_share_entity

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int) {
    }

    fun render(holder: RecyclerViewHolder, position: Int) {
    }
}
