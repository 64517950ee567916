package bralatia.ewhoisw.ingame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.main.core.util.AppPrefs
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.time.Duration

/** The host's part, which a phone does for the app: a device id, the server's address, the looper. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the server stand-in and points the app's base-URL setting at it. */
    fun startServer(): AppServer {
        val server = AppServer()
        // Gives the app a device key, which the host would otherwise supply.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Must run before any ApiHelper.service is built, since the base URL is read once, at
        // first use.
        AppPrefs(app).baseUrl = server.url
        return server
    }

    /** Runs the main looper, its clock included, until done() holds or the steps (of 10 ms) run out. */
    fun waitFor(steps: Int = 1000, done: () -> Boolean): Boolean {
        // At most 1000 steps of 10 ms, i.e. 10 s of looper time.
        repeat(steps) {
            // Checked before idling, so a condition already true advances no time.
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Real time for the network threads to get the server's answer.
            Thread.sleep(5)
        }
        // One last check after the final step.
        return done()
    }

    /** The screen that activity starts next, or null when it starts none. */
    fun nextScreen(activity: Activity, steps: Int = 1000): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started screen is seen once.
        waitFor(steps) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** Each test runs the app against its own server stand-in, signing in through the app's screens. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: AppServer
    /**
     * A fresh AppPrefs each time, over the same file.
     */
    val prefs get() = AppPrefs(Host.app)

    @Before
    fun startServer() {
        // Each test gets its own server, with the base URL pointed at it.
        server = Host.startServer()
    }

    @After
    fun stopServer() = server.close()

    /** Runs the splash, which fetches the session key, and gives the screen it opens. */
    fun splash(): Intent? = Host.nextScreen(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    fun fill(screen: Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
    }

    fun register(name: String, mobile: String, referral: String = ""): RegistrationActivity {
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        fill(screen, R.id.edt_username to name, R.id.edt_mobile to mobile, R.id.edt_pass to "secret",
            R.id.edt_cnfrmpass to "secret", R.id.edt_refrl to referral)
        screen.findViewById<View>(R.id.btn_register).performClick()
        // Waits until the screen finishes, or the steps run out if registration fails.
        Host.waitFor { screen.isFinishing }
        return screen
    }

    fun login(mobile: String, password: String = "secret"): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fill(screen, R.id.edt_loginmobile to mobile, R.id.edt_loginpass to password)
        screen.findViewById<View>(R.id.btn_login).performClick()
        // Returns without waiting; callers wait for the screen to finish when they need the login
        // done.
        return screen
    }

    /** Asha, and Ravi who registered with Asha's mobile as referral; then one of them logs in. */
    fun signIn(mobile: String = ASHA) {
        splash()
        register("Asha", ASHA)
        // Ravi's referral is Asha's mobile, which puts him in her team.
        register("Ravi", RAVI, ASHA)
        val screen = login(mobile)
        Host.waitFor { screen.isFinishing }
    }

    /** The rows that a screen's list shows. */
    fun rows(screen: Activity, list: Int): List<String> {
        val view = screen.findViewById<ViewGroup>(list)
        // Only rows laid out as children are read; a row off screen is not counted.
        return (0 until view.childCount).map { view.getChildAt(it).findViewById<TextView>(R.id.txt_title).text.toString() }
    }

    companion object {
        const val ASHA = "9000000001"
        const val RAVI = "9000000002"
    }
}
