/*
 * Drives the live-creation screen: it wires the back, start-live, history and create-announcement
 * buttons, shows the announcement list with an empty-state placeholder, and checks on setup
 * whether the shop still has a running live session. LiveCreateModel supplies the announcement
 * list. LiveModel holds the room id, push URL, title and cover that the resume and end paths fill
 * before they call startLive or requestLiveAnalysisData. initVariables installs the RecyclerView
 * adapter, and refreshData, called from onResume and from pull-to-refresh, only updates the list
 * once that adapter exists.
 */
package com.cyvilor.cmlive.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.ext.startLive
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.databinding.FragmentLiveCreateBinding
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.model.LiveModel
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.fast4android.arch.AbstractFragment

class LiveCreateFragment : AbstractFragment<FragmentLiveCreateBinding>() {
    /**
     * Both view models are scoped to this fragment through viewModels(), so the room values
     * written into mLiveModel live only as long as the fragment does.
     */
    private val model: LiveCreateModel by viewModels()
    private val mLiveModel: LiveModel by viewModels()
    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "创建直播"
        requireView().findViewById<ImageView>(R.id.ivStartLive).setOnClickListener {
            // The same guard comes before each navigation button: when checkNeedShowAuthDialog
            // returns false, the click ends without starting any activity.
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
                return@setOnClickListener
            }
            val intent = Intent(Fast4Android.CONTEXT, LiveStartActivity::class.java)
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is set on each launch through
            // Fast4Android.CONTEXT.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Fast4Android.CONTEXT.startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tvHistory).setOnClickListener {
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
                return@setOnClickListener
            }
            val intent = Intent(Fast4Android.CONTEXT, LiveHistoryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Fast4Android.CONTEXT.startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.ivCreateForecast).setOnClickListener {
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
                return@setOnClickListener
            }
            val intent = Intent(Fast4Android.CONTEXT, AddAnnounceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Fast4Android.CONTEXT.startActivity(intent)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshData()
        }
        // This first list load creates the layout manager and the HistroyAdapter, then setEmpty
        // shows the placeholder when the returned list is empty.
        model.requestAnnounceList {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = HistroyAdapter(requireActivity(), it as ArrayList<AnnounceListBean>)
            setEmpty(it)
        }
        // Two LiveModel requests start here: the mini program QR code, and the check for an
        // unfinished live session in getLiveEnd.
        mLiveModel.requestMiniProgramQrcode()
        getLiveEnd()
    }

    override fun resId(): Int = R.layout.fragment_live_create

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        model.requestAnnounceList {
            // The update only happens when an adapter is already attached; a result that arrives
            // before the first load has installed one is dropped, and the refresh spinner keeps
            // its state.
            if (requireView().findViewById<RecyclerView>(R.id.recyclerView) != null && requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter != null) {
                (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!! as HistroyAdapter).refrshData(it)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                setEmpty(it)
            }
        }
    }

    private fun getLiveEnd() {
        mLiveModel.getZbInfoByShop { bean ->
            // state 1: a live session of this shop is still running, offer to resume or end it
            if (bean.state == 1) {
                ThemeDialog {
                    titleStr = "重连中"
                    messageStr = "您有一个直播进行中，是否继续?"
                    cancelBtnStr = "结束"
                    // Ending the session sets the room id to bean.id before
                    // requestLiveAnalysisData is called and resets it to an empty string
                    // afterwards. The callback passed to that request shows a one-button dialog
                    // saying that a network problem caused part of the data to display wrongly.
                    onCancelClickListener = AbstractDialogFragment.OnCancelClickListener<CommonFragmentDialog> {
                        mLiveModel.mLiveRoomId.value = bean.id.toString()
                        mLiveModel.requestLiveAnalysisData(requireActivity() as AppCompatActivity) {
                            ThemeDialog {
                                titleStr = ""
                                messageStr = "网络异常部分数据展示错误"
                                cancelBtnStr = "我知道了"
                                okBtnStr = null
                            }.show(parentFragmentManager, ThemeDialog::class.java.simpleName)
                        }
                        // the stored user is no longer live
                        UserRepository.getInstance().user?.let { user ->
                            user.isLive = 0
                            UserRepository.getInstance().user = user
                        }
                        mLiveModel.mLiveRoomId.value = ""
                        this@ThemeDialog.dismissAllowingStateLoss()
                    }
                    okBtnStr = "继续"
                    // Resuming copies the session's id, push URL, name and cover into mLiveModel,
                    // using an empty string when zbImg is null, then calls startLive with true
                    // before closing the dialog.
                    onOkClickListener = AbstractDialogFragment.OnOkClickListener<CommonFragmentDialog> {
                        mLiveModel.mLiveRoomId.value = bean.id.toString()
                        mLiveModel.mLivePushUrl.value = bean.pushUrl
                        mLiveModel.mLiveTitleLiveData.value = bean.zbName
                        mLiveModel.mLiveCoverUrl.value = bean.zbImg ?: ""
                        startLive(mLiveModel, true)
                        this@ThemeDialog.dismissAllowingStateLoss()
                    }
                }.show(parentFragmentManager, ThemeDialog::class.java.simpleName)
            }
        }
    }

    /**
     * An empty list makes llEmpty visible; any other size, for example three announcements, sets
     * it to GONE so the placeholder takes no layout space.
     */
    private fun setEmpty(it: List<AnnounceListBean>) {
        if (it.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        }
    }
}
