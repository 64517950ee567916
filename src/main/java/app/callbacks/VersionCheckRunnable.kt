/*
 * Routes MainActivity after startup: once the loader is closed, a matching version sends a
 * logged-in user to NotificationActivity and others to LoginActivity, finishing MainActivity
 * either way. A mismatch shows an update dialog whose buttons get this runnable, so they can reach
 * its activity.
 */
package app.callbacks

import android.app.AlertDialog
import android.content.Intent
import bralatia.ewhoisw.ingame.LoginActivity
import bralatia.ewhoisw.ingame.MainActivity
import bralatia.ewhoisw.ingame.NotificationActivity

// Moves on when the stored version matches, otherwise offers an update.
internal class VersionCheckRunnable(
    val activity: MainActivity,
    val version: String?,
) : Runnable {

    override fun run() {
        MainActivity.getLoader(activity)!!.dismiss()
        // Kotlin's == is null-safe here, so a null version matches only a null stored one.
        if (MainActivity.getPrefs(activity)!!.version == version) {
            if (MainActivity.getPrefs(activity)!!.isLoggedIn) {
                activity.startActivity(Intent(activity.applicationContext, NotificationActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity.applicationContext, LoginActivity::class.java))
                activity.finish()
            }
        } else {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Updated app available!")
            builder.setMessage("Want to update app?")
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setPositiveButton("Update", UpdateListener(this))
            builder.setNegativeButton("Later", DismissListener(this))
            builder.create().show()
        }
    }
}
