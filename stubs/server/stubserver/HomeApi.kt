/* Part of the stand-in server: home, discovery and search (JOBS B, C). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The home feed's catalogue comes from seed-home.json: zones (LexiangApi), "home_icons",
 * "special_index", "group_fight", "active_goods" (by tag_id), "categories", "versions" (by vertype)
 * "places" (points with their address), "brand_sorts" and "brand_shops" (a brand flash sale's shops by
 * sort_id, each with its goods_list). What a user has not read yet is kept here.
 */
object HomeApi {

    /** Page size of the active goods list. */
    const val PAGE_SIZE = 10

    /** Unread message count by user id; a test or another part of the server adds to it. */
    val unread = HashMap<String, Int>()

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // The icons of the kind asked for (icon_type: banner, for_here_banner...); none: the icon grid.
        api["/home/home_icon"] = { call ->
            Reply.ok(JsonArray().apply {
                call.store.seedArray("home_icons").map { it.asJsonObject }
                    .filter { it.s("icon_type") == call.str("icon_type") }.forEach(::add)
            })
        }
        api["/market/special/index"] = { call ->
            Reply.ok(JsonObject().apply { add("active", call.store.seedArray("special_index")) })
        }
        api["/group_fight/info/list"] = { call ->
            Reply.ok(JsonObject().apply { add("list", call.store.seedArray("group_fight")) })
        }
        // Goods of the tag asked for, one page (from 1) at a time.
        api["/market/active/productlist"] = { call ->
            val page = call.int("page", 1).coerceAtLeast(1)
            val all = call.store.seedArray("active_goods").map { it.asJsonObject }.filter { it.s("tag_id") == call.str("tag_id") }
            Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach(::add) })
            })
        }
        api["/home/category_list"] = { call -> Reply.ok(call.store.seedArray("categories")) }
        // A version newer than the one the app runs, for its kind (vertype); none: an error code.
        api["/home/get_version"] = { call ->
            val newer = call.store.seedArray("versions").map { it.asJsonObject }
                .filter { it.s("vertype") == call.str("vertype") && newer(it.s("version"), call.str("ver")) }
                .maxByOrNull { it.s("version") }
            if (newer == null) Reply.fail(1, "已是最新版本") else Reply.ok(newer)
        }
        // The address of the seeded place nearest to the point sent.
        api["/shop/getaddress"] = { call ->
            val lat = call.str("lat").toDoubleOrNull()
            val lng = call.str("lng").toDoubleOrNull()
            val place = if (lat == null || lng == null) null else call.store.seedArray("places").map { it.asJsonObject }
                .minByOrNull { Math.hypot(it.get("lat").asDouble - lat, it.get("lng").asDouble - lng) }
            if (place == null) Reply.fail(1, "定位失败") else Reply.ok(place.s("address"))
        }
        // The brand flash sale: its categories, a category's shops by page, one shop's goods by page.
        api["/brand_activities/category"] = { call -> Reply.ok(call.store.seedArray("brand_sorts")) }
        api["/brand_activities/list"] = { call ->
            val page = call.int("page", 1).coerceAtLeast(1)
            val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
            Reply.ok(JsonArray().apply {
                call.store.seedArray("brand_shops").map { it.asJsonObject }.filter { it.s("sort_id") == call.str("id") }
                    .drop((page - 1) * size).take(size).forEach(::add)
            })
        }
        api["/brand_activities/goods"] = { call ->
            val shop = call.store.seedArray("brand_shops").map { it.asJsonObject }.firstOrNull { it.s("aid") == call.str("aid") }
            if (shop == null) Reply.fail(1, "活动不存在") else {
                val page = call.int("page", 1).coerceAtLeast(1)
                val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
                Reply.ok(shop.deepCopy().apply {
                    add("goods_list", JsonArray().apply { shop.getAsJsonArray("goods_list").drop((page - 1) * size).take(size).forEach(::add) })
                })
            }
        }
        api["/user/message_polling"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录")
            else Reply.ok(mapOf("count" to synchronized(unread) { unread[user.id] ?: 0 }))
        }
    }

    private fun newer(version: String, than: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = than.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    private fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
