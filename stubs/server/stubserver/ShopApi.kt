/* Part of the stand-in server: nearby stores, the red-envelope mall, community and content. */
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
        // ---- beginner tutorials: the article tags, and one page (pageno from 1) of the articles of a tag (none: all)
        api["/community/article_tags"] = { call -> Reply.ok(call.store.seedArray("article_tags")) }
        api["/community/articles"] = { call ->
            val size = call.int("pagesize", 10).coerceAtLeast(1)
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val tag = call.str("tag_id")
            Reply.ok(JsonArray().apply {
                call.store.seedArray("articles").map { it.asJsonObject }
                    .filter { tag.isEmpty() || it.s("tag_id") == tag }
                    .drop((page - 1) * size).take(size).forEach { add(withCounts(call, it.deepCopy())) }
            })
        }
        // ---- one article: its title and counts, its comments by page (newest first), a like, a comment
        api["/community/article_detail"] = { call ->
            val article = article(call, call.str("id"))
            if (article == null) Reply.fail(3002, "文章不存在") else Reply.ok(withCounts(call, JsonObject().apply {
                addProperty("title", article.s("title"))
                addProperty("like_count", article.get("like_count")?.asInt ?: 0)
            }, article.s("id")))
        }
        api["/community/article_comments"] = { call ->
            val size = call.int("pagesize", 10).coerceAtLeast(1)
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val state = articles(call.store)
            Reply.ok(synchronized(state) { state.comments[call.str("article_id")].orEmpty().reversed().drop((page - 1) * size).take(size) })
        }
        api["/community/article_like"] = { call ->
            val user = call.user
            val article = article(call, call.str("article_id"))
            val state = articles(call.store)
            when {
                user == null -> Reply.fail(-1, "请先登录")
                article == null -> Reply.fail(3002, "文章不存在")
                !synchronized(state) { state.likes.getOrPut(article.s("id")) { HashSet() }.add(user.id) } -> Reply.fail(3003, "已点过赞")
                else -> Reply.ok("")
            }
        }
        api["/community/create_comment"] = { call ->
            val user = call.user
            val article = article(call, call.str("article_id"))
            when {
                user == null -> Reply.fail(-1, "请先登录")
                article == null -> Reply.fail(3002, "文章不存在")
                call.str("content").isBlank() -> Reply.fail(3004, "评论内容不能为空")
                else -> {
                    val profile = AccountApi.profile(call.store, user)
                    val state = articles(call.store)
                    synchronized(state) {
                        state.comments.getOrPut(article.s("id")) { ArrayList() }.add(JsonObject().apply {
                            addProperty("uid", user.id.toInt())
                            addProperty("nick_name", profile.nickName)
                            addProperty("user_photo", profile.photo)
                            addProperty("content", call.str("content"))
                            addProperty("createtime", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date()))
                        })
                    }
                    Reply.ok("")
                }
            }
        }
        // ---- hot-style posts and promo materials by page (from 1), each with its share count; a share counted
        api["/community/hotstyle"] = { call -> Reply.ok(projects(call, "hot_styles")) }
        api["/community/material_list"] = { call -> Reply.ok(projects(call, "materials")) }
        api["/home/project_share_count_add"] = { call -> addShare(call, "hot_styles") }
        api["/home/material_share_count_add"] = { call -> addShare(call, "materials") }
        // A goods item's share picture with its QR code: made for the goods id and picture sent.
        api["/home/share_qrimg"] = { call ->
            if (call.str("id").isEmpty() || call.str("url").isEmpty()) Reply.fail(1, "缺少商品")
            else Reply.ok(mapOf("share_img" to "${call.store.baseUrl}share/${call.str("interface")}/${call.str("id")}.png?pic=" +
                java.net.URLEncoder.encode(call.str("url"), "UTF-8")))
        }
        // ---- the host centre's lives, one page (pageno from 1): all of them (on now first, then announced, then
        // replays), or with "mobile" those of the shops that user follows
        api["/shibo_soft/lexiang/live_products"] = { call ->
            val size = call.int("pagesize", 10).coerceAtLeast(1)
            val page = call.int("pageno", 1).coerceAtLeast(1)
            val mobile = call.str("mobile")
            val followed = call.store.seedArray("live_follows").map { it.asJsonObject }.filter { it.s("mobile") == mobile }.map { it.s("shopId") }
            Reply.ok(call.store.seedArray("host_lives").map { it.asJsonObject }
                .filter { mobile.isEmpty() || it.s("shopId") in followed }
                .sortedBy { listOf(1, 0, 3).indexOf(it.get("state").asInt) }
                .drop((page - 1) * size).take(size))
        }
        api["/shop/takeout_detail"] = { call ->
            val shop = shops(call).firstOrNull { it.s("suid") == call.str("suid") && it.s("takeout") == "1" }
            if (shop == null) Reply.fail(3001, "店铺不存在") else Reply.ok(detailOf(shop))
        }
    }

    /** Shares counted so far by project id, beyond the seeded share_count. */
    private val shareStates = java.util.WeakHashMap<Store, HashMap<String, Int>>()

    /** How many times project [id] of [kind] ("hot_styles" or "materials") was shared: seeded plus counted. */
    fun shareCount(store: Store, kind: String, id: String): Int {
        val seeded = store.seedArray(kind).map { it.asJsonObject }.firstOrNull { it.s("project_id") == id }?.s("share_count")?.toIntOrNull() ?: 0
        val counted = synchronized(shareStates) { shareStates[store]?.get(id) ?: 0 }
        return seeded + counted
    }

    private fun projects(call: Call, kind: String): JsonArray {
        val size = call.int("size", 10).coerceAtLeast(1)
        val page = call.int("page", 1).coerceAtLeast(1)
        return JsonArray().apply {
            call.store.seedArray(kind).map { it.asJsonObject }.drop((page - 1) * size).take(size).forEach {
                add(it.deepCopy().apply { addProperty("share_count", shareCount(call.store, kind, it.s("project_id")).toString()) })
            }
        }
    }

    private fun addShare(call: Call, kind: String): Reply {
        val id = call.str("project_id")
        if (call.store.seedArray(kind).none { it.asJsonObject.s("project_id") == id }) return Reply.fail(3005, "项目不存在")
        synchronized(shareStates) { shareStates.getOrPut(call.store) { HashMap() }.merge(id, 1, Int::plus) }
        return Reply.ok("")
    }

    /** What users did to the articles, by article id: who liked each (user ids) and its comments, oldest first. */
    private class Articles {
        val likes = HashMap<String, MutableSet<String>>()
        val comments = HashMap<String, MutableList<JsonObject>>()
    }

    private val articleStates = java.util.WeakHashMap<Store, Articles>()

    /** The articles' state of [store], its comments first seeded from "article_comments". */
    private fun articles(store: Store): Articles = synchronized(articleStates) {
        articleStates.getOrPut(store) {
            Articles().apply {
                store.seedArray("article_comments").map { it.asJsonObject }.forEach {
                    comments.getOrPut(it.s("article_id")) { ArrayList() }.add(it.deepCopy().apply { remove("article_id") })
                }
            }
        }
    }

    /** The comment texts of article [id], oldest first, and the users who liked it, as the server keeps them. */
    fun commentsOf(store: Store, id: String): List<String> = articles(store).let { synchronized(it) { it.comments[id].orEmpty().map { c -> c.s("content") } } }
    fun likersOf(store: Store, id: String): Set<String> = articles(store).let { synchronized(it) { it.likes[id].orEmpty().toSet() } }

    private fun article(call: Call, id: String): JsonObject? =
        call.store.seedArray("articles").map { it.asJsonObject }.firstOrNull { it.s("id") == id }

    /** [out] with the live counts of article [id]: its seeded likes plus the users', its comments, and whether the caller liked it. */
    private fun withCounts(call: Call, out: JsonObject, id: String = out.s("id")): JsonObject {
        val state = articles(call.store)
        val user = call.user
        synchronized(state) {
            val likes = state.likes[id].orEmpty()
            out.addProperty("like_count", (out.get("like_count")?.asInt ?: 0) + likes.size)
            out.addProperty("comment_count", state.comments[id].orEmpty().size)
            out.addProperty("is_liked", if (user != null && user.id in likes) 1 else 0)
        }
        return out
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

    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * r * Math.asin(Math.sqrt(a))
    }

    private fun JsonObject.s(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
