/*
 * Part of the stand-in server: the captain (community pick-up leader) pages. The app asks
 * them through the one endpoint `/program/request`, naming the API in `api_name` with its fields in
 * `api_post_content`; and `/user/user_invite` (captains recruited). Seeded from seed-captain.json:
 * captains, their orders, commission flow and recruits (dates given as days before today).
 */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubserver.TeamApi.str
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlin.random.Random

object CaptainApi {

    /** The captain data of one server: captains by phone, and the orders, flow and recruits (each with its "owner" phone). */
    class State(val captains: MutableMap<String, JsonObject>, val orders: List<JsonObject>, val flows: List<JsonObject>, val invites: List<JsonObject>)

    private val states = WeakHashMap<Store, State>()

    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    fun state(store: Store): State = synchronized(states) {
        states.getOrPut(store) {
            // "days_ago" becomes the record's date field, so the seeds stay as recent as today.
            fun dated(name: String, field: String) = store.seedArray(name).map { e ->
                e.asJsonObject.deepCopy().also { o ->
                    val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -o.str("days_ago").ifEmpty { "0" }.toInt()) }
                    o.addProperty(field, time.format(at.time))
                }
            }
            State(store.seedArray("captains").associateTo(LinkedHashMap()) { it.asJsonObject.str("mobile") to it.asJsonObject.deepCopy() },
                dated("captain_orders", "create_time"), dated("captain_flows", "createtime"), dated("captain_invites", "create_time"))
        }
    }

    /** The program APIs by name (without a leading "/"): each gets the request's `api_post_content` as its fields. */
    private val programs = HashMap<String, (Call, Store.User) -> Reply>()

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        api["/program/request"] = TeamApi.signedIn { call, user ->
            val name = call.str("api_name").trimStart('/')
            val handler = programs[name]
            val content = call.params.get("api_post_content")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            handler?.invoke(Call(name, content, call.store), user) ?: Reply.fail(3000, "no such api: $name")
        }

        // Sends an SMS code to the captain applicant's phone (kept with the sign-in codes).
        programs["user/sendsms"] = { call, _ ->
            val phone = call.str("mobile")
            if (!phone.matches(Regex("1\\d{10}"))) Reply.fail(1, "请输入正确的手机号") else {
                val state = AccountApi.state(call.store)
                synchronized(state) { state.codes[phone] = AccountApi.Issued(Random.nextInt(1000, 10000).toString(), System.currentTimeMillis()) }
                Reply(0, "验证码已发送", null)
            }
        }
        // An application to become a captain: its phone's SMS code, name and picked place are required;
        // once made, the applicant is a captain (pending review) and the code is used up.
        programs["user/register"] = { call, user ->
            val state = state(call.store)
            val phone = call.str("mobile")
            when {
                call.str("name").isEmpty() -> Reply.fail(1, "请输入姓名")
                call.str("code").isEmpty() || AccountApi.codeFor(call.store, phone) != call.str("code") -> Reply.fail(1, "验证码错误")
                call.str("longitude").isEmpty() || call.str("latitude").isEmpty() -> Reply.fail(1, "请进行定位")
                synchronized(state) { state.captains.containsKey(user.phone) } -> Reply.fail(1, "您已提交过申请")
                else -> {
                    val captain = JsonObject()
                    for (field in listOf("mobile", "name", "area", "address", "longitude", "latitude", "inviteCode")) captain.addProperty(field, call.str(field))
                    captain.addProperty("uid", user.id)
                    captain.addProperty("status", "0")
                    synchronized(state) { state.captains[user.phone] = captain }
                    AccountApi.state(call.store).let { synchronized(it) { it.codes.remove(phone) } }
                    Reply(0, "申请已提交，请等待审核", null)
                }
            }
        }
        // The captain's orders of one status (type 0: all; else order_status), of one month ("yyyy-MM"),
        // whose number, receiver or phone holds the keyword; 10 a page from page 1.
        programs["user/shopbranch_order"] = captain { call, user, state ->
            val type = call.str("type")
            val keyword = call.str("keyword").trim()
            val list = state.orders.filter { it.str("owner") == user.phone }
                .filter { type == "0" || type.isEmpty() || it.str("order_status") == type }
                .filter { call.str("month").isEmpty() || it.str("create_time").startsWith(call.str("month")) }
                .filter { o -> keyword.isEmpty() || listOf("order_no", "rece_member", "mobile").any { o.str(it).contains(keyword) } }
                .sortedByDescending { it.str("create_time") }
            Reply.ok(JsonArray().apply { TeamApi.page(list, call).forEach { add(it) } })
        }
        // One of the captain's orders, with the captain's pick-up site.
        programs["orders/order_info"] = captain { call, user, state ->
            val order = state.orders.firstOrNull { it.str("owner") == user.phone && it.str("order_no") == call.str("order_no") }
            val captain = state.captains.getValue(user.phone)
            if (order == null) Reply.fail(3001, "订单不存在") else Reply.ok(order.deepCopy().apply {
                addProperty("createtime", order.str("create_time"))
                addProperty("site_name", captain.str("site_name"))
                addProperty("head_id", captain.str("head_id"))
            })
        }
        // The captain's orders waiting to be picked up with this pick-up code (typed, or scanned as "qrcode").
        val pickBy: (Call, Store.User, State) -> Reply = { call, user, state ->
            val code = call.str("code").ifEmpty { call.str("qrcode") }
            val found = state.orders.filter { it.str("owner") == user.phone && it.str("order_status") == "2" && code.isNotEmpty() && it.str("qrcode") == code }
            if (found.isEmpty()) Reply.fail(3002, "取货码无效") else Reply.ok(mapOf("order_no" to found.map { it.str("order_no") }))
        }
        programs["orders/pick_by_code"] = captain(pickBy)
        programs["orders/pick_by_qrcode"] = captain(pickBy)
        // The orders of these numbers to hand over: receiver, pick-up code and goods.
        programs["orders/pick_list"] = captain { call, user, state ->
            val wanted = call.params.get("order_no")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: listOf(call.str("order_no"))
            Reply.ok(state.orders.filter { it.str("owner") == user.phone && it.str("order_no") in wanted }.map { o ->
                JsonObject().apply {
                    for (field in listOf("order_no", "rece_member", "qrcode")) addProperty(field, o.str(field))
                    add("goods_list", o.get("goodsList"))
                }
            })
        }
        // Sales of today (type 1), the last 7 days (2) or this month (3), and the running totals.
        programs["shopbranch/statistics"] = captain { call, user, state ->
            val begin = Calendar.getInstance().apply {
                when (call.str("type")) {
                    "2" -> add(Calendar.DAY_OF_MONTH, -6)
                    "3" -> set(Calendar.DAY_OF_MONTH, 1)
                }
            }
            val from = day.format(begin.time)
            val paid = state.orders.filter { it.str("owner") == user.phone && it.str("order_status") != "1" }
            val inPeriod = paid.filter { it.str("create_time") >= from }
            val flows = state.flows.filter { it.str("owner") == user.phone }
            val fans = state.invites.filter { it.str("owner") == user.phone }
            fun sum(list: List<JsonObject>, field: String) = list.sumOf { it.str(field).toDoubleOrNull() ?: 0.0 }
            val sales = sum(paid, "pay_price")
            Reply.ok(mapOf(
                "statistics_begin_time" to from, "statistics_end_time" to day.format(Date()),
                "statistics_sale_price" to "%.2f".format(sum(inPeriod, "pay_price")),
                "statistics_order_num" to inPeriod.size,
                "statistics_commission" to "%.2f".format(sum(inPeriod, "commission")),
                "statistics_new_fans" to fans.count { it.str("create_time") >= from },
                "statistics_active_fans" to inPeriod.map { it.str("uid") }.distinct().size,
                "balance" to sum(flows.filter { it.str("type") == "2" }, "price"),
                "no_settlement_commission" to "%.2f".format(sum(flows.filter { it.str("type") == "1" }, "price")),
                "commission" to "%.2f".format(sum(flows, "price")),
                "sale_price" to "%.2f".format(sales), "order_num" to paid.size, "fans" to fans.size,
                "guest_unit_price" to "%.2f".format(if (paid.isEmpty()) 0.0 else sales / paid.size)
            ))
        }
        // The commission flow of one kind (1 pending settlement, 2 settled) in one month, 10 a page.
        programs["user/amount_log"] = captain { call, user, state ->
            val list = state.flows.filter { it.str("owner") == user.phone && it.str("type") == call.str("type") }
                .filter { call.str("month").isEmpty() || it.str("createtime").startsWith(call.str("month")) }
                .sortedByDescending { it.str("createtime") }
            Reply.ok(TeamApi.page(list, call).map { mapOf("createtime" to it.str("createtime"), "price" to it.str("price")) })
        }
        // The captain's recruits, 10 a page, with the captain's own totals.
        api["/user/user_invite"] = TeamApi.signedIn { call, user ->
            val state = state(call.store)
            val captain = synchronized(state) { state.captains[user.phone] }
            if (captain == null) Reply.fail(4001, "您还不是团长") else {
                val invites = state.invites.filter { it.str("owner") == user.phone }
                Reply.ok(JsonObject().apply {
                    add("head_info", JsonObject().apply {
                        addProperty("uid", user.id)
                        for (field in listOf("photo", "address")) addProperty(field, captain.str(field))
                        addProperty("real_name", captain.str("name"))
                        addProperty("total_count", invites.size.toString())
                        addProperty("total_reward", "%.2f".format(invites.sumOf { it.str("reward").toDoubleOrNull() ?: 0.0 }))
                    })
                    add("invite_list", JsonArray().apply {
                        TeamApi.page(invites.sortedByDescending { it.str("create_time") }, call).forEach { i ->
                            add(JsonObject().apply { for (field in listOf("username", "photo", "create_time")) addProperty(field, i.str(field)) })
                        }
                    })
                })
            }
        }
    }

    /** A program API for captains only (code 4001 for anyone else). */
    private fun captain(handler: (Call, Store.User, State) -> Reply): (Call, Store.User) -> Reply = { call, user ->
        val state = state(call.store)
        if (synchronized(state) { !state.captains.containsKey(user.phone) }) Reply.fail(4001, "您还不是团长") else handler(call, user, state)
    }
}
