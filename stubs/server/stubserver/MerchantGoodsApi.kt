/* Part of the stand-in server: the merchant module's goods (ApiService product/...). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The shops' goods of one server, seeded from seed-merchant-goods.json ("merchant_goods"). */
class MerchantGoods(store: Store) {

    /** Every shop's goods, as the list gives them, plus "shop_mobile". */
    val goods = ArrayList<JsonObject>()

    init {
        store.seedArray("merchant_goods").forEach { goods.add(it.asJsonObject.deepCopy()) }
    }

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
    }
}
