package app.callbacks

import a.b.i.a.l.a_2
import android.content.Intent
import kotlin.jvm.internal.Ref
import bralatia.ewhoisw.ingame.LoginActivity
import bralatia.ewhoisw.ingame.MainActivity
import bralatia.ewhoisw.ingame.NotificationActivity

// Moves on when the stored version matches, otherwise offers an update.
internal class VersionCheckRunnable(
    val activity: MainActivity,
    val version: Ref.ObjectRef<String>,
) : Runnable {

    /**
     * The loader is dismissed first in both branches, so it never stays over the next screen or
     * the dialog.
     */
    override fun run() {
        MainActivity.getLoader(activity)!!.dismiss()
        // An exact string match is needed; any other value, null included, shows the update
        // dialog.
        if ((MainActivity.getPrefs(activity)!!.version == version.element)) {
            if (MainActivity.getPrefs(activity)!!.isLoggedIn) {
                activity.startActivity(Intent(activity.applicationContext, NotificationActivity::class.java))
                // Finishing keeps this screen out of the back stack on both routes.
                activity.finish()
            } else {
                activity.startActivity(Intent(activity.applicationContext, LoginActivity::class.java))
                activity.finish()
            }
        } else {
            val builder = a_2(activity)
            builder.a_5.f = "Updated app available!"
            builder.a_5.h = "Want to update app?"
            builder.a_5.c = android.R.drawable.ic_dialog_alert
            val updateListener = UpdateListener(this)
            builder.a_5.i = "Update"
            builder.a_5.k = updateListener
            val laterListener = DismissListener(this)
            builder.a_5.l = "Later"
            builder.a_5.n = laterListener
            // Update and Later are the only buttons, and each gets a listener that holds this
            // runnable and its activity.
            builder.a().show()
        }
    }
}
