/*
 * Runs the screen for adding a new goods item or viewing and editing an existing one, and holds
 * its state in two view models scoped to the activity. initVariables does the setup: it listens
 * for freight template picks, installs back handling, resets the freight choice and picks a
 * loading path; an existing item loads its detail first and only then binds and runs initView.
 * Tapping a photo slot records the slot in currentPicType and opens the picker, then
 * onActivityResult passes the chosen path to uploadCover, which shows the image and stores the
 * returned URL at the slot's index. The save buttons call model.add, or in isXuanpin mode change
 * the listing status through goodsManageModel, and then leave the screen.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShipTemplateItem
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.ext.startFlutterActivity
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.databinding.FragmentGoodsAddBinding
import com.cyvilor.cmlive.live.activity.ShipTemplateActivity
import com.cyvilor.cmlive.ui.asset.OnBackPressedListenner
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.TextParams
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * The view models are scoped to the activity, so the spec screens reached from here share the same
 * pid, skuData and image list with this fragment.
 */
class GoodsAddEditFragment : AbstractFragment<FragmentGoodsAddBinding>() {

    /**
     * 商品添加关联ViewModel
     */
    protected val model: GoodsAddModel by activityViewModels()

    /**
     * Used only by the two status buttons when model.isXuanpin is true.
     */
    protected val goodsManageModel: GoodsManageModel by activityViewModels()

    /**
     * 获取图片路径的类型
     */
    enum class PIC_TYPE(val value: Int) {
        /**
         * 主图
         */
        MAIN_PIC(0),
        /**
         * 封面1
         */
        COVER_PIC_ONE(1),
        /**
         * 封面2
         */
        COVER_PIC_TWO(2),
        /**
         * 封面3
         */
        COVER_PIC_THREE(3),
    }

    /**
     * Remembers which slot is waiting for a picture, because the picker result and the upload
     * callback arrive later without it; its value also indexes model.imageUrls.
     */
    var currentPicType: PIC_TYPE = PIC_TYPE.MAIN_PIC

    /**
     * Both codes are handled the same way in onActivityResult; selectPicture is called with
     * REQUEST_CAMERA_CODE.
     */
    private val REQUEST_CAMERA_CODE = 257
    private val REQUEST_ALBUM_CODE = 258

    private var backListener: OnBackPressedListenner? = null

    override fun initVariables(savedInstanceState: Bundle?) {
        // The picked template arrives as JSON in EXTRA_TEXT. If its id does not parse as an Int,
        // both the stored id and the shown name stay as they were.
        RxBroadcast(requireActivity())
            .register(ShipTemplateActivity.ACTION_PICK_SHIP_TEMPLATE)
            .subscribe {
                it.getStringExtra(Intent.EXTRA_TEXT)?.let { shopStr ->
                    Gson().fromJson(shopStr, ShipTemplateItem::class.java).let { item ->
                        item.id?.toIntOrNull()?.let { freightId ->
                            model.mFreightTempId = freightId
                            model.mFreightTempNameLiveData.postValue(item.name)
                        }
                    }
                }
            }

        // In isXuanpin mode back leaves at once, popping the nav stack or finishing the activity
        // when nothing can be popped; otherwise it asks for confirmation first. It returns true in
        // both branches.
        backListener = object :
            OnBackPressedListenner {
            override fun onBackPressed(): Boolean {
                if (model.isXuanpin) {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                } else {
                    showExit()
                }
                return true
            }
        }
        (requireActivity() as GoodsActivity).setOnBackPressedListenner(backListener)

        // The toolbar arrow repeats the back listener's logic so both exits behave alike.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {

            if (model.isXuanpin) {
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            } else {
                showExit()
            }
        }



        // The model outlives this fragment, so a template picked in an earlier visit would
        // otherwise still show and be saved.
        model.mFreightTempNameLiveData.postValue("")

        model.mFreightTempId = 0


        // Three cases. isAdd with no pid is a blank item that binds at once. isAdd with a pid
        // means add already saved a draft, so it is reloaded. Not isAdd is an existing item. For
        // adds, shopInfo also writes the default into etNum, and whichever callback that writes
        // etNum arrives last decides the value.
        if (model.isAdd) {
            if (model.pid == null) {
                requireView().findViewById<TextView>(R.id.tvTitle).text = "添加商品"
                dataBinding.model = model
                initView()
            } else {
                initData()
            }
            model.shopInfo { data ->
                dataBinding.etNum.setText(data.shopInfo.integralsPopt)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "商品详情"
            initData()
        }

        // In isXuanpin mode the item's own fields are locked and only its listing status can
        // change.
        dataBinding.etGoodsName.isEnabled = !model.isXuanpin
        dataBinding.etCharacteristic.isEnabled = !model.isXuanpin
        dataBinding.ivPhotoMain.isEnabled = !model.isXuanpin
        dataBinding.ivPhoto1.isEnabled = !model.isXuanpin
        dataBinding.ivPhoto2.isEnabled = !model.isXuanpin
        dataBinding.ivPhoto3.isEnabled = !model.isXuanpin
        dataBinding.llYunfei.isEnabled = !model.isXuanpin
        if (model.isXuanpin){
            dataBinding.tvYunfeiInfo.text="平台配送"
        }

        dataBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each setText here fires this callback again, so the input settles in steps: empty
            // becomes "0", "05" becomes "5", and "150" becomes "100". Only a value already in
            // range reaches the estimate. Example: sku prices 20 and 35 with input 10 give 2.0 and
            // 3.5, which truncate to 2 and 3 and display as a range. Equal truncated values
            // display as one number.
            override fun afterTextChanged(s: Editable?) {
                var input = s.toString().trim()
                if (input.isEmpty()) {
                    dataBinding.etNum.setText("0")
                } else if (input.toInt() > 0 && input.length > 1 && input[0] == '0') {
                    //输入0开头的数字自动去掉0
                    dataBinding.etNum.setText(input.substring(1))
                } else if (input.toInt() > 100) {
                    dataBinding.etNum.setText("100")
                } else {
                    if (model.skuData.isEmpty()) {
                        dataBinding.tvCalculation.visibility = View.GONE
                    } else {
                        dataBinding.tvCalculation.visibility = View.VISIBLE
                        val amounts = model.skuData.map {
                            it.price.toDouble() * input.toDouble() / 100
                        }
                        dataBinding.tvCalculation.text =
                            "约送出${if (amounts.minOrNull()?.toInt() == amounts.maxOrNull()?.toInt()) "${amounts.minOrNull()?.toInt()}" else "${amounts.minOrNull()?.toInt()}～${amounts.maxOrNull()?.toInt()}"}红包"
                    }
                }
                // setText puts the cursor at the start, so it is moved back to the end.
                dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
            }
        })

        // The spec screen needs a saved product, so the form is first saved with add(2, …) and the
        // returned pid is stored before navigating.
        dataBinding.viewSpec.setOnClickListener {
            if (model.isXuanpin && model.pid != null) {
                Toaster.s("暂无规格查看")
            } else {
                model.add(2, dataBinding.etNum.text.toString()) {
                    model.pid = it.pid
                    findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_spec)
                }
            }
        }
        dataBinding.viewSpecDetail.setOnClickListener {
            if (model.isXuanpin && model.pid != null) {
                Toaster.s("暂无规格查看")
            } else {
                model.add(2, dataBinding.etNum.text.toString()) {
                    model.pid = it.pid
                    findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_specdetail)
                }
            }
        }
        // In isXuanpin mode this sends the status string as written. Otherwise it saves with 2.
        // Either way it leaves only from the success callback.
        dataBinding.tvPut.setOnClickListener {
            if (model.isXuanpin) {
                goodsManageModel.updateStatus(model.pid!!.toInt(), "oiffline") {

                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            } else {
                model.add(2, dataBinding.etNum.text.toString()) {

                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        }
        // Same pattern as tvPut, but it sends "online" or saves with 1.
        dataBinding.tvShop.setOnClickListener {
            if (model.isXuanpin) {
                goodsManageModel.updateStatus(model.pid!!.toInt(), "online") {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            } else {
                model.add(1, dataBinding.etNum.text.toString()) {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        }

    }

    /**
     * Binding and initView wait for detail so that the image URLs and intro it fills in are there
     * to display. Setting etNum runs the watcher, which refreshes the estimate.
     */
    private fun initData(){
        model.detail {
            dataBinding.model = model
            initView()
            dataBinding.etNum.setText(it.integralsPopt)
            if (model.isXuanpin) {
                dataBinding.llLexiangSend.visibility = View.VISIBLE
                // A blank or non-positive shareMoney falls back to the points amount. For example,
                // shareMoney "0" shows shareUIntegral followed by 红包.
                var hasShareMoney = if(it.shareMoney.isNotEmpty()) it.shareMoney.toDouble() > 0 else false
                dataBinding.tvNum.text = if (hasShareMoney) "${it.shareMoney}元" else "${it.shareUIntegral}红包"
                dataBinding.tvCalculation.visibility = View.GONE
                dataBinding.llSend.visibility = View.GONE
                dataBinding.tvGungeInfo.text = "暂无规格查看"
                dataBinding.tvGungeDetailInfo.text = "暂无规格查看"
            } else {
                dataBinding.llLexiangSend.visibility = View.GONE
                dataBinding.tvCalculation.visibility = View.VISIBLE
                dataBinding.llSend.visibility = View.VISIBLE
            }

        }

        // These labels only change to 已添加 when data exists. In isXuanpin mode they may overwrite
        // the "暂无规格查看" set above, depending on which callback finishes last.
        model.attributeDetail { data ->
            dataBinding.tvGungeInfo.text = "已添加"
        }
        model.skuDetail { data ->
            if (model.ispopSkuDetail) {
                // The flag is cleared before navigating, so coming back to this screen does not
                // open the spec detail again.
                model.ispopSkuDetail = false
                findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_specdetail)
            }

            dataBinding.tvGungeDetailInfo.text = "已添加"
        }
    }


    /**
     * Confirms discarding the changes. For an add that already created a draft (pid set),
     * confirming deletes that product before leaving; otherwise it just leaves.
     */
    private fun showExit() {
        CircleDialog.Builder()
            .setWidth(0.74f)
            .setText("确定放弃${if (model.isAdd) "添加" else "编辑"}商品")
            .configText { params: TextParams ->
                params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                params.padding = intArrayOf(28, 18, 28, 18)
            }
            .setNegative("取消", null)
            .configNegative { params ->
                params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            }
            .setPositive("确定") {
                if (model.pid != null && model.isAdd) {
                    model.productaDelete {
                        if (!findNavController().popBackStack()) {
                            requireActivity().finish()
                        }
                    }
                } else {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
            .configPositive { params ->
                params.textColor =
                    ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)
            }
            .show(requireParentFragment().requireFragmentManager())

    }

    /**
     * Wires the photo slots, the intro counter, the freight row and the freight label. It restores
     * photos from model.imageUrls, skipping empty entries.
     */
    private fun initView() {

        dataBinding.ivPhotoMain.setOnClickListener {
            showSelectCoverDialog(PIC_TYPE.MAIN_PIC)
        }
        dataBinding.ivPhoto1.setOnClickListener {
            showSelectCoverDialog(PIC_TYPE.COVER_PIC_ONE)
        }
        dataBinding.ivPhoto2.setOnClickListener {
            showSelectCoverDialog(PIC_TYPE.COVER_PIC_TWO)
        }
        dataBinding.ivPhoto3.setOnClickListener {
            showSelectCoverDialog(PIC_TYPE.COVER_PIC_THREE)
        }

        model.intro.observe(viewLifecycleOwner, Observer {
            // Shows the intro length against a 100 character limit, for example "37/100".
            if (model.intro.value!!.isNotEmpty()) {
                dataBinding.tvCharacteristicInfo.text = "${it.length}/100"
            } else {
                dataBinding.tvCharacteristicInfo.text = "0/100"
            }
        })
        // A list position matches a PIC_TYPE value; positions of 3 or more all land in ivPhoto3
        // through the else branch in loadImage.
        for (index in model.imageUrls.indices step 1) {
            if (model.imageUrls[index].isNotEmpty()) {
                loadImage(model.imageUrls[index], index)
            }
        }
        dataBinding.llYunfei.setOnClickListener {
            if (model.isXuanpin) {
                Toaster.s("商品由平台配送，暂无模板")
            } else {
                // Freight templates are chosen on a separate screen, and the choice comes back
                // through the ACTION_PICK_SHIP_TEMPLATE broadcast registered in initVariables.
                requireActivity().startFlutterActivity()
            }
        }
        model.mFreightTempNameLiveData.observe(viewLifecycleOwner) {
            if (model.isXuanpin) {
                requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text = "平台配送"
            } else {
                requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text = it ?: ""
            }
        }
    }

    override fun resId(): Int {
        return R.layout.fragment_goods_add
    }

    /**
     * 展示选择封面对话框
     */
    private fun showSelectCoverDialog(type: PIC_TYPE) {
        // Must be set before the picker opens, since the result is matched to a slot only through
        // this field. The second argument is true only for the main photo.
        currentPicType = type
        selectPicture(REQUEST_CAMERA_CODE, type == PIC_TYPE.MAIN_PIC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA_CODE, REQUEST_ALBUM_CODE -> {

                    if (data == null) {
                        ToolsUtil.doToast("获取图片失败")
                        return
                    }

                    // Only the first selection is used. Its cropped path is preferred, and the
                    // compressed path is the fallback when no crop was made.
                    val result = PictureSelector.obtainMultipleResult(data)

                    val cutPath = if (result[0].cutPath == null) {
                        result[0].compressPath
                    } else {
                        result[0].cutPath
                    }

                    uploadCover(cutPath)
                }
            }
        }
    }

    /**
     * 上传封面
     */
    private fun uploadCover(photoPath: String) {
        // The slot shows the local file, while the uploaded URL is what gets saved. The slot index
        // is read when the callback runs, not when the upload starts.
        model.uploadImage(requireActivity() as AppCompatActivity, photoPath) { url ->
            if (!url.isNullOrBlank()) {
                loadImage(photoPath, currentPicType.value)
                model.imageUrls[currentPicType.value] = url
            }
        }
    }

    /**
     * 加载图片
     */
    private fun loadImage(photoPath: String, index: Int) {
        // The upload callback can arrive after the fragment has detached; the image is not loaded
        // then.
        if (context != null) {
            Glide.with(this)
                .load(photoPath)
                .placeholder(R.mipmap.ic_photo)
                .error(R.mipmap.ic_photo)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(FastDisplayHelper.dp2px(3))
                        )
                    )
                )
                .into(
                    when (index) {
                        // Maps a slot index back to its view, matching the PIC_TYPE values.
                        PIC_TYPE.MAIN_PIC.value -> dataBinding.ivPhotoMain
                        PIC_TYPE.COVER_PIC_ONE.value -> dataBinding.ivPhoto1
                        PIC_TYPE.COVER_PIC_TWO.value -> dataBinding.ivPhoto2
                        else -> dataBinding.ivPhoto3
                    }
                )
        }
    }

    /**
     * Clearing the listener stops the activity's back presses from reaching this fragment after it
     * stops, until it starts again.
     */
    override fun onStart() {
        super.onStart()
        // onStop clears the listener, so each start has to register it again.
        backListener?.let { (requireActivity() as GoodsActivity).setOnBackPressedListenner(it) }
    }

    /**
     * Clearing happens before super.onStop, so the activity drops the listener before the fragment
     * finishes stopping.
     */
    override fun onStop() {
        (requireActivity() as GoodsActivity).setOnBackPressedListenner(null)
        super.onStop()
    }
}
