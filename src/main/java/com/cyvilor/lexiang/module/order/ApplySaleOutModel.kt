/*
 * Backs an after-sale return screen for one order. It loads the order's items and the allowed
 * return reasons, tracks how many of each item is being returned, checks the user's input, and
 * submits a refund request. Voucher images, when any are picked, are first compressed and uploaded
 * to Tencent COS, and the resulting URLs are sent before the refund itself. Callers must set
 * orderId before any request and should call requestOrderDetail before onApply, because the count
 * checks read goodList and goodTotalCount. The VIP check in onApply reads uIntegral, which only
 * requestUIntegral fills. Both submit paths end in observableRefundOrder, which reads the same
 * LiveData fields the screen binds to.
 */
package com.cyvilor.lexiang.module.order

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.ReturnReason
import com.cyvilor.lexiang.data.entity.ReturnResult
import com.cyvilor.lexiang.data.entity.good.Cargo
import com.cyvilor.lexiang.data.entity.good.OrderDetail
import com.cyvilor.lexiang.data.entity.order.UIntegralEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.VipService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.common.UnAbleCancelDialogController
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pejoy.utilities.PathUtils
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber

import java.io.File

import me.shaohui.advancedluban.Luban

/**
 * Uses the application context, so the model holds no Activity; activities are passed per call to
 * onApply for permissions and dialogs.
 */
class ApplySaleOutModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Each service is resolved from NetworkManager on first use rather than at construction.
     */
    private val alibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            AlibabaService::class.java
        )
    }

    private val vipService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            VipService::class.java
        )
    }

    private val loginService: LoginService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            LoginService::class.java
        )
    }

    /**
     * Sent as order_id in every request, so it must be assigned before any request method runs.
     */
    var orderId = ""

    val orderDetail = MutableLiveData<OrderDetail>()
    val goodList = ObservableArrayList<Cargo>()

    /**
     * Sum of every item's returnCount, recomputed by the callback set up in requestOrderDetail;
     * onApply compares it with the order's quantities.
     */
    var goodTotalCount = ObservableInt()

    /**
     * Voucher image Uris; a non-empty list sends onApply down the upload path instead of the plain
     * submit.
     */
    val images = ObservableArrayList<Uri>()

    val isReceiver = MutableLiveData<Boolean>()

    val reasons = ObservableArrayList<ReturnReason>()

    /**
     * Starts false so onApply demands a full return until the reasons response says partial
     * returns are allowed.
     */
    val isAllowPartReturn = MutableLiveData<Boolean>().apply {
        value = false
    }

    var selectorReturnReason = MutableLiveData<ReturnReason>()

    var inputReason = MutableLiveData<String>()
    var inputRefundAmount = MutableLiveData<String>()
    /**
     * Filled with the order price when the detail loads.
     */
    var inputMostAmount = MutableLiveData<String>()

    /**
     * Prefilled with the stored user's phone number, which requestVerificationCode sends as the
     * mobile field.
     */
    var inputPhone = MutableLiveData<String>().apply {
        value = UserRepository.instance.user.phone
    }
    var inputCode = MutableLiveData<String>()

    /**
     * A value of 1 turns on the U-points check in onApply.
     */
    var isVipGoods = ObservableInt(0)
    val uIntegral = ObservableField<UIntegralEntity>()

    /**
     * isReceiver must already hold a value when this runs, because it is read with !! to build
     * is_receivegoods.
     */
    fun requestReturnReason() {
        alibabaService.requestReturnReason(
            body = NetworkServiceProvider.buildRequest(
                "order_id" to orderId,
                "is_receivegoods" to if (isReceiver.value!!) 1 else 0
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ReturnResult>>() {
                override fun onSuccess(resp: BaseResponse<ReturnResult>) {
                    super.onSuccess(resp)
                    // Clearing before adding replaces the old reasons instead of appending to
                    // them.
                    reasons.clear()
                    reasons.addAll(resp.data.refundReason)
                    // Any non-zero isPartRefund allows a partial return.
                    isAllowPartReturn.value = resp.data.isPartRefund != 0
                }
            })
    }

    fun requestOrderDetail() {
        // One shared callback on every item's returnCount adds all the counts together; for
        // example, counts 2 and 3 give goodTotalCount 5.
        val quantityCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val total = goodList.map { it.returnCount.get() }.reduce { acc, i ->
                    acc + i
                }
                goodTotalCount.set(total)
            }
        }

        alibabaService.queryOrderDetail(
            body = NetworkServiceProvider.buildRequest(
                "order_id" to orderId
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<OrderDetail>>() {
                override fun onSuccess(resp: BaseResponse<OrderDetail>) {
                    super.onSuccess(resp)
                    // postValue delivers the detail to observers later, while the fields below are
                    // set at once on this thread.
                    orderDetail.postValue(resp.data)
                    inputMostAmount.value = resp.data.price
                    goodList.clear()
                    goodList.addAll(resp.data.cargoList)

                    isVipGoods.set(resp.data.isVipGoods)

                    // Each item gets a new ObservableInt, so callbacks attached during an earlier
                    // load are not on the new counts. The sum callback is registered before the
                    // clamp, so setting 5 on an item of quantity 3 first sums with 5; the clamp
                    // then sets 3, which fires both callbacks again and corrects the total.
                    goodList.forEach {
                        it.returnCount = ObservableInt()
                        it.returnCount.addOnPropertyChangedCallback(quantityCallback)
                        // keeps returnCount within 0..quantity
                        it.returnCount.addOnPropertyChangedCallback(object :
                            Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                // The clamp keeps each count within 0 up to quantity by setting
                                // the bound back, which sends another change notification.
                                if (it.returnCount.get() > it.quantity.toInt()) {
                                    it.returnCount.set(it.quantity.toInt())
                                } else if (it.returnCount.get() < 0) {
                                    it.returnCount.set(0)
                                }
                            }
                        })
                    }
                    // The default is a full return. ObservableInt only notifies when the value
                    // changes, so each set from 0 to the quantity fires both callbacks; an item
                    // with quantity 0 fires neither.
                    goodList.forEach {
                        it.returnCount.set(it.quantity.toInt())
                    }
                }
            })
    }

    /**
     * Each check throws IllegalStateException, and the catch shows its message as a toast and
     * returns. The first failing check wins, and nothing is sent.
     */
    fun onApply(activity: FragmentActivity) {
        try {

            // A missing partial-return flag counts as false, which requires a full return.
            val isAllowPartReturnValue = isAllowPartReturn.value ?: false

            if (isReceiver.value == null) {
                throw IllegalStateException("请选择收到货物")
            }

            if (selectorReturnReason.value == null) {
                throw IllegalStateException("请选择退货原因")
            }

            if (inputRefundAmount.value == null) {
                throw IllegalStateException("请输入退款金额")
            }

            // The U-points check applies only to VIP goods whose uIntegral has already loaded; if
            // uIntegral is still null, the check passes.
            if (isVipGoods.get() == 1) {
                if (null != uIntegral.get()) {
                    uIntegral.get()?.let {
                        if (it.userUIsRefund == 0) {
                            throw IllegalStateException("U品积分不足，无法申请退款")
                        }
                    }
                }
            }

            // A partial return needs at least one unit. A full return needs the total to equal the
            // sum of quantities: quantities 2 and 3 require goodTotalCount 5. fold(0) gives 0 for
            // an empty list.
            if (isAllowPartReturnValue) {
                if (goodTotalCount.get() == 0) {
                    throw IllegalStateException("请选择要部分退货的物品")
                }
            } else {
                val total = goodList.map {
                    it.quantity.toInt()
                }.fold(0) { acc, i ->
                    acc + i
                }
                if (goodTotalCount.get() != total) {
                    throw IllegalStateException("退货总数与原始总数不一致")
                }
            }

            // Proof images are required only when the chosen reason sets needVoucher.
            if (selectorReturnReason.value?.needVoucher == true &&
                images.isEmpty()
            ) {
                throw IllegalStateException("请上传凭证")
            }
        } catch (e: IllegalStateException) {
            ToastUtil.S(e.message)
            return
        }
        // Submission waits for both storage permissions; if either is denied, the subscriber does
        // nothing and shows no message.
        val rxPermission = RxPermissions(activity)
        rxPermission.request(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                if (images.isNotEmpty()) {
                    onSubmitWithPictures(activity)
                } else {
                    onSubmit(activity)
                }
            }
        }
    }

    /**
     * Sends the refund with a loading dialog. On success it shows a toast and broadcasts a refresh
     * through RxBroadcast, and the activity stays open.
     */
    private fun onSubmit(activity: Activity) {
        observableRefundOrder()
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : ProgressDialogSubscriber<BaseResponse<Any>>(
                activity,
                BeeLoadingController()
            ) {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    ToastUtil.S("提交成功")
                    RxBroadcast(owner).sendBordCast("action_refresh_order_details")
                }
            })
    }

    /**
     * One token request feeds every image: each Uri is compressed, uploaded with the token's
     * temporary credentials, and turned into an access URL. The URLs are gathered into one list,
     * sent as vouchers, and only then is the refund submitted. Any failure ends the chain in
     * onError.
     */
    private fun onSubmitWithPictures(activity: Activity) {

        // Client settings shared by every per-image COS service built below.
        val config = CosXmlServiceConfig.Builder()
            .setRegion("ap-guangzhou")
            .isHttps(true)
            .setDebuggable(true)
            .builder()

        // The token response is paired with each image Uri, so all uploads share one set of
        // credentials.
        alibabaService.queryToken(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .flatMap {
                io.reactivex.Observable.fromIterable(images).map { uri ->
                    UploadFile(it.data, uri)
                }
            }
            .flatMap {
                // The Uri is resolved to a file path and compressed to JPEG within the size and
                // dimension limits. The output is wrapped in a new UploadFile that carries the
                // same token.
                Luban.compress(getApplication(), File(PathUtils.getPath(getApplication(), (it.uri))))
                    .setMaxSize(1000)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .putGear(4)
                    .asObservable()
                    .map { file ->
                        UploadFile(it.token, Uri.fromFile(file))
                    }
            }
            .flatMap { uploadFile ->
                io.reactivex.Observable.create<String> { emitter ->
                    val cosXmlService = CosXmlService(
                        getApplication(), config,
                        MyCredentialProvider(
                            uploadFile.token.credentials.tmpSecretId,
                            uploadFile.token.credentials.tmpSecretKey,
                            uploadFile.token.credentials.sessionToken,
                            uploadFile.token.expiredTime,
                            uploadFile.token.startTime
                        )
                    )

                    // This path points to the compressed file produced in the previous step, not
                    // the original image.
                    val file = File(PathUtils.getPath(getApplication(), (uploadFile.uri)))
                    val cosXmlSimpleService: CosXmlSimpleService =
                        cosXmlService
                    val transferConfig = TransferConfig.Builder().build()
                    val transferManager =
                        TransferManager(cosXmlSimpleService, transferConfig)
                    // Logs the local path and the object key for debugging.
                    Logger.d("srcPath:${file.absolutePath} , cosPath:${file.nameWithoutExtension}")
                    // The bucket comes from the token, and the object key is the compressed file's
                    // name without its extension.
                    val cosXmlUploadTask = transferManager.upload(
                        uploadFile.token.bucket,
                        file.nameWithoutExtension,
                        file.absolutePath,
                        null
                    )
                    // The listener turns the upload callbacks into a single-item Observable: one
                    // access URL, then completion. Because flatMap merges, URLs are collected in
                    // completion order, not necessarily the order of images.
                    cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                            // The result is cast to the upload task's result type to read
                            // accessUrl.
                            result as COSXMLUploadTask.COSXMLUploadTaskResult
                            emitter.onNext(result.accessUrl)
                            emitter.onComplete()
                        }

                        override fun onFail(
                            request: CosXmlRequest,
                            exception: CosXmlClientException,
                            serviceException: CosXmlServiceException
                        ) {
                            // Emitting an error cancels the whole chain, so no vouchers or refund
                            // are sent, and the error reaches onError below.
                            emitter.onError(serviceException)
                        }
                    })
                }
            }
            .collect({ arrayListOf<String>() }, { list, item ->
                list.add(item)
            })
            .toObservable()
            .flatMap { list ->
                alibabaService.uploadVoucher(
                    NetworkServiceProvider.buildRequest(
                        "order_id" to orderId,
                        "vouchers" to list
                    )
                )
            }
            .flatMap {
                // Runs only after uploadVoucher succeeds, so the refund always follows its
                // vouchers.
                observableRefundOrder()
            }
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : ProgressDialogSubscriber<Any>(
                activity,
                UnAbleCancelDialogController()
            ) {
                // On success it shows a toast, sends a local broadcast so order details refresh,
                // and closes the screen.
                override fun onSuccess(resp: Any) {
                    super.onSuccess(resp)
                    ToastUtil.S("提交成功")
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                        .sendBroadcast(Intent("action_refresh_order_details"))
                    activity.finish()
                }

                // Shows the failure's message, whether it came from the token request,
                // compression, upload, voucher request or refund request.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    ToastUtil.S(throwable.message)
                }
            })
    }

    /**
     * Builds the refund request from the current field values at the time it is called. If no
     * reason is selected, it returns an error Observable instead of calling the service.
     */
    private fun observableRefundOrder(): io.reactivex.Observable<BaseResponse<Any>> {
        val reasonInfo = selectorReturnReason.value
        return if (null != reasonInfo) {
            alibabaService.submitRefundInfo(
                NetworkServiceProvider.buildRequest(
                    "order_id" to orderId,
                    "is_receivegoods" to if (isReceiver.value == true) 1 else 0,
                    "refund_reason" to inputReason.value,
                    "refund_reason_info" to reasonInfo,
                    "refund_price" to inputRefundAmount.value,
                    "refund_cargo" to goodList.map {
                        // Every item is sent, including those with a return count of 0.
                        RefundSubmitCargo(
                            specId = it.specId,
                            quantity = it.returnCount.get()
                        )
                    }
                )
            )
        } else {
            // Surfaces through the subscriber's error path instead of being thrown.
            io.reactivex.Observable.error(IllegalArgumentException("请选择退货理由"))
        }
    }

    /**
     * Fills uIntegral, whose userUIsRefund value onApply checks for VIP goods.
     */
    fun requestUIntegral() {
        vipService
            .requestUIntegral(
                NetworkServiceProvider.buildRequest(
                    "order_id" to orderId
                )
            )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<UIntegralEntity>>() {
                override fun onSuccess(resp: BaseResponse<UIntegralEntity>) {
                    super.onSuccess(resp)
                    uIntegral.set(resp.data)
                }
            })
    }

    /**
     * Checks the entered code against the phone in inputPhone. It returns the Observable already
     * bound to the lifecycle, and the caller must subscribe to send the request.
     */
    private fun requestVerificationCode(): io.reactivex.Observable<BaseResponse<String>> {
        return loginService.checkVerificationCode(
            NetworkServiceProvider.buildRequest(
                "mobile" to inputPhone.value,
                "type" to 4,
                "code" to inputCode.value
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
    }
}
