/*
 * Builds a shop settings screen as a RecyclerView list whose rows come from the shop info that the
 * shared MineModel loads. Tapping a row dispatches on its left label to pick a new logo, open the
 * address screen, open web pages, or show a promotion-code dialog. The dialog can render its
 * content view to a PNG and insert it into the system gallery on an IO thread. A picked logo comes
 * back through onActivityResult, is uploaded, saved through the model, and then redrawn in the
 * avatar row's ImageView. All Rx work is disposed when the host activity is destroyed.
 */
package com.cyvilor.cmlive.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.bean.MineMessageBean
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.base64ToBitmap
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.TecentUploadUtil
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentMineSettingsBinding
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MineSettingsFragment : AbstractFragment<FragmentMineSettingsBinding>() {
    /**
     * Scoped to the activity, so sibling fragments in the same navigation graph read and write the
     * same instance, such as the isPhone flag and vercode value.
     */
    private val model: MineModel by activityViewModels()

    /**
     * Set while binding the row that has an icon URL, so the upload callback can redraw that row
     * without finding it in the adapter again.
     */
    var myIvIcon: ImageView? = null

    lateinit var data: ArrayList<MineInfoItem>

    /**
     * Ties every subscription here to the host activity's ON_DESTROY rather than to this
     * fragment's view, so work can still finish while the activity lives.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
    }

    override fun resId(): Int = R.layout.fragment_mine_settings

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // popBackStack returns false when this is the graph's start destination; in that case
            // the whole activity is closed instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "设置"

        dataBinding.tvExit.setOnClickListener { // 退出登录
            // The activity is finished first; logging out is left to whatever receives the "exit"
            // message on the bus.
            requireActivity().finish()
            RxBus.getInstance().post(MineMessageBean("exit"))
        }

        model.shopInfo {
            // The `!!` throws NullPointerException when no user is stored, so no rows are built in
            // that case.
            UserRepository.getInstance().user!!

            data =
                arrayListOf(
                    MineInfoItem(it.shopInfo.logoUrl, "店铺头像", "", true),
                    MineInfoItem(null, "店铺名称", it.shopInfo.shopName, false),
                    MineInfoItem(null, "店铺类目", it.shopInfo.categoryName, false),
                    MineInfoItem(null, "管理人姓名", it.shopInfo.realName, false),
                    MineInfoItem(null, "提现银行卡", it.shopInfo.khhName.substring(0, it.shopInfo.khhName.indexOf("行") + 1), false, margeTop = 10),
                    MineInfoItem(null, "发货地址", "", true),
                    MineInfoItem(null, "文明公约", "", true, margeTop = 10),
                    MineInfoItem(null, "商品禁售类目", "", true),
                    MineInfoItem(null, "店铺推广码", "", true)
                )

            // The labels here must match the strings in the click handler exactly, because taps
            // are routed by leftText.
            initAdapter(dataBinding.rlContent, data)
        }
    }

    //显示小程序码
    fun showPromotionCode(img: String) {
        try {
            // With no stored user the method returns quietly and no dialog is shown.
            val user = UserRepository.getInstance().user ?: return
            val view = View.inflate(requireContext(), R.layout.mine_dialog_promotioncode, null)

            val options = bitmapTransform(CircleCrop())
            Glide.with(this).load(user.shop_logo).placeholder(R.mipmap.ic_headpic_n)
                .error(R.mipmap.ic_headpic_n).apply(options).into(view.findViewById<ImageView>(R.id.ivCodeIcon))
            view.findViewById<TextView>(R.id.tvCodeName).text = user.shopName
            view.findViewById<TextView>(R.id.tvCodeInfo).text = "店铺ID ${user.uid}"
            val codeIv = view.findViewById<ImageView>(R.id.ivCodeImg)
            codeIv.setImageBitmap(img.base64ToBitmap())

            //保存小程序码
            view.findViewById<FastAlphaRoundTextView>(R.id.tvCodeSave).setOnClickListener {
                // Asks for storage permission each time Save is tapped; a denial only shows a
                // toast.
                val rxPermission = RxPermissions(this)
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .`as`(AutoDispose.autoDisposable(mScopeProvider))
                    .subscribe(Consumer<Boolean> { aBoolean ->
                        if (aBoolean) {
                            // Only the clContent container is captured, so views outside it, such
                            // as the close icon if it lies outside, do not appear in the saved
                            // image.
                            val contentView = view.findViewById<ConstraintLayout>(R.id.clContent)
                            performSaveImage(contentView)
                        } else {
                            ToolsUtil.doToast("保存图片需要SD卡权限")
                        }
                    })
            }

            val dialog =
                CircleDialog.Builder().configDialog { params -> params.gravity = Gravity.CENTER }
                    .setBodyView(view, null).setWidth(1f).show(requireParentFragment().requireFragmentManager())

            view.findViewById<ImageView>(R.id.ivCodeCloseIcon).setOnClickListener { dialog.dismissAllowingStateLoss() }
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is only printed, so the user sees
            // nothing happen.
            e.printStackTrace()
        }
    }

    private fun performSaveImage(view: View) {
        // The render, write and MediaStore insert run on the IO scheduler; the message returns on
        // the main thread to be toasted while a loading dialog covers the work.
        val observable = Single.fromCallable { saveImage(view) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(LoadingDialogSubscriber<String>(requireActivity(), AppProgressDialogController()) {
                onSuccess = { result ->
                    ToolsUtil.doToast(result)
                }
            })
    }

    /**
     * Returns a user-facing message instead of throwing. IO failures, including the
     * FileNotFoundException that updateGallery raises when insertImage returns null, become the
     * generic failure text.
     */
    private fun saveImage(view: View): String {
        val bitmap = viewToBitmap(view)
        val fileName = "cmlive_${System.currentTimeMillis()}.png"
        // A temporary copy in app-private storage, timestamped so repeated saves never collide.
        val file = File(requireContext().filesDir, fileName)
        try {
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            return updateGallery(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure, because insertImage has already copied the image
            // into the media store by the time it returns.
            file.delete()
        }

        return "图片保存失败，请确认有SD卡并给了读写权限"
    }

    private fun viewToBitmap(view: View): Bitmap {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        canvas.save()

        return bitmap
    }

    /**
     * Inserts the file into the media store, looks up the DATA path of the new entry, and
     * broadcasts a scan of that path.
     */
    private fun updateGallery(file: File): String {
        val contentResolver = CmApplication.getInstance().contentResolver

        val cursor = contentResolver.query(
            Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, file.path, file.name, null)
                ?: throw FileNotFoundException(file.path)),
            arrayOf(MediaStore.Images.Media.DATA), null, null, null
        )

        cursor?.let {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // An empty cursor gives a null path and the save is reported as failed.
            val imgPath = if (it.moveToFirst()) it.getString(columnIndex) else null
            it.close()
            if (imgPath == null) return "游标为空, 保存失败"

            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(imgPath))
            CmApplication.getInstance().sendBroadcast(intent)
        } ?: return "游标为空, 保存失败"

        return "图片保存成功，请到相册中查看"
    }

    private fun initAdapter(view: RecyclerView, data: List<MineInfoItem>) {
        // The shop-info callback can arrive after the fragment is detached, when requireContext
        // would throw.
        if (!isAdded) return

        val adapter =
            object : CommonAdapter<MineInfoItem>(requireContext(), R.layout.layout_item_mineinfo_fragment, data) {
                // Rows are recycled, so each visible property is set in both directions. Otherwise
                // a reused holder would keep another row's icon, text or margin.
                override fun convert(holder: ViewHolder, bean: MineInfoItem) {
                    //设置icon
                    bean.iconUrl?.let {
                        holder.itemView.findViewById<ImageView>(R.id.ivIcon).run {
                            // Only the avatar row has an iconUrl, so this holds that row's
                            // ImageView, or the last holder bound with one.
                            this@MineSettingsFragment.myIvIcon = this

                            Glide.with(this@MineSettingsFragment).load(it)
                                .placeholder(R.mipmap.ic_headpic_n)
                                .error(R.mipmap.ic_headpic_n)
                                .apply(bitmapTransform(CircleCrop()))
                                .into(this)

                            visibility = View.VISIBLE
                        }
                    }
                    if (bean.iconUrl == null) {
                        holder.itemView.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
                    }

                    if (bean.rightText.isNotEmpty()) {
                        val mRightText = holder.itemView.findViewById<TextView>(R.id.tvRight)
                        mRightText.visibility = View.VISIBLE
                        mRightText.text = bean.rightText
                    } else {
                        val mRightText = holder.itemView.findViewById<TextView>(R.id.tvRight)
                        mRightText.visibility = View.GONE
                        mRightText.text = ""
                    }

                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                        if (bean.margeTop > 0) {
                            FastDisplayHelper.dp2px(bean.margeTop)
                        } else {
                            0
                        }

                    holder.itemView.findViewById<TextView>(R.id.tvRight).apply {
                        // rightTextColor is treated as a color resource id, not a packed ARGB
                        // value.
                        setTextColor(ContextCompat.getColor(requireContext(), bean.rightTextColor))
                    }

                    holder.itemView.findViewById<TextView>(R.id.tvLeft).run {
                        text = bean.leftText
                    }

                    holder.itemView.findViewById<ImageView>(R.id.ivArrow).run {
                        visibility = if (bean.isArrow) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    // Forces the 10 dp gap for this row by label, on top of the margeTop value it
                    // already carries.
                    if (bean.leftText == "文明公约") {
                        (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                            FastDisplayHelper.dp2px(10)
                    }

                    holder.itemView.setOnClickListener {
                        // Routing by display text means renaming a label in the data list silently
                        // disables its action.
                        when (bean.leftText) {
                            "店铺头像" -> { // 选取图片
                                selectPicture()
                            }
                            "手机号" -> {
                                // isPhone and vercode live in the shared model, so the verify
                                // screen reads which flow it was opened for and starts with an
                                // empty code.
                                model.isPhone = true
                                model.vercode.value = ""
                                findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_verify_phone)
                            }
                            "发货地址" -> { // 发货地址
                                findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_address)
                            }
                            "设置密码" -> { // 设置密码
                                model.isPhone = false
                                model.vercode.value = ""
                                findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_verify_phone)
                            }
                            "文明公约" -> { // 文明公约
                                WebviewActivity.enterActivity(requireContext(), CmConstant.CHATUSERLIST_CIVILIZATION,
                                    "文明公约", 200)
                            }
                            "商品禁售类目" -> { // 商品禁售类目
                                WebviewActivity.enterActivity(requireContext(), CmConstant.CHATUSERLIST_FORBID_SALES, "商品禁售类目", 200)
                            }
                            "关于我们" -> {
                                findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_about)
                            }
                            "店铺推广码" -> { // 店铺推广码
                                // The code image is fetched only when checkNeedShowAuthDialog
                                // returns true for this context.
                                if (AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), requireParentFragment().requireFragmentManager())) {
                                    model.miniImgAll { showPromotionCode(it.img) }
                                }
                            }
                        }
                    }
                }
            }

        // Installed after every shop-info load, so a reload replaces the whole adapter.
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(requireContext())
    }

    fun performLogout() {
        // After the model's logout request succeeds, runs the application's logout callback and
        // starts LoginActivity with NEW_TASK and CLEAR_TASK, which removes every existing activity
        // in the task.
        model.requestLogout(requireActivity() as AppCompatActivity) {
            CmApplication.getInstance().logoutCallback()

            Toaster.s("退出成功")
            val intent = Intent(requireContext(), LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only results with request code 258 are handled; every other result is ignored here.
            if (requestCode == 258) {
                val resultImgs = ArrayList<LocalMedia>()
                resultImgs.addAll(PictureSelector.obtainMultipleResult(data))

                // Prefers the cropped file and falls back to the compressed one. Indexing [0]
                // throws if the selector returns an empty list.
                val uploadPath = if (resultImgs[0].cutPath != null) {
                    resultImgs[0].cutPath
                } else {
                    resultImgs[0].compressPath
                }
                TecentUploadUtil().uploadImag(mScopeProvider, uploadPath, "shop_logo") {
                    // A null or blank upload result stops the flow, so the logo is not updated in
                    // the model.
                    if (it.isNullOrBlank()) {
                        return@uploadImag
                    }

                    model.updateLogo(it) {
                        // The model callback can run after the fragment is detached, when
                        // Glide.with(this) would fail.
                        if (!isAdded) return@updateLogo
                        this.myIvIcon?.run {
                            // Loads the local file instead of the uploaded URL, so the new avatar
                            // shows without another download.
                            Glide.with(this@MineSettingsFragment).load(uploadPath).placeholder(R.mipmap.ic_headpic_n)
                                .error(R.mipmap.ic_headpic_n)
                                .apply(bitmapTransform(CircleCrop()))
                                .into(this)
                        }
                    }
                }
            }
        }
    }
}
