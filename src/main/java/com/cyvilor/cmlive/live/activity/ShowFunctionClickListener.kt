/*
 * Opens the activity's function panel and dispatches its clicks by view id: camera switching,
 * beauty-panel toggling, mirroring and two activity screens. The handlers read and flip the
 * activity's pusher, live model and isMirror flag. Ids not listed do nothing.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.RelativeLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.live.beauty.BeautyPanel
import com.tencent.rtmp.ui.TXCloudVideoView
import io.github.evnevan.base.util.FastDisplayHelper

internal class ShowFunctionClickListener(private val activity: CameraAnchorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.showFunction(onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.ivTools1 -> {
                    // The front-camera flag is flipped by hand, not read back, so it must start
                    // matching the pusher's real camera. For example, false becomes true and the
                    // front-camera toast is shown.
                    activity.mLivePusher.switchCamera()
                    activity.mLiveModel.mFrontCameraFlag = !activity.mLiveModel.mFrontCameraFlag
                    val msg = if (activity.mLiveModel.mFrontCameraFlag) {
                        "已选择前置摄像头"
                    } else {
                        "已选择后置摄像头"
                    }
                    activity.doToast(msg)
                }
                R.id.ivTools2 -> {
                    if (activity.findViewById<BeautyPanel>(R.id.beautyPanelView).isShown) {
                        activity.findViewById<BeautyPanel>(R.id.beautyPanelView).visibility = View.GONE
                    } else {
                        (activity.findViewById<BeautyPanel>(R.id.beautyPanelView).layoutParams as RelativeLayout.LayoutParams).bottomMargin = FastDisplayHelper.dp2px(295)
                        activity.findViewById<BeautyPanel>(R.id.beautyPanelView).visibility = View.VISIBLE
                    }
                }
                R.id.ivTools3 -> {
                    // The new mirror state goes to both the local preview view and the pusher, so
                    // the two stay in step.
                    activity.isMirror = !activity.isMirror
                    activity.findViewById<TXCloudVideoView>(R.id.txCloudVideoView).setMirror(activity.isMirror)
                    activity.mLivePusher.setMirror(activity.isMirror)
                    val msg = if (activity.isMirror) {
                        "已切换回自拍状态"
                    } else {
                        "镜像已切换完成"
                    }
                    activity.doToast(msg)
                }
                R.id.ivActivity1 -> {
                    activity.showShoppingTalent()
                }
                R.id.ivActivity2 -> {
                    activity.showInviteRanking()
                }
            }
        })
    }
}
