/*
 * Loads the startup configuration for MainActivity: a 2xx reply whose status is "true" in any case
 * has each returned setting copied into the activity's prefs before openMain runs. A false status
 * or a failed call shows a long toast with the server or error message.
 */
package app.callbacks

import android.widget.Toast
import bralatia.ewhoisw.ingame.MainActivity
import bralatia.ewhoisw.ingame.ParseCls.SplashParse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashCallback(private val activity: MainActivity) : Callback<SplashParse> {
    override fun onResponse(call: Call<SplashParse>, response: Response<SplashParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("true", ignoreCase = true)) {
                val prefs = MainActivity.getPrefs(activity)!!
                prefs.baseUrl = response.body()!!.baseUrl
                prefs.apiKey = response.body()!!.apiKey
                prefs.siteName = response.body()!!.siteName
                prefs.latestVersion = response.body()!!.latestVersion
                prefs.notice = response.body()!!.notice
                prefs.shareUrl = response.body()!!.shareUrl
                prefs.privacyUrl = response.body()!!.privacyUrl
                prefs.supportUrl = response.body()!!.supportUrl
                prefs.rateUrl = response.body()!!.rateUrl
                prefs.adUnit = response.body()!!.adUnit
                prefs.adId = response.body()!!.adId
                // LoginCallback later uses this session ID as the key when decrypting the returned
                // password.
                prefs.sessionId = response.body()!!.sessionId
                // VersionCheckRunnable compares this stored version against the version it is
                // given.
                prefs.version = response.body()!!.version
                prefs.configValue = response.body()!!.configValue
                prefs.maxCount = response.body()!!.maxCount
                // Runs only after every field is written, so code reached from here sees the new
                // settings.
                activity.openMain()
            } else {
                Toast.makeText(activity.applicationContext, "${response.body()!!.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onFailure(call: Call<SplashParse>, t: Throwable) {
        Toast.makeText(activity.applicationContext, "${t.message}", Toast.LENGTH_LONG).show()
    }
}
