package app.callbacks

import bralatia.ewhoisw.ingame.AppActivity
import bralatia.ewhoisw.ingame.ParseCls.List_App

// Forwards a selected app entry to its activity.
class AppListHandler(private val activity: AppActivity) : (List_App) -> Unit {
    /**
     * The selected entry goes straight to the static opener with this activity as context.
     */
    override fun invoke(app: List_App) {
        AppActivity.openApp(activity, app)
    }
}
