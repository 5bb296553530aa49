package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendServer
import testing.Backend
import testing.Screens
import java.io.File

/**
 * The start: runs the stand-in server, opens the launcher activity (the home screen), prints the
 * texts it shows and saves target/screens/home.png. Not one of the tests: run it with
 * `mvn -B test -Dtest=StartHome`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class StartHome {
    @Test
    fun start() {
        val server = BackendServer.start(0)
        val activity = Robolectric.buildActivity(AnswerHomeActivity::class.java).setup().get()
        Backend.waitFor { activity.findViewById<TextView>(com.garrilix.answerqy.R.id.tv_lives).text.isNotEmpty() }
        val root = activity.window.decorView
        println("Home screen shows: " + Screens.texts(activity).map { it.replace("\n", " ") }.filter { it.isNotBlank() }.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/home.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
        server.stop()
    }
}
