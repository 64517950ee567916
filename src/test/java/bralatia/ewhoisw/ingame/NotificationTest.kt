/*
 * Robolectric tests of the notification screen: the list it loads for the signed-in user, the
 * result text when that list is empty, what happens when prefs hold only a user id, the intent
 * each menu item starts and the back-press confirm dialog. Each test sets prefs before open(),
 * which builds and sets up a fresh screen, so the screen reads that state as it starts.
 */
package bralatia.ewhoisw.ingame

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NotificationTest : ServerTest() {
    private fun open(): NotificationActivity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()

    @Test
    fun showsTheUsersNotificationsOrKeepsTheResultText() {
        signIn(ASHA)
        val screen = open()
        // The server adds "New team member" to a user's notifications only when someone registers
        // with that user's mobile as referral code.
        assertTrue(Host.waitFor { rows(screen, R.id.recycleview_nnotification) == listOf("New team member") })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txt_notiresult).visibility)
        // One banner is expected in each of the two ad containers.
        assertEquals(1, screen.findViewById<LinearLayout>(R.id.topadnotification).childCount)
        assertEquals(1, screen.findViewById<LinearLayout>(R.id.btmadnotification).childCount)

        // Logging in as Ravi replaces the stored user; the wait lets that login finish before the
        // next screen opens.
        val again = login(RAVI)
        Host.waitFor { again.isFinishing }
        val empty = open()
        // An empty answer adds no row to wait for, so a fixed short wait is used instead of a
        // condition.
        Host.waitFor(50) { false }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.txt_notiresult).visibility)
        assertEquals(emptyList<String>(), rows(empty, R.id.recycleview_nnotification))
    }

    @Test
    fun expiredSessionSendsNoRequestAndSetsTheTwoFlags() {
        // Only a user id is stored, with no login token, and flagTwo starts true so the test can
        // see it cleared.
        prefs.userId = "1"
        prefs.preferences.edit().putBoolean("flagTwo", true).apply()
        val screen = open()
        Host.waitFor(50) { false }
        assertTrue(prefs.preferences.getBoolean("flagOne", false))
        // The default of true means only an explicitly stored false passes.
        assertFalse(prefs.preferences.getBoolean("flagTwo", true))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.txt_notiresult).visibility)
    }

    @Test
    fun menuOpensWhatEachItemNames() {
        prefs.mobile = ASHA
        val screen = open()
        // Clicks an item and takes the next started intent, which consumes it, so each call sees
        // only its own item's intent.
        val opened = { item: Int -> shadowOf(screen).clickMenuItem(item); shadowOf(screen).nextStartedActivity }
        assertEquals(AppActivity::class.java.name, opened(R.id.menu_more).component!!.className)
        assertEquals(HstryAcivity::class.java.name, opened(R.id.menu_history).component!!.className)
        assertEquals(Mmbr_Activity::class.java.name, opened(R.id.menu_team).component!!.className)
        assertEquals(PymntActivity::class.java.name, opened(R.id.menu_earn).component!!.className)
        assertEquals(TtltskActivity::class.java.name, opened(R.id.menu_task).component!!.className)
        assertTrue(prefs.preferences.getBoolean("taskOpened", false))
        assertEquals("market://details?id=bralatia.ewhoisw.ingame", opened(R.id.menu_rate).dataString)
        // Share starts a chooser, so the intent carrying the text is the chooser's EXTRA_INTENT.
        val share = opened(R.id.menu_share).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("referral code $ASHA"))
        // Link URLs are read from prefs at click time, so setting them after the screen opened is
        // enough.
        prefs.privacyUrl = "http://example.test/privacy"
        assertEquals("http://example.test/privacy", opened(R.id.menu_privacy).dataString)
        prefs.preferences.edit().putString(prefs.subscribeUrlKey, "http://example.test/channel").apply()
        assertEquals("http://example.test/channel", opened(R.id.menu_subscribe).dataString)

        // The join item opens the link only when the Telegram package is installed, and toasts
        // otherwise.
        prefs.preferences.edit().putString(prefs.telegramUrlKey, "tg://join?invite=team").apply()
        shadowOf(screen).clickMenuItem(R.id.menu_join)
        assertEquals("telegram not found,please install first", ShadowToast.getTextOfLatestToast())
        shadowOf(screen.packageManager).installPackage(
            PackageInfo().apply { packageName = "org.telegram.messenger"; applicationInfo = ApplicationInfo() })
        assertEquals("tg://join?invite=team", opened(R.id.menu_join).dataString)

        // From here no started intent resolves, so each link item shows the same toast instead of
        // opening.
        shadowOf(Host.app).checkActivities(true)
        for (item in listOf(R.id.menu_join, R.id.menu_subscribe, R.id.menu_privacy)) {
            shadowOf(screen).clickMenuItem(item)
            assertEquals("no app found to open this link", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun backAsksFirstNoStaysAndYesClosesTheApp() {
        val screen: Activity = open()
        screen.onBackPressed()
        // Back opens a confirm dialog rather than finishing the screen.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.btn_no).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)

        screen.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        assertTrue(screen.isFinishing)
    }
}
