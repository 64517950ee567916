/*
 * Opens the market details page for the running app's own package, through the activity held by
 * the VersionCheckRunnable that owns this listener.
 */
package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

internal class UpdateListener(
    private val owner: VersionCheckRunnable,
) : DialogInterface.OnClickListener {
    /**
     * "Update" opens the app's store listing.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.packageName)))
    }
}
