/*
 * Posts a signed team request on creation and hands the activity to TeamCallback. refreshTeam
 * binds name-over-mobile rows from whatever setTeam last stored.
 */
package bralatia.ewhoisw.ingame

import android.os.Bundle
import app.callbacks.TeamCallback
import app.main.core.adapter.RowAdapter
import bralatia.ewhoisw.ingame.ParseCls.List_Team

/** The team: the users who registered with this user's mobile as their referral. */
class Mmbr_Activity : ListScreen() {
    private var team: List<List_Team> = emptyList()

    companion object {
        @JvmStatic
        fun refreshTeam(activity: Mmbr_Activity) {
            // No tap action is passed, so clicking a row does nothing.
            RowAdapter(activity.team, activity, { it.name }, { it.mobile }).showIn(activity)
        }
    }

    fun setTeam(team: List<List_Team>) {
        this.team = team
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiHelper.service.getTeam(apiHelper.signedRequest(packageName)).enqueue(TeamCallback(this))
    }
}
