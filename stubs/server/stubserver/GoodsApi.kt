/* Part of the stand-in server: goods detail, purchase, addresses, orders and after-sales. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Platform goods (Taobao 0, Tmall 1, PDD 3, JD 4) and self-operated goods (5) come from
 * seed-goods.json ("goods", "self_goods"; "voucher_bucket" keeps the after-sale photos). What the
 * users do is kept here: their addresses and their orders. A self-operated order is created unpaid
 * ("1"); only [settlePayment] (what the payment provider's notice would do; no pay stand-in calls
 * it) turns it paid ("2"), and the pay status the app polls reads that.
 */
object GoodsApi {

    /** Self-operated order states, as the app's lists name them: 1 待付款, 2 待发货, 3 待收货, 4 已完成. */
    private val SELF_STATUS = mapOf("1" to "待付款", "2" to "待发货", "3" to "待收货", "4" to "已完成")
    /** Platform order states: 1 已付款, 2 已收货, 3 已结算, 4 已取消. */
    private val PLATFORM_STATUS = mapOf("1" to "已付款", "2" to "已收货", "3" to "已结算", "4" to "已取消")

    private val addresses = HashMap<String, MutableList<JsonObject>>()
    private val orders = ArrayList<Pair<String, JsonObject>>()
    private val ids = AtomicLong(System.currentTimeMillis() % 1_000_000)

    /** Forgets every address and order: the server starts again from its seeds. */
    fun reset() {
        synchronized(addresses) { addresses.clear() }
        synchronized(orders) { orders.clear() }
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // ---- goods detail
        api["/goods/info"] = { call ->
            val goods = platformGoods(call, call.str("goods_id"), call.int("goods_type"))
            if (goods == null) Reply.fail(3001, "商品不存在") else Reply.ok(goods)
        }
        api["/alibaba/goods_detail"] = { call ->
            val goods = selfGoods(call, call.str("goods_id"))
            if (goods == null) Reply.fail(3001, "商品不存在") else Reply.ok(goods)
        }
        api["/home/shop_info"] = { call ->
            val goods = call.store.seedArray("goods").map { it.asJsonObject }.firstOrNull { it.s("goods_id") == call.str("id") }
            Reply.ok(goods?.getAsJsonObject("shop") ?: JsonObject())
        }
        // Other items of the same platform as the one shown.
        api["/home/query_guess_like"] = { call ->
            val out = JsonArray()
            call.store.seedArray("goods").map { it.asJsonObject }
                .filter { it.s("goods_id") != call.str("id") && it.s("goods_type") == call.int("type").toString() }
                .forEach { g ->
                    out.add(JsonObject().apply {
                        addProperty("id", g.s("goods_id")); addProperty("goods_id", g.s("goods_id"))
                        addProperty("title", g.s("title")); addProperty("small_pic", g.s("small_pic"))
                        addProperty("sale_price", g.s("sale_price")); addProperty("original_price", g.s("original_price"))
                        addProperty("coupon_price", g.s("coupon_price")); addProperty("commission", g.s("commision"))
                        addProperty("sales", g.s("sales")); addProperty("type", g.s("goods_type"))
                    })
                }
            Reply.ok(out)
        }
        // ---- the coupon link of a platform item (signed-in users only)
        for (path in listOf("/home/get_coupon", "/pdd/good_coupon", "/jdong/get_coupon")) {
            api[path] = { call ->
                val goods = call.store.seedArray("goods").map { it.asJsonObject }.firstOrNull { it.s("goods_id") == call.str("id") }
                when {
                    call.user == null -> Reply.fail(-1, "请先登录")
                    goods == null -> Reply.fail(3001, "商品不存在")
                    else -> Reply.ok(mapOf("coupon_url" to goods.s("coupon_url")))
                }
            }
        }
        // ---- share copy and poster
        api["/goods/share"] = { call ->
            val goods = platformGoods(call, call.str("goods_id"), call.int("goods_type"))
            val user = call.user
            if (goods == null) Reply.fail(3001, "商品不存在") else Reply.ok(JsonObject().apply {
                addProperty("content", goods.s("title") + "\n原价¥" + goods.s("original_price") + " 券后¥" + goods.s("sale_price"))
                addProperty("guidetext", "长按复制口令，打开App购买")
                // the item's pictures, served by this server (as plain pictures) so the app can save them
                add("pics", JsonArray().apply { goods.getAsJsonArray("home_pics").forEach { add(served(call, it.asString)) } })
                add("commentinfo", JsonObject().apply {
                    addProperty("goodinfo", goods.s("title"))
                    addProperty("link", goods.s("link"))
                    addProperty("taoPassword", goods.s("tao_password"))
                    addProperty("commission", goods.s("commision"))
                    addProperty("invitationCode", user?.id ?: "")
                })
            })
        }
        // A poster of the item (the picture chosen, or its main picture), carrying the sharer: an
        // image the server then serves at the address it answers.
        api["/goods/poster"] = { call ->
            val id = call.str("goods_id")
            val known = call.store.seedArray("goods").any { it.asJsonObject.s("goods_id") == id } ||
                call.store.seedArray("self_goods").any { it.asJsonObject.s("goods_id") == id }
            if (!known) Reply.fail(3001, "商品不存在")
            else {
                val path = "/poster/$id-${call.user?.id ?: "0"}.png"
                synchronized(call.store.files) { call.store.files[path] = "image/png" to posterPng() }
                Reply.ok(mapOf("share_img" to call.store.baseUrl.trimEnd('/') + path + "?src=" + java.net.URLEncoder.encode(call.str("url"), "UTF-8")))
            }
        }

        // ---- the goods packed with a VIP gift pack
        api["/alibaba/pack_goods"] = { call ->
            if (call.user == null) Reply.fail(-1, "请先登录")
            else Reply.ok(call.store.seedArray("pack_goods").filter { it.asJsonObject.s("vip_goods_id") == call.str("goods_id") })
        }

        // ---- shipping addresses (one path lists, adds and deletes by "action")
        api["/order/history_address"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录") else synchronized(addresses) {
                val list = addresses.getOrPut(user.id) { ArrayList() }
                when (call.str("action")) {
                    "address_add" -> {
                        val address = addressOf(call, ids.incrementAndGet().toString())
                        if (address.s("is_default") == "1") list.forEach { it.addProperty("is_default", 0) }
                        list.add(0, address)
                        Reply.ok(null)
                    }
                    "address_del" -> {
                        list.removeAll { it.s("id") == call.str("id") }
                        Reply.ok(null)
                    }
                    // address_list: the default first
                    else -> Reply.ok(JsonArray().apply { list.sortedByDescending { it.s("is_default") == "1" }.forEach(::add) })
                }
            }
        }
        api["/order/edit_address"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录") else synchronized(addresses) {
                val list = addresses.getOrPut(user.id) { ArrayList() }
                val i = list.indexOfFirst { it.s("id") == call.str("id") }
                if (i < 0) Reply.fail(3002, "地址不存在") else {
                    val address = addressOf(call, call.str("id"))
                    if (address.s("is_default") == "1") list.forEach { it.addProperty("is_default", 0) }
                    list[i] = address
                    Reply.ok(null)
                }
            }
        }

        // ---- self-operated order: preview, create, pay status, pay again
        api["/order/order_preview"] = { call ->
            if (call.user == null) Reply.fail(-1, "请先登录") else price(call, call.params.get("order_data"))
        }
        api["/order/order_create"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录") else {
                val preview = price(call, call.params.get("order_data"))
                if (preview.code != 0) preview else {
                    val p = preview.data!!.asJsonObject
                    val first = p.getAsJsonArray("order_list")[0].asJsonObject
                    val orderId = "SO" + ids.incrementAndGet()
                    val payWay = call.int("pay_way")
                    val order = JsonObject().apply {
                        addProperty("order_id", orderId)
                        addProperty("platform", 5)
                        addProperty("status", "1")
                        addProperty("title", first.s("title"))
                        addProperty("img_url", first.s("img_url"))
                        addProperty("price", p.s("total_amount"))
                        addProperty("unit_amount", first.s("unit_amount"))
                        addProperty("sum_carriage", first.s("sumCarriage"))
                        addProperty("full_name", first.s("full_name"))
                        addProperty("mobile", first.s("mobile"))
                        addProperty("address_info", first.s("address_info"))
                        addProperty("replace_uid", first.s("replace_uid")) // the friend it is for; empty: oneself
                        addProperty("create_time", now())
                        addProperty("pay_end_time", System.currentTimeMillis() / 1000 + 30 * 60)
                        addProperty("pay_way", payWay)
                        // what the order earns: each item's commission (self-operated goods carry none) by its quantity
                        addProperty("commission", first.getAsJsonArray("cargo_list").map { it.asJsonObject }.sumOf { c ->
                            (selfGoods(call, c.s("offerId"))?.s("commision")?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * BigDecimal(c.s("quantity"))
                        }.setScale(2).toPlainString())
                        // a VIP gift pack (the pay result then opens the VIP welcome page)
                        addProperty("is_vip_goods", if (first.getAsJsonArray("cargo_list").any {
                                selfGoods(call, it.asJsonObject.s("offerId"))?.s("vip_goods_type").orEmpty().let { t -> t.isNotEmpty() && t != "0" }
                            }) 1 else 0)
                        add("cargo_list", first.getAsJsonArray("cargo_list"))
                    }
                    synchronized(orders) { orders.add(user.id to order) }
                    Reply.ok(payOrder(order))
                }
            }
        }
        api["/order/order_paystatus"] = { call ->
            val order = orderOf(call)
            if (order == null) Reply.fail(3003, "订单不存在")
            else Reply.ok(mapOf("order_status" to order.s("status"), "is_vip_goods" to order.get("is_vip_goods").asInt))
        }
        api["/order/order_alipay"] = { call ->
            val order = orderOf(call)
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                order.s("status") != "1" -> Reply.fail(3004, "订单无需支付")
                else -> Reply.ok(payOrder(order))
            }
        }

        // ---- the user's orders
        api["/order/order_personal"] = { call -> orderList(call, team = false) }
        api["/order/order_list"] = { call -> orderList(call, team = true) }
        api["/order/order_detail"] = { call ->
            val order = orderOf(call)
            if (order == null) Reply.fail(3003, "订单不存在") else Reply.ok(detailOf(order))
        }
        // Confirming receipt completes a shipped self-operated order (or a received platform one).
        api["/order/order_receivegoods"] = { call ->
            val order = orderOf(call)
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                order.get("platform").asInt == 5 && order.s("status") != "3" -> Reply.fail(3005, "订单未发货")
                else -> {
                    synchronized(orders) { order.addProperty("status", if (order.get("platform").asInt == 5) "4" else "2") }
                    Reply.ok(null)
                }
            }
        }
        api["/order/order_refund_logistics"] = { call ->
            val order = orderOf(call)
            val logistics = order?.getAsJsonObject("logistics")
            if (logistics == null) Reply.fail(3006, "暂无物流信息") else Reply.ok(logistics)
        }

        // ---- after-sales: reasons, the application with its vouchers, its status, revoking it
        // The reasons for goods received or not; an order of more than one unit may be returned in part.
        api["/order/order_refund_reasonid"] = { call ->
            val order = orderOf(call)
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                !afterSaleOpen(order) -> Reply.fail(3008, "该订单不支持售后")
                else -> Reply.ok(JsonObject().apply {
                    addProperty("is_part_refund", if (quantityOf(order) > 1) 1 else 0)
                    add("refund_reason", JsonArray().apply {
                        call.store.seedArray("refund_reasons").map { it.asJsonObject }
                            .filter { it.s("received") == call.int("is_receivegoods").toString() }
                            .forEach { r -> add(r.deepCopy().apply { remove("received") }) }
                    })
                })
            }
        }
        // Temporary credentials for uploading voucher photos (the COS stand-in sends them with each
        // upload), good for 30 minutes, and the bucket that keeps the store's vouchers.
        api["/user/getuploadtoken"] = { call ->
            val now = System.currentTimeMillis() / 1000
            fun secret() = java.util.UUID.randomUUID().toString().replace("-", "")
            if (call.user == null) Reply.fail(-1, "请先登录") else Reply.ok(JsonObject().apply {
                add("credentials", JsonObject().apply {
                    addProperty("tmpSecretId", secret()); addProperty("tmpSecretKey", secret()); addProperty("sessionToken", secret())
                })
                addProperty("startTime", now); addProperty("expiredTime", now + 30 * 60)
                addProperty("bucket", call.store.seed.get("voucher_bucket").asString)
            })
        }
        // The vouchers uploaded for the order's coming application.
        api["/order/order_refund_uploadvoucher"] = { call ->
            val order = orderOf(call)
            val vouchers = jsonOf(call.params.get("vouchers"))
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                vouchers == null || !vouchers.isJsonArray || vouchers.asJsonArray.size() == 0 -> Reply.fail(99, "请上传凭证")
                else -> { synchronized(orders) { order.add("vouchers", vouchers) }; Reply.ok(null) }
            }
        }
        // An application: the amount at most the order's price, some units, a reason the server gives.
        api["/order/order_refund_create"] = { call ->
            val order = orderOf(call)
            val reason = jsonOf(call.params.get("refund_reason_info"))?.takeIf { it.isJsonObject }?.asJsonObject
            val price = call.str("refund_price").toBigDecimalOrNull()
            val cargo = jsonOf(call.params.get("refund_cargo"))?.takeIf { it.isJsonArray }?.asJsonArray
            val units = cargo?.sumOf { it.asJsonObject.s("quantity").toIntOrNull() ?: 0 } ?: 0
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                !afterSaleOpen(order) -> Reply.fail(3008, "该订单不支持售后")
                reason == null || call.store.seedArray("refund_reasons").none { it.asJsonObject.s("id") == reason.s("id") } -> Reply.fail(99, "请选择退货理由")
                price == null || price.signum() <= 0 || price > BigDecimal(order.s("price")) -> Reply.fail(99, "退款金额错误")
                units <= 0 || units > quantityOf(order) -> Reply.fail(99, "退货数量错误")
                else -> {
                    synchronized(orders) {
                        order.add("refund", JsonObject().apply {
                            addProperty("is_receivegoods", call.int("is_receivegoods").toString())
                            addProperty("is_return_goods", if (call.int("is_receivegoods") == 1) "1" else "0")
                            addProperty("refund_goods_num", units)
                            addProperty("refund_post_fee", reason.s("post_fee"))
                            addProperty("refund_price", price.setScale(2).toPlainString())
                            addProperty("refund_reason", call.str("refund_reason"))
                            addProperty("refund_status", "0") // 0 待受理, 1 已受理, 2 拒绝退款
                            addProperty("refund_reason_info", reason.s("name"))
                            addProperty("reject_reason", "")
                            addProperty("is_restart_refund", "0")
                            add("refund_vouchers", order.remove("vouchers") ?: JsonArray())
                        })
                    }
                    Reply.ok(null)
                }
            }
        }
        // ---- the older order screen: its parcel, the carriers, the return waybill
        api["/order/order_logistics"] = { call ->
            val order = orderOf(call)
            val logistics = order?.getAsJsonObject("logistics")
            if (order == null) Reply.fail(3003, "订单不存在") else Reply.ok(JsonObject().apply {
                add("logisticsTrace", JsonArray().apply {
                    if (logistics != null) add(JsonObject().apply {
                        addProperty("logisticsId", logistics.s("LogisticCode")); addProperty("logisticsBillNo", logistics.s("LogisticCode"))
                        addProperty("logisticsCompany", logistics.s("ShipperName")); addProperty("img_url", order.s("img_url"))
                        add("logisticsSteps", JsonArray().apply {
                            logistics.getAsJsonArray("Traces").forEach { t ->
                                add(JsonObject().apply { addProperty("acceptTime", t.asJsonObject.s("AcceptTime")); addProperty("remark", t.asJsonObject.s("AcceptStation")) })
                            }
                        })
                    })
                })
            })
        }
        api["/order/order_refund_logisticscompany"] = { call -> Reply.ok(call.store.seedArray("logistics_companies")) }
        // The waybill of goods sent back under an application that returns them.
        api["/order/order_refund_submitinfo"] = { call ->
            val refund = orderOf(call)?.getAsJsonObject("refund")
            val company = jsonOf(call.params.get("logistics"))?.takeIf { it.isJsonObject }?.asJsonObject
            when {
                refund == null || refund.s("is_return_goods") != "1" -> Reply.fail(3009, "暂无退货申请")
                call.str("freight_bill_no").isBlank() -> Reply.fail(99, "请输入退货快递单号")
                company == null || call.store.seedArray("logistics_companies").none { it.asJsonObject.s("id") == company.s("id") } -> Reply.fail(99, "请选择快递公司")
                else -> {
                    synchronized(orders) {
                        refund.addProperty("return_freight_bill_no", call.str("freight_bill_no"))
                        refund.addProperty("return_logistics_company", company.s("companyName"))
                    }
                    Reply.ok(null)
                }
            }
        }
        api["/order/order_after_sale"] = { call ->
            val refund = orderOf(call)?.getAsJsonObject("refund")
            if (refund == null) Reply.fail(3009, "暂无售后信息") else Reply.ok(refund)
        }
        // Revoking an application still waiting for review.
        api["/order/order_revoke"] = { call ->
            val order = orderOf(call)
            when {
                order == null -> Reply.fail(3003, "订单不存在")
                order.getAsJsonObject("refund")?.s("refund_status") != "0" -> Reply.fail(3010, "没有可撤销的售后")
                else -> { synchronized(orders) { order.remove("refund") }; Reply.ok(null) }
            }
        }
    }

    // ---- what the payment provider and the warehouse do (no app call reaches these)

    /** The payment provider's notice that [orderId] was paid: an unpaid order becomes 待发货. */
    fun settlePayment(orderId: String): Boolean = synchronized(orders) {
        val order = orders.firstOrNull { it.second.s("order_id") == orderId }?.second
        if (order == null || order.s("status") != "1") false else {
            order.addProperty("status", "2"); order.addProperty("pay_time", now()); true
        }
    }

    /** The warehouse ships a paid order: it becomes 待收货 with its carrier's tracking. */
    fun ship(orderId: String, shipper: String, waybill: String, traces: List<Pair<String, String>>): Boolean = synchronized(orders) {
        val order = orders.firstOrNull { it.second.s("order_id") == orderId }?.second
        if (order == null || order.s("status") != "2") false else {
            order.addProperty("status", "3")
            order.add("logistics", JsonObject().apply {
                addProperty("LogisticCode", waybill); addProperty("ShipperCode", shipper); addProperty("ShipperName", shipper)
                addProperty("State", "2")
                add("Traces", JsonArray().apply {
                    traces.forEach { (time, station) -> add(JsonObject().apply { addProperty("AcceptTime", time); addProperty("AcceptStation", station) }) }
                })
            })
            true
        }
    }

    /** An order the user placed on an e-commerce platform, with the commission it earns (reported by the platform's feed). */
    fun addPlatformOrder(userId: String, platform: Int, orderId: String, title: String, price: String, status: String, commission: String) {
        synchronized(orders) {
            orders.add(userId to JsonObject().apply {
                addProperty("order_id", orderId); addProperty("platform", platform); addProperty("status", status)
                addProperty("title", title); addProperty("price", price); addProperty("img_url", ""); addProperty("commission", commission)
                addProperty("create_time", now()); addProperty("pay_end_time", 0); addProperty("is_vip_goods", 0)
                add("cargo_list", JsonArray())
            })
        }
    }

    /** The shipping addresses the server holds for [userId]. */
    fun addressesOf(userId: String): List<JsonObject> = synchronized(addresses) { addresses[userId].orEmpty().toList() }

    /** The orders the server holds for [userId], as the app's lists read them. */
    fun ordersOf(userId: String): List<JsonObject> = synchronized(orders) { orders.filter { it.first == userId }.map { it.second } }

    // ---- helpers

    private fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The address at which this server serves (a plain stand-in of) the picture at [url]. */
    private fun served(call: Call, url: String): String {
        val path = "/pics/" + url.substringAfterLast('/')
        synchronized(call.store.files) { call.store.files.getOrPut(path) { "image/png" to posterPng() } }
        return call.store.baseUrl.trimEnd('/') + path
    }

    /** A plain poster picture (the server draws no goods art). */
    private fun posterPng(): ByteArray {
        val image = java.awt.image.BufferedImage(300, 480, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 480) image.setRGB(x, y, if (y < 360) 0xFFFFFF else 0xE5412D)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun platformGoods(call: Call, id: String, type: Int): JsonObject? =
        call.store.seedArray("goods").map { it.asJsonObject }
            .firstOrNull { it.s("goods_id") == id && (it.s("goods_type") == type.toString() || type == 1 && it.s("goods_type") == "0") }

    private fun selfGoods(call: Call, id: String): JsonObject? =
        call.store.seedArray("self_goods").map { it.asJsonObject }.firstOrNull { it.s("goods_id") == id || it.s("offer_id") == id }

    private fun addressOf(call: Call, id: String) = JsonObject().apply {
        addProperty("id", id)
        for (k in listOf("province_text", "city_text", "area_text", "info", "mobile", "full_name")) addProperty(k, call.str(k))
        addProperty("countryside", "")
        addProperty("address_info", call.str("province_text") + call.str("city_text") + call.str("area_text") + call.str("info"))
        // a number (1 man, 2 woman); adding sends the app's flag (true = man), editing the number
        addProperty("sex", when (call.str("sex")) { "true" -> 1; "false" -> 2; else -> call.int("sex") })
        addProperty("is_default", if (call.str("is_default") == "1") 1 else 0)
    }

    /** Reads a field that the app sends either as JSON or as a JSON text. */
    private fun jsonOf(e: JsonElement?): JsonElement? =
        if (e != null && e.isJsonPrimitive) JsonParser.parseString(e.asString) else e

    /**
     * The price of what the app asks for (order_data: an address and cargo lines of offerId,
     * specId, quantity), from the catalogue: each line at its sku's sale price, free shipping
     * where the item says so, else 10 yuan per order.
     */
    private fun price(call: Call, orderData: JsonElement?): Reply {
        val data = jsonOf(orderData)
        if (data == null || !data.isJsonArray || data.asJsonArray.size() == 0) return Reply.fail(99, "order_data 不能为空")
        val orderList = JsonArray()
        var total = BigDecimal.ZERO
        var quantityTotal = 0
        for (e in data.asJsonArray) {
            val o = e.asJsonObject
            val cargoOut = JsonArray()
            var sum = BigDecimal.ZERO
            var free = true
            var first: JsonObject? = null
            for (c in o.getAsJsonArray("cargo_list")) {
                val line = c.asJsonObject
                val goods = selfGoods(call, line.s("offerId")) ?: return Reply.fail(3001, "商品不存在")
                first = first ?: goods
                val sku = goods.getAsJsonArray("sku_infos").flatMap { it.asJsonObject.getAsJsonArray("child") }
                    .map { it.asJsonObject }.firstOrNull { it.s("spec_id") == line.s("specId") } ?: return Reply.fail(3001, "规格不存在")
                val qty = line.s("quantity").toIntOrNull() ?: 0
                if (qty <= 0) return Reply.fail(99, "数量错误")
                if (qty > sku.s("amount_on_sale").toInt()) return Reply.fail(3007, "库存不足")
                val amount = BigDecimal(sku.s("sale_price")).multiply(BigDecimal(qty))
                sum += amount
                quantityTotal += qty
                if (goods.s("free_shipping_fee") != "1") free = false
                cargoOut.add(JsonObject().apply {
                    addProperty("offerId", line.s("offerId")); addProperty("specId", line.s("specId"))
                    addProperty("quantity", qty.toString()); addProperty("unit", sku.s("unit"))
                    addProperty("single_amount", sku.s("sale_price")); addProperty("amount", amount.setScale(2).toPlainString())
                    addProperty("attach_name", goods.s("title"))
                    add("attributes", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("attributeID", 0); addProperty("attributeName", sku.s("attribute_name"))
                            addProperty("attributeValue", sku.s("attribute_value")); addProperty("skuImageUrl", "")
                        })
                    })
                })
            }
            val carriage = if (free) BigDecimal.ZERO else BigDecimal("10")
            total += sum + carriage
            val address = o.s("address").ifEmpty { o.s("address_info") }
            orderList.add(JsonObject().apply {
                addProperty("address", address); addProperty("address_info", address)
                for (k in listOf("area_text", "city_text", "full_name", "mobile", "province_text", "replace_uid")) addProperty(k, o.s(k))
                addProperty("phone", o.s("mobile")); addProperty("post_code", ""); addProperty("town_text", "")
                addProperty("title", first?.s("title") ?: ""); addProperty("img_url", first?.s("img_url") ?: "")
                addProperty("trade_type", ""); addProperty("type", "5"); addProperty("vip_attach_title", ""); addProperty("attach_total", "")
                addProperty("sumCarriage", carriage.setScale(2).toPlainString())
                addProperty("unit_amount", (sum + carriage).setScale(2).toPlainString())
                add("cargo_list", cargoOut)
            })
        }
        return Reply.ok(JsonObject().apply {
            add("order_list", orderList)
            addProperty("total_amount", total.setScale(2).toPlainString())
            addProperty("quantity_total", quantityTotal)
            addProperty("goods_type", 5)
        })
    }

    /** What pays [order]: WeChat (0) opens the pay mini program, Alipay (1) the Alipay scheme. */
    private fun payOrder(order: JsonObject) = mapOf(
        "order_id" to order.s("order_id"),
        "pay_way" to order.get("pay_way").asInt,
        "price" to order.s("price"),
        "payUrl" to if (order.get("pay_way").asInt == 0) "pages/pay/pay?order_id=${order.s("order_id")}"
        else "alipays://platformapi/startapp?appId=20000067&order_id=${order.s("order_id")}"
    )

    private fun orderOf(call: Call): JsonObject? {
        val user = call.user ?: return null
        return synchronized(orders) { orders.firstOrNull { it.first == user.id && it.second.s("order_id") == call.str("order_id") }?.second }
    }

    /** One page (20) of the user's orders, or their team members' (TeamApi), of a platform and a status (0 all). */
    private fun orderList(call: Call, team: Boolean): Reply {
        val user = call.user ?: return Reply.fail(-1, "请先登录")
        val owners = if (team) TeamApi.members(call.store, user).mapNotNull { call.store.userByPhone(it.s("mobile"), false)?.id } else listOf(user.id)
        val platform = call.int("platform")
        val status = call.str("status").ifEmpty { "0" }
        val page = call.int("page", 1)
        val mine = synchronized(orders) {
            orders.filter { it.first in owners }.map { it.second }
                .filter { it.get("platform").asInt == platform || platform == 0 && it.get("platform").asInt == 1 }
                .filter { status == "0" || it.s("status") == status }
                .reversed()
        }
        val out = JsonArray()
        mine.drop((page - 1) * 20).take(20).forEach { o -> out.add(itemOf(o)) }
        return Reply.ok(out)
    }

    /** A paid self-operated order not yet completed, with no application open, may apply for after-sales. */
    private fun afterSaleOpen(o: JsonObject) =
        o.get("platform").asInt == 5 && (o.s("status") == "2" || o.s("status") == "3") && o.getAsJsonObject("refund") == null

    private fun quantityOf(o: JsonObject) = o.getAsJsonArray("cargo_list").sumOf { it.asJsonObject.s("quantity").toIntOrNull() ?: 0 }

    private fun statusStr(o: JsonObject) =
        (if (o.get("platform").asInt == 5) SELF_STATUS else PLATFORM_STATUS)[o.s("status")] ?: ""

    private fun itemOf(o: JsonObject) = JsonObject().apply {
        val self = o.get("platform").asInt == 5
        addProperty("order_id", o.s("order_id")); addProperty("title", o.s("title")); addProperty("img_url", o.s("img_url"))
        addProperty("price", o.s("price")); addProperty("status", o.s("status")); addProperty("status_str", statusStr(o))
        addProperty("create_time", o.s("create_time")); addProperty("pay_end_time", o.get("pay_end_time").asLong)
        addProperty("platform_name", when (o.get("platform").asInt) { 5 -> "自营"; 3 -> "拼多多"; 4 -> "京东"; 1 -> "天猫"; else -> "淘宝" })
        addProperty("pub_share_pre_fee", o.s("commission")); addProperty("commision_price", o.s("commission"))
        addProperty("show_pay", if (self && o.s("status") == "1") 1 else 0)
        addProperty("show_logistics", if (self && o.s("status") == "3") 1 else 0)
        addProperty("show_confirm_goods", if (self && o.s("status") == "3") 1 else 0)
        addProperty("is_refund_order", if (o.getAsJsonObject("refund") != null) 1 else 0)
    }

    private fun detailOf(o: JsonObject) = JsonObject().apply {
        val self = o.get("platform").asInt == 5
        val s = o.s("status")
        for (k in listOf("order_id", "title", "img_url", "price", "full_name", "mobile", "address_info", "create_time", "unit_amount", "sum_carriage"))
            addProperty(k, o.s(k))
        addProperty("status", s); addProperty("status_str", statusStr(o))
        add("cargo_list", o.getAsJsonArray("cargo_list"))
        addProperty("pay_end_time", o.get("pay_end_time").asLong)
        // awaiting payment (the older order screen then shows its pay countdown)
        addProperty("is_pay", if (s == "1") 1 else 0); addProperty("pay_time", o.s("pay_time"))
        addProperty("order_type", if (self) "5" else o.get("platform").asString)
        addProperty("is_vip_goods", o.get("is_vip_goods").asInt)
        addProperty("show_pay", if (self && s == "1") 1 else 0)
        addProperty("show_logistics", if (self && s == "3") 1 else 0)
        addProperty("show_confirm_goods", if (self && s == "3") 1 else 0)
        addProperty("receivegoods_show", if (self && s == "3") 1 else 0)
        val refund = o.getAsJsonObject("refund")
        addProperty("show_after_sales", if (afterSaleOpen(o)) 1 else 0)
        addProperty("accept_show", if (self && s == "3") 1 else 0)
        // 1 cancelled or left unpaid past its time; 0 in effect (the older order screen shows its state sections)
        addProperty("is_invalid", if (!self && s == "4" || self && s == "1" && o.get("pay_end_time").asLong < System.currentTimeMillis() / 1000) 1 else 0)
        // the older screen's after-sale button: 0 refund (paid), 1 after-sales (shipped), 2 the application's status
        addProperty("refund_apply", when { refund != null -> 2; s == "2" -> 0; s == "3" -> 1; else -> 3 })
        addProperty("is_return_goods", if (refund?.s("is_return_goods") == "1") 1 else 0)
        // the waybill of goods sent back, once the user gave it
        addProperty("freight_bill_no", refund?.s("return_freight_bill_no") ?: "")
        addProperty("logistics_companyname", refund?.s("return_logistics_company") ?: "")
        addProperty("show_revoke", if (refund?.s("refund_status") == "0") 1 else 0)
        addProperty("is_refund_order", if (refund != null) 1 else 0)
        addProperty("attach_status_str", if (refund?.s("refund_status") == "0") "退款申请中" else "")
        addProperty("refund_id", if (refund != null) "R" + o.s("order_id") else ""); addProperty("attach_title", "")
    }
}
