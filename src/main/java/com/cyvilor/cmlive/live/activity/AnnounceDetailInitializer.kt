/*
 * Switches the announcement screen into read-only detail mode and sets up its bottom buttons
 * according to the announcement status. The title and intro fields and both switches are locked,
 * the create panel is hidden and the function bar is shown. Two observers are attached to the
 * model's push and recommend LiveData before loadDetail is triggered at the end. Every listener
 * created here receives this initializer, so it can reach the activity through owner.activity.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmlive.R

/**
 * 预告详情
 */
internal class AnnounceDetailInitializer(
    val activity: AddAnnounceActivity
) : (Int, String) -> Unit {
    override fun invoke(status: Int, announceId: String) {

        activity.findViewById<TextView>(R.id.tvTitle).text = "预告详情"
        activity.findViewById<EditText>(R.id.etLiveTitle).isEnabled = false
        activity.findViewById<EditText>(R.id.etLiveIntroduce).isEnabled = false
        // Both isActivated and isEnabled are cleared, so each switch shows no activated state and
        // ignores taps.
        activity.findViewById<CheckBox>(R.id.swPush).isActivated = false
        activity.findViewById<CheckBox>(R.id.swPush).isEnabled = false
        activity.findViewById<CheckBox>(R.id.swTuijianPingTai).isActivated = false
        activity.findViewById<CheckBox>(R.id.swTuijianPingTai).isEnabled = false
        activity.findViewById<LinearLayout>(R.id.llCreateAnnounce).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.llFunctionContainer).visibility = View.VISIBLE

        val tvCancelDelete = activity.findViewById<TextView>(R.id.tvLiveFunction)
        tvCancelDelete.visibility = View.VISIBLE
        activity.mAddAnnounceModel.livePushOpen.observe(activity, SwPushObserver(this))
        activity.mAddAnnounceModel.liveTuijianOpen.observe(activity, SwRecommendObserver(this))

        // Example: status 3 gets the replay label and, below, the replay click listener, while
        // status 0 or 1 falls to else and gets the start-live label.
        activity.findViewById<TextView>(R.id.tvStartLiveBtn).text = when (status) {
            3 -> "查看回放"
            2 -> "已取消"
            4 -> "已过期"
            else -> "开始直播"
        }
        //控制底部按钮显示
        // 2已取消、3查看回放、4已过期：只能删除
        if (status in 2..4) {
            activity.findViewById<TextView>(R.id.tvShareLiveBtn).visibility = View.GONE
            if (status == 3) {
                activity.findViewById<TextView>(R.id.tvStartLiveBtn)
                    .setOnClickListener(QueryTraceBackClickListener(this))
            } else {
                // Statuses 2 and 4 get only the cancelled-style background here and no click
                // listener on this button.
                activity.findViewById<TextView>(R.id.tvStartLiveBtn)
                    .setBackgroundResource(R.drawable.shape_bottom_live_cancel)
            }
            tvCancelDelete.text = "删除直播"
            tvCancelDelete.setOnClickListener(
                DeleteAnnounceClickListener(
                    this,
                    status,
                    announceId
                )
            )
        } else { // 可分享、开始或取消直播
            activity.findViewById<TextView>(R.id.tvShareLiveBtn)
                .setOnClickListener(ShareLiveClickListener(this))
            activity.findViewById<TextView>(R.id.tvStartLiveBtn)
                .setOnClickListener(StartLiveClickListener(this, announceId))

            tvCancelDelete.text = "取消直播"
            tvCancelDelete.setOnClickListener(
                CancelLiveClickListener(
                    this,
                    announceId
                )
            )
        }
        // Runs last, after the observers and every listener are in place.
        activity.mAddAnnounceModel.loadDetail()
    }
}
