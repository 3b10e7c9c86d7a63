/* Part of the stand-in server: nearby stores, the red-envelope mall, community and content (JOBS G, H). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Shops come from seed-shop.json ("shops"; a shop with "takeout": 1 is also in the takeout list),
 * each at its lat/lng with its menu ("goods_list"). Lists are answered for the point the app
 * sent: shops within [NEARBY_KM] of it, nearest first unless another order is asked for.
 */
object ShopApi {

    /** How far a shop may be from the point sent to be listed as nearby. */
    const val NEARBY_KM = 50.0

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        api["/shop/info"] = { call -> shopList(call, takeout = false) }
        api["/shop/takeout_list"] = { call -> shopList(call, takeout = true) }
        api["/shop/detail"] = { call ->
            val shop = shops(call).firstOrNull { it.s("id") == call.str("id") }
            if (shop == null) Reply.fail(3001, "店铺不存在") else Reply.ok(detailOf(shop))
        }
        // ---- H4 beginner tutorials: the article tags, and one page (pageno from 1) of the articles of a tag (none: all)
        api["/community/article_tags"] = { call -> Reply.ok(call.store.seedArray("article_tags")) }
        api["/community/articles"] = { call ->
            val size = call.int("pagesize", 10).coerceAtLeast(1)
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val tag = call.str("tag_id")
            Reply.ok(JsonArray().apply {
                call.store.seedArray("articles").map { it.asJsonObject }
                    .filter { tag.isEmpty() || it.s("tag_id") == tag }
                    .drop((page - 1) * size).take(size).forEach(::add)
            })
        }
        api["/shop/takeout_detail"] = { call ->
            val shop = shops(call).firstOrNull { it.s("suid") == call.str("suid") && it.s("takeout") == "1" }
            if (shop == null) Reply.fail(3001, "店铺不存在") else Reply.ok(detailOf(shop))
        }
    }

    private fun shops(call: Call): List<JsonObject> = call.store.seedArray("shops").map { it.asJsonObject }

    /**
     * One page ("page" from 1, "limit" a page) of the shops whose name or kind holds "keyword".
     * order_by (takeout list): 1 nearest, 3 most sold this month, 4 best rated, 5 lowest minimum order.
     */
    private fun shopList(call: Call, takeout: Boolean): Reply {
        val lat = call.str("lat").toDoubleOrNull()
        val lng = call.str("lng").toDoubleOrNull()
        if (lat == null || lng == null) return Reply.fail(1, "定位失败")
        val keyword = call.str("keyword")
        val found = shops(call)
            .filter { !takeout || it.s("takeout") == "1" }
            .filter { keyword.isEmpty() || it.s("shop_name").contains(keyword) || it.s("category_name").contains(keyword) }
            .map { it to distanceKm(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
            .filter { it.second <= NEARBY_KM }
        val sorted = when (call.str("order_by")) {
            "3" -> found.sortedByDescending { it.first.s("month_sales").toIntOrNull() ?: 0 }
            "4" -> found.sortedByDescending { it.first.s("evaluation").toDoubleOrNull() ?: 0.0 }
            "5" -> found.sortedBy { it.first.s("start_delivery_price").toDoubleOrNull() ?: 0.0 }
            else -> found.sortedBy { it.second }
        }
        val page = call.int("page", 1).coerceAtLeast(1)
        val limit = call.int("limit", 15).coerceAtLeast(1)
        val items = JsonArray()
        sorted.drop((page - 1) * limit).take(limit).forEach { (shop, km) ->
            items.add(JsonObject().apply {
                for (key in listOf("id", "suid", "uid", "shop_name", "address", "phone", "logo_img", "evaluation", "month_sales",
                        "start_delivery_price", "delivery_cost", "category_name", "waimai_time", "lem_scale")) addProperty(key, shop.s(key))
                add("rules_desc", shop.getAsJsonArray("rules_desc") ?: JsonArray())
                addProperty("distance", if (km < 1) "${(km * 1000).toInt()}m" else "%.1fkm".format(km))
            })
        }
        return Reply.ok(JsonObject().apply {
            add("items", items)
            addProperty("page", page.toString())
            addProperty("total", sorted.size.toString())
            addProperty("total_page", ((sorted.size + limit - 1) / limit).toString())
            addProperty("per_page", limit.toString())
        })
    }

    private fun detailOf(shop: JsonObject) = JsonObject().apply {
        for (key in listOf("shop_name", "address", "start_delivery_price", "delivery_cost", "shop_time", "content", "license",
                "create_time", "pay_url")) addProperty(key, shop.s(key))
        add("goods_list", shop.getAsJsonArray("goods_list") ?: JsonArray())
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * r * Math.asin(Math.sqrt(a))
    }

    private fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
