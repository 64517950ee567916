package bralatia.ewhoisw.ingame

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ListScreensTest : ServerTest() {
    @Test
    fun moreAppsListsTheAppsAndATapOpensItsLink() {
        signIn()
        val screen = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Rows must match in server order; waitFor returns false once its steps run out, which
        // fails the assert.
        assertTrue(Host.waitFor { rows(screen, R.id.recycleview_list) == listOf("Quiz Time", "Word Hunt") })
        // Child 1 is the Word Hunt row, so the started intent carries that app's link.
        screen.findViewById<ViewGroup>(R.id.recycleview_list).getChildAt(1).performClick()
        assertEquals("market://details?id=com.example.wordhunt", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun historyShowsTheEntriesOrTheEmptyText() {
        signIn(ASHA)
        val screen = Robolectric.buildActivity(HstryAcivity::class.java).setup().get()
        assertTrue(Host.waitFor { rows(screen, R.id.recycleview_list) == listOf("Referral bonus from Ravi") })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txt_hstrysttmnt).visibility)

        // The next history screen signs its request with whatever user this login stores; Ravi has
        // no entries, so the empty text should show.
        val again = login(RAVI)
        Host.waitFor { again.isFinishing }
        val empty = Robolectric.buildActivity(HstryAcivity::class.java).setup().get()
        assertTrue(Host.waitFor { empty.findViewById<View>(R.id.txt_hstrysttmnt).visibility == View.VISIBLE })
    }

    @Test
    fun teamListsTheReferredUsersOrToastsARefusal() {
        signIn(ASHA)
        val screen = Robolectric.buildActivity(Mmbr_Activity::class.java).setup().get()
        assertTrue(Host.waitFor { rows(screen, R.id.recycleview_list) == listOf("Ravi") })

        // With a stale token, the encoded user id and token in the signed request no longer match
        // the server's record, and its refusal reaches the screen as a toast.
        prefs.token = "stale"
        Robolectric.buildActivity(Mmbr_Activity::class.java).setup()
        assertTrue(Host.waitFor { ShadowToast.getTextOfLatestToast() == "Unknown user" })
    }
}
