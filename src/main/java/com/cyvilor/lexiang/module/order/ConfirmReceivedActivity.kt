/*
 * Lets the user confirm receipt of an order after checking an SMS code. initVariables reads the
 * order from the intent's "order" extra as JSON and listens for the "action_refresh_order_details"
 * broadcast. initView sets up the code countdown view with the stored user's phone. It also
 * attaches the callback that fills the product fields from orderDetail. The confirm button checks
 * the code, then confirms receipt, then sends that same broadcast, which other listeners and this
 * screen receive.
 */
package com.cyvilor.lexiang.module.order

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.OrderDetail
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.OrderService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.GetCodeTextView
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.google.gson.Gson

import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ConfirmReceivedActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    val tvGetCode by FindViewById<GetCodeTextView>(R.id.tvGetCode)

    /**
     * Stays empty when the "order" extra is missing, and the change callback then writes nothing.
     */
    val orderDetail: ObservableField<OrderDetail> = ObservableField()

    val orderService: OrderService by lazy {
        getComponentService(NetworkManager::class.java).getService(OrderService::class.java)
    }

    val loginService: LoginService by lazy {
        getComponentService(NetworkManager::class.java).getService(LoginService::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Calling set() here updates no views, because the change callback is only attached later,
        // inside initView.
        intent.getStringExtra("order")?.let {
            orderDetail.set(Gson().fromJson<OrderDetail>(it, OrderDetail::class.java))
        }

        // Any broadcast with this action finishes the screen, including the one this screen sends
        // after a successful confirm.
        RxBroadcast(this)
            .register("action_refresh_order_details")
            .subscribe(Consumer {
                when (it.action) {
                    "action_refresh_order_details" -> {
                        finish()
                    }
                }
            })
        initView()

        // Fires the change again so the callback added in initView binds the order that was set
        // earlier; without it the product fields stay blank.
        orderDetail.notifyChange()
    }

    private fun initView() {
        setStateTextColor(true)
        tvGetCode.setNormalColor(ContextCompat.getColor(this, R.color.colorPrimary))
        tvGetCode.setCountdownColor(ContextCompat.getColor(this, R.color.ui_undefined_999999))
        tvGetCode.setNormalDrawable(ContextCompat.getDrawable(this, R.drawable.ui_count_down_normal))
        tvGetCode.setCountDrawable(ContextCompat.getDrawable(this, R.drawable.ui_count_down_counting))
        // The same stored phone number is shown below and sent with the code check on confirm.
        tvGetCode.init(UserRepository.getInstance().user.phone, GetCodeTextView.TYPE_COMMON)
        findViewById<UIBindInfoView>(R.id.tvPhoneNumber).setText(UserRepository.getInstance().user.phone)

        orderDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                orderDetail.get()?.apply {
                    ImageLoaderManager.getInstance().showImageView(findViewById<MiddlewareView>(R.id.ivGoodImg), this.imgUrl)
                    findViewById<TextView>(R.id.tvGoodName).text = this.title
                    findViewById<TextView>(R.id.tvGoodExp).text = this.attachTitle
                    findViewById<UIBindInfoView>(R.id.tvPrice).setText("¥${this.price}")
                }
            }
        })

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // The code check runs first, and flatMap only sends the receipt confirmation once the
            // check emits, so a failed check ends the chain before ConfirmReceipt is called.
            loginService.checkVerificationCode(NetworkServiceProvider.buildRequest(
                "mobile" to UserRepository.getInstance().user.phone,
                "type" to 4,
                "code" to findViewById<UIBindInfoView>(R.id.tvCode).inputText
            )).subscribeOn(Schedulers.io())
                .flatMap {
                    // The order id is read at click time; with no order extra it is sent as null.
                    orderService.ConfirmReceipt(NetworkServiceProvider.buildRequest("order_id" to orderDetail.get()?.orderId))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: AndroidSubscriber<BaseResponse<Any>>(){
                    override fun onSuccess(resp: BaseResponse<Any>) {
                        super.onSuccess(resp)
                        // Tells other screens to refresh, and through the receiver registered in
                        // initVariables it also closes this one.
                        RxBroadcast(this@ConfirmReceivedActivity).sendBordCast("action_refresh_order_details")
                    }
                })
        }
    }

    override fun getResId(): Int = R.layout.activity_confirm_received
}
