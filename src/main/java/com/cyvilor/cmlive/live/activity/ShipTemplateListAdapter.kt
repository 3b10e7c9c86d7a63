/*
 * Shows shipping templates as rows with two actions each. The edit button opens
 * ShipTemplateNewActivity with the row's item as JSON in EXTRA_TEXT. Tapping the row instead sends
 * that JSON as a local ACTION_PICK_SHIP_TEMPLATE broadcast and finishes the hosting activity.
 * Listeners are attached once per holder and read bindView.item when clicked, so they act on
 * whatever item onBindViewHolder last bound.
 */
package com.cyvilor.cmlive.live.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShipTemplateItem
import com.cyvilor.cmlive.databinding.LayoutItemShipTemplateBinding
import com.google.gson.Gson

import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * The list is fixed at construction; the activity replaces the whole adapter to refresh.
 */
internal class ShipTemplateListAdapter(val goodList: List<ShipTemplateItem>) :
    RecyclerView.Adapter<RecyclerViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val inflateView = LayoutInflater.from(parent.context.applicationContext)
        .inflate(R.layout.layout_item_ship_template, parent, false)
    val bindView = DataBindingUtil.bind<LayoutItemShipTemplateBinding>(inflateView)!!
    bindView.buttonEdit.setOnClickListener {
      // Expects the RecyclerView's context to be an Activity; the cast throws otherwise.
      val context = parent.context as Activity
      val intent = Intent(parent.context, ShipTemplateNewActivity::class.java).apply {
        putExtra(
            Intent.EXTRA_TEXT,
            Gson().toJson(bindView.item)
        )
      }
      context.startActivity(intent)
    }
    inflateView.setOnClickListener {
      // Picking a row returns the template by broadcast and then closes the list screen.
      val intent = Intent(ShipTemplateActivity.ACTION_PICK_SHIP_TEMPLATE)
      intent.putExtra(Intent.EXTRA_TEXT, Gson().toJson(bindView.item))
      LocalBroadcastManager.getInstance(it.context)
          .sendBroadcast(intent)
      (parent.context as? Activity)?.finish()
    }
    return RecyclerViewHolder(bindView)
  }

  override fun getItemCount(): Int {
    return goodList.size
  }

  override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
    val binding = holder.viewDataBinding as LayoutItemShipTemplateBinding
    // The listeners set in onCreateViewHolder serialize this item.
    binding.item = goodList[position]
  }
}
