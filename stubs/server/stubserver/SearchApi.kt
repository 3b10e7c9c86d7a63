/* Part of the stand-in server: tag and section lists, goods libraries, keyword search, the mall page's look-ups. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers from the goods the store holds ("goods" of the seeds: platform goods with goods_type
 * 0 Taobao, 1 Tmall, 3 PDD, 4 JD, their PDD/JD category "opt_id" and home tags "tag_ids"; a home tag
 * also takes the "self_goods" that carry it),
 * the sections of zone "zones", the hot words "hot_keywords" and the PDD/JD
 * categories "pdd_categories" / "jd_categories" (seed-search.json). A keyword keeps the goods
 * whose title holds it; lists are sorted as asked (sort_mode sales|price|ratio, sort_type
 * asc|desc) and paged (pageno or page from 1, pagesize).
 */
object SearchApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // The sections of a zone whose title or description holds the keyword, one page at a time.
        api["/tags/list"] = { call ->
            val zone = call.store.seedArray("zones").map { it.asJsonObject }.firstOrNull { it.s("tag_zone_id") == call.str("tag_zone_id") }
            val keyword = call.str("keyword")
            val tags = zone?.getAsJsonArray("tags_list")?.map { it.asJsonObject }.orEmpty()
                .filter { keyword.isEmpty() || keyword in it.s("title") || keyword in it.s("desc") }
            Reply.ok(JsonArray().apply { page(call, tags).forEach(::add) })
        }
        // The goods of a home tag.
        api["/tags/goods"] = { call ->
            val tagId = call.str("tag_id")
            val goods = tagged(call.store, tagId)
            val title = call.store.seedArray("zones").flatMap { it.asJsonObject.getAsJsonArray("tags_list").map { t -> t.asJsonObject } }
                .firstOrNull { it.s("tag_id") == tagId }?.s("title") ?: ""
            Reply.ok(JsonObject().apply {
                addProperty("tag_id", tagId); addProperty("tag_title", title)
                add("goods_list", listOf(call, sorted(call, goods)))
            })
        }
        // The PDD / JD categories and the goods of one.
        api["/pdd/opt_list"] = { call -> Reply.ok(call.store.seedArray("pdd_categories")) }
        api["/jdong/opt_list"] = { call -> Reply.ok(call.store.seedArray("jd_categories")) }
        api["/pdd/query_good_by_opt"] = { call -> Reply.ok(listOf(call, sorted(call, byPlatform(call, 3)))) }
        api["/jdong/query_good_by_opt"] = { call -> Reply.ok(listOf(call, sorted(call, byPlatform(call, 4)))) }
        // Hot words, and the titles of goods holding what has been typed so far.
        api["/home/get_hot_keyword"] = { call -> Reply.ok(call.store.seedArray("hot_keywords")) }
        api["/home/suggest_keyword"] = { call ->
            val keyword = call.str("keyword")
            Reply.ok(if (keyword.isBlank()) emptyList() else platformGoods(call).map { it.s("title") }.filter { keyword in it }.distinct().take(10))
        }
        // Keyword search, Taobao (whole network), PDD, JD; coupon 2: only goods with a coupon.
        api["/home/search_good"] = { call -> Reply.ok(found(call, platformGoods(call).filter { it.s("goods_type") in setOf("0", "1") })) }
        api["/pdd/good_search"] = { call -> Reply.ok(found(call, byPlatform(call, 3))) }
        api["/jdong/search_good"] = { call -> Reply.ok(found(call, byPlatform(call, 4))) }
        // The points mall's web page: the coupon and commission of the Taobao/Tmall item it shows (by id),
        // and the goods a link it opens names (by their id in the link), as a section of them.
        api["/home/search_coupon"] = { call ->
            val goods = platformGoods(call).firstOrNull { it.s("goods_id") == call.str("id") && it.s("goods_type") in setOf("0", "1") }
            if (goods == null) Reply.fail(3001, "商品不存在")
            else Reply.ok(mapOf("coupon_price" to goods.s("coupon_price"), "commission" to goods.s("commision")))
        }
        api["/home/parse_link"] = { call ->
            val parts = call.str("link").split(Regex("[/?&=.#]"))
            val goods = platformGoods(call).filter { it.s("goods_id") in parts }
            if (goods.isEmpty()) Reply.fail(3001, "商品不存在") else Reply.ok(JsonObject().apply {
                addProperty("title", goods[0].s("title")); addProperty("h5_url", goods[0].s("coupon_url"))
                add("goods_list", listOf(call, goods))
            })
        }
    }

    private fun platformGoods(call: Call): List<JsonObject> = call.store.seedArray("goods").map { it.asJsonObject }

    /** The goods, platform or self-operated, of the home tag (section) [tagId]. */
    fun tagged(store: Store, tagId: String): List<JsonObject> = (store.seedArray("goods") + store.seedArray("self_goods"))
        .map { it.asJsonObject }.filter { g -> g.getAsJsonArray("tag_ids")?.any { it.asString == tagId } == true }

    /** Goods of one platform, of the category asked (opt_id; none, -1 or 0: all). */
    private fun byPlatform(call: Call, type: Int): List<JsonObject> {
        val opt = call.str("opt_id").takeIf { it.isNotEmpty() && it != "-1" && it != "0" }
        return platformGoods(call).filter { it.s("goods_type") == type.toString() && (opt == null || it.s("opt_id") == opt) }
    }

    /** One page of the keyword's goods (coupon 2: with a coupon only), sorted as asked. */
    private fun found(call: Call, goods: List<JsonObject>): JsonObject {
        val keyword = call.str("keyword")
        val hits = goods.filter { keyword in it.s("title") && (call.str("coupon") != "2" || num(it, "coupon_price") > 0) }
        val size = call.int("pagesize", 10).coerceAtLeast(1)
        return JsonObject().apply {
            addProperty("list_rows", hits.size.toString())
            addProperty("total_pages", ((hits.size + size - 1) / size).toString())
            addProperty("now_page", call.int("pageno", 1).toString())
            add("goods_list", listOf(call, sorted(call, hits)))
        }
    }

    private fun sorted(call: Call, goods: List<JsonObject>): List<JsonObject> {
        val key: ((JsonObject) -> Double)? = when (call.str("sort_mode")) {
            "sales" -> { g -> num(g, "sales") }
            "price" -> { g -> num(g, "sale_price") }
            "ratio" -> { g -> num(g, "commision") / num(g, "sale_price").coerceAtLeast(0.01) }
            else -> null
        }
        return when {
            key == null -> goods
            call.str("sort_type") == "asc" -> goods.sortedBy(key)
            else -> goods.sortedByDescending(key)
        }
    }

    private fun <T> page(call: Call, items: List<T>): List<T> {
        val page = (if (call.str("pageno").isNotEmpty()) call.int("pageno", 1) else call.int("page", 1)).coerceAtLeast(1)
        val size = call.int("pagesize", 10).coerceAtLeast(1)
        return items.drop((page - 1) * size).take(size)
    }

    /** A page of goods as the app's list rows (CommonGoodsList) read them. */
    private fun listOf(call: Call, goods: List<JsonObject>): JsonArray = rows(page(call, goods))

    /** Goods (platform or self-operated) as the app's list rows (CommonGoodsList, the brand sale's Goods) read them. */
    fun rows(goods: List<JsonObject>): JsonArray = JsonArray().apply {
        goods.forEach { g ->
            val self = !g.has("goods_type")
            add(JsonObject().apply {
                addProperty("goods_id", g.s("goods_id")); addProperty("title", g.s("title"))
                addProperty("type", if (self) 5 else g.get("goods_type").asInt)
                addProperty("small_pic", if (self) g.s("img_url") else g.s("small_pic"))
                addProperty("sale_price", g.s("sale_price")); addProperty("original_price", g.s("original_price"))
                addProperty("coupon_price", g.s("coupon_price").ifEmpty { "0" }); addProperty("commission", g.s("commision").ifEmpty { "0" })
                addProperty("sales", g.s("sales")); addProperty("shop_title", g.getAsJsonObject("shop")?.s("shopName") ?: "")
                addProperty("gift_u_coupon", g.s("gift_u_coupon").ifEmpty { "0" }); addProperty("gift_u_integral", g.s("gift_u_integral").ifEmpty { "0" })
                addProperty("share_u_integral", g.s("share_u_integral").ifEmpty { "0" }); addProperty("gifts", g.s("gifts"))
                addProperty("label", g.s("label")); addProperty("hot", ""); addProperty("interface", ""); addProperty("video_url", g.s("video_url"))
                addProperty("discount", g.s("discount"))
            })
        }
    }

    private fun num(g: JsonObject, name: String): Double = g.s(name).toDoubleOrNull() ?: 0.0

    private fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString ?: ""
}
