package com.cyvilor.lexiang.module.personal.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.entity.good.ApplyPreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.CargoX
import com.cyvilor.lexiang.data.entity.ReturnReason
import com.cyvilor.lexiang.module.order.RefundSubmitCargo
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager
import stubserver.StubServer

/** Signs a (new) user of the stand-in server in to the app, as a finished login leaves it. */
fun StubServer.signIn(phone: String): String {
    val user = store.userByPhone(phone, true)!!
    UserRepository.getInstance().update(UserInfoEntity().apply { userId = user.id.toInt(); token = user.token })
    return user.id
}

/** The texts of every TextView under [view]. */
fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Places an order of two bags of the catalogue's rice through the app's own order service; its id. */
fun placeRiceOrder(phone: String): String =
    getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java).createOrder(
        NetworkServiceProvider.buildRequest(
            "order_data" to listOf(ApplyPreviewOrderEntity("学府路1号", "南岗区", listOf(CargoX("s5001", "2", "sp1")), "哈尔滨市", "张三", phone, "黑龙江省", "")),
            "pay_way" to 1, "total_amount" to "118.00"
        )
    ).blockingFirst().data.orderId

/** Applies, through the app's own service, for returning one received bag of [orderId] ("七天无理由退货"). */
fun applyForReturn(orderId: String) {
    val resp = getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java).submitRefundInfo(
        NetworkServiceProvider.buildRequest(
            "order_id" to orderId, "is_receivegoods" to 1, "refund_reason" to "",
            "refund_reason_info" to ReturnReason(id = 2, name = "七天无理由退货", needVoucher = false, noRefundCarriage = true, postFee = "10.00", tip = ""),
            "refund_price" to "59.00", "refund_cargo" to listOf(RefundSubmitCargo(specId = "sp1", quantity = 1))
        )
    ).blockingFirst()
    check(resp.code == 0) { resp.msg }
}
