/*
 * Handles the app-list reply for AppActivity, storing the returned apps when the status field
 * reads "True" in any letter case.
 */
package app.callbacks

import bralatia.ewhoisw.ingame.AppActivity
import bralatia.ewhoisw.ingame.ParseCls.AppParse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppCallback(private val activity: AppActivity) : Callback<AppParse> {
    override fun onResponse(call: Call<AppParse>, response: Response<AppParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("True", ignoreCase = true)) {
                activity.setApps(response.body()!!.appList)
            }

            // Redraws on every 2xx reply, so a false status repaints the apps already held.
            AppActivity.refreshApps(activity)
        }
    }

    override fun onFailure(call: Call<AppParse>, t: Throwable) {}
}
