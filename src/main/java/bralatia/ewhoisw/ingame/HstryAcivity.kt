/*
 * Posts a signed history request on creation and hands the activity to HistoryCallback for the
 * reply. refreshHistory binds title-over-amount rows. history stays null until setHistory, and
 * orEmpty then shows no rows.
 */
package bralatia.ewhoisw.ingame

import android.os.Bundle
import app.callbacks.HistoryCallback
import app.main.core.adapter.RowAdapter
import bralatia.ewhoisw.ingame.ParseCls.List_History

class HstryAcivity : ListScreen() {
    private var history: List<List_History>? = null

    companion object {
        @JvmStatic
        fun refreshHistory(activity: HstryAcivity) {
            RowAdapter(activity.history.orEmpty(), activity, { it.title }, { it.amount }).showIn(activity)
        }
    }

    fun getHistory(): List<List_History>? {
        return history
    }

    fun setHistory(history: List<List_History>) {
        this.history = history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiHelper.service.getHistory(apiHelper.signedRequest(packageName)).enqueue(HistoryCallback(this))
    }
}
