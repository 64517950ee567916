/*
 * Handles the history reply for HstryAcivity: a 2xx reply with status "True" in any case stores
 * the returned list, then the activity's current list decides between the empty-state text and a
 * redraw.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import bralatia.ewhoisw.ingame.HstryAcivity
import bralatia.ewhoisw.ingame.ParseCls.HistryParse
import bralatia.ewhoisw.ingame.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryCallback(private val activity: HstryAcivity) : Callback<HistryParse> {
    override fun onResponse(call: Call<HistryParse>, response: Response<HistryParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("True", ignoreCase = true)) {
                activity.setHistory(response.body()!!.historyList)
            }

            val history = activity.getHistory()!!
            // An empty list reveals the empty-history text, and this path never hides it again.
            if (history.size == 0) {
                activity.findViewById<TextView>(R.id.txt_hstrysttmnt).visibility = View.VISIBLE
            } else {
                HstryAcivity.refreshHistory(activity)
            }
        }
    }
    override fun onFailure(call: Call<HistryParse>, t: Throwable) {}
}
