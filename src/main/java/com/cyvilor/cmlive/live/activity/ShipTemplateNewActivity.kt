/*
 * Lets the user create or edit a shipping template. The template arrives as JSON in the launching
 * intent's EXTRA_TEXT. If its id parses as an integer, the form is pre-filled from it and a detail
 * request fills the two fee fields. Two bottom-list dialogs switch the free-shipping and enabled
 * flags held on the binding. Saving checks the title, posts every field, then finishes and
 * broadcasts ACTION_EDIT_SUCCESS; both requests are disposed at ON_DESTROY.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShipTemplateItem
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.databinding.ActivityShipTemplateNewBinding
import com.cyvilor.cmlive.ui.goods.BottomListDialog
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class ShipTemplateNewActivity : AbstractActivity<ActivityShipTemplateNewBinding>() {

    companion object {
        /**
         * Action sent through LocalBroadcastManager after a save succeeds; it is built from the
         * class name.
         */
        val ACTION_EDIT_SUCCESS = "${ShipTemplateNewActivity::class.java.name}.ACTION_EDIT_SUCCESS"
    }

    /**
     * Lazy, so the lifecycle scope is created on first use; subscriptions bound to it are disposed
     * at ON_DESTROY, so no callback touches the binding after the activity is destroyed.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    override fun resId() = R.layout.activity_ship_template_new

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()

        findViewById<View>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvTitle).text = "模板详情"

        // Defaults for a new template, changed below only when an existing one is being edited.
        dataBinding.enable = true
        dataBinding.baoyou = true

        // With no extra, "{}" parses to an item whose id is null, so the edit branch is skipped.
        val json = intent.getStringExtra(Intent.EXTRA_TEXT) ?: "{}"
        val shipTemplateItem: ShipTemplateItem = Gson().fromJson(json, ShipTemplateItem::class.java)
        // Only a template with a numeric id is treated as an existing one to edit
        shipTemplateItem.id?.toIntOrNull()?.run {
            // Kept so that save() sends this id. For example, id "12" loads detail for 12, while
            // "abc" or null leaves the form blank.
            this@ShipTemplateNewActivity.shipTemplateItem = shipTemplateItem
            // Only the value 1 shows free shipping; 0 or any other value shows it off.
            dataBinding.baoyou = shipTemplateItem.is_express == 1
            dataBinding.enable = shipTemplateItem.status == 1
            dataBinding.templateTitle.setText(shipTemplateItem.name)

            // The fee fields are filled only from this request's response, not from the passed
            // JSON.
            loadTemplatesDetail(this)
        }

        dataBinding.buttonSave.setOnClickListener {
            save()
        }

        dataBinding.templateBaoYou.setOnClickListener {
            BottomListDialog()
                    .setItems(listOf("是(商家承担运费)", "否(买家承担运费)"))
                    .setItemsListener { pos, it ->
                        dataBinding.baoyou = pos == 0
                        it.dismissAllowingStateLoss()
                    }
                    .show(supportFragmentManager, ChoosePhotoDialog::class.java.simpleName)
        }

        dataBinding.templateStatus.setOnClickListener {
            BottomListDialog()
                    .setItems(listOf("启用", "禁用"))
                    .setItemsListener { pos, it ->
                        dataBinding.enable = pos == 0
                        it.dismissAllowingStateLoss()
                    }
                    .show(supportFragmentManager, ChoosePhotoDialog::class.java.simpleName)
        }
    }

    /**
     * Stays null for a new template; it is set only when the incoming id is numeric.
     */
    private var shipTemplateItem: ShipTemplateItem? = null

    private fun loadTemplatesDetail(pid: Int) {
        RetrofitHelper.getApiService()
                .getShipTemplateDetail(pid.toString())
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe(AndroidSubscriber<ShipTemplateItem> {
                    // Only the two fee values are copied from the response; the other fields set
                    // above stay as they are.
                    onSuccess = {
                        dataBinding.templateFee1.setText(it.first_price.toString())
                        dataBinding.templateFee2.setText(it.extend_price.toString())
                    }
                })
    }

    /**
     * Blank titles, including whitespace-only ones, are rejected before any request is made.
     */
    private fun save() {
        val title = dataBinding.templateTitle.text.toString()
        if (title.isBlank()) {
            ToastUtil.S("请填写模板名称")
            return
        }

        // Fee text that is empty or not a number is sent as 0.0; for example "12.5" is sent as
        // 12.5 and "abc" as 0.0. An empty id is sent for a new template.
        RetrofitHelper.getApiService()
                .saveShipTemplate(
                        shipTemplateItem?.id.orEmpty(),
                        title,
                        if (dataBinding.enable) 1 else 0,
                        if (dataBinding.baoyou) 1 else 0,
                        dataBinding.templateFee1.text.toString().toDoubleOrNull() ?: 0.0,
                        dataBinding.templateFee2.text.toString().toDoubleOrNull() ?: 0.0,
                        ""
                )
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe(AndroidSubscriber<ShipTemplateItem> {
                    // finish() does not return from the lambda, so the broadcast is still sent
                    // after it.
                    onSuccess = {
                        finish()
                        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                                .sendBroadcast(Intent(ACTION_EDIT_SUCCESS))
                    }
                })
    }

}
