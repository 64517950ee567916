package app.main.core.util

import android.app.Activity
import android.app.ProgressDialog

/** A progress dialog over the activity while it waits. */
class LoadingHelper(activity: Activity) {
    private val dialog = ProgressDialog(activity).apply {
        setMessage("Please wait...")
        // Back cannot close it; only hide or dismiss does.
        setCancelable(false)
    }

    fun show() = dialog.show()

    fun hide() = dialog.hide()

    /**
     * Unlike hide, dismiss ends the dialog for good.
     */
    fun dismiss() = dialog.dismiss()
}
