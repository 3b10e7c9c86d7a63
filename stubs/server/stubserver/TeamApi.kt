/* Part of the stand-in server: team and fans, captain, agent, video ads. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TeamApi {

    /** A member's relation to the team owner: invited by the owner (exclusive fan) or further down. */
    const val RELATION_EXCLUSIVE = 1
    const val RELATION_NORMAL = 0

    /** A member's level ("level_id", as the team page's icons read it): operator (经营者) and partner (合伙人). */
    const val LEVEL_OPERATOR = 4
    const val LEVEL_PARTNER = 5

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // Team statistics of the signed-in user and who invited them; a member's orders are those the
        // store holds for the account of the member's phone.
        api["/team/statistical"] = signedIn { call, user ->
            val members = members(call.store, user)
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val out = JsonObject().apply {
                addProperty("total_members", members.size)
                addProperty("today_new_members", members.count { it.str("createtime").startsWith(today) })
                addProperty("direct_vips", members.count { it.int("relation") == RELATION_EXCLUSIVE && it.str("vip_level").isNotEmpty() })
                addProperty("not_direct_vips", members.count { it.int("relation") == RELATION_NORMAL && it.str("vip_level").isNotEmpty() })
                addProperty("direct_operators", members.count { it.int("relation") == RELATION_EXCLUSIVE && it.int("level_id") == LEVEL_OPERATOR })
                addProperty("direct_partners", members.count { it.int("relation") == RELATION_EXCLUSIVE && it.int("level_id") == LEVEL_PARTNER })
                add("referrer", team(call.store, user)?.get("referrer"))
                // the last 7 days (today last): members registered on each, and who signed in within them
                val days = (6 downTo 0).map { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - it * 86_400_000L)) }
                addProperty("yesterday_new_members", members.count { it.str("createtime").startsWith(days[5]) })
                val loggedIn = members.count { it.str("last_login_time").take(10) >= days[0] }
                addProperty("within_7days_login_members", loggedIn)
                addProperty("within_7days_not_login_members", members.size - loggedIn)
                val ordered = members.count { m ->
                    val account = call.store.userByPhone(m.str("mobile"), false)
                    account != null && GoodsApi.ordersOf(account.id).any { it.str("create_time").take(10) >= days[0] }
                }
                addProperty("within_7days_order_members", ordered)
                addProperty("within_7days_not_order_members", members.size - ordered)
                add("within_7days_registered_members", JsonArray().apply {
                    days.forEach { day -> add(JsonObject().apply { addProperty("time", day); addProperty("members", members.count { it.str("createtime").startsWith(day) }) }) }
                })
            }
            Reply.ok(out)
        }
        // The signed-in agent's (merchant's) commission figures; a user who is no agent is told so.
        api["/agency/info"] = signedIn { call, user ->
            val agent = call.store.seedArray("agents").map { it.asJsonObject }.firstOrNull { it.str("owner") == user.phone }
            if (agent == null) Reply.fail(3002, "您还不是代理商") else Reply.ok(agent.deepCopy().apply { remove("owner") })
        }
        // One kind of fan of the signed-in user's team: filtered by identity, searched, sorted, paged.
        api["/user/direct_list"] = signedIn { call, user ->
            var list = members(call.store, user).filter { it.int("relation") == call.int("member_type") }
            val filter = call.int("filter")
            if (filter != 0) list = list.filter { it.int("identity") == filter }
            val keyword = call.str("keyword").trim()
            if (keyword.isNotEmpty()) list = list.filter { it.str("mobile").contains(keyword) || it.str("username").contains(keyword) }
            val key: (JsonObject) -> Comparable<*> = if (call.str("sort_field") == "child_membsers") { m -> m.int("p_count") } else { m -> m.str("createtime") }
            list = when (call.str("sort_type")) {
                "asc" -> list.sortedWith(compareBy(key))
                "desc" -> list.sortedWith(compareByDescending(key))
                else -> list
            }
            val items = JsonArray()
            page(list, call).forEach { m -> items.add(memberItem(m)) }
            Reply.ok(JsonObject().apply {
                addProperty("total", list.size)
                add("items", items)
            })
        }
        // The whole team with its totals by identity, searched by phone number or name; a type "0" or
        // "1" keeps normal or exclusive fans only, any other type lists all.
        api["/team/members"] = signedIn { call, user ->
            val all = members(call.store, user)
            var list = all
            val type = call.str("type")
            if (type == "0" || type == "1") list = list.filter { it.int("relation") == type.toInt() }
            val keyword = call.str("keyword").trim()
            if (keyword.isNotEmpty()) list = list.filter { it.str("mobile").contains(keyword) || it.str("username").contains(keyword) }
            val rows = JsonArray()
            page(list, call).forEach { m ->
                rows.add(JsonObject().apply {
                    for (name in listOf("createtime", "mobile", "photo", "last_login_time")) addProperty(name, m.str(name))
                    addProperty("uid", m.int("uid"))
                    addProperty("nickname", m.str("username"))
                    addProperty("level_name", m.str("vip_level"))
                    addProperty("wx_number", m.str("wx_numbser"))
                    addProperty("inviter", m.str("recommend_uid"))
                    addProperty("child_members", m.int("p_count"))
                })
            }
            Reply.ok(JsonObject().apply {
                add("grant_total", JsonObject().apply {
                    addProperty("total_count", all.size)
                    addProperty("normal_count", all.count { it.int("identity") == 0 })
                    addProperty("anchor_count", all.count { it.int("identity") == 1 })
                    addProperty("mcn_count", all.count { it.int("identity") == 2 })
                    addProperty("company_count", all.count { it.int("identity") == 3 })
                })
                add("list", rows)
            })
        }
        // The older fans page: all (type 0), direct (1, exclusive) or indirect (2, normal) fans, paged
        // from page 1 (0 is the first page too: the counts are asked with it), with the count of each kind.
        api["/user/fans"] = signedIn { call, user ->
            val all = members(call.store, user)
            val list = when (call.int("type")) {
                1 -> all.filter { it.int("relation") == RELATION_EXCLUSIVE }
                2 -> all.filter { it.int("relation") == RELATION_NORMAL }
                else -> all
            }
            val size = call.int("pagesize", 10).coerceAtLeast(1)
            val rows = JsonArray()
            list.drop((call.int("page").coerceAtLeast(1) - 1) * size).take(size).forEach { m ->
                rows.add(memberItem(m).apply {
                    for (name in listOf("mobile", "last_active_time")) addProperty(name, m.str(name))
                    addProperty("nick_name", m.str("username"))
                    addProperty("user_type", listOf(0, 1, 3, 5).getOrElse(m.int("identity")) { 0 }.toString())
                    addProperty("p_user", m.str("recommend_uid"))
                })
            }
            Reply.ok(JsonObject().apply {
                add("data", rows)
                addProperty("third_count", all.size.toString())
                addProperty("direct_count", all.count { it.int("relation") == RELATION_EXCLUSIVE }.toString())
                addProperty("indirect_count", all.count { it.int("relation") == RELATION_NORMAL }.toString())
            })
        }
        // One member's profile; only members of the caller's own team can be looked at.
        api["/team/members_detail"] = signedIn { call, user ->
            val m = members(call.store, user).firstOrNull { it.str("uid") == call.str("uid") }
            if (m == null) Reply.fail(3001, "该会员不存在") else Reply.ok(JsonObject().apply {
                for (name in listOf("uid", "mobile", "photo", "wx_numbser", "invite_code", "createtime", "last_month_income", "estimate_total"))
                    addProperty(name, m.str(name))
                addProperty("nickname", m.str("username"))
                addProperty("level_name", m.str("vip_level"))
            })
        }
        // Ranking of the team's fans by estimated red envelopes (type 1, over time_type 1 all / 2 last
        // 30 days) or by invited fans (type 3), of all (relation_type 1), exclusive (2) or normal (3) fans.
        api["/team/dtiger_list"] = signedIn { call, user ->
            var list = members(call.store, user)
            when (call.int("relation_type", 1)) {
                2 -> list = list.filter { it.int("relation") == RELATION_EXCLUSIVE }
                3 -> list = list.filter { it.int("relation") == RELATION_NORMAL }
            }
            val incomeField = if (call.int("time_type", 1) == 2) "income_30d" else "estimate_total"
            list = if (call.int("type", 1) == 3) {
                if (call.str("sort_type") == "asc") list.sortedBy { it.int("p_count") } else list.sortedByDescending { it.int("p_count") }
            } else {
                list.sortedByDescending { it.str(incomeField).toDoubleOrNull() ?: 0.0 }
            }
            val out = JsonArray()
            page(list, call).forEach { m ->
                out.add(JsonObject().apply {
                    addProperty("uid", m.str("uid"))
                    addProperty("nick_name", m.str("username"))
                    addProperty("photo", m.str("photo"))
                    // fans type 1 exclusive / 0 normal; user type by identity: 0 member, 1 anchor, 3 MCN, 5 branch company
                    addProperty("fans_type", m.int("relation").toString())
                    addProperty("user_type", listOf(0, 1, 3, 5).getOrElse(m.int("identity")) { 0 }.toString())
                    addProperty("opt_commision", m.str(incomeField))
                    addProperty("num", m.str("p_count"))
                    addProperty("last_active_time", m.str("last_active_time"))
                    addProperty("show_time", m.str("createtime"))
                })
            }
            Reply.ok(JsonObject().apply { add("list", out) })
        }
    }

    /** A handler for signed-in users only (code -1 otherwise, as the app's server answers). */
    fun signedIn(handler: (Call, Store.User) -> Reply): (Call) -> Reply = { call ->
        val user = call.user
        if (user == null) Reply.fail(-1, "not signed in") else handler(call, user)
    }

    /** The seeded team of [user] (by phone number), or null when they have none. */
    fun team(store: Store, user: Store.User): JsonObject? =
        store.seedArray("teams").map { it.asJsonObject }.firstOrNull { it.str("owner") == user.phone }

    fun members(store: Store, user: Store.User): List<JsonObject> =
        team(store, user)?.getAsJsonArray("members")?.map { it.asJsonObject } ?: emptyList()

    /** The rows of page `page` (from 1) of `pagesize` rows. */
    fun <T> page(list: List<T>, call: Call): List<T> {
        val size = call.int("pagesize", 10).coerceAtLeast(1)
        val from = (call.int("page", 1).coerceAtLeast(1) - 1) * size
        return if (from >= list.size) emptyList() else list.subList(from, minOf(list.size, from + size))
    }

    private fun memberItem(m: JsonObject) = JsonObject().apply {
        for (name in listOf("uid", "lv1_uid", "lv2_uid", "lv3_uid", "createtime", "first_uid", "updatetime", "username", "photo", "vip_level", "recommend_uid", "p_count"))
            addProperty(name, m.str(name))
    }

    fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
    fun JsonObject.int(name: String): Int = str(name).toIntOrNull() ?: 0
}
