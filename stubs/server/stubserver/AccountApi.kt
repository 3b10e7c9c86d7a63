/* Part of the stand-in server: sign-in, account, personal centre, wallet and settings. */
package stubserver

import com.google.gson.JsonObject
import java.util.Base64
import java.util.WeakHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * Sign-in and account. A user signs in with an SMS code the server issued to the phone
 * (`/user/getphonecode`), with the carrier's one-tap token (`user/sygetmobile`) or with a WeChat
 * identity bound to a phone (`/user/wx_login`); each sign-in answers the user's token
 * ([Store.User.token]), which later requests carry. `/user/logout` ends that token: the server then
 * answers -1 to it. Other areas get a signed-in user with `store.userByPhone(phone, true)` and read or
 * add to the profile with [profile] / [userInfo].
 */
object AccountApi {

    /** The one-tap SDK's app id and key, as the app initialises it (its sign is keyed with the key). */
    const val SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID"
    const val SHANYAN_APP_KEY = "YOUR_SHANYAN_APP_KEY"

    /** How long an issued SMS code or a one-tap verification stays good. */
    private const val CODE_LIFETIME_MS = 10 * 60 * 1000L

    /** What the server keeps of a user beyond the phone and the token. */
    class Profile(val user: Store.User) {
        var nickName = ""
        var photo = ""
        var sex = "0"
        var openid = ""
        var unionid = ""
        var inviteCode = ""
        /** The id of the user who invited this one ("" when none is bound). */
        var inviterId = ""
        /** The Taobao relation id once the Taobao account is authorised ("" until then). */
        var relationId = ""
        var specialId = ""
        var realName = ""
        var wxNumber = ""
    }

    internal class Issued(val code: String, val at: Long)

    /** The account state of one server. */
    class State(val store: Store) {
        internal val codes = HashMap<String, Issued>()
        internal val oneTapVerified = HashMap<String, Long>()
        internal val profiles = HashMap<String, Profile>()
    }

    private val states = WeakHashMap<Store, State>()

    /**
     * Fills [JsonObject]s that /user/userinfo answers with what other areas keep of a user (VIP,
     * wallet ...): each is called with the store, the user and the object to add to.
     */
    val userInfoExtras: MutableList<(Store, Store.User, JsonObject) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    fun state(store: Store): State = synchronized(states) {
        states.getOrPut(store) { State(store).also { seedAccounts(it) } }
    }

    /** The accounts seed-account.json lists ("accounts"), created when the server first needs them. */
    private fun seedAccounts(state: State) {
        for (element in state.store.seedArray("accounts")) {
            val seed = element.asJsonObject
            val user = state.store.userByPhone(seed["mobile"].asString, true)!!
            val profile = state.profiles.getOrPut(user.id) { newProfile(user) }
            seed["nick_name"]?.let { profile.nickName = it.asString }
            seed["photo"]?.let { profile.photo = it.asString }
            seed["sex"]?.let { profile.sex = it.asString }
            seed["openid"]?.let { profile.openid = it.asString }
            seed["unionid"]?.let { profile.unionid = it.asString }
            seed["invite_code"]?.let { profile.inviteCode = it.asString }
            seed["special_id"]?.let { profile.specialId = it.asString }
            seed["relation_id"]?.let { profile.relationId = it.asString }
        }
    }

    private fun newProfile(user: Store.User) = Profile(user).apply {
        nickName = "用户" + user.phone.takeLast(4)
        inviteCode = "LX" + user.id
    }

    /** The profile of [user] (made on first use). */
    fun profile(store: Store, user: Store.User): Profile {
        val state = state(store)
        return synchronized(state) { state.profiles.getOrPut(user.id) { newProfile(user) } }
    }

    /** The SMS code last issued to [phone] and still good, or null. */
    fun codeFor(store: Store, phone: String): String? {
        val state = state(store)
        return synchronized(state) {
            state.codes[phone]?.takeIf { System.currentTimeMillis() - it.at < CODE_LIFETIME_MS }?.code
        }
    }

    /** Uses up the SMS code issued to [phone]: true when [code] is it and still good; it is then forgotten. */
    fun useCode(store: Store, phone: String, code: String): Boolean {
        val state = state(store)
        return synchronized(state) { (code.isNotEmpty() && codeFor(store, phone) == code).also { if (it) state.codes.remove(phone) } }
    }

    /** The user this WeChat identity is bound to, or null. */
    private fun userByOpenId(store: Store, openid: String, unionid: String): Store.User? {
        val state = state(store)
        return synchronized(state) {
            state.profiles.values.firstOrNull { p ->
                (unionid.isNotEmpty() && p.unionid == unionid) || (openid.isNotEmpty() && p.openid == openid)
            }?.user
        }
    }

    /** The user whose invite code, or phone number, is [code]. */
    private fun userByInviteCode(store: Store, code: String): Store.User? {
        if (code.isEmpty()) return null
        val state = state(store)
        return synchronized(state) { state.profiles.values.firstOrNull { it.inviteCode == code }?.user }
            ?: store.userByPhone(code, false)
    }

    /** The profile as the app's UserInfo reads it (PersonalService.requestUserInfo). */
    fun userInfo(store: Store, user: Store.User): JsonObject {
        val p = profile(store, user)
        val out = JsonObject().apply {
            addProperty("uid", user.id)
            addProperty("mobile", user.phone)
            addProperty("nick_name", p.nickName)
            addProperty("photo", p.photo)
            addProperty("sex", p.sex)
            addProperty("openid", p.openid)
            addProperty("unionid", p.unionid)
            addProperty("is_bind_wx", p.unionid.isNotEmpty() || p.openid.isNotEmpty())
            addProperty("invite_code", p.inviteCode)
            addProperty("pid", p.inviterId)
            addProperty("relation_id", p.relationId)
            addProperty("special_id", p.specialId)
            addProperty("realname", p.realName)
            addProperty("wx_number", p.wxNumber)
            addProperty("invite_num", invitedCount(store, user).toString())
            addProperty("status", "1")
        }
        userInfoExtras.forEach { it(store, user, out) }
        return out
    }

    private fun invitedCount(store: Store, user: Store.User): Int {
        val state = state(store)
        return synchronized(state) { state.profiles.values.count { it.inviterId == user.id } }
    }

    /** What a sign-in answers (LoginUserInfo / SyUserInfo): the profile with the token. */
    private fun signedIn(store: Store, user: Store.User): JsonObject =
        userInfo(store, user).apply { addProperty("token", user.token) }

    private fun validPhone(phone: String) = phone.matches(Regex("1\\d{10}"))

    private fun codeMatches(call: Call, phone: String): Boolean {
        val code = call.str("code")
        return code.isNotEmpty() && codeFor(call.store, phone) == code
    }

    /** Checks the one-tap token: its sign (HMAC-SHA256 keyed with the app key) and the number in it. */
    private fun oneTapPhone(call: Call): String? {
        if (call.str("appId") != SHANYAN_APP_ID) return null
        val data = call.str("appId") + call.str("accessToken") + call.str("telecom") + call.str("timestamp") +
            call.str("randoms") + call.str("equipment") + call.str("version")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(SHANYAN_APP_KEY.toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
        if (!sign.equals(call.str("sign"), ignoreCase = true)) return null
        val token = call.str("accessToken")
        if (!token.startsWith("sy-standin.")) return null
        return try {
            String(Base64.getUrlDecoder().decode(token.removePrefix("sy-standin.")), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Binds the WeChat identity and profile the request carries to [user]. */
    private fun bindWeChat(call: Call, user: Store.User) {
        val p = profile(call.store, user)
        synchronized(state(call.store)) {
            p.openid = call.str("openid")
            p.unionid = call.str("unionid")
            call.str("username").takeIf { it.isNotEmpty() }?.let { p.nickName = it }
            call.str("photo").takeIf { it.isNotEmpty() }?.let { p.photo = it }
            call.str("sex").takeIf { it.toIntOrNull() != null }?.let { p.sex = it }
        }
    }

    fun register(api: MutableMap<String, (Call) -> Reply>) {
        // Issues a 4-digit code (the app's code fields take 4 digits) to the phone (it replaces any earlier one); newUser "1" when no
        // account has this phone yet.
        api["/user/getphonecode"] = { call ->
            val phone = call.str("mobile")
            if (!validPhone(phone)) Reply.fail(1, "请输入正确的手机号") else {
                val state = state(call.store)
                val code = Random.nextInt(1000, 10000).toString()
                synchronized(state) { state.codes[phone] = Issued(code, System.currentTimeMillis()) }
                val newUser = call.store.userByPhone(phone, false) == null
                Reply.ok(mapOf("newUser" to if (newUser) "1" else "0"))
            }
        }

        // Accepts only the code last issued to the phone.
        api["/user/check_valicode"] = { call ->
            if (codeMatches(call, call.str("mobile"))) Reply.ok("") else Reply.fail(1, "验证码错误")
        }

        // 0 when this WeChat identity is free to bind (or is already the caller's); 1 when another
        // account holds it.
        api["/user/check_wx_bind"] = { call ->
            val holder = userByOpenId(call.store, call.str("openid"), call.str("unionid"))
            if (call.str("openid").isEmpty() && call.str("unionid").isEmpty()) Reply.fail(1, "微信授权信息缺失")
            else if (holder == null || holder.id == call.user?.id) Reply.ok(null)
            else Reply.fail(1, "该微信已绑定其他手机号")
        }

        // The carrier's one-tap token names the phone: the account of that phone signs in. A new
        // user or one without WeChat is asked to bind WeChat first (user_phone_login, which makes a
        // new user's account), so the token is answered only to a user with WeChat bound.
        api["/user/sygetmobile"] = { call ->
            val phone = oneTapPhone(call)
            if (phone == null || !validPhone(phone)) Reply.fail(1, "本机号码认证失败") else {
                // The state first: it makes the seeded accounts, so a seeded phone is not new.
                val state = state(call.store)
                val user = call.store.userByPhone(phone, false)
                val bound = user != null && profile(call.store, user).let { it.unionid.isNotEmpty() || it.openid.isNotEmpty() }
                synchronized(state) { state.oneTapVerified[phone] = System.currentTimeMillis() }
                Reply.ok(JsonObject().apply {
                    addProperty("new_user", user == null)
                    addProperty("is_bind_wx", bound)
                    addProperty("mobile", phone)
                    add("user_info", if (bound) signedIn(call.store, user!!) else JsonObject())
                })
            }
        }

        // Phone sign-in. is_phone 1: the SMS code must be the one issued. is_phone 0 binds the
        // WeChat identity sent to the phone's account: with the SMS code, or without one when the
        // phone was just verified by the carrier's one-tap token.
        api["/user/user_phone_login"] = { call ->
            val phone = call.str("mobile")
            val state = state(call.store)
            val oneTap = synchronized(state) {
                state.oneTapVerified[phone]?.let { System.currentTimeMillis() - it < CODE_LIFETIME_MS } ?: false
            }
            val isPhone = call.str("is_phone") == "1"
            when {
                !validPhone(phone) -> Reply.fail(1, "请输入正确的手机号")
                isPhone && !codeMatches(call, phone) -> Reply.fail(1, "验证码错误")
                !isPhone && call.str("code").isNotEmpty() && !codeMatches(call, phone) -> Reply.fail(1, "验证码错误")
                !isPhone && call.str("code").isEmpty() && !oneTap -> Reply.fail(1, "请先验证手机号")
                !isPhone && call.str("openid").isEmpty() && call.str("unionid").isEmpty() -> Reply.fail(1, "微信授权信息缺失")
                else -> {
                    val user = call.store.userByPhone(phone, true)!!
                    val holder = if (isPhone) null else userByOpenId(call.store, call.str("openid"), call.str("unionid"))
                    if (holder != null && holder.id != user.id) Reply.fail(1, "该微信已绑定其他手机号") else {
                        if (!isPhone) bindWeChat(call, user)
                        if (call.str("icode").isNotEmpty()) {
                            val inviter = userByInviteCode(call.store, call.str("icode"))
                            val p = profile(call.store, user)
                            if (inviter != null && inviter.id != user.id && p.inviterId.isEmpty()) {
                                synchronized(state) { p.inviterId = inviter.id }
                            }
                        }
                        Reply.ok(signedIn(call.store, user))
                    }
                }
            }
        }

        // WeChat sign-in: the account this WeChat identity is bound to; 99002 when none is (the app
        // then asks for the phone to bind it to).
        api["/user/wx_login"] = { call ->
            val user = userByOpenId(call.store, call.str("openid"), call.str("unionid"))
            if (call.str("openid").isEmpty() && call.str("unionid").isEmpty()) Reply.fail(1, "微信授权信息缺失")
            else if (user == null) Reply.fail(99002, "请绑定手机号")
            else Reply.ok(signedIn(call.store, user))
        }

        // Ends the session of the token sent: the token is replaced, so the old one is unknown.
        api["/user/logout"] = { call ->
            call.user?.let { user -> synchronized(call.store) { user.token = newToken() } }
            Reply.ok("")
        }

        // Moves the caller's account to a new number: old_mobile must be the caller's, and the new
        // one must be free and have passed its code check.
        api["/user/update_phone"] = { call ->
            val user = call.user
            val newPhone = call.str("new_mobile")
            when {
                user == null -> Reply.fail(-1, "登录已失效,请重新登录")
                call.str("old_mobile") != user.phone -> Reply.fail(1, "原手机号不正确")
                !validPhone(newPhone) -> Reply.fail(1, "请输入正确的手机号")
                call.store.userByPhone(newPhone, false) != null -> Reply.fail(1, "该手机号已被使用")
                codeFor(call.store, newPhone) == null -> Reply.fail(1, "请先获取验证码")
                else -> { synchronized(call.store) { user.phone = newPhone }; Reply.ok("") }
            }
        }

        api["/user/userinfo"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "登录已失效,请重新登录") else Reply.ok(userInfo(call.store, user))
        }

        // The inviter a code names (its invite code or phone number), as much as the app shows of it.
        api["/user/get_userinfo_by_invitecode"] = { call ->
            val inviter = userByInviteCode(call.store, call.str("invite_code"))
            if (inviter == null) Reply.fail(1, "邀请码不存在") else {
                val p = profile(call.store, inviter)
                Reply.ok(mapOf("uid" to inviter.id, "nick_name" to p.nickName, "photo" to p.photo, "sex" to p.sex,
                    "invite_code" to p.inviteCode))
            }
        }

        // Binds the signed-in user to the inviter the code ("mobile": phone or invite code) names,
        // once.
        api["/team/bind_user"] = { call ->
            val user = call.user
            val inviter = userByInviteCode(call.store, call.str("mobile"))
            when {
                user == null -> Reply.fail(-1, "登录已失效,请重新登录")
                inviter == null -> Reply.fail(1, "邀请人不存在")
                inviter.id == user.id -> Reply.fail(1, "不能绑定自己")
                profile(call.store, user).inviterId.isNotEmpty() -> Reply.fail(1, "已绑定邀请人")
                else -> {
                    synchronized(state(call.store)) { profile(call.store, user).inviterId = inviter.id }
                    Reply.ok(null)
                }
            }
        }

        // The invitation posters: each poster seed-account.json lists ("invite_posters"), made for
        // the caller's invite code and then served at the address answered.
        api["/user/invitation_poster"] = { call ->
            val user = call.user
            if (user == null) Reply.fail(-1, "登录已失效,请重新登录") else {
                val code = profile(call.store, user).inviteCode
                val posters = call.store.seedArray("invite_posters").map { it.asJsonObject }.map { seed ->
                    val path = "/poster/invite-${seed["name"].asString}-$code.png"
                    synchronized(call.store.files) { call.store.files[path] = "image/png" to posterPng(seed["color"].asString.toInt(16)) }
                    call.store.baseUrl.trimEnd('/') + path
                }
                Reply.ok(mapOf("invite_code" to code, "invite_url" to INVITE_PAGE + code, "posters" to posters))
            }
        }
    }

    /** The H5 sign-up page an invitation links to (outside the app). */
    private const val INVITE_PAGE = "https://h5.example/jifen_h5/#/register?invite_code="

    /** A plain poster picture of one colour (the server draws no art). */
    private fun posterPng(color: Int): ByteArray {
        val image = java.awt.image.BufferedImage(300, 480, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 480) image.setRGB(x, y, color)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun newToken() = java.util.UUID.randomUUID().toString().replace("-", "")
}
