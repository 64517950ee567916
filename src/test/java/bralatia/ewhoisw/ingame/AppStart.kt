package bralatia.ewhoisw.ingame

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start, with Robolectric as its host: starts the server stand-in, launches MainActivity
 * and follows the screens that the app itself opens, printing each one's class and visible texts.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // use closes the server when the walk ends, even on a throw.
        Host.startServer().use {
            var screen: Activity? = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Ends when a screen starts no other within the wait.
            while (screen != null) {
                println("== " + screen.javaClass.simpleName + ": " + texts(screen.window.decorView).joinToString(" | "))
                screen = Host.nextScreen(screen)?.let(Host::open)
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped, along with all their children.
        !view.isShown -> emptyList()
        // An empty text falls back to its hint, then to "".
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
