/*
 * Handles the team reply for Mmbr_Activity, storing the team list when status is "True" in any
 * case and otherwise showing the server message briefly.
 */
package app.callbacks

import android.widget.Toast
import bralatia.ewhoisw.ingame.Mmbr_Activity
import bralatia.ewhoisw.ingame.ParseCls.TeamParse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamCallback(private val activity: Mmbr_Activity) : Callback<TeamParse> {
    override fun onResponse(call: Call<TeamParse>, response: Response<TeamParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("True", ignoreCase = true)) {
                activity.setTeam(response.body()!!.teamList)
            } else {
                Toast.makeText(activity.applicationContext, "${response.body()!!.message}", Toast.LENGTH_SHORT).show()
            }

            // Runs after either branch, so a false status still redraws the team held before.
            Mmbr_Activity.refreshTeam(activity)
        }
    }

    override fun onFailure(call: Call<TeamParse>, t: Throwable) {}
}
