/*
 * Binds one row per team member from an observable list. Each row shows the avatar, level tag,
 * name, join time, fans count and inviter, plus a button that opens a fan details dialog. A
 * RecyclerViewChangeAdapter registered on the list in init carries its change events to this
 * adapter, so getItemCount and render always index the current list.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.TeamMemberItem
import com.cyvilor.lexiang.module.personal.FansDetailsDialog
import com.cyvilor.lexiang.utilities.SpanUtils
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 团队成员
 */
class MyTeamMemberAdapter(
    val activity: AppCompatActivity,
    private val members: ObservableList<TeamMemberItem>
) : AbstractSubAdapter() {
    init {
        members.addOnListChangedCallback(RecyclerViewChangeAdapter<TeamMemberItem>(this))
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_team_member
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // position comes straight from the RecyclerView and stays below members.size, because
        // getItemCount returns that size.
        val data = members[position]

        val iv = holder.findViewById<MiddlewareView>(R.id.ivUserHead)
        ImageLoaderManager.getInstance()
            .showImageView(iv, data.photo) {
                setCircleImage(true)
            }

        holder.setText(R.id.tvTag, data.vip_level)
        holder.setText(R.id.tvUserName, data.username)
        holder.setText(R.id.tvDate, data.createtime)
        // The phone field is always cleared, so a recycled row never keeps text from an earlier
        // bind.
        holder.setText(R.id.tvUserPhone, "")

        // Builds two spans: a gray 10sp label, then the count in a darker 14sp so the number
        // stands out. toInt() converts each scaled size to whole pixels.
        val spannableFansCount =
            with(SpanUtils(Fast4Android.CONTEXT)) {
                append("粉丝数:").setFontSize(sp(10).toInt()).setForegroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_undefined_999999
                    )
                )
                append("${data.p_count}").setFontSize(sp(14).toInt()).setForegroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_undefined_333333
                    )
                )
                create()
            }
        holder.setText(R.id.tvFansCount, spannableFansCount)

        // Uses the same label styling as the fans count, but the inviter value stays at 10sp
        // instead of being enlarged.
        val spannableInvited =
            with(SpanUtils(Fast4Android.CONTEXT)) {
                append("邀请人:").setFontSize(sp(10).toInt()).setForegroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_undefined_999999
                    )
                )
                append(data.recommend_uid).setFontSize(sp(10).toInt()).setForegroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_undefined_333333
                    )
                )
                create()
            }
        holder.setText(R.id.tvInvited, spannableInvited)

        // The listener captures this bind's member, so the dialog opens for the member shown in
        // this row. Its uid is passed as a string.
        holder.findViewById<AppCompatImageView>(R.id.ivRight)
            .setOnClickListener {
                //粉丝详情
                val dialog =
                    FansDetailsDialog.getInstance(data.uid.toString())
                // The tag names the dialog within the activity's support fragment manager.
                dialog.show(activity.supportFragmentManager, "fansDetailsDialog")
            }
    }
}
