/*
 * Posts a signed app-list request when created and gives the activity to AppCallback for the
 * reply. refreshApps binds name-over-link rows with AppListHandler as the tap action.
 */
package bralatia.ewhoisw.ingame

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.callbacks.AppCallback
import app.callbacks.AppListHandler
import app.main.core.adapter.RowAdapter
import bralatia.ewhoisw.ingame.ParseCls.List_App

/** More apps: a tap opens the app's link. */
class AppActivity : ListScreen() {
    private var apps: List<List_App> = emptyList()

    companion object {
        @JvmStatic
        fun refreshApps(activity: AppActivity) {
            // Builds a new adapter on each call, so it must follow setApps to show a new list;
            // until then apps is empty and no rows appear.
            RowAdapter(activity.apps, activity, { it.name }, { it.link }, AppListHandler(activity)).showIn(activity)
        }

        @JvmStatic
        fun openApp(activity: AppActivity, app: List_App) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link)))
        }
    }

    fun setApps(apps: List<List_App>) {
        this.apps = apps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiHelper.service.getApplist(apiHelper.signedRequest(packageName)).enqueue(AppCallback(this))
    }
}
