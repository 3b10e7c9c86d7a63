/* Part of the stand-in server: home, discovery and search. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/**
 * The home feed's catalogue comes from seed-home.json: zones (LexiangApi), "home_icons",
 * "special_index", "group_fight", "active_goods" (by tag_id), "categories", "versions" (by vertype)
 * "places" (points with their address and the radius_km around it that address covers), "brand_sorts" and
 * "brand_shops" (a brand flash sale's shops by sort_id), "self_categories" (the self-operated mall's
 * categories, by pid), "king_zones" (the older home's icon pages) and "category_subs" (a home category's
 * sub-categories). The goods they list are the ones the detail and the order read (seed-goods.json):
 * "goods" in a category_id or a brand shop's aid, "self_goods" in a custom_category_id. What a user has
 * not read yet is kept here.
 */
object HomeApi {

    /** Page size of the active goods list. */
    const val PAGE_SIZE = 10

    private val unreadCounts = WeakHashMap<Store, HashMap<String, Int>>()

    /** The store's unread message counts by user id; a test or another part of the server adds to them. */
    fun unread(store: Store): HashMap<String, Int> = synchronized(unreadCounts) { unreadCounts.getOrPut(store) { HashMap() } }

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
        // The address of the nearest seeded place whose area (radius_km around it) holds the point sent.
        api["/shop/getaddress"] = { call ->
            val lat = call.str("lat").toDoubleOrNull()
            val lng = call.str("lng").toDoubleOrNull()
            val place = if (lat == null || lng == null) null else call.store.seedArray("places").map { it.asJsonObject }
                .map { it to ShopApi.distanceKm(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
                .filter { (place, km) -> km <= place.get("radius_km").asDouble }.minByOrNull { it.second }?.first
            if (place == null) Reply.fail(1, "定位失败") else Reply.ok(place.s("address"))
        }
        // The brand flash sale: its categories, a category's shops by page, one shop's goods by page.
        api["/brand_activities/category"] = { call -> Reply.ok(call.store.seedArray("brand_sorts")) }
        api["/brand_activities/list"] = { call ->
            val page = call.int("page", 1).coerceAtLeast(1)
            val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
            Reply.ok(JsonArray().apply {
                call.store.seedArray("brand_shops").map { it.asJsonObject }.filter { it.s("sort_id") == call.str("id") }
                    .drop((page - 1) * size).take(size)
                    .forEach { add(it.deepCopy().apply { add("goods_list", SearchApi.rows(brandGoods(call, it.s("aid")))) }) }
            })
        }
        api["/brand_activities/goods"] = { call ->
            val shop = call.store.seedArray("brand_shops").map { it.asJsonObject }.firstOrNull { it.s("aid") == call.str("aid") }
            if (shop == null) Reply.fail(1, "活动不存在") else {
                val page = call.int("page", 1).coerceAtLeast(1)
                val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
                Reply.ok(shop.deepCopy().apply {
                    add("goods_list", SearchApi.rows(brandGoods(call, shop.s("aid")).drop((page - 1) * size).take(size)))
                })
            }
        }
        // The self-operated mall: the categories under pid (none: the top ones), and the goods of a category
        // (its own and its sub-categories'; none, -1 or 0: all) whose title holds the keyword (if one is
        // sent), by page (pageno from 1), sorted by sort_mode/sort_type.
        api["/alibaba/custom_categories"] = { call ->
            val pid = call.str("pid").ifEmpty { "0" }
            Reply.ok(JsonArray().apply { call.store.seedArray("self_categories").map { it.asJsonObject }.filter { it.s("pid") == pid }.forEach(::add) })
        }
        api["/alibaba/goods_search"] = { call ->
            val category = call.str("custom_category_id").takeIf { it.isNotEmpty() && it != "-1" && it != "0" }
            val inside = call.store.seedArray("self_categories").map { it.asJsonObject }.filter { it.s("pid") == category }.map { it.s("id") } + category
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
            val goods = sorted(call.store.seedArray("self_goods").map { it.asJsonObject }
                .filter { it.has("custom_category_id") && (category == null || it.s("custom_category_id") in inside) && call.str("keyword") in it.s("title") },
                call.str("sort_mode"), call.str("sort_type"))
            Reply.ok(JsonObject().apply { add("goods_list", SearchApi.rows(goods.drop((page - 1) * size).take(size))) })
        }
        // The older home: its icon pages, a category's detail (sub-categories) and its goods (its own
        // and its sub-categories') by page (pageno from 1), sorted by sort_mode/sort_type.
        api["/tags/jingang_tags"] = { call -> Reply.ok(call.store.seedArray("king_zones")) }
        api["/home/query_info_by_category"] = { call ->
            val pid = call.str("pid")
            val category = call.store.seedArray("categories").map { it.asJsonObject }.firstOrNull { it.s("id") == pid }
            if (category == null) Reply.fail(1, "分类不存在") else Reply.ok(JsonObject().apply {
                addProperty("id", pid.toInt()); addProperty("name", category.s("name")); add("banner", JsonArray())
                add("category_list", JsonArray().apply { call.store.seedArray("category_subs").map { it.asJsonObject }.filter { it.s("pid") == pid }.forEach(::add) })
            })
        }
        api["/home/query_goods_by_category"] = { call ->
            val pid = call.str("pid")
            val inside = call.store.seedArray("category_subs").map { it.asJsonObject }.filter { it.s("pid") == pid }.map { it.s("id") } + pid
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val size = call.int("pagesize", PAGE_SIZE).coerceAtLeast(1)
            val goods = sorted(call.store.seedArray("goods").map { it.asJsonObject }.filter { it.s("category_id") in inside },
                call.str("sort_mode"), call.str("sort_type"))
            Reply.ok(SearchApi.rows(goods.drop((page - 1) * size).take(size)))
        }
        // The signed-in user's PDD promotion links (the app's record with PDD), made from their id.
        api["/pdd/pdd_put_on_record"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录") else Reply.ok(mapOf("put_on_record_list" to listOf(mapOf(
                "mobile_url" to "https://mobile.yangkeduo.com/app.html?p_id=${user.id}", "url" to "https://p.pinduoduo.com/?p_id=${user.id}"))))
        }
        api["/user/message_polling"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "请先登录")
            else Reply.ok(mapOf("count" to unread(call.store).let { synchronized(it) { it[user.id] ?: 0 } }))
        }
    }

    /** The goods of the brand shop [aid]. */
    private fun brandGoods(call: Call, aid: String): List<JsonObject> =
        call.store.seedArray("goods").map { it.asJsonObject }.filter { it.s("aid") == aid }

    /** [goods] by sales or price (sort_mode), descending unless sort_type is asc; "default": as they are. */
    private fun sorted(goods: List<JsonObject>, mode: String, type: String): List<JsonObject> {
        val key = when (mode) { "sales" -> "sales"; "price" -> "sale_price"; else -> return goods }
        val asc = goods.sortedBy { it.s(key).toDoubleOrNull() ?: 0.0 }
        return if (type == "asc") asc else asc.reversed()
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
