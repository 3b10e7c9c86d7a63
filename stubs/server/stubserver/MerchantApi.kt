/* Part of the stand-in server: the merchant module's ApiService (app_soft/...) and LiveApiService (live_room/zb/...). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlin.random.Random

/**
 * The merchant side's data of one server: the shops (a shop belongs to a signed-in user, by the
 * user's phone), the SMS codes sent, the shops' orders. Seeded from seed-merchant.json
 * ("merchant_shops", "merchant_orders", "merchant_express_types").
 */
class MerchantData(store: Store) {

    class Shop(val mobile: String, var password: String, var name: String, var progressStatus: Int, var logoUrl: String, val category: String) {
        /** The red-envelope share of a sale, in percent (points settings). */
        var integralsPopt = "0"
    }

    /** The merchant college: its banners ("merchant_academy_banners") and lessons ("merchant_academy", type 2 beginner, 3 advanced). */
    val academyBanners = ArrayList<JsonObject>()
    val academy = ArrayList<JsonObject>()

    /** The last code sent to each phone number. */
    val codes = HashMap<String, String>()

    /** Shops by phone number. */
    val shops = LinkedHashMap<String, Shop>()

    /** Every shop's orders (JSON as the app reads them, plus "shop_mobile"). */
    val orders = ArrayList<JsonObject>()

    val expressTypes = ArrayList<String>()

    /** The reset token a checked code gave, by phone number. */
    val resetTokens = HashMap<String, String>()

    /** The users following each shop (FollowerListBeanItem JSON plus "shop_mobile"). */
    val followers = ArrayList<JsonObject>()

    /** The shops' ship-from addresses (DeliveryListsItemBean JSON plus "shop_mobile"). */
    val addresses = ArrayList<JsonObject>()

    /** The shops' coupons (CouponsDetailBean JSON plus "status" 1 issuing / 2 stopped and "shop_mobile"). */
    val coupons = ArrayList<JsonObject>()

    init {
        store.seedArray("merchant_shops").forEach {
            val o = it.asJsonObject
            val mobile = o["mobile"].asString
            shops[mobile] = Shop(mobile, o["password"]?.asString ?: "", o["shop_name"]?.asString ?: "", o["progress_status"]?.asInt ?: 2,
                o["logo_url"]?.asString ?: "", o["category_name"]?.asString ?: "")
        }
        store.seedArray("merchant_orders").forEach { orders.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_express_types").forEach { expressTypes.add(it.asString) }
        store.seedArray("merchant_addresses").forEach { addresses.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_followers").forEach { followers.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_coupons").forEach { coupons.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_academy_banners").forEach { academyBanners.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_academy").forEach { academy.add(it.asJsonObject.deepCopy()) }
    }

    /** The shop of the signed-in merchant (by the request's token); null when not signed in. */
    fun shop(call: Call): Shop? = call.user?.let { shops[it.phone] }

    fun ordersOf(shop: Shop): List<JsonObject> = orders.filter { it["shop_mobile"]?.asString == shop.mobile }

    fun order(shop: Shop, orderNo: String): JsonObject? = ordersOf(shop).firstOrNull { it["other_order_no"].asString == orderNo }
}

object MerchantApi {

    private val data = WeakHashMap<Store, MerchantData>()

    /** The merchant data of [store] (made on first use). */
    fun data(store: Store): MerchantData = synchronized(data) { data.getOrPut(store) { MerchantData(store) } }

    val NOT_SIGNED_IN: Reply get() = Reply.fail(401, "请先登录")

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** Runs [block] with the signed-in merchant's shop and the data, under the data's lock. */
    fun withShop(call: Call, block: (MerchantData, MerchantData.Shop) -> Reply): Reply {
        val d = data(call.store)
        return synchronized(d) { d.shop(call)?.let { block(d, it) } ?: NOT_SIGNED_IN }
    }

    private fun isPhone(mobile: String) = Regex("1\\d{10}").matches(mobile)

    private fun loginBean(user: Store.User, shop: MerchantData.Shop) = JsonObject().apply {
        addProperty("need_auth", if (shop.progressStatus == 1) 1 else 0)
        addProperty("status", 1)
        addProperty("shop_name", shop.name)
        addProperty("uid", user.id)
        addProperty("shop_logo", shop.logoUrl)
        addProperty("mobile", user.phone)
        addProperty("is_set_password", if (shop.password.isEmpty()) "0" else "1")
        addProperty("token", user.token)
    }

    /** A new sign-in: the user (made on the first one) gets a fresh token; a new number opens a shop not yet audited. */
    private fun signIn(call: Call, d: MerchantData, mobile: String): Reply {
        val user = call.store.userByPhone(mobile, create = true)!!
        user.token = java.util.UUID.randomUUID().toString().replace("-", "")
        val shop = d.shops.getOrPut(mobile) { MerchantData.Shop(mobile, "", "", 2, "", "") }
        return Reply.ok(loginBean(user, shop))
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        registerAccount(api)
        // A 4-digit code for the number; the login with it checks it.
        api["user/Login/sendSms"] = { call ->
            val mobile = call.str("mobile")
            if (!isPhone(mobile)) Reply.fail(1, "手机号格式错误") else {
                val d = data(call.store)
                synchronized(d) { d.codes[mobile] = Random.nextInt(1000, 10000).toString() }
                Reply.ok("")
            }
        }
        api["user/Login/smsLogin2"] = { call ->
            val mobile = call.str("mobile")
            val d = data(call.store)
            synchronized(d) {
                val code = d.codes[mobile]
                if (code == null || code != call.str("sms_code")) Reply.fail(1, "验证码错误") else {
                    d.codes.remove(mobile)
                    signIn(call, d, mobile)
                }
            }
        }
        api["user/Login/pwdLogin"] = { call ->
            val mobile = call.str("mobile")
            val d = data(call.store)
            synchronized(d) {
                val shop = d.shops[mobile]
                if (shop == null || shop.password.isEmpty() || shop.password != call.str("password")) Reply.fail(1, "账号或密码错误")
                else signIn(call, d, mobile)
            }
        }

        api["user/Shop/info"] = { call ->
            withShop(call) { _, shop ->
                Reply.ok(JsonObject().apply {
                    add("shop_info", JsonObject().apply {
                        addProperty("shop_name", shop.name)
                        addProperty("mobile", shop.mobile)
                        addProperty("logo_url", shop.logoUrl)
                        addProperty("category_name", shop.category)
                        addProperty("progress_status", shop.progressStatus)
                        addProperty("integrals_popt", shop.integralsPopt)
                        addProperty("progress_status_text", if (shop.progressStatus == 1) "已认证" else "未认证")
                        addProperty("uid", call.user!!.id)
                    })
                    addProperty("hide_audience", 0)
                })
            }
        }
        // The shop's logo becomes the address of a picture the app uploaded.
        api["user/Info/updateLogo"] = { call ->
            withShop(call) { _, shop ->
                val url = call.str("logo_url")
                if (url.isEmpty()) Reply.fail(1, "请上传店铺头像") else { shop.logoUrl = url; Reply.ok("修改成功") }
            }
        }
        // Signing out ends the token the app sent.
        api["user/Logout/index"] = { call ->
            val d = data(call.store)
            synchronized(d) {
                val user = call.user
                if (user == null) NOT_SIGNED_IN else { user.token = java.util.UUID.randomUUID().toString().replace("-", ""); Reply.ok(JsonObject()) }
            }
        }
        // The newest release for the app's platform ("versions"), from seed-merchant.json "merchant_versions".
        api["set/Set/versionCheck"] = { call ->
            call.store.seedArray("merchant_versions").map { it.asJsonObject }
                .filter { it["versions"].asString == call.str("versions") }
                .maxByOrNull { v -> v["edition"].asString.split(".").fold(0L) { a, n -> a * 1000 + (n.toLongOrNull() ?: 0) } }
                ?.let { Reply.ok(it) } ?: Reply.fail(1, "暂无版本信息")
        }
        // The platform's notices, newest first, a page at a time (seed "merchant_news"; "read_by" lists who read one).
        api["other/News/list"] = { call ->
            withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val all = call.store.seedArray("merchant_news").map { it.asJsonObject }.sortedByDescending { it["createtime"].asString }
                fun read(n: JsonObject) = n.getAsJsonArray("read_by")?.any { it.asString == shop.mobile } == true
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        all.drop((page - 1) * size).take(size).forEach { n ->
                            add(n.deepCopy().apply { remove("read_by"); addProperty("has_read", read(n)) })
                        }
                    })
                    addProperty("unread_count", all.count { !read(it) })
                })
            }
        }
        // Marketing: how many follow the shop, and who (newest first).
        api["market/Interaction/index"] = { call ->
            withShop(call) { d, shop ->
                Reply.ok(JsonObject().apply { addProperty("total_follower", d.followers.count { it["shop_mobile"].asString == shop.mobile }.toString()) })
            }
        }
        api["user/Follower/followerList"] = { call ->
            withShop(call) { d, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        d.followers.filter { it["shop_mobile"].asString == shop.mobile }.sortedByDescending { it["follow_time"].asString }.take(size).forEach { add(it) }
                    })
                })
            }
        }
        // Coupons: the shop's list by status (1 issuing, 2 stopped), create, detail, its goods, stop, delete.
        fun coupon(d: MerchantData, shop: MerchantData.Shop, call: Call) =
            d.coupons.firstOrNull { it["shop_mobile"].asString == shop.mobile && it["id"].asString == call.str("id") }
        api["coupons/Index/lista"] = { call ->
            withShop(call) { d, shop ->
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        d.coupons.filter { it["shop_mobile"].asString == shop.mobile && it["status"].asString == call.str("status") }
                            .sortedByDescending { it["id"].asInt }.forEach { add(it) }
                    })
                })
            }
        }
        api["coupons/Index/store"] = { call ->
            withShop(call) { d, shop ->
                if (call.str("name").isEmpty()) return@withShop Reply.fail(1, "请输入优惠券名称")
                val id = (d.coupons.maxOfOrNull { it["id"].asInt } ?: 0) + 1
                d.coupons.add(JsonObject().apply {
                    addProperty("id", id.toString())
                    addProperty("shop_mobile", shop.mobile)
                    listOf("name", "type", "reduction_amount", "discount_rate", "threshold", "expire_days", "count", "related_products", "receiver_condition")
                        .forEach { addProperty(it, call.str(it)) }
                    addProperty("status", "1")
                    addProperty("used_count", "0")
                    addProperty("createtime", now())
                })
                Reply.ok("创建成功")
            }
        }
        api["coupons/Index/detail"] = { call ->
            withShop(call) { d, shop -> coupon(d, shop, call)?.let { Reply.ok(it) } ?: Reply.fail(1, "优惠券不存在") }
        }
        // The goods a coupon applies to: those in its related_products (a JSON array of ids), or all the shop's.
        api["coupons/Index/detailGoods"] = { call ->
            withShop(call) { d, shop ->
                val c = coupon(d, shop, call) ?: return@withShop Reply.fail(1, "优惠券不存在")
                val ids = c["related_products"].asString.trim('[', ']').split(',').map { it.trim() }.filter { it.isNotEmpty() }
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        MerchantGoodsApi.goods(call.store).of(shop).filter { ids.isEmpty() || it["id"].asString in ids }.forEach { add(it) }
                    })
                })
            }
        }
        api["coupons/Index/changeStatus"] = { call ->
            withShop(call) { d, shop ->
                val c = coupon(d, shop, call) ?: return@withShop Reply.fail(1, "优惠券不存在")
                c.addProperty("status", call.int("status", 2).toString())
                Reply.ok("操作成功")
            }
        }
        api["coupons/Index/del"] = { call ->
            withShop(call) { d, shop ->
                val c = coupon(d, shop, call) ?: return@withShop Reply.fail(1, "优惠券不存在")
                d.coupons.remove(c)
                Reply.ok("删除成功")
            }
        }
        // Today's paid orders of the shop: their amount, count and buyers.
        api["order/Live/todayProfit"] = { call ->
            withShop(call) { d, shop ->
                val today = now().substring(0, 10)
                val paid = d.ordersOf(shop).filter { it["pay_time"].asString.startsWith(today) }
                Reply.ok(JsonObject().apply {
                    addProperty("amount", money(paid.sumOf { it["real_amount"].asString.toDouble() }))
                    addProperty("order_count", paid.size.toString())
                    addProperty("buer_count", paid.map { it["receiver_mobile"]?.asString }.distinct().size.toString())
                })
            }
        }
        api["order/Live/miniProfile"] = { call ->
            withShop(call) { d, shop ->
                val today = now().substring(0, 10)
                val paid = d.ordersOf(shop).filter { it["pay_time"].asString.startsWith(today) }
                Reply.ok(JsonObject().apply {
                    addProperty("tod_zy_amount", money(paid.sumOf { it["real_amount"].asString.toDouble() }))
                    addProperty("tod_share_amount", "0.00")
                })
            }
        }
        api["order/Live/orderCount"] = { call ->
            withShop(call) { d, shop ->
                val mine = d.ordersOf(shop)
                Reply.ok(JsonObject().apply {
                    addProperty("all_count", mine.size.toString())
                    addProperty("not_send_count", mine.count { statusOf(it) == "not_send" }.toString())
                    addProperty("not_receive_count", mine.count { statusOf(it) == "not_receive" }.toString())
                    addProperty("refunding_count", mine.count { statusOf(it) == "refund" }.toString())
                })
            }
        }

        // The orders of the shop, newest first, by status and words of the goods name or order number.
        api["order/Order/lists"] = { call ->
            withShop(call) { d, shop ->
                val status = call.str("status")
                val words = call.str("keywords")
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val found = d.ordersOf(shop)
                    .filter { status.isEmpty() || statusOf(it) == status }
                    .filter { words.isEmpty() || it["product_name"].asString.contains(words) || it["other_order_no"].asString.contains(words) }
                    .sortedByDescending { it["pay_time"].asString }
                val list = JsonArray().apply { found.drop((page - 1) * size).take(size).forEach { add(it) } }
                Reply.ok(JsonObject().apply {
                    add("list", list)
                    addProperty("total", found.size.toString())
                    addProperty("total_page", (found.size + size - 1) / size)
                })
            }
        }
        api["order/Order/detail"] = { call ->
            withShop(call) { d, shop ->
                d.order(shop, call.str("other_order_no"))?.let { Reply.ok(it) } ?: Reply.fail(1, "订单不存在")
            }
        }
        api["order/Order/getExpressType"] = { call ->
            withShop(call) { d, _ -> Reply.ok(d.expressTypes) }
        }
        // Ships an order waiting to be sent: courier, waybill, the first tracking line.
        api["order/Order/ship"] = { call ->
            withShop(call) { d, shop ->
                val order = d.order(shop, call.str("other_order_no"))
                val no = call.str("express_no")
                val name = call.str("express_name")
                when {
                    order == null -> Reply.fail(1, "订单不存在")
                    statusOf(order) != "not_send" -> Reply.fail(1, "订单不是待发货状态")
                    no.isEmpty() || name !in d.expressTypes -> Reply.fail(1, "请填写快递公司和运单号")
                    else -> {
                        val time = now()
                        order.addProperty("express_status", "1")
                        order.addProperty("express_no", no)
                        order.addProperty("express_name", name)
                        order.addProperty("express_send_time", time)
                        val line = JsonObject().apply { addProperty("status", "商家已发货"); addProperty("time", time) }
                        order.add("lastest_express", line)
                        order.add("express_progress", JsonArray().apply { add(line) })
                        Reply.ok("发货成功")
                    }
                }
            }
        }
        api["order/Order/updateReceiverAddr"] = { call ->
            withShop(call) { d, shop ->
                val order = d.order(shop, call.str("other_order_no"))
                val mobile = call.str("receiver_mobile")
                when {
                    order == null -> Reply.fail(1, "订单不存在")
                    call.str("receiver_name").isEmpty() || !isPhone(mobile) || call.str("receiver_detailed_address").isEmpty() -> Reply.fail(1, "收货信息不完整")
                    else -> {
                        order.addProperty("receiver_name", call.str("receiver_name"))
                        order.addProperty("receiver_mobile", mobile)
                        if (call.params.has("receiver_address")) order.addProperty("receiver_address", call.str("receiver_address"))
                        order.addProperty("receiver_detailed_address", call.str("receiver_detailed_address"))
                        Reply.ok("修改成功")
                    }
                }
            }
        }
        // Status 1 agrees to the buyer's refund, 3 refuses it; only a refund under review can be answered.
        api["order/Refund/confirm"] = { call ->
            withShop(call) { d, shop ->
                val id = call.int("refund_id", -1)
                val status = call.int("status", -1)
                val order = d.ordersOf(shop).firstOrNull { it.getAsJsonObject("refund_info")?.get("refund_id")?.asInt == id }
                val refund = order?.getAsJsonObject("refund_info")
                when {
                    refund == null || refund["has_commit"].asInt == 0 -> Reply.fail(1, "退款不存在")
                    refund["refund_status"].asInt != 0 -> Reply.fail(1, "退款已处理")
                    status != 1 && status != 3 -> Reply.fail(1, "参数错误")
                    else -> {
                        refund.addProperty("refund_status", status)
                        Reply.ok("ok")
                    }
                }
            }
        }
        api["order/Express/getOrderExpress"] = { call ->
            withShop(call) { d, shop ->
                val order = d.order(shop, call.str("other_order_no"))
                if (order == null) Reply.fail(1, "订单不存在") else Reply.ok(JsonObject().apply {
                    addProperty("cover_pic", order["cover_img"].asString)
                    addProperty("express_name", order["express_name"]?.asString ?: "")
                    addProperty("express_no", order["express_no"]?.asString ?: "")
                    addProperty("express_status", order["express_status"].asString)
                    add("express_progress", order["express_progress"] ?: JsonArray())
                })
            }
        }
        // The college's lessons of the type asked, newest first, a page at a time, with the banners.
        api["other/Academy/list"] = { call ->
            val d = data(call.store)
            val size = call.int("pagesize", 15).coerceAtLeast(1)
            val page = call.int("page", 1).coerceAtLeast(1)
            synchronized(d) {
                if (d.shop(call) == null) NOT_SIGNED_IN else Reply.ok(JsonObject().apply {
                    add("banner_infos", JsonArray().apply { d.academyBanners.forEach { add(it) } })
                    add("list", JsonArray().apply {
                        d.academy.filter { it["type"].asInt == call.int("type", 2) }.sortedByDescending { it["push_time"].asString }
                            .drop((page - 1) * size).take(size).forEach { add(it.deepCopy().apply { remove("type") }) }
                    })
                })
            }
        }
    }

    /** Password reset (user/Info/...) and the shop's ship-from addresses (user/delivery/...). */
    fun registerAccount(api: MutableMap<String, (Call) -> Reply>) {
        // A code to the shop's own number; checking it gives a one-time reset token.
        api["user/Info/sendResetSms"] = { call ->
            val mobile = call.str("mobile")
            val d = data(call.store)
            synchronized(d) {
                if (d.shops[mobile] == null) Reply.fail(1, "该手机号未注册") else {
                    d.codes[mobile] = Random.nextInt(1000, 10000).toString()
                    Reply.ok("")
                }
            }
        }
        api["user/Info/validResetSms"] = { call ->
            val mobile = call.str("mobile")
            val d = data(call.store)
            synchronized(d) {
                if (d.codes[mobile] == null || d.codes[mobile] != call.str("sms_code")) Reply.fail(1, "验证码错误") else {
                    d.codes.remove(mobile)
                    val token = java.util.UUID.randomUUID().toString().replace("-", "")
                    d.resetTokens[mobile] = token
                    Reply.ok(JsonObject().apply { addProperty("reset_token", token) })
                }
            }
        }
        api["user/Info/resetPwd"] = { call ->
            val mobile = call.str("mobile")
            val password = call.str("password")
            val d = data(call.store)
            synchronized(d) {
                val shop = d.shops[mobile]
                when {
                    shop == null || d.resetTokens[mobile] == null || d.resetTokens[mobile] != call.str("reset_token") -> Reply.fail(1, "请重新验证手机号")
                    password.length < 6 -> Reply.fail(1, "密码至少6位")
                    password != call.str("password_repeat") -> Reply.fail(1, "两次密码不一致")
                    else -> {
                        d.resetTokens.remove(mobile)
                        shop.password = password
                        Reply.ok("密码设置成功")
                    }
                }
            }
        }

        api["user/delivery/lists"] = { call ->
            withShop(call) { d, shop ->
                val list = d.addresses.filter { it["shop_mobile"].asString == shop.mobile }
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply { list.forEach { add(it) } })
                    addProperty("default_id", list.firstOrNull { it["is_default"].asInt == 1 }?.get("id")?.asString ?: "")
                    addProperty("total", list.size.toString())
                    addProperty("tital_page", 1)
                })
            }
        }
        // id 0 adds an address, else edits it; a default one makes the others not default.
        api["user/delivery/save"] = { call ->
            withShop(call) { d, shop ->
                val id = call.int("id")
                val mine = d.addresses.filter { it["shop_mobile"].asString == shop.mobile }
                val old = mine.firstOrNull { it["id"].asString == id.toString() }
                when {
                    id != 0 && old == null -> Reply.fail(1, "地址不存在")
                    call.str("name").isEmpty() || !isPhone(call.str("phone")) || call.str("address").isEmpty() -> Reply.fail(1, "请填写完整的发货信息")
                    else -> {
                        val item = old ?: JsonObject().apply {
                            addProperty("id", (d.addresses.maxOfOrNull { it["id"].asInt } ?: 0) + 1)
                            addProperty("shop_mobile", shop.mobile)
                            d.addresses.add(this)
                        }
                        for (key in listOf("name", "phone", "address", "province", "city", "area")) item.addProperty(key, call.str(key))
                        val isDefault = call.int("is_default")
                        if (isDefault == 1) mine.forEach { it.addProperty("is_default", 0) }
                        item.addProperty("is_default", isDefault)
                        Reply.ok(JsonObject().apply { addProperty("id", item["id"].asInt) })
                    }
                }
            }
        }
        api["user/delivery/delete"] = { call ->
            withShop(call) { d, shop ->
                val item = d.addresses.firstOrNull { it["shop_mobile"].asString == shop.mobile && it["id"].asString == call.str("id") }
                if (item == null) Reply.fail(1, "地址不存在") else { d.addresses.remove(item); Reply.ok("删除成功") }
            }
        }
    }

    /**
     * The list an order falls in: a refund asked for and not yet answered is "refund"; else by its
     * express status: "0" not_send, "1" not_receive, "2" finished.
     */
    fun statusOf(order: JsonObject): String {
        val refund = order.getAsJsonObject("refund_info")
        if (refund != null && refund["has_commit"].asInt != 0 && refund["refund_status"].asInt == 0) return "refund"
        return when (order["express_status"].asString) {
            "1" -> "not_receive"
            "2" -> "finished"
            else -> "not_send"
        }
    }

    fun money(v: Double): String = String.format(Locale.US, "%.2f", v)
}
