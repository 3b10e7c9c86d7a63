/*
 * Attaches a success handler to a subscriber of common room messages and routes each message first
 * by systemType, then by its data's msgType or messageType. System type 1 keeps the activity's
 * shared userData list current, removing or adding a user and sorting by amount, and refreshes the
 * user list and count views. System type 2 appends chat or follow entries and reports purchases
 * with the room's income. Most branches also copy room counters into the live model's LiveData,
 * keeping the previous value when roomInfo or the field is missing.
 */
package com.cyvilor.cmlive.live.activity

import android.os.Build
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.live.bean.ChatBean
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.cyvilor.cmlive.live.bean.PushGoodBean

internal class RegisterCommonObserverBlock(
    private val activity: CameraAnchorActivity
) : (AndroidSubscriber<MattCommonBean>) -> Unit {

    override fun invoke(temp: AndroidSubscriber<MattCommonBean>) {
        temp.onSuccess {
            Log.e("fqlive", it.toString())
            // Codes matched by none of the branches fall through every when block with no effect.
            when (it.systemType) {
                1 -> {
                    when (it.data?.msgType) {
                        0 -> {
                            val user = it.user
                            // Removal needs API 24 for removeIf, so older devices skip it; only
                            // users with a non-empty img are handled, matching the rule for adding
                            // them.
                            if (user != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && user.img?.length ?: 0 > 0) {
                                // Removes every entry whose id matches, not just the first.
                                activity.userData.removeIf { u ->
                                    u.id == user.id
                                }
                                // The views are refreshed only when a removal ran, and the count
                                // shows the new list size.
                                activity.findViewById<RecyclerView>(R.id.rvUser).adapter?.notifyDataSetChanged()
                                activity.findViewById<TextView>(R.id.tvUserNum).text = activity.userData.size.toString()
                            }
                        }
                        1 -> {
                            val data = ChatBean()
                            data.msgType = 1
                            // The chat entry has empty content and falls back to a fixed name when
                            // the message has no user.
                            data.grpSendName = it.user?.name ?: "游客"
                            data.msgContent = ""
                            activity.mChatAdapter.addItemData(data)
                            // Elvis keeps the current value, so a missing roomInfo or fansCount
                            // leaves the counter unchanged.
                            activity.mLiveModel.mHotCountLiveData.value = it.roomInfo?.fansCount
                                ?: activity.mLiveModel.mHotCountLiveData.value
                            activity.mLiveModel.mLikeCountLiveData.value = it.roomInfo?.upvoteCount
                                ?: activity.mLiveModel.mLikeCountLiveData.value

                            //新增用户列表
                            val suser = it.user
                            // A user joins the list only with a non-empty img and only if no entry
                            // already has the same id, so repeated events do not duplicate a user.
                            if (suser != null && suser.img?.length ?: 0 > 0) {
                                // This local it is an iterator and shadows the message inside this
                                // block.
                                val it = activity.userData.iterator()
                                var hadInsert = false
                                while (it.hasNext()) {
                                    val item = it.next()
                                    if (item.id == suser.id) {
                                        hadInsert = true
                                        break
                                    }
                                }
                                if (!hadInsert) {
                                    activity.userData.add(suser)
                                    if (activity.userData.size > 1) {
                                        // Sorted ascending by amount as a Double, e.g. amounts 5,
                                        // 12.5 and 3 order as 3, 5, 12.5; a single entry needs no
                                        // sort.
                                        activity.userData.sortWith { o1, o2 ->
                                            compareValues(o1.amount.toDouble(), o2.amount.toDouble())
                                        }
                                    }
                                }
                            }
                            // Refreshed even when the user was skipped or already present.
                            activity.findViewById<RecyclerView>(R.id.rvUser).adapter?.notifyDataSetChanged()
                            activity.findViewById<TextView>(R.id.tvUserNum).text = activity.userData.size.toString()
                        }
                        // Updates only the hot counter, keeping it when fansCount is absent.
                        2 -> {
                            activity.mLiveModel.mHotCountLiveData.value = it.roomInfo?.fansCount
                                ?: activity.mLiveModel.mHotCountLiveData.value
                        }
                    }
                }
                2 -> {
                    // A null data matches no branch, so the branches below read it.data knowing it
                    // is present.
                    when (it.data?.messageType) {
                        1 -> {
                            val data = ChatBean()
                            data.msgType = 0
                            data.grpSendName = it.user?.name ?: ""
                            data.msgContent = ""
                            activity.mLiveFollowAdapter.addItemData(data)
                            activity.mLiveModel.mHotCountLiveData.value = it.roomInfo?.fansCount
                                ?: activity.mLiveModel.mHotCountLiveData.value
                            activity.mLiveModel.mLikeCountLiveData.value = it.roomInfo?.upvoteCount
                                ?: activity.mLiveModel.mLikeCountLiveData.value
                        }
                        2 -> {
                            val data = ChatBean()
                            data.msgType = 0
                            data.grpSendName = it.user?.name ?: ""
                            data.msgContent = it.data.content ?: ""
                            activity.mChatAdapter.addItemData(data)
                            // Unlike the other branches, hot comes from roomInfo.hot and falls
                            // back to 0 rather than to the current value.
                            activity.mLiveModel.mHotCountLiveData.value = it.roomInfo?.hot ?: 0
                            activity.mLiveModel.mLikeCountLiveData.value = it.roomInfo?.upvoteCount
                                ?: activity.mLiveModel.mLikeCountLiveData.value
                        }
                        3 -> {
                            val data = ChatBean()
                            data.msgType = 1
                            data.grpSendName = it.user?.name ?: ""
                            data.msgContent = ""
                            activity.mLiveFollowAdapter.addItemData(data)
                            activity.mLiveModel.mHotCountLiveData.value = it.roomInfo?.fansCount
                                ?: activity.mLiveModel.mHotCountLiveData.value
                            activity.mLiveModel.mLikeCountLiveData.value = it.roomInfo?.upvoteCount
                                ?: activity.mLiveModel.mLikeCountLiveData.value
                        }
                        4 -> {
                        }
                        5 -> {
                            var pushGoodBean: PushGoodBean? = null
                            // A parse failure is swallowed and leaves pushGoodBean null, so the
                            // sale message gets an empty goods name.
                            try {
                                pushGoodBean = GsonHelper.fromJson(it.data.goods, PushGoodBean::class.java)
                            } catch (e: Exception) {
                            }
                            // Buyer name and goods name are joined around a fixed phrase, and each
                            // becomes empty when missing.
                            activity.mLiveModel.mLiveSaleMsgLiveData.value = "${it.user?.name ?: ""}购买了${pushGoodBean?.goodName
                                ?: ""}"
                            // salesAmount is divided by 100 and formatted with the pattern 0.##,
                            // e.g. 12345 gives 123.45; a missing amount gives 0.
                            activity.mLiveModel.mLiveIncomeLiveData.value = DecimalUtil.format("0.##", (it.roomInfo?.salesAmount ?: 0) / 100f)
                        }
                    }
                }
            }
        }
    }
}
