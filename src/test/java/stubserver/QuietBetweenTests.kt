package stubserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Between two tests, waits until the stand-in server has answered the earlier test's last requests.
 * A test may end while one of its requests is still under way; what its answer posts to the main
 * looper (a toast, say) must arrive before the next test's set-up clears the looper, not while that
 * set-up runs with no application yet. Surefire runs this outside the Robolectric sandbox, so it
 * calls the sandbox's server through the Runnable that [TestServer.use] leaves in the system
 * properties.
 */
class QuietBetweenTests : RunListener() {
    override fun testFinished(description: Description) {
        (System.getProperties()[KEY] as? Runnable)?.run()
    }

    companion object {
        const val KEY = "stubserver.awaitQuiet"
    }
}
