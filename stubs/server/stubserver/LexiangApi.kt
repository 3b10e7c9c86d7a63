/* Part of the stand-in server: the lexiang app's API (paths of com.cyvilor.lexiang.data.remote.*). */
package stubserver

import com.google.gson.JsonArray

object LexiangApi {

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // The zones asked for by id ("ids" or "tag_zone_ids": comma-separated), in the order asked; none: all of them.
        api["/tags/zones"] = { call ->
            val zones = call.store.seedArray("zones")
            val wanted = call.str("ids").ifEmpty { call.str("tag_zone_ids") }.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                .ifEmpty { zones.map { it.asJsonObject["tag_zone_id"].asString } }
            val out = JsonArray()
            // each section with the first page of the goods that carry its tag
            wanted.forEach { id ->
                zones.firstOrNull { it.asJsonObject["tag_zone_id"].asString == id }?.let { zone ->
                    out.add(zone.deepCopy().asJsonObject.apply {
                        getAsJsonArray("tags_list")?.map { it.asJsonObject }?.forEach { section ->
                            section.add("goods_list", SearchApi.rows(SearchApi.tagged(call.store, section["tag_id"]?.asString ?: "").take(10)))
                        }
                    })
                }
            }
            Reply.ok(out)
        }
        // Records the signed-in user's last activity.
        api["/user/log_last_active"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "not signed in") else {
                user.lastActive = System.currentTimeMillis()
                Reply.ok(null)
            }
        }
    }
}
