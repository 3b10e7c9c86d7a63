/*
 * Publishes a short video: the user picks a cover on a separate screen, may pick goods, then
 * uploads the video and, on success, attaches a LiveModel to the host activity. Both screens share
 * the activity-scoped ShortVideoModel, so the cover path chosen elsewhere reaches this screen
 * through its coverPath LiveData. That LiveData drives the thumbnail and gates the upload button.
 * The title-bar back icon and the system back key both go through the same confirmation dialog
 * before leaving.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.toast.ui.util.ToastUtil
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.cyvilor.cmlive.live.dialog.GoodsSelectDialog
import com.cyvilor.cmlive.live.dialog.LiveGoodsDialog
import com.cyvilor.cmlive.live.model.LiveModel
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.fast4android.arch.BaseFragment
import kotlinx.android.synthetic.main.fragment_video_create.*

class ShortVideoCreateFragment : BaseFragment<ViewDataBinding>() {

    // Activity-scoped, so the cover selector reached from ivVideoIcon reads and writes the same
    // coverPath and videoPath as this screen.
    val model by activityViewModels<ShortVideoModel>()
    // Fragment-scoped, so this LiveModel lives only as long as this screen.
    private val mLiveModel by viewModels<LiveModel>()

    override fun resId(): Int = R.layout.fragment_video_create

    override fun initVariables(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener {
            showExitWarning()
        }
        tvTitle.text = "发布"

        ivVideoIcon.setOnClickListener {
            findNavController()
                .navigate(R.id.action_fragment_video_create_to_fragment_selector_cover)
        }
        viewVideoGoods.setOnClickListener {
            showGoodsDialog()
        }
        tvVideoPush.setOnClickListener {
            // TextUtils.isEmpty treats null and "" alike, so the upload is blocked until a cover
            // path exists.
            if (TextUtils.isEmpty(model.coverPath.value)) {
                ToastUtil.show("请选择封面")
            } else {
                // Uploads model.videoPath; only onSuccess moves on to bindLiveModel, and any error
                // just shows a toast.
                TecentUploadUtil().uploadFile(
                    requireActivity(),
                    model.videoPath,
                    object : TecentUploadUtil.UploadCallback {
                        override fun onSuccess() {
                            bindLiveModel()
                        }

                        override fun onError(code: Int, message: String?) {
                            ToastUtil.show("视频上传失败")
                        }
                    })
            }
        }

        // Each new cover path is decoded straight from the file; decodeFile returns null for an
        // unreadable file, which clears the image.
        model.coverPath.observe(this, Observer {
            ivVideoIcon.setImageBitmap(BitmapFactory.decodeFile(it))
        })

        requireActivity().onBackPressedDispatcher.apply {
            // Registered with this fragment as owner, so the callback is removed when the fragment
            // is destroyed; while it is active, system back shows the dialog instead of popping
            // the screen.
            addCallback(this@ShortVideoCreateFragment) {
                showExitWarning()
            }
        }
    }

    // A fresh dialog each time; picking an item writes its name into tvVideoHotGoodsName.
    private fun showGoodsDialog() {
        val goodsDialog = GoodsSelectDialog()
        goodsDialog.setOnSelectCallback {
            tvVideoHotGoodsName.text = it
        }
        goodsDialog.setOnConfirmCallback {
            goodsDialog.dismissAllowingStateLoss()
        }
        // Runs on any dismissal and puts back the "no goods selected" label.
        goodsDialog.setOnDismissCallback {
            tvVideoHotGoodsName.text = "未选择商品"
        }

        goodsDialog.show(
            childFragmentManager,
            LiveGoodsDialog::class.java.simpleName
        )
    }

    // Only the negative button leaves, via navigateUp; the positive button has a null listener, so
    // it just closes the dialog and editing continues.
    private fun showExitWarning() {
        CircleDialog.Builder().apply {
            setWidth(0.74f)
            setTitle("温馨提示")
            configTitle { }
            setText("点击返回后，视频草稿将不会保存，请确认是否继续编辑")
            configText { }
            setNegative(
                "放弃保存",
                View.OnClickListener {
                    findNavController().navigateUp()
                })
            configNegative { }
            setPositive("继续编辑", null)
            configPositive { }
            show(parentFragmentManager)
        }
    }

    // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
    private fun bindLiveModel() {
        mLiveModel.apply {
            attach(requireActivity() as AppCompatActivity) {
            }
        }
    }

}
