/*
 * Tests the upgrade path from the home screen. offerNewVersion seeds a version record in the
 * server's store. startUpgrade opens MainActivity, waits for the UpgradeDialogFragment it shows,
 * checks the version and notes, and taps 更新. The install test also stores an APK body at the
 * offered path and allows package installs, then waits for an ACTION_VIEW intent with the
 * package-archive type. The failure test offers a path with no stored file and expects a toast
 * naming the HTTP 404.
 */
package com.cyvilor.lexiang.module.common.ui

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.MainActivity
import com.cyvilor.lexiang.module.home.privacyAccepted
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    /** The server offers version 3.1.0 of this app's kind (vertype 2), downloadable at [path]. */
    private fun offerNewVersion(server: StubServer, path: String) {
        server.store.seedArray("versions").add(JsonObject().apply {
            // The link joins the base URL, without its trailing slash, to path, so path must start
            // with a slash; for example a base ending in / plus /apk/missing.apk gives one slash
            // between them.
            addProperty("vertype", "2"); addProperty("version", "3.1.0"); addProperty("down", server.baseUrl.trimEnd('/') + path)
            addProperty("content", "修复已知问题"); addProperty("file_size", "2048"); addProperty("is_force", "0")
        })
    }

    /** Opens the home screen and taps 更新 on the upgrade dialog it shows; gives the dialog. */
    private fun startUpgrade(): UpgradeDialogFragment {
        privacyAccepted()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog is found by the tag it is shown under; as? gives null until it has been
        // added.
        val dialog = TestServer.await { home.supportFragmentManager.findFragmentByTag("UpgradeDialogFragment") as? UpgradeDialogFragment }
        // Waits as well for the dialog's window, which exists only once the dialog is showing.
        val view = TestServer.await { dialog.dialog?.window?.decorView }
        assertEquals("v3.1.0", view.findViewById<TextView>(R.id.tvVersionLabel).text.toString())
        assertEquals("修复已知问题", view.findViewById<TextView>(R.id.tvUpgradeContent).text.toString())
        view.findViewById<TextView>(R.id.tvUpgradeStart).performClick()
        return dialog
    }

    /** Home finds a newer version; 更新 downloads it from the server and opens the package installer on it. */
    @Test
    fun newerVersionDownloadsAndOpensTheInstaller() {
        val server = TestServer.use()
        // The 2048 bytes match the file_size of 2048 that the offer announces.
        synchronized(server.store.files) { server.store.files["/apk/lexiang-3.1.0.apk"] = "application/vnd.android.package-archive" to ByteArray(2048) { it.toByte() } }
        offerNewVersion(server, "/apk/lexiang-3.1.0.apk")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        startUpgrade()
        // Other started activities are skipped; only an ACTION_VIEW intent counts as the
        // installer.
        val install = TestServer.await { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    /** A download the server cannot give fails with its reason shown, and nothing is installed. */
    @Test
    fun aFailedDownloadSaysWhy() {
        val server = TestServer.use()
        offerNewVersion(server, "/apk/missing.apk")
        val dialog = startUpgrade()
        val toast = TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { "missing.apk" in it } }
        // baseUrl ends with a slash, so apk/missing.apk follows it directly, giving the same URL
        // the offer built.
        assertEquals("HTTP 404 for ${server.baseUrl}apk/missing.apk", toast)
        // After the failure the button reads 更新 again, as it did before the tap.
        assertEquals("更新", dialog.dialog!!.window!!.decorView.findViewById<TextView>(R.id.tvUpgradeStart).text.toString())
    }
}
