package stubserver

import android.os.Looper
import android.provider.Settings
import androidx.databinding.BaseObservable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.dialog.DialogManager
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.subjects.PublishSubject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in server for the tests: started once, with the app's settings pointed at it. */
object TestServer {

    val server: StubServer by lazy { StubServer().start() }

    /**
     * Starts the server (once), starts its data again from the seeds (a test sees no other test's
     * changes) and gives the emulated device its ANDROID_ID, which a device always has and every
     * signed request carries. Call it first in a test, before the code under test runs.
     */
    fun use(): StubServer = server.also {
        it.awaitQuiet() // the test before may still have requests under way
        it.reset()
        // a test's application is new, but the broadcast manager (a static) would keep an earlier
        // test's receivers: start it again
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // likewise the merchant module's event bus would still reach an earlier test's screens
        RxBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.set(RxBus.getInstance(), PublishSubject.create<Any>().toSerialized())
        // likewise the toast still showing belongs to an earlier test's application
        ToastUtil::class.java.getDeclaredField("current").apply { isAccessible = true }.set(ToastUtil, null)
        // the start dialogs' queue and flags (a static) would hold an earlier test's application's
        // dialogs and callbacks: start them again, as a new process does (init() once, as this
        // test's BeeApplication did)
        DialogManager::class.java.getDeclaredField("dialogQueen").apply { isAccessible = true }.let { (it.get(DialogManager) as MutableList<*>).clear() }
        for (flag in listOf(DialogManager.activeLoaded, DialogManager.versionLoaded, DialogManager.autoSearch, DialogManager.authorization)) {
            BaseObservable::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }.set(flag, null)
            flag.set(false)
        }
        DialogManager.init()
        // each Robolectric sandbox has its own copy of this object and server: point the settings at this one
        System.getProperties()[QuietBetweenTests.KEY] = Runnable { it.awaitQuiet() }
        System.setProperty(NetworkManager.SERVER_SETTING, it.baseUrl)
        System.setProperty("cmlive.api.baseUrl", it.baseUrl + "app_soft/")
        System.setProperty("cmlive.live.baseUrl", it.baseUrl + "live_room/")
        System.setProperty("cos.standin.baseUrl", it.baseUrl)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
    }

    /** Signs the server's user of [phone] (made if new) in to the app, as a finished login leaves it. */
    fun signIn(phone: String): Store.User {
        val user = use().store.userByPhone(phone, true)!!
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            this.phone = phone
        })
        return user
    }

    /** Runs the main looper until [probe] gives a value (requests finish on other threads). */
    fun <T> await(timeoutMillis: Long = 20_000, probe: () -> T?): T {
        val until = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting")
    }
}
