/*
 * Asks for confirmation before deleting. The prompt adds a replay warning only for status 3; for
 * example, status 2 or 4 shows just the question.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

/**
 * 删除直播
 */
internal class DeleteAnnounceClickListener(
    val owner: AnnounceDetailInitializer,
    val status: Int,
    val announceId: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val recordStr =
            if (status == 3) {
                "\n删除后您和用户看不了回放"
            } else {
                ""
            }
        owner.activity.showFunctionDialog("您确定删除直播吗？$recordStr", "删除 ", DeleteAnnounceConfirmAction(this),"取消") {}
    }
}
