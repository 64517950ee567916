/*
 * Completes a login for LoginActivity: on a 2xx reply whose status is "true" in any case it shows
 * the server message, saves the credentials in the activity's prefs, marks the user logged in and
 * moves to NotificationActivity. Any other status only shows the message.
 */
package app.callbacks

import android.content.Intent
import android.widget.EditText
import android.widget.Toast
import app.main.core.util.AppPrefs
import bralatia.ewhoisw.ingame.LoginActivity
import bralatia.ewhoisw.ingame.NotificationActivity
import bralatia.ewhoisw.ingame.ParseCls.LoginParse
import bralatia.ewhoisw.ingame.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(private val activity: LoginActivity) : Callback<LoginParse> {
    override fun onResponse(call: Call<LoginParse>, response: Response<LoginParse>) {
        if (response.isSuccessful) {
            if (response.body()!!.status.equals("true", ignoreCase = true)) {
                Toast.makeText(activity.applicationContext, "${response.body()!!.message}", Toast.LENGTH_LONG).show()
                // Decrypted with the stored session key
                LoginActivity.getPrefs(activity)!!.password = AppPrefs(activity.applicationContext).decrypt(response.body()!!.password, LoginActivity.getPrefs(activity)!!.sessionId)
                LoginActivity.getPrefs(activity)!!.token = response.body()!!.token
                LoginActivity.getPrefs(activity)!!.userId = response.body()!!.userId
                // The mobile number comes from the input field as it reads now, not from the sent
                // request.
                LoginActivity.getPrefs(activity)!!.mobile = activity.findViewById<EditText>(R.id.edt_loginmobile).text.toString()
                // Set last, after the credentials; VersionCheckRunnable reads this flag to skip
                // the login screen on later starts.
                LoginActivity.getPrefs(activity)!!.isLoggedIn = true
                activity.startActivity(Intent(activity, NotificationActivity::class.java))
                activity.finish()
            } else {
                Toast.makeText(activity.applicationContext, "${response.body()!!.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onFailure(call: Call<LoginParse>, t: Throwable) {}
}
