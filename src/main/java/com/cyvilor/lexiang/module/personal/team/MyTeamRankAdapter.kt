/*
 * Binds each entry of MemberRankModel.rankList to a ranking row showing a round avatar, a display
 * name, a level with fan type, and one styled metric line. The metric is chosen on every bind from
 * the model's sortMode and timeType, so the list and those two sort fields are the shared state
 * that decides what each row shows. Every metric line is a 10sp label followed by a 14sp value.
 */
package com.cyvilor.lexiang.module.personal.team

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.getTextByUserType
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class MyTeamRankAdapter(
    val activity: FragmentActivity,
    val model: MemberRankModel
) : AbstractSubAdapter(18) {
    /**
     * Registered once per adapter instance, and the callback is built around this adapter, so
     * later edits to model.rankList are reported through it.
     */
    init {
        model.rankList.addOnListChangedCallback(RecyclerViewChangeAdapter<com.cyvilor.lexiang.data.entity.captian.RankItem>(this))
    }

    override fun getItemCount(): Int {
        // Reads the live list on every call, so an empty rankList gives no rows and the count
        // matches what render indexes.
        return model.rankList.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val rankItem = model.rankList[position]
        val memberImage = holder.findViewById<MiddlewareView>(R.id.ivMemberImage)
        ImageLoaderManager.getInstance().showImageView(memberImage, rankItem.photo) {
            setCircleImage(true)
        }
        // Falls back to uid when nickName is null or empty, because TextUtils.isEmpty treats both
        // as empty.
        holder.setText(R.id.tvUserName, if (TextUtils.isEmpty(rankItem.nickName)) rankItem.uid else rankItem.nickName)
        // Only fansType "0" gives the ordinary suffix; any other value, null included, reads as
        // exclusive. For example, fansType "1" renders the level text followed by "(专属)".
        holder.setText(R.id.tvUserLevel, getTextByUserType(rankItem.userType) + "(${if (rankItem.fansType == "0") "普通" else "专属"})")

        // Requires model.sort to have sortMode set. Modes other than "1", "2" and "3" fall to the
        // 30-day commission line.
        when (model.sort.sortMode.get()!!) {
            "1" -> {
                // Within mode "1", timeType 1 shows the total estimate label. Any other timeType,
                // null included, shows the 30-day label over the same optCommision value.
                if (model.sort.timeType.get() == 1) {
                    val spanString = SpanUtils(Fast4Android.CONTEXT)
                        .append("总预估红包：")
                        .setFontSize(sp(10).toInt())
                        .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                        .append(rankItem.optCommision)
                        .setFontSize(sp(14).toInt())
                        .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                        .create()
                    holder.setText(R.id.tvCommissionValue, spanString)
                } else {
                    val spanString = SpanUtils(Fast4Android.CONTEXT)
                        .append("近30天预估佣金：")
                        .setFontSize(sp(10).toInt())
                        .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                        .append(rankItem.optCommision)
                        .setFontSize(sp(14).toInt())
                        .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                        .create()
                    holder.setText(R.id.tvCommissionValue, spanString)
                }
            }
            "3" -> {
                // Appends 人 to num, so num 5 shows as "5人" after the seven-day new-member label.
                val spanString = SpanUtils(Fast4Android.CONTEXT)
                    .append("近7日拉新：")
                    .setFontSize(sp(10).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                    .append("${rankItem.num}人")
                    .setFontSize(sp(14).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                    .create()
                holder.setText(R.id.tvCommissionValue, spanString)
            }
            "2" -> {
                // showTime is shown as-is after the recent-activity label; no formatting is
                // applied here.
                val spanString = SpanUtils(Fast4Android.CONTEXT)
                    .append("最近活跃：")
                    .setFontSize(sp(10).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                    .append(rankItem.showTime)
                    .setFontSize(sp(14).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                    .create()
                holder.setText(R.id.tvCommissionValue, spanString)
            }
            else -> {
                // Gives the same output as mode "1" with a timeType other than 1, so unknown modes
                // still show a commission line.
                val spanString = SpanUtils(Fast4Android.CONTEXT)
                    .append("近30天预估佣金：")
                    .setFontSize(sp(10).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
                    .append(rankItem.optCommision)
                    .setFontSize(sp(14).toInt())
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
                    .create()
                holder.setText(R.id.tvCommissionValue, spanString)
            }
        }

        // Only the first row shows tvCon. Views are recycled, so this must be set on every bind;
        // otherwise a reused first-row view would keep tvCon visible further down the list.
        holder.setVisibility(R.id.tvCon, position == 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_team_rank
    }
}
