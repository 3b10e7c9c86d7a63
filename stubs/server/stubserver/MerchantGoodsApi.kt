/* Part of the stand-in server: the merchant module's goods (ApiService product/...). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The shops' goods of one server, seeded from seed-merchant-goods.json ("merchant_goods"). */
class MerchantGoods(store: Store) {

    /** Every shop's goods, as the list gives them, plus "shop_mobile". */
    val goods = ArrayList<JsonObject>()

    /** Every shop's freight templates, as the list gives them, plus "shop_mobile". */
    val templates = ArrayList<JsonObject>()

    init {
        store.seedArray("merchant_goods").forEach { goods.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_freight").forEach { templates.add(it.asJsonObject.deepCopy()) }
    }

    fun template(shop: MerchantData.Shop, pid: String): JsonObject? =
        templates.firstOrNull { it["shop_mobile"].asString == shop.mobile && it["id"].asString == pid }

    fun of(shop: MerchantData.Shop): List<JsonObject> = goods.filter { it["shop_mobile"].asString == shop.mobile }

    fun item(shop: MerchantData.Shop, pid: Int): JsonObject? = of(shop).firstOrNull { it["id"].asString == pid.toString() }
}

object MerchantGoodsApi {

    private val goods = WeakHashMap<Store, MerchantGoods>()

    fun goods(store: Store): MerchantGoods = synchronized(goods) { goods.getOrPut(store) { MerchantGoods(store) } }

    /** Goods under a shop's lock (the merchant data's), with its shop. */
    private fun withGoods(call: Call, block: (MerchantGoods, MerchantData.Shop) -> Reply): Reply =
        MerchantApi.withShop(call) { _, shop -> block(goods(call.store), shop) }

    private fun inventory(item: JsonObject): Int = item["inventory"].asString.toIntOrNull() ?: 0

    /**
     * Which sale list an item is in: sale_status 0 on sale (on the shelf with stock), 1 sold out
     * (on the shelf, none left), 2 in the warehouse (off the shelf), 3 any.
     */
    fun inSaleList(item: JsonObject, saleStatus: Int): Boolean {
        val online = item["status"].asString == "1"
        return when (saleStatus) {
            0 -> online && inventory(item) > 0
            1 -> online && inventory(item) == 0
            2 -> !online
            else -> true
        }
    }

    /** source 0 any, 1 the shop's own goods (type_way 0), 2 goods picked from the platform. */
    fun inSource(item: JsonObject, source: Int): Boolean = when (source) {
        1 -> item["type_way"].asInt == 0
        2 -> item["type_way"].asInt != 0
        else -> true
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        api["product/Product/lists"] = { call ->
            withGoods(call) { g, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val found = g.of(shop).filter { inSaleList(it, call.int("sale_status")) && inSource(it, call.int("source")) }
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply { found.drop((page - 1) * size).take(size).forEach { add(it) } })
                    addProperty("tital_page", (found.size + size - 1) / size)
                    addProperty("total", found.size.toString())
                })
            }
        }
        // "online" puts an item with stock on the shelf; "oiffline" (as the app spells it) or "offline" takes it off.
        api["product/Product/updateStatus"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("pid", -1))
                when {
                    item == null -> Reply.fail(1, "商品不存在")
                    call.str("type") == "online" && inventory(item) <= 0 -> Reply.fail(1, "库存不足无法上架")
                    call.str("type") == "online" -> { item.addProperty("status", "1"); Reply.ok("上架成功") }
                    call.str("type") == "oiffline" || call.str("type") == "offline" -> { item.addProperty("status", "0"); Reply.ok("下架成功") }
                    else -> Reply.fail(1, "参数错误")
                }
            }
        }
        api["product/producta/delete"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("pid", -1))
                if (item == null) Reply.fail(1, "商品不存在") else { g.goods.remove(item); Reply.ok("删除成功") }
            }
        }
        // pid empty adds an item, else edits it; status 1 puts it on the shelf, 2 keeps it in the warehouse.
        api["product/Product/add"] = { call ->
            withGoods(call) { g, shop ->
                val pid = call.str("pid").toIntOrNull()
                val old = pid?.let { g.item(shop, it) }
                // The app URL-encodes the picture list's JSON once more before sending it.
                val pictures = runCatching { com.google.gson.JsonParser.parseString(java.net.URLDecoder.decode(call.str("preview_picture"), "UTF-8")).asJsonArray }.getOrNull()
                when {
                    pid != null && old == null -> Reply.fail(1, "商品不存在")
                    call.str("name").isEmpty() || call.str("intro").isEmpty() -> Reply.fail(1, "请填写商品标题和副标")
                    call.str("cover_pic").isEmpty() || pictures == null || pictures.none { it.asString.isNotEmpty() } -> Reply.fail(1, "请上传商品封面和照片")
                    else -> {
                        val item = old ?: JsonObject().apply {
                            addProperty("shop_mobile", shop.mobile)
                            addProperty("id", ((g.goods.maxOfOrNull { it["id"].asInt } ?: 500) + 1).toString())
                            addProperty("price", "0.00"); addProperty("promotion_price", "0"); addProperty("send_jifen", "0")
                            addProperty("share_money", "0"); addProperty("type_way", 0); addProperty("sales_volume", "0")
                            addProperty("inventory", "0"); addProperty("createtime", MerchantApi.now())
                            g.goods.add(this)
                        }
                        item.addProperty("name", call.str("name"))
                        item.addProperty("intro", call.str("intro"))
                        item.addProperty("cover_pic", call.str("cover_pic"))
                        item.add("preview_picture", JsonArray().apply { pictures.filter { it.asString.isNotEmpty() }.forEach { add(it) } })
                        item.addProperty("freight_temp_id", call.int("freight_temp_id"))
                        item.addProperty("integrals_popt", call.str("integrals_popt"))
                        item.addProperty("status", if (call.int("status") == 1) "1" else "0")
                        item.addProperty("updatetime", MerchantApi.now())
                        Reply.ok(JsonObject().apply { addProperty("pid", item["id"].asString) })
                    }
                }
            }
        }
        api["product/Product/detail"] = { call ->
            withGoods(call) { g, shop ->
                g.item(shop, call.int("pid", -1))?.let { item ->
                    Reply.ok(item.deepCopy().apply {
                        remove("attributes"); remove("skus")
                        addProperty("freight_temp_name", g.template(shop, item["freight_temp_id"]?.asString ?: "")?.get("name")?.asString ?: "")
                    })
                } ?: Reply.fail(1, "商品不存在")
            }
        }
        // The item's specs (name and values each); its SKUs are every pick of one value per spec,
        // keeping what an earlier SKU of the same name held.
        api["product/Attribute/save"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("product_id", -1))
                val attrs = runCatching { com.google.gson.JsonParser.parseString(call.str("attribute")).asJsonArray }.getOrNull()
                fun filled(a: JsonObject) = a["attr_name"]?.asString.orEmpty().isNotEmpty() &&
                    a.getAsJsonArray("attr_value")?.let { v -> v.size() > 0 && v.all { it.asJsonObject["value"]?.asString.orEmpty().isNotEmpty() } } == true
                when {
                    item == null -> Reply.fail(1, "商品不存在")
                    attrs == null || attrs.size() == 0 || !attrs.all { filled(it.asJsonObject) } -> Reply.fail(1, "请填写规格名称和参数")
                    else -> {
                        var next = 1
                        attrs.forEachIndexed { i, a ->
                            val o = a.asJsonObject
                            o.addProperty("attr_id", (i + 1).toString())
                            o.getAsJsonArray("attr_value").forEach { it.asJsonObject.addProperty("attr_value_id", (next++).toString()) }
                        }
                        var names = listOf("")
                        attrs.forEach { a -> names = names.flatMap { n -> a.asJsonObject.getAsJsonArray("attr_value").map { (if (n.isEmpty()) "" else "$n;") + it.asJsonObject["value"].asString } } }
                        val old = item.getAsJsonArray("skus")?.map { it.asJsonObject } ?: emptyList()
                        item.add("attributes", attrs)
                        item.add("skus", JsonArray().apply {
                            names.forEachIndexed { i, n ->
                                add(old.firstOrNull { it["sku_name"].asString == n } ?: JsonObject().apply {
                                    addProperty("sku_name", n); addProperty("price", "0.00"); addProperty("original_price", "0.00")
                                    addProperty("inventory", "0"); addProperty("weight", "0")
                                })
                            }
                            forEachIndexed { i, s -> s.asJsonObject.addProperty("id", (i + 1).toString()) }
                        })
                        Reply.ok("保存成功")
                    }
                }
            }
        }
        api["product/Attribute/detail"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("product_id", -1))
                if (item == null) Reply.fail(1, "商品不存在") else Reply.ok(JsonObject().apply { add("list", item["attributes"] ?: JsonArray()) })
            }
        }
        api["product/Attribute/skuDetail"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("product_id", -1))
                if (item == null) Reply.fail(1, "商品不存在") else Reply.ok(JsonObject().apply { add("list", item["skus"] ?: JsonArray()) })
            }
        }
        // Each SKU's price, stock, weight by its id; the item then sells from the lowest price, its stock the sum.
        api["product/Attribute/saveSku"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("product_id", -1))
                val sent = runCatching { com.google.gson.JsonParser.parseString(call.str("sku")).asJsonArray.map { it.asJsonObject } }.getOrNull()
                val skus = item?.getAsJsonArray("skus")?.map { it.asJsonObject }
                when {
                    item == null || skus == null -> Reply.fail(1, "请先添加商品规格")
                    sent == null || sent.any { s -> skus.none { it["id"].asString == s["id"]?.asString } } -> Reply.fail(1, "规格不存在")
                    sent.any { (it["price"]?.asString?.toDoubleOrNull() ?: 0.0) <= 0 || it["inventory"]?.asString?.toIntOrNull() == null } -> Reply.fail(1, "请填写规格单价和库存")
                    else -> {
                        sent.forEach { s ->
                            val sku = skus.first { it["id"].asString == s["id"].asString }
                            for (key in listOf("price", "original_price", "inventory", "weight")) sku.addProperty(key, s[key]?.asString ?: "")
                        }
                        item.addProperty("price", MerchantApi.money(skus.mapNotNull { it["price"].asString.toDoubleOrNull() }.minOrNull() ?: 0.0))
                        item.addProperty("inventory", skus.sumOf { it["inventory"].asString.toIntOrNull() ?: 0 }.toString())
                        Reply.ok("保存成功")
                    }
                }
            }
        }
        // Restocks an item by the number of pieces given.
        api["product/Product/updateSku"] = { call ->
            withGoods(call) { g, shop ->
                val item = g.item(shop, call.int("pid", -1))
                val more = call.str("sku").toIntOrNull()
                when {
                    item == null -> Reply.fail(1, "商品不存在")
                    more == null || more <= 0 -> Reply.fail(1, "请输入补货数")
                    else -> { item.addProperty("inventory", (inventory(item) + more).toString()); Reply.ok("ok") }
                }
            }
        }
        // The shop's freight templates (product/freight/...): listed, read, and saved (pid empty adds one).
        api["product/freight/lists"] = { call ->
            withGoods(call) { g, shop ->
                val list = JsonArray().apply { g.templates.filter { it["shop_mobile"].asString == shop.mobile }.forEach { add(it.deepCopy().apply { remove("shop_mobile") }) } }
                Reply.ok(JsonObject().apply { addProperty("total", list.size().toString()); addProperty("tital_page", "1"); add("list", list) })
            }
        }
        api["product/freight/detail"] = { call ->
            withGoods(call) { g, shop ->
                g.template(shop, call.str("pid"))?.let { Reply.ok(it.deepCopy().apply { remove("shop_mobile") }) } ?: Reply.fail(1, "模板不存在")
            }
        }
        api["product/freight/save"] = { call ->
            withGoods(call) { g, shop ->
                val old = call.str("pid").takeIf { it.isNotEmpty() }?.let { g.template(shop, it) }
                when {
                    call.str("pid").isNotEmpty() && old == null -> Reply.fail(1, "模板不存在")
                    call.str("name").isBlank() -> Reply.fail(1, "请填写模板名称")
                    else -> {
                        val t = old ?: JsonObject().apply {
                            addProperty("shop_mobile", shop.mobile)
                            addProperty("id", ((g.templates.maxOfOrNull { it["id"].asInt } ?: 0) + 1).toString())
                            g.templates.add(this)
                        }
                        t.addProperty("name", call.str("name"))
                        t.addProperty("status", call.int("status"))
                        t.addProperty("is_express", call.int("is_express"))
                        t.addProperty("first_price", call.str("first_price").toDoubleOrNull() ?: 0.0)
                        t.addProperty("extend_price", call.str("extend_price").toDoubleOrNull() ?: 0.0)
                        Reply.ok(t.deepCopy().apply { remove("shop_mobile") })
                    }
                }
            }
        }
    }
}
