/* Part of the stand-in server: the merchant module's live commerce, LiveApiService (live_room/zb/...) and the live calls of ApiService. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.WeakHashMap

/**
 * The shops' live rooms and announcements of one server, seeded from seed-live.json ("live_rooms":
 * the room as AnnounceDetail reads it plus "shop_mobile"). A room's state: 0 announced, 1 live,
 * 2 cancelled, 3 ended, 4 expired, -1 deleted. Each room keeps its goods (product ids, the pinned
 * one first), its notices and what the live took.
 */
class LiveData(store: Store) {

    val rooms = ArrayList<JsonObject>()

    /** Goods in each room (room id to product ids), in the order the room shows them. */
    val roomGoods = HashMap<Int, MutableList<String>>()

    /** The product the merchant last pushed to the room's screen, by room id. */
    val pushed = HashMap<Int, String>()

    val notices = HashMap<Int, MutableList<JsonObject>>()

    /** Coupons tied to each room, by room id. */
    val roomTickets = HashMap<Int, MutableList<String>>()

    var nextId = 3000

    /** The shops' coupons that can be issued in a live (TicketListBean JSON plus "shop_mobile"). */
    val tickets = ArrayList<JsonObject>()

    init {
        store.seedArray("live_rooms").forEach { rooms.add(it.asJsonObject.deepCopy()) }
        store.seedArray("live_tickets").forEach { tickets.add(it.asJsonObject.deepCopy()) }
        nextId = (rooms.maxOfOrNull { it["id"].asInt } ?: nextId) + 1
    }

    fun of(shop: MerchantData.Shop): List<JsonObject> =
        rooms.filter { it["shop_mobile"].asString == shop.mobile && it["state"].asInt != -1 }

    fun room(shop: MerchantData.Shop, id: String): JsonObject? = of(shop).firstOrNull { it["id"].asString == id }
}

object LiveApi {

    private val data = WeakHashMap<Store, LiveData>()

    fun live(store: Store): LiveData = synchronized(data) { data.getOrPut(store) { LiveData(store) } }

    private fun withLive(call: Call, block: (LiveData, MerchantData.Shop) -> Reply): Reply =
        MerchantApi.withShop(call) { _, shop -> block(live(call.store), shop) }

    private fun time(text: String): Long? = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm").firstNotNullOfOrNull {
        runCatching { SimpleDateFormat(it, Locale.CHINA).parse(text)!!.time }.getOrNull()
    }

    /** A list row (AnnounceListBean) of a room. */
    private fun row(room: JsonObject) = JsonObject().apply {
        for (key in listOf("id", "zbName", "logoUrl", "state")) add(key, room[key])
        addProperty("ygTime", room["ygTime"]?.asString?.toLongOrNull() ?: room["startTime"]?.asLong ?: 0L)
    }

    /** A room's goods as LiveGoodBean, from the shop's goods list. */
    private fun liveGood(item: JsonObject, inLive: Boolean) = JsonObject().apply {
        addProperty("id", item["id"].asString)
        addProperty("goodId", item["id"].asString)
        addProperty("goodName", item["name"].asString)
        addProperty("goodImage", item["cover_pic"].asString)
        addProperty("url", item["cover_pic"].asString)
        addProperty("goodPrice", item["price"].asString)
        addProperty("promotionPrice", item["promotion_price"].asString)
        addProperty("salesVolume", item["sales_volume"].asString)
        addProperty("storeCount", item["inventory"].asString.toIntOrNull() ?: 0)
        addProperty("typeWay", item["type_way"].asInt)
        addProperty("inlive", if (inLive) 1 else 0)
        addProperty("goodStatus", item["status"].asString.toIntOrNull() ?: 0)
    }

    /** Goods ids as the app sends them: a JSON array, URL-encoded once more (`%5B%227101%22%5D`); none when empty. */
    private fun ids(text: String): List<String> = if (text.isEmpty()) emptyList() else
        com.google.gson.JsonParser.parseString(java.net.URLDecoder.decode(text, "UTF-8")).asJsonArray.map { it.asString }

    private fun list(items: List<JsonObject>) = JsonObject().apply {
        add("list", JsonArray().apply { items.forEach { add(it) } })
        addProperty("tital_page", 1)
        addProperty("total", items.size.toString())
    }

    /** A PNG whose dark cells are the bits of [page]'s SHA-256 (the stand-in's mini-program code). */
    fun codeImage(page: String): ByteArray {
        // The 21x21 grid takes each cell's colour from one bit of the SHA-256 of the page text. It
        // has no finder marks or error correction, so no scanner can read it. A WeChat
        // mini-program code, by contrast, opens its page when scanned. Only the same page text
        // gives the same image.
        val bits = java.security.MessageDigest.getInstance("SHA-256").digest(page.toByteArray())
        val img = java.awt.image.BufferedImage(21, 21, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (i in 0 until 21 * 21) img.setRGB(i % 21, i / 21, if (bits[(i / 8) % bits.size].toInt() shr (i % 8) and 1 == 1) 0 else 0xFFFFFF)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // The shop's announcements and lives, newest first.
        api["zb/getYgList"] = { call ->
            withLive(call) { d, shop -> Reply.ok(d.of(shop).sortedByDescending { it["id"].asInt }.map { row(it) }) }
        }
        api["zb/historyList"] = { call ->
            withLive(call) { d, shop ->
                val size = call.int("pageSize", 10).coerceAtLeast(1)
                val page = call.int("pageNo", 1).coerceAtLeast(1)
                val past = d.of(shop).filter { it["state"].asInt in 2..4 }.sortedByDescending { it["id"].asInt }
                Reply.ok(past.drop(((page - 1).toLong() * size).coerceAtMost(past.size.toLong()).toInt()).take(size).map { row(it) })
            }
        }
        // The ended lives of the shop the app names (shopId: its uid), newest first, with what each took.
        api["zb/getZbEndInfo"] = { call ->
            withLive(call) { d, shop ->
                if (call.str("shopId") != call.user!!.id) Reply.fail(1, "店铺不存在") else
                    Reply.ok(d.of(shop).filter { it["state"].asInt == 3 }.sortedByDescending { it["id"].asInt }.map { room ->
                        val start = room["startTime"]?.asLong ?: 0L
                        val end = room["endTime"]?.asString?.toLongOrNull() ?: start
                        JsonObject().apply {
                            add("zbName", room["zbName"])
                            addProperty("startTime", start)
                            addProperty("endTime", end)
                            addProperty("min", ((end - start) / 60000).toInt())
                            addProperty("hot", room["watchCount"]?.asInt ?: 0)
                            addProperty("fansCount", room["followCount"]?.asInt ?: 0)
                            addProperty("buyer_count", room["buyerCount"]?.asInt ?: 0)
                            addProperty("amount", room["amount"]?.asInt ?: 0)
                        }
                    })
            }
        }
        // The shop's room that is live now; none gives an empty room (state 0).
        api["zb/getZbInfoByShop"] = { call ->
            withLive(call) { d, shop -> Reply.ok(d.of(shop).firstOrNull { it["state"].asInt == 1 } ?: JsonObject()) }
        }
        api["zb/getZbInfo"] = { call ->
            withLive(call) { d, shop -> d.room(shop, call.str("zbId"))?.let { Reply.ok(it) } ?: Reply.fail(1, "直播不存在") }
        }
        // Saves a room: a new one, or the one zbId names. state 1 opens it live (it gets its push
        // and play addresses); state 0 with ygTime announces it for that time.
        api["zb/zbSaveInfo"] = { call ->
            withLive(call) { d, shop ->
                val zbName = call.str("zbName")
                val found = call.str("zbId").takeIf { it.isNotEmpty() }?.let { d.room(shop, it) }
                val ygTime = call.str("ygTime").takeIf { it.isNotEmpty() }?.let { time(it) }
                when {
                    call.str("zbId").isNotEmpty() && found == null -> Reply.fail(1, "直播不存在")
                    zbName.isBlank() -> Reply.fail(1, "请输入直播标题")
                    call.str("ygTime").isNotEmpty() && ygTime == null -> Reply.fail(1, "预告时间格式错误")
                    else -> {
                        val room = found ?: JsonObject().apply {
                            addProperty("id", d.nextId++)
                            addProperty("shop_mobile", shop.mobile)
                            addProperty("shopId", call.str("shopId"))
                            d.rooms.add(this)
                        }
                        val id = room["id"].asInt
                        room.addProperty("zbName", zbName)
                        room.addProperty("shopName", call.str("shopName").ifEmpty { shop.name })
                        room.addProperty("logoUrl", call.str("logoUrl"))
                        room.addProperty("zbImg", call.str("logoUrl"))
                        if (call.params.has("content")) room.addProperty("content", call.str("content"))
                        if (ygTime != null) room.addProperty("ygTime", ygTime.toString())
                        room.addProperty("pushFlag", call.str("pushFlag").ifEmpty { "1" })
                        room.addProperty("thirdParty", call.str("thirdParty").ifEmpty { "0" })
                        room.addProperty("state", call.int("state", 0))
                        room.addProperty("pushUrl", "rtmp://live.stand-in/push/$id")
                        room.addProperty("zbUrl", "rtmp://live.stand-in/play/$id")
                        if (call.int("state", 0) == 1) room.addProperty("startTime", System.currentTimeMillis())
                        Reply.ok(JsonObject().apply {
                            addProperty("id", id.toString())
                            addProperty("zb_id", id.toString())
                            addProperty("title", zbName)
                            addProperty("live_cover", room["logoUrl"].asString)
                            addProperty("pushUrl", room["pushUrl"].asString)
                            addProperty("zbUrl", room["zbUrl"].asString)
                        })
                    }
                }
            }
        }
        // -1 deletes, 2 cancels an announcement.
        api["zb/changeState"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("zbId"))
                val state = call.int("state", 0)
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    state == 2 && room["state"].asInt != 0 -> Reply.fail(1, "只能取消未开始的直播")
                    state != 2 && state != -1 -> Reply.fail(1, "参数错误")
                    else -> { room.addProperty("state", state); Reply.ok("") }
                }
            }
        }
        // Ends the live: its duration (minutes), viewers and follows.
        api["zb/endZb"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("zbId"))
                if (room == null) Reply.fail(1, "直播不存在") else {
                    if (room["state"].asInt == 1) {
                        room.addProperty("state", 3)
                        room.addProperty("endTime", System.currentTimeMillis().toString())
                    }
                    val start = room["startTime"]?.asLong ?: System.currentTimeMillis()
                    Reply.ok(JsonObject().apply {
                        addProperty("liveDuration", ((System.currentTimeMillis() - start) / 60000).toInt())
                        addProperty("watchCount", room["watchCount"]?.asInt ?: 0)
                        addProperty("followCount", room["followCount"]?.asInt ?: 0)
                    })
                }
            }
        }
        api["zb/errorEndZb"] = { call ->
            withLive(call) { d, shop ->
                d.of(shop).filter { it["state"].asInt == 1 }.forEach { it.addProperty("state", 3) }
                Reply.ok("")
            }
        }
        // The replay of an ended live.
        api["zb/getZbBack"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("zbId"))
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    room["state"].asInt != 3 -> Reply.fail(1, "暂无回放")
                    else -> Reply.ok(JsonObject().apply {
                        addProperty("newBackUrl", "http://live.stand-in/replay/${room["id"].asInt}.mp4")
                        addProperty("mediaUrl", "http://live.stand-in/replay/${room["id"].asInt}.mp4")
                        addProperty("shopName", room["shopName"]?.asString ?: shop.name)
                        addProperty("zbName", room["zbName"].asString)
                        addProperty("hot", (room["watchCount"]?.asInt ?: 0).toString())
                    })
                }
            }
        }
        // The mini-program code of the shop's live page (the room's when zbId is given), as the app
        // reads it: a PNG data URI (a 21x21 pattern drawn from the page the code opens).
        api["other/Wechat/leMiniImgAll"] = { call ->
            withLive(call) { _, shop ->
                Reply.ok(JsonObject().apply {
                    addProperty("img", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(codeImage("${shop.mobile}-${call.str("page_way")}-${call.str("zbId")}")))
                })
            }
        }
        // What the live sold: its buyers and amount (fen).
        api["order/Live/liveProfit"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else Reply.ok(JsonObject().apply {
                    addProperty("buyer_count", room["buyerCount"]?.asInt ?: 0)
                    addProperty("amount", room["amount"]?.asInt ?: 0)
                })
            }
        }
        // The room's goods; with no room yet, the shop's goods on sale to pick from.
        api["product/Live/onlineProducts"] = { call ->
            withLive(call) { d, shop ->
                val goods = MerchantGoodsApi.goods(call.store)
                val liveNo = call.str("live_no")
                if (liveNo.isEmpty()) {
                    Reply.ok(list(goods.of(shop).filter { MerchantGoodsApi.inSaleList(it, 0) }.map { liveGood(it, false) }))
                } else {
                    val room = d.room(shop, liveNo)
                    if (room == null) Reply.fail(1, "直播不存在") else {
                        val ids = d.roomGoods[room["id"].asInt] ?: mutableListOf()
                        Reply.ok(list(ids.mapNotNull { id -> goods.of(shop).firstOrNull { it["id"].asString == id } }.map { liveGood(it, true) }))
                    }
                }
            }
        }
        // Puts goods (ids of the shop's goods) into the room.
        api["product/Live/add"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                val ids = ids(call.str("pids"))
                val goods = MerchantGoodsApi.goods(call.store)
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    ids.any { goods.item(shop, it.toIntOrNull() ?: -1) == null } -> Reply.fail(1, "商品不存在")
                    else -> {
                        val inRoom = d.roomGoods.getOrPut(room["id"].asInt) { mutableListOf() }
                        ids.filter { it !in inRoom }.forEach { inRoom.add(it) }
                        Reply.ok("添加成功")
                    }
                }
            }
        }
        // Takes goods (ids as product/Live/add takes them) out of the room.
        api["product/Live/del"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                val ids = ids(call.str("ids"))
                val inRoom = room?.let { d.roomGoods[it["id"].asInt] } ?: mutableListOf()
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    ids.any { it !in inRoom } -> Reply.fail(1, "商品不在直播间")
                    else -> { inRoom.removeAll(ids); Reply.ok("删除成功") }
                }
            }
        }
        // The shop's goods on sale to add to the room, each marked when the room has it already.
        api["product/live/liveProdtsChoose"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else {
                    val inRoom = d.roomGoods[room["id"].asInt] ?: mutableListOf()
                    val onSale = MerchantGoodsApi.goods(call.store).of(shop).filter { MerchantGoodsApi.inSaleList(it, 0) }
                    Reply.ok(list(onSale.map { item ->
                        JsonObject().apply {
                            for (key in listOf("id", "name", "cover_pic", "price", "promotion_price", "inventory", "type_way")) add(key, item[key])
                            addProperty("up_inlive", if (item["id"].asString in inRoom) "1" else "0")
                        }
                    }))
                }
            }
        }
        // What the live has sold so far, in fen (the room's "amount").
        api["live/OrderAbtOne/liveIncome"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else Reply.ok(JsonObject().apply {
                    addProperty("salesAmount", room["amount"]?.asInt ?: 0)
                })
            }
        }
        // The room's promotion (status 0 asks for it, 1 closes it): its id while open.
        api["live/promotion/status"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    call.int("status") == 1 -> { room.remove("promotion"); Reply.ok(JsonObject()) }
                    else -> Reply.ok(JsonObject().apply { addProperty("live_promotion_id", room["promotion"]?.asString ?: "") })
                }
            }
        }
        // The room's goods as the products panel shows them (the pinned one first).
        api["product/Live/liveProducts"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else {
                    val id = room["id"].asInt
                    val goods = MerchantGoodsApi.goods(call.store)
                    val ids = d.roomGoods[id] ?: mutableListOf()
                    Reply.ok(ids.mapIndexedNotNull { i, pid ->
                        goods.item(shop, pid.toIntOrNull() ?: -1)?.let { item ->
                            JsonObject().apply {
                                addProperty("id", pid); addProperty("pid", pid); addProperty("live_pid", pid)
                                addProperty("live_no", id.toString()); addProperty("name", item["name"].asString)
                                addProperty("cover_pic", item["cover_pic"].asString); addProperty("price", item["price"].asString)
                                addProperty("promotion_price", item["promotion_price"].asString)
                                addProperty("sales_volume", item["sales_volume"].asString); addProperty("status", item["status"].asString)
                                addProperty("is_top", if (i == 0 && room["top"]?.asString == pid) "1" else "0")
                                addProperty("push_succ_times", if (d.pushed[id] == pid) "1" else "0")
                            }
                        }
                    })
                }
            }
        }
        // Pins a product of the room to the top of its list.
        api["product/Live/toTop"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                val ids = room?.let { d.roomGoods[it["id"].asInt] }
                val pid = call.str("pid")
                if (room == null || ids == null || pid !in ids) Reply.fail(1, "商品不在直播间") else {
                    ids.remove(pid); ids.add(0, pid); room.addProperty("top", pid)
                    Reply.ok("置顶成功")
                }
            }
        }
        // Shows a product of the room to its viewers.
        api["live/Products/toLiveRoom"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                val pid = call.str("pid")
                if (room == null || d.roomGoods[room["id"].asInt]?.contains(pid) != true) Reply.fail(1, "商品不在直播间") else {
                    d.pushed[room["id"].asInt] = pid
                    Reply.ok("推送成功")
                }
            }
        }
        // The viewers in the room now (kept in the room's "audience"), the most generous first.
        api["live/AudienceAbtOne/onlineAudcRank"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else
                    Reply.ok((room["audience"]?.asJsonArray ?: JsonArray()).map { it.asJsonObject }
                        .sortedByDescending { it["total_amount"]?.asInt ?: 0 }.take(call.int("limit", Int.MAX_VALUE)))
            }
        }
        // The buyers of the room by what they ordered; the list shows while a promotion runs.
        api["live/OrderAbtOne/orderRanking"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else Reply.ok(JsonObject().apply {
                    add("order_ranking", room["order_ranking"] ?: JsonArray())
                    addProperty("promotions_status", if (room.has("promotion")) "1" else "0")
                })
            }
        }
        api["live/InviteRanking/list"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else {
                    val invitees = room["invitee_data"]?.asJsonArray ?: JsonArray()
                    Reply.ok(JsonObject().apply {
                        addProperty("invitee_count", invitees.size())
                        add("invitee_data", invitees)
                        addProperty("inviter_count", invitees.size())
                        addProperty("promotion_status", if (room.has("promotion")) "1" else "0")
                    })
                }
            }
        }
        // An image sent as a base64 data URI is kept and served back at the address answered.
        api["common/Resource/uploadImage"] = { call ->
            withLive(call) { _, _ ->
                val img = call.str("img")
                val bytes = runCatching { java.util.Base64.getDecoder().decode(img.substringAfter("base64,", "")) }.getOrNull()
                if (!img.startsWith("data:image/") || bytes == null || bytes.isEmpty()) Reply.fail(1, "图片格式错误") else {
                    val path = synchronized(call.store.files) {
                        "/uploads/${call.str("type").ifEmpty { "img" }}/${call.store.files.size + 1}.png".also {
                            call.store.files[it] = img.substringAfter("data:").substringBefore(";") to bytes
                        }
                    }
                    Reply.ok(JsonObject().apply { addProperty("img", call.store.baseUrl.trimEnd('/') + path) })
                }
            }
        }
        // The shop's coupons, each marked when it is already issued in this live.
        api["live/ticket/list"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                if (room == null) Reply.fail(1, "直播不存在") else {
                    val related = d.roomTickets[room["id"].asInt] ?: mutableListOf()
                    Reply.ok(list(d.tickets.filter { it["shop_mobile"].asString == shop.mobile }.map { t ->
                        t.deepCopy().apply { remove("shop_mobile"); addProperty("have_related", if (t["ticket_id"].asString in related) 1 else 0) }
                    }))
                }
            }
        }
        // Issues the shop's coupons (comma-separated ids) in the live.
        api["live/ticket/relate_ticket"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("live_no"))
                val ids = call.str("ticket_ids").split(",").map { it.trim() }.filter { it.isNotEmpty() }
                val mine = d.tickets.filter { it["shop_mobile"].asString == shop.mobile }.map { it["ticket_id"].asString }
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    ids.isEmpty() -> Reply.fail(1, "请选择优惠券")
                    ids.any { it !in mine } -> Reply.fail(1, "优惠券不存在")
                    else -> {
                        val related = d.roomTickets.getOrPut(room["id"].asInt) { mutableListOf() }
                        ids.filter { it !in related }.forEach { related.add(it) }
                        Reply.ok("添加成功")
                    }
                }
            }
        }
        // The room's notices.
        api["zb/noticeList"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("zbId"))
                if (room == null) Reply.fail(1, "直播不存在") else Reply.ok(d.notices[room["id"].asInt] ?: emptyList<JsonObject>())
            }
        }
        api["zb/saveNotice"] = { call ->
            withLive(call) { d, shop ->
                val room = d.room(shop, call.str("zbId"))
                when {
                    room == null -> Reply.fail(1, "直播不存在")
                    call.str("title").isBlank() -> Reply.fail(1, "请输入公告标题")
                    else -> {
                        val list = d.notices.getOrPut(room["id"].asInt) { mutableListOf() }
                        val id = d.nextId++
                        list.add(JsonObject().apply {
                            addProperty("id", id); addProperty("title", call.str("title")); addProperty("content", call.str("content"))
                            addProperty("type", call.int("type")); addProperty("withPercentage", call.str("withPercentage"))
                            addProperty("heightPercentage", call.str("heightPercentage"))
                        })
                        Reply.ok(id.toString())
                    }
                }
            }
        }
        // A notice of the shop's own rooms.
        api["zb/updateNotice"] = { call ->
            withLive(call) { d, shop ->
                val notice = d.of(shop).flatMap { d.notices[it["id"].asInt] ?: emptyList() }.firstOrNull { it["id"].asString == call.str("noticeId") }
                if (notice == null) Reply.fail(1, "公告不存在") else {
                    for (key in listOf("title", "content", "withPercentage", "heightPercentage")) notice.addProperty(key, call.str(key))
                    Reply.ok("")
                }
            }
        }
        api["zb/removeNotice"] = { call ->
            withLive(call) { d, shop ->
                val removed = d.of(shop).any { room -> d.notices[room["id"].asInt]?.removeIf { it["id"].asString == call.str("noticeId") } == true }
                if (removed) Reply.ok("") else Reply.fail(1, "公告不存在")
            }
        }
    }
}
