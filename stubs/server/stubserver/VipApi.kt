/* Part of the stand-in server: VIP and the personal centre and wallet. */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap

object VipApi {

    /** Withdrawal accounts, by the app's withdrawType: 1 VIP reward ... 5 quota. */
    const val ACCOUNT_VIP_REWARD = 1
    const val ACCOUNT_PROMOTION = 2
    const val ACCOUNT_CAPTAIN = 3
    const val ACCOUNT_INVITE = 4
    const val ACCOUNT_QUOTA = 5

    /** Pay status of an upgrade order, as checkPayStatus answers it. */
    const val PAY_UNPAID = "0"
    const val PAY_PAID = "1"
    const val PAY_FAILED = "2"

    /** What the server keeps of one user beyond the sign-in (Store.User). */
    class Account {
        var vipLevel = 0
        var recommendName = ""
        /** Balance of each withdrawal account, in yuan. */
        val balances = HashMap<Int, BigDecimal>()
        /** Withdrawals, newest first; each carries its account as "type". */
        val withdrawals = ArrayList<JsonObject>()
        /** The bound bank card (name, bank_card_id, bank_name, id_card), null before one is bound. */
        var bank: JsonObject? = null
        /** Points (积分) earned in all, earned today and still convertible; today's reward from the user's team, in yuan. */
        var jifenTotal = 0
        var todayJifen = 0
        var convertibleJifen = 0
        var todayPromotionAward: BigDecimal = BigDecimal.ZERO

        fun balance(type: Int): BigDecimal = balances[type] ?: BigDecimal.ZERO
    }

    class Order(val id: String, val user: Store.User, val payType: String, val level: Int, val price: String) {
        @Volatile var status = PAY_UNPAID
    }

    private val accounts = IdentityHashMap<Store.User, Account>()
    private val orders = LinkedHashMap<String, Order>()

    /** The server's record of [user] (created empty on first use). */
    fun account(user: Store.User): Account = synchronized(accounts) { accounts.getOrPut(user) { Account() } }

    fun order(id: String): Order? = synchronized(orders) { orders[id] }

    /** The upgrade orders [user] has placed, oldest first. */
    fun ordersOf(user: Store.User): List<Order> = synchronized(orders) { orders.values.filter { it.user === user } }

    /**
     * Marks an upgrade order paid, as the payment provider's notice would; the user then holds the
     * level paid for. Nothing in the app's requests can do this: only a caller of the server (a test)
     * that plays the provider.
     */
    fun markPaid(orderId: String) {
        val order = order(orderId) ?: throw IllegalArgumentException("no order $orderId")
        order.status = PAY_PAID
        val account = account(order.user)
        account.vipLevel = maxOf(account.vipLevel, order.level)
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        /* VIP ------------------------------------------------------------------------------- */

        // The levels the server offers, each with its goods and benefits; is_buy 1 for the levels
        // the caller holds.
        api["/vip/instructions"] = { call ->
            val held = call.user?.let { account(it).vipLevel } ?: 0
            val out = JsonArray()
            levels(call.store).forEach { level ->
                out.add(level.deepCopy().apply {
                    addProperty("is_buy", if (get("level").asInt <= held) 1 else 0)
                })
            }
            Reply.ok(out)
        }
        // The caller's VIP statistics.
        api["/vip/userinfo"] = signedIn { call, user ->
            val account = account(user)
            Reply.ok(JsonObject().apply {
                addProperty("vip_usertype", levelName(call.store, account.vipLevel))
                addProperty("mobile", user.phone)
                addProperty("nickname", AccountApi.profile(call.store, user).nickName)
                addProperty("photo", AccountApi.profile(call.store, user).photo)
                addProperty("u_integral", 0)
                addProperty("v_integral", 0)
                addProperty("u_coupon", 0)
                addProperty("v_score", "0")
                addProperty("is_seqences", 0)
                add("bonus", JsonArray())
            })
        }
        // The caller's level, name, who invited them, points and today's income.
        api["/user/info/index"] = signedIn { call, user ->
            val account = account(user)
            val levels = levels(call.store)
            val next = levels.firstOrNull { it.get("level").asInt == account.vipLevel + 1 }
            Reply.ok(JsonObject().apply {
                addProperty("user_id", user.id)
                addProperty("nick_name", AccountApi.profile(call.store, user).nickName)
                addProperty("avatar_url", AccountApi.profile(call.store, user).photo)
                addProperty("vip_level", account.vipLevel.toString())
                addProperty("vip_now_exp", account.vipLevel.toString())
                addProperty("vip_upgrade_exp", (next?.get("level")?.asInt ?: account.vipLevel).toString())
                addProperty("recommend_name", account.recommendName)
                addProperty("jifen_total", account.jifenTotal.toString())
                addProperty("today_jifen", account.todayJifen.toString())
                addProperty("convertible_jifen", account.convertibleJifen.toString())
                addProperty("today_promotion_award", money(account.todayPromotionAward))
            })
        }
        // The bonus shared out so far: the direct rewards of the levels bought by all users.
        api["/vip/bonus_count"] = { call ->
            val levels = levels(call.store)
            val bought = synchronized(accounts) { accounts.values.map { it.vipLevel } }.filter { it > 0 }
            val total = bought.fold(BigDecimal.ZERO) { sum, level ->
                sum + (levels.firstOrNull { it.get("level").asInt == level }?.get("direct_reward")?.asString?.toBigDecimal() ?: BigDecimal.ZERO)
            }
            Reply.ok(JsonObject().apply {
                addProperty("price", total.setScale(2, RoundingMode.HALF_UP).toPlainString())
                addProperty("copies", bought.size.toString())
            })
        }
        // An order to upgrade the caller to the next level, paid by WeChat mini program ("WX") or
        // Alipay ("ZFB"). It stays unpaid until the provider's notice (markPaid).
        api["/user/Wallet/rechargeMember"] = signedIn { call, user ->
            val payType = call.str("pay_type")
            val next = levels(call.store).firstOrNull { it.get("level").asInt == account(user).vipLevel + 1 }
            when {
                payType != "WX" && payType != "ZFB" -> Reply.fail(1, "不支持的支付方式")
                next == null -> Reply.fail(1, "已是最高等级")
                else -> {
                    val id = "VIP" + UUID.randomUUID().toString().replace("-", "").take(16)
                    val price = next.getAsJsonObject("goods").get("sale_price").asString
                    val order = Order(id, user, payType, next.get("level").asInt, price)
                    synchronized(orders) { orders[id] = order }
                    Reply.ok(payResponse(order))
                }
            }
        }
        // The pay status of one of the caller's orders.
        api["/user/Wallet/query"] = signedIn { call, user ->
            val order = order(call.str("order_id"))
            if (order == null || order.user !== user) Reply.fail(1, "订单不存在") else Reply.ok(payResponse(order))
        }
        // Redeems an upgrade code: the caller gets the code's level (a code is good once).
        api["/vip/ungrade"] = signedIn { call, user ->
            val code = call.str("code").trim()
            val entry = call.store.seedArray("upgrade_codes").map { it.asJsonObject }.firstOrNull { it.get("code").asString == code }
            val usedCodes = usedCodes(call.store)
            val used = synchronized(usedCodes) { if (entry != null) !usedCodes.add(code) else false }
            when {
                code.isEmpty() -> Reply.fail(1, "请输入兑换码")
                entry == null -> Reply.fail(1, "兑换码无效")
                used -> Reply.fail(1, "兑换码已使用")
                else -> {
                    val account = account(user)
                    account.vipLevel = maxOf(account.vipLevel, entry.get("level").asInt)
                    Reply(0, "兑换成功", null)
                }
            }
        }

        // The caller's feature codes of one status (0 valid, 1 used), ten to a page (page from 1); a code
        // redeemed since (/vip/ungrade) counts as used.
        api["/vip/get_sequences_list"] = signedIn { call, user ->
            val page = call.int("page", 1).coerceAtLeast(1)
            val mine = call.store.seedArray("feature_codes").map { it.asJsonObject }.filter { it.get("mobile").asString == user.phone }
                .map { c ->
                    c.deepCopy().apply {
                        remove("mobile")
                        addProperty("uid", user.id)
                        if (usedCodes(call.store).let { used -> synchronized(used) { c.get("code").asString in used } }) addProperty("status", "1")
                    }
                }
                .filter { it.get("status").asString == call.str("status") }
            Reply.ok(mine.drop((page - 1) * 10).take(10))
        }

        /* Personal centre --------------------------------------------------------------------- */

        // The profile (AccountApi's /user/userinfo) carries the caller's level, balance and bank card.
        if (AccountApi.userInfoExtras.none { it === userInfoExtra }) AccountApi.userInfoExtras.add(userInfoExtra)
        api.putIfAbsent("/common/config") { call -> Reply.ok(call.store.seed.getAsJsonObject("common_config") ?: JsonObject()) }
        // Nickname (nick_name) or avatar (photo) change.
        api["/user/edituser"] = signedIn { call, user ->
            val account = AccountApi.profile(call.store, user)
            val name = call.str("nick_name").trim()
            if (call.params.has("nick_name") && name.isEmpty()) Reply.fail(1, "昵称不合法") else {
                if (name.isNotEmpty()) account.nickName = name
                if (call.str("photo").isNotEmpty()) account.photo = call.str("photo")
                Reply.ok("")
            }
        }
        // A new avatar, sent as a data URI: the server keeps the image and serves it at the URL it
        // answers, which the profile then holds.
        api["/user/upload"] = signedIn { call, user ->
            val image = Regex("^data:(image/(png|jpeg|webp|bmp));base64,(.+)$", RegexOption.DOT_MATCHES_ALL).find(call.str("base64"))
            val bytes = image?.let { runCatching { java.util.Base64.getMimeDecoder().decode(it.groupValues[3]) }.getOrNull() }
            if (image == null || bytes == null || bytes.isEmpty()) Reply.fail(1, "图片格式错误") else {
                val path = "/uploads/avatar/${user.id}-${UUID.randomUUID().toString().take(8)}.${image.groupValues[2]}"
                synchronized(call.store.files) { call.store.files[path] = image.groupValues[1] to bytes }
                val url = call.store.baseUrl.trimEnd('/') + path
                AccountApi.profile(call.store, user).photo = url
                Reply.ok(JsonObject().apply { addProperty("url", url) })
            }
        }
        api["/user/bind_wx"] = signedIn { call, user ->
            val wx = call.str("wx_number").ifEmpty { call.str("wx") }.trim()
            if (wx.isEmpty()) Reply.fail(1, "请输入微信号") else {
                AccountApi.profile(call.store, user).wxNumber = wx
                Reply.ok(null)
            }
        }
        // The caller's exclusive customer-service WeChat: the service accounts take the users in
        // turn, by user id.
        api["/user/get_exclusive_service_wx"] = signedIn { call, user ->
            val services = call.store.seedArray("service_wx").map { it.asJsonObject }
            if (services.isEmpty()) Reply.fail(1, "暂无专属客服") else {
                val service = services[(user.id.toIntOrNull() ?: 0) % services.size]
                Reply.ok(JsonObject().apply {
                    addProperty("wx", service.get("wx").asString)
                    addProperty("the_public_name", service.get("the_public_name").asString)
                })
            }
        }
        // The bank a card number belongs to, by its first six digits.
        api["/user/getbankname"] = { call ->
            val number = call.str("bank_code").replace(" ", "")
            val bank = call.store.seedArray("banks").map { it.asJsonObject }.firstOrNull { number.startsWith(it.get("prefix").asString) }
            if (bank == null) Reply.fail(1, "无法识别的银行卡") else Reply.ok(JsonObject().apply { addProperty("bank_name", bank.get("bank_name").asString) })
        }
        // Binds a bank card: with the SMS code last sent to the caller's phone, which it uses up.
        api["/user/bankcard"] = signedIn { call, user ->
            val fields = listOf("name", "bank_card_id", "code", "bank_name", "id_card")
            val missing = fields.firstOrNull { call.str(it).isBlank() }
            if (missing != null) Reply.fail(1, "缺少 $missing")
            else if (!AccountApi.useCode(call.store, user.phone, call.str("code"))) Reply.fail(1, "验证码错误")
            else {
                account(user).bank = JsonObject().apply { fields.filter { it != "code" }.forEach { addProperty(it, call.str(it)) } }
                Reply.ok("")
            }
        }

        /* Messages ------------------------------------------------------------------------------ */

        // The caller's messages of one type (6 consumer logistics, 7 merchant logistics, 2-5
        // commission), newest first, ten to a page (page from 1).
        api["/user/message_center"] = signedIn { call, user ->
            val type = call.int("type", -1)
            val mine = call.store.seedArray("messages").map { it.asJsonObject }
                .filter { it.get("mobile").asString == user.phone && it.get("type").asInt == type }
                .sortedByDescending { it.get("create_time").asString.toLong() }
                .map { m -> JsonObject().apply { listOf("title", "content", "goods_img", "create_time").forEach { add(it, m.get(it)) } } }
            val page = call.int("page", 1).coerceAtLeast(1)
            Reply.ok(mine.drop((page - 1) * 10).take(10))
        }

        // The caller's income messages of one type (2 commission, 3 U选 commission, 4 after-sale
        // deductions, 5 activity rewards), newest first, ten to a page (page from 1).
        api["/user/message_list"] = signedIn { call, user ->
            val type = call.str("type")
            val mine = call.store.seedArray("income_messages").map { it.asJsonObject }
                .filter { it.get("mobile").asString == user.phone && it.get("type").asString == type }
                .sortedByDescending { it.get("create_time").asString.toLong() }
                .map { m -> m.deepCopy().apply { remove("mobile"); remove("create_time") } }
            val page = call.int("page", 1).coerceAtLeast(1)
            Reply.ok(mine.drop((page - 1) * 10).take(10))
        }

        // The caller's latest income message and latest system message (content), each left out
        // when the caller has none.
        api["/user/message_type_list"] = signedIn { call, user ->
            fun latest(seed: String, text: String) = call.store.seedArray(seed).map { it.asJsonObject }
                .filter { it.get("mobile").asString == user.phone }.maxByOrNull { it.get("create_time").asString.toLong() }
                ?.let { JsonObject().apply { add("content", it.get(text)) } }
            Reply.ok(JsonObject().apply {
                latest("income_messages", "message_content")?.let { add("income_msg_info", it) }
                latest("system_messages", "content")?.let { add("sys_msg_info", it) }
            })
        }

        /* Wallet -------------------------------------------------------------------------------- */

        // The balance of one withdrawal account (type, 2 when absent).
        api["/user/inquire_amount"] = signedIn { call, user ->
            Reply.ok(JsonObject().apply { addProperty("amount", money(account(user).balance(call.int("type", ACCOUNT_PROMOTION)))) })
        }
        api["/user/usercash"] = withdraw(setOf(ACCOUNT_PROMOTION, ACCOUNT_QUOTA), ACCOUNT_PROMOTION)
        api["/agency/reward_cash"] = withdraw(setOf(ACCOUNT_VIP_REWARD), ACCOUNT_VIP_REWARD)
        api["/agency/cash"] = withdraw(setOf(ACCOUNT_INVITE), ACCOUNT_INVITE)
        api["/program/cash"] = withdraw(setOf(ACCOUNT_CAPTAIN), ACCOUNT_CAPTAIN)
        api["/user/cashlist"] = records(setOf(ACCOUNT_PROMOTION, ACCOUNT_QUOTA))
        api["/agency/cashlog"] = records(setOf(ACCOUNT_INVITE))
        api["/agency/reward_cash_log"] = records(setOf(ACCOUNT_VIP_REWARD))
    }

    /** The upgrade codes redeemed on each server's store. */
    private val usedCodes = WeakHashMap<Store, HashSet<String>>()

    private fun usedCodes(store: Store): HashSet<String> = synchronized(usedCodes) { usedCodes.getOrPut(store) { HashSet() } }

    private fun signedIn(handler: (Call, Store.User) -> Reply): (Call) -> Reply = { call ->
        val user = call.user
        if (user == null) Reply.fail(-1, "not signed in") else handler(call, user)
    }

    /**
     * A withdrawal of "price" yuan from the account "type" (one of [types], [default] when absent):
     * it needs a bound bank card and a positive amount no larger than the balance; the balance
     * drops by the amount and a record under review is added.
     */
    private fun withdraw(types: Set<Int>, default: Int): (Call) -> Reply = signedIn { call, user ->
        val account = account(user)
        val type = call.int("type", default)
        val price = call.str("price").toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
        synchronized(account) {
            val bank = account.bank
            when {
                type !in types -> Reply.fail(1, "提现类型错误")
                bank == null -> Reply.fail(1, "请先绑定银行卡")
                price == null || price.signum() <= 0 -> Reply.fail(1, "提现金额不合法")
                price > account.balance(type) -> Reply.fail(1, "余额不足")
                else -> {
                    account.balances[type] = account.balance(type) - price
                    val now = Date()
                    account.withdrawals.add(0, JsonObject().apply {
                        addProperty("id", UUID.randomUUID().toString().replace("-", "").take(12))
                        addProperty("type", type)
                        addProperty("price", money(price))
                        addProperty("bank_card_id", bank.get("bank_card_id").asString)
                        addProperty("khh_name", bank.get("bank_name").asString)
                        addProperty("status", 0)
                        addProperty("status_str", "审核中")
                        addProperty("remark", "")
                        addProperty("createtime", (now.time / 1000).toString())
                        addProperty("createtime_str", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now))
                        addProperty("starttime", "")
                        addProperty("finishtime", "")
                    })
                    Reply(0, "提现申请已提交", null)
                }
            }
        }
    }

    /** The caller's withdrawals from [types], newest first, by page (page from 1, pagesize). */
    private fun records(types: Set<Int>): (Call) -> Reply = signedIn { call, user ->
        val account = account(user)
        val list = synchronized(account) { account.withdrawals.filter { it.get("type").asInt in types } }
        val size = call.int("pagesize", 10).coerceAtLeast(1)
        val page = call.int("page", 1).coerceAtLeast(1)
        Reply.ok(list.drop((page - 1) * size).take(size))
    }

    private fun payResponse(order: Order) = JsonObject().apply {
        addProperty("status", order.status)
        addProperty("pay_type", order.payType)
        add("pay_params", JsonObject().apply {
            addProperty("order_id", order.id)
            addProperty("appid", if (order.payType == "WX") "gh_ce352e38286a" else "")
            addProperty("url", if (order.payType == "WX") "/pages/appPay/appPay?order_id=${order.id}" else "")
            addProperty("qr", if (order.payType == "ZFB") "https://qr.alipay.example/${order.id}?amount=${order.price}" else "")
        })
    }

    private fun levels(store: Store): List<JsonObject> = store.seedArray("vip_levels").map { it.asJsonObject }

    private fun levelName(store: Store, level: Int): String =
        levels(store).firstOrNull { it.get("level").asInt == level }?.get("vip_typename")?.asString ?: "普通用户"

    private fun money(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    private val userInfoExtra: (Store, Store.User, JsonObject) -> Unit = { store, user, out ->
        val account = account(user)
        out.apply {
            addProperty("vip_user_type", account.vipLevel.toString())
            addProperty("user_type", account.vipLevel.toString())
            addProperty("user_type_name", levelName(store, account.vipLevel))
            addProperty("amount", money(account.balance(ACCOUNT_PROMOTION)))
            addProperty("id_card", account.bank?.get("id_card")?.asString ?: "")
            add("bankInfo", JsonArray().apply {
                account.bank?.let { bank ->
                    add(JsonObject().apply {
                        addProperty("bank_card_id", bank.get("bank_card_id").asString)
                        addProperty("khh_name", bank.get("bank_name").asString)
                        addProperty("holder_name", bank.get("name").asString)
                        addProperty("status", 1)
                    })
                }
            })
        }
    }
}
