/* Part of the stand-in server: video ads (meals, upload, ad orders and their payment, the ad lists, watching and red envelopes). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap

object AdApi {

    /** Ad status as the app reads it: 1 running, 2 ended, 3 frozen, 4 under review; 0 not paid yet (listed nowhere). */
    const val UNPAID = 0
    const val RUNNING = 1
    const val REVIEW = 4

    /** List types the app sends: its own ads, or the running ads anyone can watch. */
    const val LIST_MINE = 1
    const val LIST_WATCH = 2

    class Order(val id: String, val user: Store.User, val payType: String, val ad: JsonObject, val price: String) {
        @Volatile var status = VipApi.PAY_UNPAID
    }

    /** What one store (one test's server data) keeps of the ads. */
    class Ads(store: Store) {
        val ads = store.seedArray("ads").map { it.asJsonObject.deepCopy() }.toMutableList()
        val orders = LinkedHashMap<String, Order>()
        /** Envelopes each user has claimed, by phone and day. */
        val claims = HashMap<String, Int>()
    }

    private val data = WeakHashMap<Store, Ads>()

    fun of(store: Store): Ads = synchronized(data) { data.getOrPut(store) { Ads(store) } }

    fun ordersOf(store: Store, user: Store.User): List<Order> = of(store).let { synchronized(it) { it.orders.values.filter { o -> o.user === user } } }

    /** The payment provider's notice (only a test plays it): paid, the ad goes to review; failed, it stays unpaid. */
    fun settle(store: Store, orderId: String, paid: Boolean) {
        val ads = of(store)
        synchronized(ads) {
            val order = ads.orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
            order.status = if (paid) VipApi.PAY_PAID else VipApi.PAY_FAILED
            if (paid) order.ad.addProperty("status", REVIEW)
        }
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        api["/advertisement/set_meal"] = { call ->
            Reply.ok(JsonObject().apply { add("set_meal_list", call.store.seedArray("ad_meals")) })
        }
        // A cover or video of a coming ad (multipart "file"): kept and served at the address answered.
        api["/advertisement/upload"] = TeamApi.signedIn { call, user ->
            val file = call.files["file"]
            if (file == null || file.second.isEmpty()) Reply.fail(1, "请选择上传的文件") else {
                val ext = file.first.substringAfter('/').ifEmpty { "bin" }
                val path = "/uploads/ad/${user.id}-${UUID.randomUUID().toString().take(8)}.$ext"
                synchronized(call.store.files) { call.store.files[path] = file }
                Reply.ok(call.store.baseUrl.trimEnd('/') + path)
            }
        }
        // An order for a new ad: its cover and video must be files uploaded here, its meal one the
        // server sells. The ad is listed once the order is paid.
        api["/advertisement/create_ad_order"] = TeamApi.signedIn { call, user ->
            val meal = call.store.seedArray("ad_meals").map { it.asJsonObject }.firstOrNull { it.get("id").asString == call.str("set_meal_id") }
            val payType = call.str("pay_type")
            when {
                call.str("title").isBlank() -> Reply.fail(1, "请填写广告标题")
                !uploaded(call, call.str("cover_img")) -> Reply.fail(1, "请上传封面")
                !uploaded(call, call.str("video_url")) -> Reply.fail(1, "请上传视频")
                (call.str("watch_time").toIntOrNull() ?: 0) <= 0 -> Reply.fail(1, "请选择红包间隔")
                meal == null -> Reply.fail(1, "请选择套餐")
                payType != "WX" && payType != "ZFB" -> Reply.fail(1, "不支持的支付方式")
                else -> {
                    val ads = of(call.store)
                    val profile = AccountApi.profile(call.store, user)
                    val count = meal.get("red_packet_number").asInt + meal.get("give_red_packet_number").asInt
                    val ad = JsonObject().apply {
                        addProperty("id", (6000 + ads.ads.size).toString())
                        addProperty("owner", user.phone)
                        addProperty("title", call.str("title"))
                        addProperty("tips", "")
                        addProperty("username", profile.nickName)
                        addProperty("photo", profile.photo)
                        addProperty("cover_img", call.str("cover_img"))
                        addProperty("video_url", call.str("video_url"))
                        addProperty("watch_time", call.str("watch_time"))
                        addProperty("watch_number", "0")
                        addProperty("use_red_packet", "0")
                        addProperty("red_packet_count", count.toString())
                        addProperty("create_time", (System.currentTimeMillis() / 1000).toString())
                        addProperty("status", UNPAID)
                        add("products", JsonArray())
                    }
                    val order = Order("AD" + UUID.randomUUID().toString().replace("-", "").take(16), user, payType, ad, meal.get("price").asString)
                    synchronized(ads) {
                        ads.ads.add(ad)
                        ads.orders[order.id] = order
                    }
                    Reply.ok(payResponse(order))
                }
            }
        }
        api["/advertisement/ad_order/query"] = TeamApi.signedIn { call, user ->
            val order = of(call.store).let { synchronized(it) { it.orders[call.str("order_id")] } }
            if (order == null || order.user !== user) Reply.fail(1, "订单不存在") else Reply.ok(payResponse(order))
        }
        // One page of the caller's own ads (type 1, newest first) or of the running ads with
        // envelopes left (type 2).
        api["/advertisement/get_ad_list"] = TeamApi.signedIn { call, user ->
            val ads = of(call.store)
            val all = synchronized(ads) { ads.ads.map { it.deepCopy() } }
            val list = when (call.int("type", LIST_MINE)) {
                LIST_WATCH -> all.filter { it.get("status").asInt == RUNNING && left(it) > 0 }
                else -> all.filter { it.get("owner").asString == user.phone && it.get("status").asInt != UNPAID }
            }.sortedByDescending { it.get("create_time").asLong }
            val size = call.int("limit", 15).coerceAtLeast(1)
            val from = (call.int("page", 1).coerceAtLeast(1) - 1) * size
            Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { list.drop(from).take(size).forEach { add(it.apply { remove("owner") }) } })
            })
        }
        api["/advertisement/report_watch_videos"] = TeamApi.signedIn { call, _ ->
            val ad = ad(call) ?: return@signedIn Reply.fail(1, "广告不存在")
            synchronized(of(call.store)) { ad.addProperty("watch_number", (ad.get("watch_number").asInt + 1).toString()) }
            Reply.ok(null)
        }
        // Today's envelopes of the caller: claimed and the daily allowance.
        api["/advertisement/get_click_info"] = TeamApi.signedIn { call, user ->
            Reply.ok(JsonObject().apply {
                addProperty("receive_number", claimed(call.store, user))
                addProperty("total", allowance(call))
            })
        }
        // One envelope of a running ad with envelopes left, within the caller's daily allowance.
        api["/advertisement/red_envelope"] = TeamApi.signedIn { call, user ->
            val ads = of(call.store)
            synchronized(ads) {
                val ad = ad(call)
                when {
                    ad == null -> Reply.fail(1, "广告不存在")
                    ad.get("status").asInt != RUNNING || left(ad) <= 0 -> Reply.fail(2, "红包已领完")
                    claimed(call.store, user) >= allowance(call) -> Reply.fail(3, "今日红包已领完")
                    else -> {
                        ad.addProperty("use_red_packet", (ad.get("use_red_packet").asInt + 1).toString())
                        ads.claims[key(user)] = claimed(call.store, user) + 1
                        Reply.ok(null)
                    }
                }
            }
        }
    }

    private fun uploaded(call: Call, url: String): Boolean {
        val base = call.store.baseUrl.trimEnd('/')
        return url.startsWith(base) && synchronized(call.store.files) { call.store.files.containsKey(url.removePrefix(base)) }
    }

    private fun ad(call: Call): JsonObject? = of(call.store).let { synchronized(it) { it.ads.firstOrNull { a -> a.get("id").asString == call.str("ad_video_id") } } }

    private fun left(ad: JsonObject) = ad.get("red_packet_count").asInt - ad.get("use_red_packet").asInt

    /** A user's envelopes of today in [Ads.claims]. */
    fun key(user: Store.User) = user.phone + "@" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun claimed(store: Store, user: Store.User): Int = of(store).let { synchronized(it) { it.claims[key(user)] ?: 0 } }

    private fun allowance(call: Call) = call.store.seed.get("ad_envelopes_per_day")?.asInt ?: 0

    private fun payResponse(order: Order) = JsonObject().apply {
        addProperty("status", order.status)
        addProperty("pay_type", order.payType)
        add("pay_params", JsonObject().apply {
            addProperty("order_id", order.id)
            addProperty("appid", if (order.payType == "WX") "gh_ce352e38286a" else "")
            addProperty("url", if (order.payType == "WX") "/pages/appPay/appPay?order_id=${order.id}" else "")
            addProperty("qr", if (order.payType == "ZFB") "https://qr.alipay.example/${order.id}?amount=${order.price}" else "")
        })
    }
}
