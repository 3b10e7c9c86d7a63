package com.cyvilor.lexiang.module.detail

import android.app.Activity
import android.text.TextUtils
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodDetail
import com.cyvilor.lexiang.data.entity.home.RespGetCoupon
import com.cyvilor.lexiang.data.entity.home.RespShareGood
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.common.OpenThreeController
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.ProgressDialogSubscriber

/**
 * Coupon link of one goods item: while the request runs, [controller] shows the "opening the
 * platform" dialog with the item's commission and coupon; a link that came back goes to
 * [onSuccess] (the caller opens it), an empty one or a failure is told in a toast.
 */
open class CouponObserver(
    val model: GoodDetailModel,
    private val onSuccess: (String) -> Unit,
    activity: Activity,
    val goodDetail: CommonGoodDetail,
    /** commission plus coupon of the item: what the user saves by buying through the link */
    val commission: Double,
    val hostActivity: Activity,
    controller: OpenThreeController
) : ProgressDialogSubscriber<BaseResponse<RespGetCoupon>>(activity, controller) {

    override fun onSuccess(resp: BaseResponse<RespGetCoupon>) {
        super.onSuccess(resp)
        val url = resp.data?.couponUrl
        if (hostActivity.isFinishing) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.S(if (TextUtils.isEmpty(resp.msg)) "暂无可用的优惠券" else resp.msg)
        } else {
            onSuccess.invoke(url!!)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ToastUtil.S("获取优惠券失败")
    }
}

/** Coupon link of a PDD item (PDDService.goodCoupon). */
class PddCouponObserver(
    model: GoodDetailModel, onSuccess: (String) -> Unit, activity: Activity, goodDetail: CommonGoodDetail,
    commission: Double, hostActivity: Activity, controller: OpenThreeController
) : CouponObserver(model, onSuccess, activity, goodDetail, commission, hostActivity, controller)

/** Coupon link of a JD item (JDService.goodCoupon). */
class JdCouponObserver(
    model: GoodDetailModel, onSuccess: (String) -> Unit, activity: Activity, goodDetail: CommonGoodDetail,
    commission: Double, hostActivity: Activity, controller: OpenThreeController
) : CouponObserver(model, onSuccess, activity, goodDetail, commission, hostActivity, controller)

/** Coupon link of a Taobao/Tmall item (HomeService.requestGetCoupon). */
class WholeNetworkCouponObserver(
    model: GoodDetailModel, onSuccess: (String) -> Unit, activity: Activity, goodDetail: CommonGoodDetail,
    commission: Double, hostActivity: Activity, controller: OpenThreeController
) : CouponObserver(model, onSuccess, activity, goodDetail, commission, hostActivity, controller)

/**
 * The item's Taobao password (淘口令) from its share info: copied to the clipboard with the copy
 * text, as the share page would copy it.
 */
class TaoBaoPasswordObserver(
    activity: Activity,
    private val hostActivity: Activity,
    controller: BeeLoadingController
) : ProgressDialogSubscriber<BaseResponse<RespShareGood>>(activity, controller) {

    override fun onSuccess(resp: BaseResponse<RespShareGood>) {
        super.onSuccess(resp)
        if (hostActivity.isFinishing) {
            return
        }
        val password = resp.data?.commentinfo?.taoPassword
        if (TextUtils.isEmpty(password)) {
            ToastUtil.S("淘口令获取失败")
        } else {
            copyTextToClipboard(password!!)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        ToastUtil.S("淘口令获取失败")
    }
}
