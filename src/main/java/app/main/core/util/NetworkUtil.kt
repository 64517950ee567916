/*
 * Reports whether an active network exists and is connected; having no active network counts as
 * unavailable.
 */
package app.main.core.util

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtil(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
