/*
 * Lists the saved receiver addresses held in ReceiverMode.receiverInfos. A tapped row is either
 * returned to the caller or opened for editing. Setup hands the model the page layout first, then
 * subscribes to the broadcast, styles the status bar and wires the adapter, and requests the list
 * last. The adapter reads the model's list directly, and a list-changed callback forwards every
 * change to it. An "action_add_receiver" broadcast fetches the list again, so edits made on
 * AddReceiverActivity show up here.
 */
package com.cyvilor.lexiang.module.receiver

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.routeAddReceiver
import com.cyvilor.lexiang.utilities.routeEditReceiver
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnListChangedCallback

class HistoryReceiverActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.activity_history_receiver

    val model: ReceiverMode by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ReceiverMode::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The model gets the page layout before any list request runs.
        model.initParams(findViewById(R.id.pageLayout))
        // The default of true makes this a picker; false turns row taps into edit actions.
        val isClickSelected = intent.getBooleanExtra("isClickSelected", true)

        RxBroadcast(this)
            .register("action_add_receiver")
            .subscribe {
                when (it.action) {
                    "action_add_receiver" -> {
                        model.requestReceivesList()
                    }
                }
            }

        ImmersionBar.with(this)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        // Opens the add screen, whose save ends in the broadcast handled above.
        findViewById<AppCompatButton>(R.id.btnAdd).setOnClickListener {
            routeAddReceiver()
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = object : AbstractSubAdapter() {
            init {
                // Registered when the adapter is created and tied to this activity's lifecycle, so
                // changes to receiverInfos reach this adapter.
                model.receiverInfos.addOnListChangedCallback(this@HistoryReceiverActivity, RecyclerViewChangeAdapter<ReceiverInfo>(this))
            }

            override fun getItemCount(): Int = model.receiverInfos.size

            override fun getLayoutId(): Int = R.layout.item_receiver

            override fun render(holder: RecyclerViewHolder, position: Int) {
                val info = model.receiverInfos[position]
                val ivReceiver = holder.findViewById<AppCompatImageView>(R.id.ivReceiver)
                // isDefault 0 shows the normal icon and any other value shows the default icon,
                // but the tag needs exactly 1; for example, 2 gives the default icon with no tag.
                if (info.isDefault == 0) {
                    ivReceiver.setImageResource(R.drawable.ic_normal_address)
                } else {
                    ivReceiver.setImageResource(R.drawable.ic_default_address)
                }
                holder.setVisibility(R.id.tvDefaultTag, info.isDefault == 1)
                holder.setText(R.id.tvReceiverName, info.fullName)
                holder.setText(R.id.tvReceiverPhone, info.mobile)
                holder.setText(R.id.tvReceiverAddress, info.addressInfo)
                holder.itemView.setOnClickListener {
                    // Writes the row as JSON under "receiver", the same key AddReceiverActivity
                    // parses, then returns RESULT_OK and closes.
                    if (isClickSelected) {
                        Intent().apply {
                            putExtra("receiver", Gson().toJson(info))
                            setResult(Activity.RESULT_OK, this)
                            finish()
                        }
                    } else {
                        routeEditReceiver(info)
                    }
                }
                // The edit icon opens the editor in both modes.
                holder.findViewById<AppCompatImageView>(R.id.tvEdit).setOnClickListener {
                    routeEditReceiver(info)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        // First load; later loads come only from the broadcast.
        model.requestReceivesList()
    }
}
