/* Part of the stand-in server: the data it keeps in memory, seeded from seed.json beside it. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

class Store {

    companion object {
        val SEEDS = listOf("seed", "seed-account", "seed-home", "seed-goods", "seed-shop", "seed-vip", "seed-team", "seed-search",
            "seed-merchant", "seed-live", "seed-merchant-goods", "seed-merchant-asset", "seed-ad", "seed-short-video", "seed-captain")
    }

    class User(val id: String, var phone: String) {
        var token: String = UUID.randomUUID().toString().replace("-", "")
        var lastActive: Long = 0
    }

    /**
     * The catalogue the app only reads (zones, icons, categories...), as seed.json and the areas'
     * seed-<area>.json files give it (the same top-level array in two files is joined).
     */
    val seed: JsonObject = JsonObject().apply {
        for (name in SEEDS) {
            val part = Store::class.java.getResourceAsStream("/stubserver/$name.json")
                ?.reader(Charsets.UTF_8)?.use { JsonParser.parseReader(it).asJsonObject } ?: continue
            for ((key, value) in part.entrySet()) {
                val had = get(key)
                if (had != null && had.isJsonArray && value.isJsonArray) had.asJsonArray.addAll(value.asJsonArray) else add(key, value)
            }
        }
    }

    private val users = LinkedHashMap<String, User>()

    /** Uploaded files by path (what a PUT or an image upload stored, a GET returns), and the server's own address. */
    val files = HashMap<String, Pair<String, ByteArray>>()
    var baseUrl = ""

    @Synchronized
    fun userByToken(token: String): User? = if (token.isEmpty()) null else users.values.firstOrNull { it.token == token }

    @Synchronized
    fun userByPhone(phone: String, create: Boolean): User? =
        users.values.firstOrNull { it.phone == phone }
            ?: if (create) User((10000 + users.size).toString(), phone).also { users[it.id] = it } else null

    fun seedArray(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray()
}
