package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.BackendServer

/** The stand-in server for a test class, and waiting for the app's requests to come back. */
object Backend {
    fun start(): BackendServer = BackendServer.start(0)

    /** Runs the main looper until condition holds: the client answers on it from its own threads. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}
