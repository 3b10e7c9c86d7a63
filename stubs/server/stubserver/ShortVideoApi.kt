/* Part of the stand-in server: the merchant module's short videos (ApiService live/Shortvideo/...). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** The shops' short videos of one server, seeded from seed-short-video.json ("short_videos"). */
object ShortVideoApi {

    private val videos = WeakHashMap<Store, ArrayList<JsonObject>>()

    fun videos(store: Store): ArrayList<JsonObject> = synchronized(videos) {
        videos.getOrPut(store) { ArrayList(store.seedArray("short_videos").map { it.asJsonObject.deepCopy() }) }
    }

    private fun item(v: JsonObject) = JsonObject().apply {
        for (key in listOf("id", "description", "cover_img", "video_url", "show_date")) addProperty(key, v[key].asString)
        addProperty("play_times_text", "${v["play_times"].asInt}次播放")
        addProperty("upvote_num_text", v["upvote_num"].asInt.toString())
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // The shop's videos, newest first, a page at a time.
        api["live/Shortvideo/lists"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 10).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val mine = synchronized(videos) { videos(call.store).filter { it["shop_mobile"].asString == shop.mobile } }
                    .sortedByDescending { it["show_date"].asString }
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply { mine.drop((page - 1) * size).take(size).forEach { add(item(it)) } })
                })
            }
        }
        // One of the shop's videos with its linked goods; each read counts as a play (the play screen's
        // more button reads it with the same request, so it counts one too).
        api["live/Shortvideo/detail"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val v = synchronized(videos) {
                    videos(call.store).firstOrNull { it["id"].asString == call.str("id") && it["shop_mobile"].asString == shop.mobile }
                        ?.also { it.addProperty("play_times", it["play_times"].asInt + 1) }
                }
                if (v == null) Reply.fail(1, "视频不存在") else Reply.ok(item(v).apply {
                    remove("id")
                    addProperty("shop_name", shop.name)
                    val ids = v["product_ids"].asString.split(",").filter { it.isNotEmpty() }
                    add("products", JsonArray().apply {
                        MerchantGoodsApi.goods(call.store).of(shop).filter { it["id"].asString in ids }.forEach { g ->
                            add(JsonObject().apply {
                                for (key in listOf("id", "name", "cover_pic", "type_way")) addProperty(key, g[key].asString)
                                addProperty("min_price", g["price"].asString)
                                addProperty("sales", g["sales_volume"].asString)
                            })
                        }
                    })
                })
            }
        }
        // A new video of the shop: its file and cover must be ones this server stored; goods must be the shop's.
        api["live/Shortvideo/create"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                fun held(url: String) = url.startsWith(call.store.baseUrl.trimEnd('/')) &&
                    synchronized(call.store.files) { call.store.files.containsKey(url.removePrefix(call.store.baseUrl.trimEnd('/'))) }
                val ids = call.str("product_ids").split(",").filter { it.isNotEmpty() }
                val own = MerchantGoodsApi.goods(call.store).of(shop).map { it["id"].asString }
                when {
                    !held(call.str("video_url")) -> Reply.fail(1, "视频未上传")
                    !held(call.str("cover_img")) -> Reply.fail(1, "请上传封面")
                    ids.any { it !in own } -> Reply.fail(1, "商品不存在")
                    else -> synchronized(videos) {
                        val all = videos(call.store)
                        val v = JsonObject().apply {
                            addProperty("shop_mobile", shop.mobile)
                            addProperty("id", ((all.maxOfOrNull { it["id"].asInt } ?: 800) + 1).toString())
                            for (key in listOf("description", "cover_img", "video_url", "product_ids")) addProperty(key, call.str(key))
                            addProperty("play_times", 0)
                            addProperty("upvote_num", 0)
                            addProperty("show_date", MerchantApi.now())
                        }
                        all.add(v)
                        Reply.ok(JsonObject().apply { for (key in listOf("description", "cover_img", "video_url", "product_ids")) addProperty(key, v[key].asString) })
                    }
                }
            }
        }
    }
}
