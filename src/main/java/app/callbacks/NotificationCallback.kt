/*
 * Handles the notification reply for NotificationActivity, storing the returned list when status
 * is "True" in any case, then updating the empty-result text and redrawing.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import bralatia.ewhoisw.ingame.NotificationActivity
import bralatia.ewhoisw.ingame.ParseCls.NotificationParse
import bralatia.ewhoisw.ingame.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationCallback(private val activity: NotificationActivity) : Callback<NotificationParse> {
    override fun onResponse(call: Call<NotificationParse>, response: Response<NotificationParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("True", ignoreCase = true)) {
                activity.setNotifications(response.body()!!.notificationList)
            }
            val notifications = activity.getNotifications()!!

            // The empty-result text is only ever hidden here, so an empty list leaves it as it
            // was.
            if (notifications.size != 0) {
                activity.findViewById<TextView>(R.id.txt_notiresult).visibility = View.GONE
            }

            // Redraws for every 2xx reply, whatever the status.
            NotificationActivity.refreshList(activity)
        }
    }

    override fun onFailure(call: Call<NotificationParse>, t: Throwable) {}
}
