/*
 * Robolectric tests that drive the login and registration screens through the test server and
 * check which screen opens next, which toast appears and what ends up in prefs. Tests that log in
 * first run splash and register, because the server refuses a login from a device without a splash
 * session or with an unregistered mobile. Checks that depend on a server answer are polled with
 * Host.waitFor, while checks on local validation or on the network state are asserted at once.
 */
package bralatia.ewhoisw.ingame

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {
    @Test
    fun registeredUserLogsInToTheNotificationScreen() {
        splash()
        register("Asha", ASHA)
        val screen = login(ASHA)
        // A successful login starts the notification screen and finishes the login screen.
        assertEquals(NotificationActivity::class.java.name, Host.nextScreen(screen)!!.component!!.className)
        assertTrue(screen.isFinishing)
        assertTrue(prefs.isLoggedIn)
        assertEquals("secret", prefs.password)
        assertEquals(ASHA, prefs.mobile)
        // The server numbers users as the count already registered plus one, so Asha, registered
        // first, gets "1".
        assertEquals("1", prefs.userId)
        // The server gives each successful login a fresh random token.
        assertTrue(prefs.token.isNotEmpty())
    }

    @Test
    fun wrongPasswordOrNoNetworkShowsAToastAndStays() {
        splash()
        register("Asha", ASHA)
        val screen = login(ASHA, "guess")
        // The server answers a wrong password with this exact message, and the screen shows it as
        // a toast.
        assertTrue(Host.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong mobile or password" })
        assertFalse(prefs.isLoggedIn)

        // With no active network the click toasts at once, sends nothing and stays on this screen.
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.findViewById<View>(R.id.btn_login).performClick()
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertNull(Host.nextScreen(screen, 50))
    }

    @Test
    fun registrationFromTheLoginLinkOpensItsLinkAndClosesWithTheServersMessage() {
        // No splash runs here, because the server's register route needs no session, unlike login.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.txt_register).performClick()
        val screen = Host.open(shadowOf(login).nextStartedActivity) as RegistrationActivity
        // The URL is set after the screen is open, so the link must read it when clicked.
        prefs.privacyUrl = "http://example.test/privacy"
        screen.findViewById<View>(R.id.txt_link).performClick()
        assertEquals("http://example.test/privacy", shadowOf(screen).nextStartedActivity.dataString)
        // With this on, starting an intent that no activity resolves throws, and the screen turns
        // that into the toast below; it is turned off again before the register step.
        shadowOf(Host.app).checkActivities(true)
        screen.findViewById<View>(R.id.txt_link).performClick()
        assertEquals("no app found to open this link", ShadowToast.getTextOfLatestToast())
        shadowOf(Host.app).checkActivities(false)
        // No referral code is filled in, so the server registers Asha without a referrer.
        fill(screen, R.id.edt_username to "Asha", R.id.edt_mobile to ASHA, R.id.edt_pass to "secret", R.id.edt_cnfrmpass to "secret")
        screen.findViewById<View>(R.id.btn_register).performClick()
        assertTrue(Host.waitFor { screen.isFinishing })
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun formThatFailsValidationSendsNothing() {
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btn_register).performClick()
        assertEquals("Enter your name", screen.findViewById<EditText>(R.id.edt_username).error)

        fill(screen, R.id.edt_username to "Asha", R.id.edt_mobile to ASHA, R.id.edt_pass to "secret", R.id.edt_cnfrmpass to "other")
        screen.findViewById<View>(R.id.btn_register).performClick()
        assertEquals("Passwords do not match", screen.findViewById<EditText>(R.id.edt_cnfrmpass).error)
        // Gives any request time to be answered, so the missing toast shows that nothing was sent.
        Host.waitFor(50) { false }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
