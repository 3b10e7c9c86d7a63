/*
 * Sets up a live stream: the user enters a title, picks and uploads a cover, selects goods and
 * toggles two options, then starts the stream after the runtime permissions are granted. On
 * creation it loads shop info into the cached user, then asks whether an unfinished stream exists
 * and offers to resume or end it. Title, cover URL, room data and chosen goods live in LiveModel,
 * which the binding, the observers and startLive all share. The picked cover comes back through
 * onActivityResult, is uploaded, and its URL is set on mLiveCoverUrl, which the observer then
 * renders.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.ext.startLive
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.databinding.ActivityLiveStartBinding
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
import com.cyvilor.cmlive.live.dialog.LiveGoodsDialog
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.cyvilor.cmlive.ui.mine.MineModel
import com.luck.picture.lib.PictureSelector
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class LiveStartActivity : AbstractActivity<ActivityLiveStartBinding>() {
    private val mLiveModel: LiveModel by viewModels()

    private val model: MineModel by viewModels()

    override fun initVariables(savedInstanceState: Bundle?) {

        translucent(this)
        setStatusBarLight(this)
        // Copies the shop fields onto the cached user and writes it back. The `!!` throws if no
        // user is cached. getLiveEnd runs only after this callback, so the resume check follows
        // the shop data refresh.
        model.shopInfo { info ->
            val user = UserRepository.getInstance().user!!
            user.shopName = info.shopInfo.shopName
            user.mobile = info.shopInfo.mobile
            user.shop_logo = info.shopInfo.logoUrl
            user.hideAudience = info.hideAudience
            user.uid = info.shopInfo.uid
            UserRepository.getInstance().user = user

            UserRepository.getInstance().progressStatus = info.shopInfo.progressStatus


            getLiveEnd()
        }
        // Handing the model to the binding lets the layout read its live data; the click check
        // below reads the title from mLiveTitleLiveData, not from the EditText.
        dataBinding.mLiveModel = mLiveModel

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        val tvTitle =findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "立即开播"
        val tvNext = findViewById<FastAlphaRoundTextView>(R.id.tvNext)
        tvNext.setChangeAlphaWhenPress(false)

        // The alpha only signals readiness and the button stays clickable; tvNext's click handler
        // does the real validation. Example: title "a" with no cover gives 0.6, and with a cover
        // URL gives 1.
        findViewById<EditText>(R.id.etLiveName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val title = s.toString()
                // A title of only spaces counts as empty here, so the delete icon is hidden and
                // the button is dimmed.
                if (title.trim().isNotEmpty()) {
                    findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                    findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha =
                        if (TextUtils.isEmpty(mLiveModel.mLiveCoverUrl.value)) {
                            0.6f
                        } else {
                            1f
                        }
                } else {
                    findViewById<ImageView>(R.id.ivDelete).visibility = View.INVISIBLE
                    findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha = 0.6f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<EditText>(R.id.etLiveName).setText("")
        }

        findViewById<ImageView>(R.id.ivIcon).setOnClickListener {
            selectPicture()
        }

        findViewById<TextView>(R.id.tvLiveGoods).setOnClickListener {
            // The goods dialog opens only when the auth check returns true; prepareRequestRoomInfo
            // applies the same gate.
            if (AuthDialogUtil.checkNeedShowAuthDialog(this, supportFragmentManager)) {
                showCheckLiveGoodsDialog()
            }
        }

        findViewById<FastAlphaRoundTextView>(R.id.tvNext).setOnClickListener {
            // A null value is turned into "" so that it counts as missing.
            if (TextUtils.isEmpty(mLiveModel.mLiveTitleLiveData.value?:"")) {
                ToolsUtil.doToast("请输入直播标题")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mLiveModel.mLiveCoverUrl.value?:"")) {
                ToolsUtil.doToast("请先上传封面")
                return@setOnClickListener
            }
            prepareRequestRoomInfo()
        }
        // A non-empty URL loads into ivIcon, center-cropped with 5dp corners, and shows
        // tvShowHide. An empty URL, as set on resume when zbImg is null, hides tvShowHide.
        mLiveModel.mLiveCoverUrl.observe(this) {
            if (it.isNotEmpty()) {
                Glide.with(this)
                    .load(it)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .transform(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(5)))
                    .into(findViewById<ImageView>(R.id.ivIcon))

                findViewById<FastAlphaRoundTextView>(R.id.tvShowHide).visibility = View.VISIBLE
            } else {
                findViewById<FastAlphaRoundTextView>(R.id.tvShowHide).visibility = View.GONE
            }
        }
    }

    /**
     * Lazy, so the provider is built on first use inside uploadCover. AutoDispose ends the upload
     * subscription at ON_DESTROY.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    private fun getLiveEnd() {
        mLiveModel.getZbInfoByShop { announce ->
            if (announce.state == 1) {
                ThemeDialog {
                    val themeDialog = this
                    themeDialog.titleStr = "重连中"
                    themeDialog.messageStr = "您有一个直播进行中，是否继续?"
                    themeDialog.cancelBtnStr = "结束"
                    // Ending the stream sets the room id before requesting analysis data. It then
                    // clears isLive on the cached user and resets the room id to "".
                    themeDialog.onCancelClickListener = AbstractDialogFragment.OnCancelClickListener<CommonFragmentDialog> {
                        mLiveModel.mLiveRoomId.value = announce.id.toString()
                        mLiveModel.requestLiveAnalysisData(themeDialog.requireActivity() as AppCompatActivity
                        ) {
                            // The trailing lambda shows a notice with no OK button, parented to
                            // the activity's fragment manager rather than the dialog's.
                            ThemeDialog {
                                titleStr = ""
                                messageStr = "网络异常部分数据展示错误"
                                cancelBtnStr = "我知道了"
                                okBtnStr = null
                            }.show(
                                this@LiveStartActivity.supportFragmentManager,
                                ThemeDialog::class.java.simpleName
                            )
                        }
                        val user = UserRepository.getInstance().user
                        if (user != null) {
                            user.isLive = 0
                            UserRepository.getInstance().user = user
                        }
                        mLiveModel.mLiveRoomId.value = ""
                        themeDialog.dismissAllowingStateLoss()
                    }
                    themeDialog.okBtnStr = "继续"
                    // Resuming copies the announced stream's id, push URL, title and cover into
                    // the model, so startLive (flag true) works with that stream's data.
                    themeDialog.onOkClickListener = AbstractDialogFragment.OnOkClickListener<CommonFragmentDialog> {
                        mLiveModel.mLiveRoomId.value = announce.id.toString()
                        mLiveModel.mLivePushUrl.value = announce.pushUrl
                        mLiveModel.mLiveTitleLiveData.value = announce.zbName
                        mLiveModel.mLiveCoverUrl.value = announce.zbImg ?: ""
                        startLive(mLiveModel, true)
                        themeDialog.dismissAllowingStateLoss()
                    }
                }.show(supportFragmentManager, ThemeDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Returns early when the auth check returns false, so no permission prompt is shown.
     */
    private fun prepareRequestRoomInfo() {
        if (!AuthDialogUtil.checkNeedShowAuthDialog(this, supportFragmentManager)) {
            return
        }

        AndPermission.with(this)
            .runtime()
            .permission(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { permissions ->
                startLive(mLiveModel, false, if (findViewById<CheckBox>(R.id.swFans).isChecked) "1" else "0", if (findViewById<CheckBox>(R.id.swTuijian).isChecked) "1" else "0")
                finish()
            }
            .onDenied { permissions ->
                ToolsUtil.doToast("直播需要开启相应权限")
            }
            .start()
    }

    private fun showCheckLiveGoodsDialog() {
        val dialog = CheckLiveGoodsDialog()
        dialog.setOnItemAddGoodClickListener { position, data ->
            val checkedSize = dialog.getDataList()?.count { it.isSelected } ?: 0
            if (checkedSize < 10) {
                data.isSelected = !data.isSelected
                // The chosen list is rebuilt from the dialog's items each time, so it mirrors the
                // current selection. A null item list leaves it empty.
                mLiveModel.mCheckLiveGoodList.clear()
                dialog.getDataList()?.apply {
                    mLiveModel.mCheckLiveGoodList.addAll(filter { it.isSelected })
                }
                dialog.notifyItemSelectedChanged(position)
                val tvLiveGoods = findViewById<TextView>(R.id.tvLiveGoods)
                // The label pads the text with spaces, then appends the number of chosen goods.
                tvLiveGoods.setText("本场直播商品" +
                        "                                                     " + mLiveModel.mCheckLiveGoodList.size)
            } else {
                ToolsUtil.doToast("总数不得超出10")
            }
        }
        dialog.setOnItemRemoveGoodClickListener { position, data ->
            data.isSelected = !data.isSelected
            mLiveModel.mCheckLiveGoodList.clear()
            dialog.getDataList()?.apply {
                mLiveModel.mCheckLiveGoodList.addAll(filter { it.isSelected })
            }
            dialog.notifyItemSelectedChanged(position)
            val tvLiveGoods = findViewById<TextView>(R.id.tvLiveGoods)
            tvLiveGoods.setText("本场直播商品" +
                    "                                                     " + mLiveModel.mCheckLiveGoodList.size)
        }
        // The add button closes the dialog and opens the goods screen.
        dialog.setOnAddBtnClickListener {
            it.dismissAllowingStateLoss()
            requestGoodListAndTurn()
        }
        dialog.show(supportFragmentManager, LiveGoodsDialog::class.java.simpleName)
    }

    private fun requestGoodListAndTurn() {
        // When the goods list is null or empty, the goods screen opens in add/edit mode; otherwise
        // it opens in manage mode.
        mLiveModel.requestGoodDataList(this) { data ->
            // 根据是否已有商品决定打开商品页的类型
            if (data?.list.isNullOrEmpty()) {
                GoodsActivity.openGoodsActivity(this, GoodsActivity.ACTION_ADD_EDIT)
            } else {
                GoodsActivity.openGoodsActivity(this, GoodsActivity.ACTION_GOODS_MANAGE)
            }
        }
    }

    override fun resId(): Int = R.layout.activity_live_start

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 258, the picture picker result, are handled here.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                258 -> {
                    if (data == null) {
                        return
                    }
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)

                    // 优先取裁剪后的路径，没有则取压缩路径
                    val path = selectList[0].cutPath ?: selectList[0].compressPath
                    uploadCover(path)

                }
            }
        }
    }

    private fun uploadCover(photoPath: String) {
        // On upload success, the local path and the returned URL are saved. Setting the URL fires
        // the cover observer. The alpha is recomputed here because the text watcher runs only on
        // text edits. Example: with title "Sale", an upload gives alpha 1.
        TecentUploadUtil().uploadImag(mScopeProvider, photoPath) {
            mLiveModel.mLiveCoverPath = photoPath
            mLiveModel.mLiveCoverUrl.value = it
            findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha =
                if (TextUtils.isEmpty(mLiveModel.mLiveTitleLiveData.value?:"")) {
                    0.6f
                } else {
                    1f
                }
        }
    }
}
