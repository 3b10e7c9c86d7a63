/*
 * Stand-in for the app's backend servers (the lexiang API on app.example, the merchant module's
 * ApiService / LiveApiService, and the COS upload host): a small local HTTP server that keeps its
 * data in memory and answers from what the app sent it. Started by the tests and the start command;
 * the app is pointed at it with the system property `pomelo.server` (see NetworkManager).
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors

/** What a handler answers: `code` 0 with `data`, or an error code with its message. */
class Reply(val code: Int, val msg: String, val data: JsonElement?) {
    companion object {
        fun ok(data: Any?): Reply = Reply(0, "ok", StubServer.gson.toJsonTree(data) ?: JsonNull.INSTANCE)
        fun fail(code: Int, msg: String): Reply = Reply(code, msg, JsonNull.INSTANCE)
    }
}

/** One request as the handlers see it: its fields (decrypted JSON, form or query) and the caller. */
class Call(val path: String, val params: JsonObject, val store: Store,
           /** The file parts of a multipart request by field name: (content type, bytes). */
           val files: Map<String, Pair<String, ByteArray>> = emptyMap()) {
    fun str(name: String): String = params.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
    fun int(name: String, default: Int = 0): Int = str(name).toIntOrNull() ?: default
    /** The signed-in user of a lexiang request, by its token; null when the token is unknown. */
    val user: Store.User? get() = store.userByToken(str("token"))
}

class StubServer(port: Int = 0) {

    companion object {
        val gson = Gson()
        const val RC4_KEY = "RC4_KEY_PLACEHOLDER"
        const val SIGN_KEY = "SIGN_KEY_PLACEHOLDER"
        /** Fields the app may send as null (see [withNull]). */
        private val NULLABLE = listOf("keyword", "refund_reason")

        /** Runs the server on the port given (default 8765) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toInt() ?: 8765).start()
            println("stand-in server at ${server.baseUrl}")
        }
    }

    /** The data it keeps; [reset] starts it again from the seeds. */
    @Volatile
    var store = Store()
        private set

    fun reset() {
        store = Store().also { it.baseUrl = baseUrl }
        GoodsApi.reset() // its users' addresses and orders (user ids start again with the store)
    }

    /** Requests being answered, and when the last one ended. */
    private val inFlight = java.util.concurrent.atomic.AtomicInteger()
    @Volatile
    private var lastAnswered = 0L

    /** Waits (at most [maxMillis]) until no request has been answered for [quietMillis]: an earlier caller's requests are done. */
    fun awaitQuiet(quietMillis: Long = 300, maxMillis: Long = 3000) {
        val until = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < until && (inFlight.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis)) Thread.sleep(20)
    }
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val lexiang = HashMap<String, (Call) -> Reply>()
    private val merchant = HashMap<String, (Call) -> Reply>()
    /** Uploaded files by path: what a PUT (or an API taking a file) stored, a GET returns. */
    private val files get() = store.files

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        store.baseUrl = baseUrl
        // Each part of the API in its own file, by the app's areas.
        LexiangApi.register(lexiang)
        AccountApi.register(lexiang)
        HomeApi.register(lexiang)
        GoodsApi.register(lexiang)
        ShopApi.register(lexiang)
        VipApi.register(lexiang)
        TeamApi.register(lexiang)
        SearchApi.register(lexiang)
        AdApi.register(lexiang)
        CaptainApi.register(lexiang)
        MerchantApi.register(merchant)
        LiveApi.register(merchant)
        MerchantGoodsApi.register(merchant)
        MerchantAssetApi.register(merchant)
        ShortVideoApi.register(merchant)
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { exchange ->
            inFlight.incrementAndGet()
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            } finally {
                lastAnswered = System.currentTimeMillis()
                inFlight.decrementAndGet()
            }
        }
    }

    fun start(): StubServer = apply { http.start(); store.baseUrl = baseUrl }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.replace(Regex("/+"), "/")
        val body = exchange.requestBody.readBytes()
        when {
            exchange.requestMethod == "PUT" -> {
                synchronized(files) {
                    files[path] = (exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to body
                }
                send(exchange, 200, "application/json", gson.toJson(mapOf("url" to baseUrl.trimEnd('/') + path)).toByteArray())
            }
            exchange.requestMethod == "GET" && synchronized(files) { files.containsKey(path) } -> {
                val (type, bytes) = synchronized(files) { files.getValue(path) }
                send(exchange, 200, type, bytes)
            }
            path.startsWith("/app_soft/") || path.startsWith("/live_room/zb/") && exchange.requestMethod == "GET" -> {
                val params = formParams(exchange.requestURI.rawQuery)
                if (exchange.requestMethod == "POST") formParams(String(body)).entrySet().forEach { params.add(it.key, it.value) }
                val key = path.removePrefix("/app_soft/").removePrefix("/live_room/")
                val handler = merchant[key] ?: return send(exchange, 404, "text/plain", "no such api: $path".toByteArray())
                reply(exchange, handler(Call(key, params, store)))
            }
            exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/form-data") -> {
                // A lexiang upload: its text parts are the fields, its file parts the files.
                val handler = lexiang[path] ?: return send(exchange, 404, "text/plain", "no such api: $path".toByteArray())
                val params = JsonObject()
                val files = HashMap<String, Pair<String, ByteArray>>()
                val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
                multipart(body, boundary).forEach { (headers, content) ->
                    val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@forEach
                    if (headers.contains("filename=")) {
                        files[name] = (Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1) ?: "application/octet-stream") to content
                    } else params.addProperty(name, String(content, Charsets.UTF_8))
                }
                reply(exchange, handler(Call(path, params, store, files)))
            }
            else -> {
                val handler = lexiang[path] ?: return send(exchange, 404, "text/plain", "no such api: $path".toByteArray())
                val params = decodeLexiang(String(body))
                // The one-tap sign-in body carries the carrier token's own sign (AccountApi checks it).
                if (params.has("sign") && path != "/user/sygetmobile" && !signValid(params) && NULLABLE.none { signValid(withNull(params, it)) }) return reply(exchange, Reply.fail(99, "sign error"))
                reply(exchange, handler(Call(path, params, store)))
            }
        }
    }

    /** The parts of a multipart body: each part's header lines and its content. */
    private fun multipart(body: ByteArray, boundary: String): List<Pair<String, ByteArray>> {
        val text = String(body, Charsets.ISO_8859_1) // one char per byte, so indexes are byte offsets
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            part.substring(0, split) to part.substring(split + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    /** A lexiang body is RC4-encrypted JSON in Base64, sent as a JSON string or as it is. */
    private fun decodeLexiang(body: String): JsonObject {
        var text = body.trim()
        if (text.isEmpty()) return JsonObject()
        if (text.startsWith("\"")) text = JsonParser.parseString(text).asString
        if (text.startsWith("{")) return JsonParser.parseString(text).asJsonObject
        val plain = Rc4.crypt(Base64.getMimeDecoder().decode(text), RC4_KEY.toByteArray())
        return JsonParser.parseString(String(plain, Charsets.UTF_8)).asJsonObject
    }

    /**
     * A field the app sends as null (a search without keyword, a refund without its text) is left out
     * of its JSON by Gson, but signed as "null".
     */
    private fun withNull(params: JsonObject, name: String): JsonObject =
        if (params.has(name)) params else params.deepCopy().apply { add(name, JsonNull.INSTANCE) }

    /** The app signs the sorted `key=value&` pairs (sign left out) with the sign key, MD5 in upper case. */
    private fun signValid(params: JsonObject): Boolean {
        val joined = params.keySet().filter { it != "sign" }.sorted().joinToString("") { key ->
            "$key=${signText(params.get(key), SIGNED_CLASSES[key].orEmpty())}&"
        }
        val md5 = java.security.MessageDigest.getInstance("MD5").digest("${joined}key=$SIGN_KEY".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return md5.equals(params.get("sign").asString, ignoreCase = true)
    }

    private fun formParams(query: String?): JsonObject {
        val params = JsonObject()
        query?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            val name = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            params.addProperty(name, if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
        }
        return params
    }

    private fun reply(exchange: HttpExchange, reply: Reply) {
        val json = JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("msg", reply.msg)
            add("data", reply.data ?: JsonNull.INSTANCE)
        }
        send(exchange, 200, "application/json; charset=utf-8", json.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/**
 * A value as the app's sign holds it, its Kotlin toString(): a list `[a, b]`, a map `{k=v, k2=v2}`,
 * an object of one of [classes] (the first whose properties hold every key sent) as that class writes it.
 */
private fun signText(v: JsonElement?, classes: List<Signed>): String = when {
    v == null || v.isJsonNull -> "null"
    v.isJsonPrimitive -> v.asString
    v.isJsonArray -> v.asJsonArray.joinToString(", ", "[", "]") { signText(it, classes) }
    else -> v.asJsonObject.let { o ->
        classes.firstOrNull { it.fits(o) }?.text(o) ?: o.entrySet().joinToString(", ", "{", "}") { "${it.key}=${signText(it.value, emptyList())}" }
    }
}

/**
 * A class of the app whose objects a request carries: a data class by its name and properties ("name" or
 * "name=json_key", in the constructor's order; [nested] the classes of objects held, by JSON key), or one
 * that writes itself ([custom]).
 */
private class Signed(val name: String, props: String, val nested: Map<String, Signed> = emptyMap(), val custom: ((JsonObject) -> String)? = null) {
    val props = props.split(" ").map { it.substringBefore('=') to it.substringAfter('=') }
    fun fits(o: JsonObject) = o.keySet().all { key -> props.any { it.second == key } }
    fun text(o: JsonObject): String = custom?.invoke(o)
        ?: props.joinToString(", ", "$name(", ")") { (prop, key) -> "$prop=${signText(o.get(key), listOfNotNull(nested[key]))}" }
}

/** The list and object fields the app sends, by the classes their objects may be of. */
private val SIGNED_CLASSES: Map<String, List<Signed>> = run {
    val cargoX = Signed("CargoX", "offerId quantity specId")
    val attribute = Signed("AttributeX", "attributeID attributeName attributeValue skuImageUrl")
    val cargo = Signed("Cargo", "amount attributes offerId quantity specId unit singleAmount=single_amount attachName=attach_name",
        mapOf("attributes" to attribute))
    val vipAttach = Signed("VipAttach", "amount quantity title")
    mapOf(
        // the preview's ApplyPreviewOrderEntity, the order created from its answer's Order
        "order_data" to listOf(
            Signed("ApplyPreviewOrderEntity", "address area_text cargo_list city_text full_name mobile province_text replace_uid",
                mapOf("cargo_list" to cargoX)),
            Signed("Order", "address addressInfo=address_info areaText=area_text cargoList=cargo_list cityText=city_text fullName=full_name " +
                "imgUrl=img_url mobile phone postCode=post_code provinceText=province_text sumCarriage title townText=town_text " +
                "tradeType=trade_type unit_amount type vipAttach=vip_attach vipAttachTitle=vip_attach_title replaceUid=replace_uid " +
                "attachTotal=attach_total", mapOf("cargo_list" to cargo, "vip_attach" to vipAttach))),
        "refund_reason_info" to listOf(Signed("ReturnReason", "id name needVoucher noRefundCarriage postFee=post_fee tip isSelector")),
        // RefundSubmitCargo writes itself as JSON, its specId unquoted
        "refund_cargo" to listOf(Signed("RefundSubmitCargo", "specId quantity") { o ->
            "{\"specId\":${o.get("specId")?.asString},\"quantity\":${o.get("quantity")?.asString}}"
        }),
        "logistics" to listOf(Signed("LogisticsCompany", "companyName companyNo companyPhone id supportPrint")))
}
