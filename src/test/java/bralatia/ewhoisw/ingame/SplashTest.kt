/*
 * Robolectric tests of the splash screen against the test server: where it sends a user whose
 * version matches, the update dialog for another version, and a refused config.
 */
package bralatia.ewhoisw.ingame

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class SplashTest : ServerTest() {
    @Test
    fun sameVersionOpensLoginOrTheLoggedInUsersNotifications() {
        assertEquals(LoginActivity::class.java.name, splash()!!.component!!.className)
        // The server issues a session id on each splash, and the screen stores it for the later
        // login.
        assertTrue(prefs.sessionId.isNotEmpty())
        // Only the login flag changes, and that alone routes splash to notifications.
        prefs.isLoggedIn = true
        assertEquals(NotificationActivity::class.java.name, splash()!!.component!!.className)
    }

    @Test
    fun otherVersionOffersTheUpdateAndLaterClosesTheApp() {
        // The server reports this as both version and latestVersion; the test expects it to differ
        // from the app's own version.
        server.data["version"] = "2.0"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The loader is an alert dialog too; the update dialog follows it.
        assertTrue(Host.waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Updated app available!" })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=bralatia.ewhoisw.ingame", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(main.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun refusedConfigShowsTheServersMessageAndStays() {
        // The server refuses a splash whose device field is empty, with this exact message.
        Settings.Secure.putString(Host.app.contentResolver, Settings.Secure.ANDROID_ID, "")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Host.waitFor { ShadowToast.getTextOfLatestToast() == "Device not recognised" })
        assertFalse(main.isFinishing)
        assertNull(Host.nextScreen(main, 50))
    }
}
