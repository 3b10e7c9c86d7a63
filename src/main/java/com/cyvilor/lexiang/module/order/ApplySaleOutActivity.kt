/*
 * Activity screen for applying for after-sale service on an order. initVariables reads the order
 * id, sets up the views, the image grid and the observers, then asks the model for the order
 * detail. The "received goods" picker sets model.isReceiver, whose observer updates its row and
 * requests return reasons. Picking a reason sets the refund ceiling to the order price minus that
 * reason's postFee, and the refund field is reset to this ceiling when it exceeds the order price.
 * The reason and count rows refuse to open their dialogs until the receipt question is answered,
 * and the apply button hands the rest to model.onApply.
 */
package com.cyvilor.lexiang.module.order

import android.Manifest
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityApplySaleOutBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.ImageEditAdapter
import com.cyvilor.lexiang.utilities.CashierInputFilter
import com.cyvilor.lexiang.utilities.screenWith
import io.github.evnevan.android.core.AbstractActivity
import com.gyf.barlibrary.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pejoy.MimeType
import io.github.evnevan.pejoy.Pejoy
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_apply_sale_out.*
import java.math.BigDecimal
import java.util.EnumSet

/**
 * @description 申请售后页面
 */
class ApplySaleOutActivity : AbstractActivity<ActivityApplySaleOutBinding>(), View.OnClickListener {
    /**
     * Built in initView and filled with accept, so picker index 0 means "yes" and index 1 means
     * "no".
     */
    private lateinit var pvOptions: OptionsPickerView<String>
    
    /**
     * 我是否已经收到商品选项
     */
    private val accept = arrayListOf("是", "否")
    
    /**
     * Created on first use through a factory that takes this activity, so every access in the
     * screen shares one ApplySaleOutModel.
     */
    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ApplySaleOutModel::class.java)
    }
    
    override fun getResId(): Int = R.layout.activity_apply_sale_out
    
    override fun initVariables(savedInstanceState: Bundle?) {
        val orderId = intent.getStringExtra("order_id")
        // A missing extra becomes an empty string rather than null.
        model.orderId = orderId ?: ""
        // Order matters: initView binds the model and builds the views, then the observers are
        // attached, and only then is the order detail requested.
        initView()
        initRecyclerView()
        subscriptionUI()
        model.requestOrderDetail()
    }
    
    private fun initView() {
        dataBinding.model = model
        dataBinding.lifecycleOwner = this
        setStateTextColor(true)
        setStatusColor(R.color.white)
        ImmersionBar.with(this)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()

        // Any broadcast with this action closes the screen.
        RxBroadcast(this).register("action_refresh_order_details").subscribe(Consumer { intent ->
            when (intent.action) {
                "action_refresh_order_details" -> {
                    finish()
                }
            }
        })
        
        // options1 is the index into accept. postValue hands the value to the main thread, so the
        // isReceiver observer runs later, not inside this callback.
        pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            if (options1 == 0) {
                //="是"
                model.isReceiver.postValue(true)
            } else {
                //="否"
                model.isReceiver.postValue(false)
            }
        }.setSubmitText("确定").setCancelText("取消").setTitleText("是否收到货品")
            .setSubCalSize(16).setTitleSize(14)
            .setTitleColor(Color.parseColor("#333333"))
            .setSubmitColor(Color.parseColor("#F43363"))
            .setCancelColor(Color.parseColor("#999999"))
            .setContentTextSize(16)
            .setCyclic(false, false, false)
            .build<String>()

        acceptGood.setOnClickListener(this)
        reason.setOnClickListener(this)
        count.setOnClickListener(this)
        tvApply.setOnClickListener(this)
        
        pvOptions.setPicker(accept)
        // Brings up a numeric keyboard that allows a decimal point, with CashierInputFilter
        // applied to every edit.
        etPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etPrice.filters = arrayOf<InputFilter>(CashierInputFilter())

        etReasonExp.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            
            // Example: pasting text that makes 160 characters first shows "160/150", then keeps
            // the first 150. setText fires this method again with length 150, which shows
            // "150/150" and skips the branch, so there is no loop.
            override fun afterTextChanged(s: Editable) {
                val content = etReasonExp.text
                val length = content.length
                tvTextCount.text = "$length/150"
                if (length > 150) {
                    val selectionEnd = Selection.getSelectionEnd(content)
                    val fullText = content.toString()
                    val limitedText = fullText.substring(0, 150)
                    etReasonExp.setText(limitedText)
                    val newEnd = etReasonExp.text
                    var newPos = selectionEnd
                    // The old cursor end can lie past the cut, for example at 160, so it is
                    // clamped to the new length of 150.
                    if (newPos > newEnd.length) {
                        newPos = newEnd.length
                    }
                    Selection.setSelection(newEnd, newPos)
                }
            }
        })
        
    }
    
    private fun initRecyclerView() {
        val editAdapter = ImageEditAdapter(this, model.images)
        
        editAdapter.onItemClickListener = { view, i ->
            when (view.id) {
                R.id.ivAddImage -> {
                    RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe{
                            if(it){
                                openPejoy()
                            }
                        }
                }
                
                R.id.ivDelete -> {
                    // i is the position the adapter reports for the tapped delete icon.
                    model.images.removeAt(i)
                }
            }
        }
        // Integer division gives whole columns. If the screen is 1080 pixels wide and dp2px(78)
        // gives 234, the grid has 4 columns.
        val spanCount = screenWith / dp2px(78)
        
        val layoutManager = GridLayoutManager(this, spanCount)
        recyclerView.adapter = editAdapter
        recyclerView.layoutManager = layoutManager
    }
    
    private fun subscriptionUI() {
        model.isReceiver.observe(this, Observer {
            if (it) {
                acceptGood.setRightText("是")
            } else {
                acceptGood.setRightText("否")
            }
            // Runs on every value of isReceiver, so the return reasons are requested again each
            // time the answer is picked.
            model.requestReturnReason()
            acceptGood.setRightTextColor(Color.parseColor("#333333"))
        })
        
        model.orderDetail.observe(this, Observer {
            // The hint shows the raw order price as the upper limit.
            etPrice.hint = "输入退款金额，不超过¥${it.price}"
        })
        
        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(etPrice.text)) {
                    // Compares against the full order price, not the ceiling. With price 100 and
                    // postFee 10 the ceiling is 90: typing 120 resets the field to 90, while 95
                    // stays because it is not above 100.
                    if (model.inputRefundAmount.value!!.toFloat() > model.orderDetail.value!!.price.toFloat()) {
                        model.inputRefundAmount.value = model.inputMostAmount.value
                    }
                }
            }
        })
        
        model.selectorReturnReason.observe(this, Observer { item ->
            reason.setRightTextColor(Color.parseColor("#333333"))
            reason.setRightText(item.name)
            transportPrice.setRightText("¥${item.postFee}")
            try {
                // BigDecimal avoids binary rounding, so 100.0 minus 12.5 gives "87.5". If the
                // price is missing or either value fails to parse, the catch falls back to the
                // whole order price.
                model.inputMostAmount.value = BigDecimal.valueOf(model.orderDetail.value?.price?.toDouble()!!)
                    .subtract(BigDecimal.valueOf(item.postFee.toDouble())).toString()
            } catch (e: Exception) {
                model.inputMostAmount.value = model.orderDetail.value?.price
            }
            
        })
        
        model.goodTotalCount.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Tied to this activity's lifecycle. It shows the count followed by "件" whenever
                // goodTotalCount changes.
                count.setRightText("${model.goodTotalCount.get()}件")
            }
            
        })
    }

    internal fun openPejoy() {
        var maxSelectable: Int
        // At most 6 images in total: with 4 already chosen, 2 more can be picked, and with 6 or
        // more none can.
        if (6 - model.images.size < 0 || 6 < (6 - model.images.size)){
            maxSelectable = 0
        } else {
            maxSelectable = 6 - model.images.size
        }
        val pejoy = Pejoy.create(this)
        val mimeTypeset = EnumSet.of(
            MimeType.JPEG,
            MimeType.PNG,
            MimeType.BMP,
            MimeType.WEBP
        )
        // Only JPEG, PNG, BMP and WEBP files are offered, and camera capture is enabled. The
        // chosen Uris are read from "extra_result_selection" and added to model.images.
        pejoy.choose(mimeTypeset, false)
            // 最大的选择数量
            .maxSelectable(maxSelectable)
            .countable(true)
            //是否支持选择原始图片
            .originalEnable(true)
            .theme(R.style.Pejoy_Light)
            .capture(true, true)
            .toObservable()
            .map { intent -> intent.getParcelableArrayListExtra<Uri>("extra_result_selection") }
            .subscribe {
                model.images.addAll(it)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.acceptGood -> {
                //是否,=true,false
                pvOptions.show()
            }
            
            R.id.reason -> {
                // The reason list is requested only after the receipt answer is given, so the
                // dialog is blocked until isReceiver has a value.
                if (model.isReceiver.value == null) {
                    ToastUtil.S("请优先选择是否收到货物")
                } else {
                    ReturnReasonDialog
                        .getInstance(model.reasons)
                        .show(supportFragmentManager, ReturnReasonDialog::class.java.simpleName)
                }
            }
            
            // Checks run in order: first the receipt answer, then whether the order allows a
            // partial return, and only then is the count dialog shown.
            R.id.count -> {
                if (model.isReceiver.value == null) {
                    ToastUtil.S("请优先选择是否收到货物")
                } else if (!model.isAllowPartReturn.value!!) {
                    ToastUtil.S("该订单不支持部分退货")
                } else {
                    ReturnCountDialog
                        .getInstance()
                        .show(supportFragmentManager, ReturnCountDialog::class.java.simpleName)
                }
            }
            
            R.id.tvApply -> {
                // Validation and submission are left entirely to the model, which receives this
                // activity.
                model.onApply(this)
            }
        }
    }
}
