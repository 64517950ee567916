/*
 * Dialog button handler that closes the dialog, then finishes the owner runnable's activity.
 */
package app.callbacks

import android.content.DialogInterface

internal class DismissListener(
    private val owner: VersionCheckRunnable,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.activity.finish()
    }
}
