/* Part of the stand-in server: the merchant module's assets and withdrawals (ApiService assets/..., benefit/Cash/...). */
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * The shops' money of one server, seeded from seed-merchant-asset.json: each shop's balances
 * ("merchant_assets") and its withdrawals ("merchant_withdrawals", status "1" under way,
 * "2" paid, "-1" failed).
 */
class MerchantAssets(store: Store) {

    val balances = HashMap<String, JsonObject>()

    val withdrawals = ArrayList<JsonObject>()

    /** Promotion income per order ("merchant_promotion_income", settled or not) and its cash-outs ("merchant_promotion_cashouts"). */
    val promotionIncome = ArrayList<JsonObject>()
    val promotionCashouts = ArrayList<JsonObject>()

    /**
     * Points: each shop's quota and figures ("merchant_integrals"), its points entries
     * ("merchant_integral_details"), its quota applications ("merchant_quota_applications") and the
     * shops it invited ("merchant_invited_shops", each with the points it earned); the contract
     * texts every shop is shown ("merchant_integral_agreements", title and page).
     */
    val integrals = HashMap<String, JsonObject>()
    val integralDetails = ArrayList<JsonObject>()
    val quotaApplications = ArrayList<JsonObject>()
    val invitedShops = ArrayList<JsonObject>()
    val agreements = ArrayList<JsonObject>()

    init {
        store.seedArray("merchant_integrals").forEach { integrals[it.asJsonObject["shop_mobile"].asString] = it.asJsonObject.deepCopy() }
        store.seedArray("merchant_integral_details").forEach { integralDetails.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_quota_applications").forEach { quotaApplications.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_invited_shops").forEach { invitedShops.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_integral_agreements").forEach { agreements.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_assets").forEach { balances[it.asJsonObject["shop_mobile"].asString] = it.asJsonObject.deepCopy() }
        store.seedArray("merchant_withdrawals").forEach { withdrawals.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_promotion_income").forEach { promotionIncome.add(it.asJsonObject.deepCopy()) }
        store.seedArray("merchant_promotion_cashouts").forEach { promotionCashouts.add(it.asJsonObject.deepCopy()) }
    }

    fun withdrawalsOf(shop: MerchantData.Shop): List<JsonObject> =
        withdrawals.filter { it["shop_mobile"].asString == shop.mobile }.sortedByDescending { it["createtime"].asString }

    fun incomeOf(shop: MerchantData.Shop): List<JsonObject> =
        promotionIncome.filter { it["shop_mobile"].asString == shop.mobile }.sortedByDescending { it["pay_time"].asString }

    fun cashoutsOf(shop: MerchantData.Shop): List<JsonObject> =
        promotionCashouts.filter { it["shop_mobile"].asString == shop.mobile }.sortedByDescending { it["create_time"].asString }

    fun mine(list: List<JsonObject>, shop: MerchantData.Shop): List<JsonObject> =
        list.filter { it["shop_mobile"].asString == shop.mobile }.map { it.deepCopy().apply { remove("shop_mobile") } }

    /** Settled promotion income less what was cashed out. */
    fun restOf(shop: MerchantData.Shop): Double =
        incomeOf(shop).filter { it["settled"].asBoolean }.sumOf { it["share_amount"].asString.toDouble() } -
            cashoutsOf(shop).sumOf { it["price"].asString.toDouble() }
}

object MerchantAssetApi {

    private val assets = WeakHashMap<Store, MerchantAssets>()

    fun assets(store: Store): MerchantAssets = synchronized(assets) { assets.getOrPut(store) { MerchantAssets(store) } }

    private fun day(offset: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis() + offset * 86_400_000L))

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // Balances as kept; today's income from the orders paid today; cashed out = the paid withdrawals.
        api["assets/AssetsStatis/showData"] = { call ->
            MerchantApi.withShop(call) { d, shop ->
                val a = assets(call.store)
                val balance = a.balances[shop.mobile]
                val paid = a.withdrawalsOf(shop).filter { it["status"].asString == "2" }
                val today = day(0)
                Reply.ok(JsonObject().apply {
                    addProperty("rest_withdraw", balance?.get("rest_withdraw")?.asString ?: "0.00")
                    addProperty("being_settled_money", balance?.get("being_settled_money")?.asString ?: "0.00")
                    addProperty("rest_credit_jifen", balance?.get("rest_credit_jifen")?.asString ?: "0")
                    addProperty("cashed_out_money", MerchantApi.money(paid.sumOf { it["price"].asString.toDouble() }))
                    addProperty("promote_amount", MerchantApi.money(a.incomeOf(shop).sumOf { it["share_amount"].asString.toDouble() }))
                    addProperty("yestd_cashed_out", MerchantApi.money(paid.filter { it["createtime"].asString.startsWith(day(-1)) }.sumOf { it["price"].asString.toDouble() }))
                    addProperty("today_income_money", MerchantApi.money(d.ordersOf(shop).filter { it["pay_time"].asString.startsWith(today) }.sumOf { it["real_amount"].asString.toDouble() }))
                })
            }
        }
        // Income per day of the month asked (time_type 1) or per month of its year (time_type 2), from the shop's paid orders, newest first.
        api["assets/AssetsStatis/benefitList"] = { call ->
            MerchantApi.withShop(call) { d, shop ->
                // The month picker sends it unpadded ("2026-3").
                val month = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(SimpleDateFormat("yyyy-M", Locale.CHINA).parse(call.str("month"))!!)
                val byMonth = call.int("time_type", 1) == 2
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val groups = d.ordersOf(shop).map { it["pay_time"].asString }.zip(d.ordersOf(shop))
                    .filter { (t, _) -> t.startsWith(if (byMonth) month.take(4) else month) }
                    .groupBy { (t, _) -> t.take(if (byMonth) 7 else 10) }.toSortedMap(reverseOrder())
                Reply.ok(JsonObject().apply {
                    addProperty("total_count", groups.size.toString())
                    add("list", JsonArray().apply {
                        groups.entries.drop((page - 1) * size).take(size).forEach { (time, orders) ->
                            add(JsonObject().apply {
                                addProperty("time", time)
                                addProperty("count_num", orders.size.toString())
                                addProperty("amount", MerchantApi.money(orders.sumOf { it.second["real_amount"].asString.toDouble() }))
                            })
                        }
                    })
                })
            }
        }
        api["cash/Promotion/index"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val a = assets(call.store)
                Reply.ok(JsonObject().apply {
                    addProperty("rest_share_withdraw", MerchantApi.money(a.restOf(shop)))
                    addProperty("wait_settled_money", MerchantApi.money(a.incomeOf(shop).filter { !it["settled"].asBoolean }.sumOf { it["share_amount"].asString.toDouble() }))
                    addProperty("total_share_withdraw", MerchantApi.money(a.incomeOf(shop).sumOf { it["share_amount"].asString.toDouble() }))
                })
            }
        }
        // A cash-out of at most the settled rest is taken at once (审核中 until paid).
        api["cash/Promotion/cashout"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val a = assets(call.store)
                val money = call.str("money").toDoubleOrNull() ?: 0.0
                if (money <= 0 || money > a.restOf(shop) + 1e-9) Reply.fail(1, "可提现金额不足")
                else {
                    a.promotionCashouts.add(JsonObject().apply {
                        addProperty("shop_mobile", shop.mobile)
                        addProperty("create_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
                        addProperty("price", MerchantApi.money(money))
                        addProperty("status_text", "审核中")
                    })
                    Reply.ok("提现申请已提交")
                }
            }
        }
        api["cash/Promotion/cashoutList"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply { assets(call.store).cashoutsOf(shop).drop((page - 1) * size).take(size).forEach { add(it.deepCopy().apply { remove("shop_mobile") }) } })
                })
            }
        }
        // Promotion income per month, newest first.
        api["cash/Promotion/incomeMonthsList"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val months = assets(call.store).incomeOf(shop).groupBy { it["pay_time"].asString.take(7) }.entries.toList()
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        months.withIndex().drop((page - 1) * size).take(size).forEach { (i, e) ->
                            add(JsonObject().apply {
                                addProperty("id", i + 1)
                                addProperty("month", e.key)
                                addProperty("share_amount", e.value.sumOf { it["share_amount"].asString.toDouble() })
                            })
                        }
                    })
                })
            }
        }
        api["cash/Promotion/incomeMonthDetailList"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        assets(call.store).incomeOf(shop).filter { it["pay_time"].asString.startsWith(call.str("month")) }.forEach { o ->
                            add(o.deepCopy().apply {
                                remove("shop_mobile"); remove("settled")
                                addProperty("day_time", o["pay_time"].asString.take(10))
                            })
                        }
                    })
                })
            }
        }
        // Points: the rest is the overview's remaining credit points; the ratio is the shop's own (user/Shop/info reports it too).
        api["assets/AssetsStatis/integralsInfo"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val a = assets(call.store)
                val points = a.integrals[shop.mobile] ?: JsonObject()
                Reply.ok(points.deepCopy().apply {
                    remove("shop_mobile")
                    addProperty("rest_integrals", a.balances[shop.mobile]?.get("rest_credit_jifen")?.asString ?: "0")
                    addProperty("integrals_popt", shop.integralsPopt)
                    addProperty("reward_invited_itg", a.mine(a.invitedShops, shop).sumOf { it["reward"].asInt }.toString())
                    add("agreement", JsonArray().apply { a.agreements.forEach { add(it.deepCopy()) } })
                })
            }
        }
        api["user/Shop/setIntegralsPropt"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                shop.integralsPopt = call.int("integ_propt").toString()
                Reply(0, "设置成功", com.google.gson.JsonPrimitive(""))
            }
        }
        api["user/Integrals/detailList"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val a = assets(call.store)
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply {
                        a.mine(a.integralDetails, shop).filter { it["create_time"].asString.startsWith(call.str("month")) }
                            .sortedByDescending { it["create_time"].asString }.drop((page - 1) * size).take(size).forEach { add(it) }
                    })
                })
            }
        }
        // An application must ask for more than the quota now; it waits for review (审核中).
        api["user/Shop/applyCreditQuota"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val a = assets(call.store)
                val quota = call.int("quota")
                if (quota <= (a.integrals[shop.mobile]?.get("credit_quota")?.asString?.toIntOrNull() ?: 0)) Reply.fail(1, "申请失败，额度不能下滑")
                else {
                    a.quotaApplications.add(JsonObject().apply {
                        addProperty("shop_mobile", shop.mobile)
                        addProperty("apply_quota", quota.toString())
                        addProperty("apply_time", MerchantApi.now())
                        addProperty("status_text", "审核中")
                    })
                    Reply(0, "申请已提交", com.google.gson.JsonPrimitive(""))
                }
            }
        }
        api["user/Shop/applyedQuotaList"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val a = assets(call.store)
                Reply.ok(JsonObject().apply { add("list", JsonArray().apply { a.mine(a.quotaApplications, shop).sortedByDescending { it["apply_time"].asString }.forEach { add(it) } }) })
            }
        }
        api["user/Shop/invitRewardInfo"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                val a = assets(call.store)
                val invited = a.mine(a.invitedShops, shop)
                Reply.ok(JsonObject().apply {
                    addProperty("all_invit_rewd", invited.sumOf { it["reward"].asInt }.toString())
                    addProperty("invite_succ_num", invited.size.toString())
                    add("list", JsonArray().apply { invited.drop((page - 1) * size).take(size).forEach { add(it.apply { remove("reward") }) } })
                })
            }
        }
        api["benefit/Cash/withdraw"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                val size = call.int("pagesize", 15).coerceAtLeast(1)
                val page = call.int("page", 1).coerceAtLeast(1)
                Reply.ok(JsonArray().apply {
                    assets(call.store).withdrawalsOf(shop).drop((page - 1) * size).take(size).forEach { w ->
                        add(w.deepCopy().apply { addProperty("shop_name", shop.name) })
                    }
                })
            }
        }
        api["benefit/Cash/withdrawDetail"] = { call ->
            MerchantApi.withShop(call) { _, shop ->
                assets(call.store).withdrawalsOf(shop)
                    .firstOrNull { it["id"].asString == call.str("id") && it["createtime"].asString == call.str("createtime") }
                    ?.let { Reply.ok(it) } ?: Reply.fail(1, "记录不存在")
            }
        }
    }
}
