/* Part of the stand-in server: the data it keeps in memory, seeded from seed.json beside it. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

class Store {

    class User(val id: String, val phone: String) {
        var token: String = UUID.randomUUID().toString().replace("-", "")
        var lastActive: Long = 0
    }

    /** The catalogue the app only reads (zones, icons, categories...), as seed.json gives it. */
    val seed: JsonObject = Store::class.java.getResourceAsStream("/stubserver/seed.json")
        ?.reader(Charsets.UTF_8)?.use { JsonParser.parseReader(it).asJsonObject } ?: JsonObject()

    private val users = LinkedHashMap<String, User>()

    @Synchronized
    fun userByToken(token: String): User? = if (token.isEmpty()) null else users.values.firstOrNull { it.token == token }

    @Synchronized
    fun userByPhone(phone: String, create: Boolean): User? =
        users.values.firstOrNull { it.phone == phone }
            ?: if (create) User((10000 + users.size).toString(), phone).also { users[it.id] = it } else null

    fun seedArray(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray()
}
