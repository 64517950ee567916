/*
 * Login screen: onCreate builds the prefs, loading dialog and network check, then wires the login
 * button to LoginClickListener with code 1 and the register link with code 0. The companion
 * getters give those private fields to outside callers and return null before onCreate has run.
 * login reads both fields exactly as typed, without trimming, and posts them with the Android id.
 * LoginCallback, which holds the activity, handles the reply.
 */
package bralatia.ewhoisw.ingame

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import app.callbacks.LoginCallback
import app.main.core.util.ApiHelper
import app.main.core.util.AppPrefs
import app.main.core.util.AppUtils
import app.main.core.util.LoadingHelper
import app.main.core.util.NetworkUtil
import unnamed.LoginClickListener

class LoginActivity : AppCompatActivity() {
    private var prefs: AppPrefs? = null
    private var loadingHelper: LoadingHelper? = null
    private var networkUtil: NetworkUtil? = null

    companion object {
        @JvmStatic
        fun getPrefs(activity: LoginActivity): AppPrefs? = activity.prefs

        @JvmStatic
        fun getLoadingHelper(activity: LoginActivity): LoadingHelper? = activity.loadingHelper

        @JvmStatic
        fun getNetworkUtil(activity: LoginActivity): NetworkUtil? = activity.networkUtil

        /** Sends the typed mobile and password; LoginCallback takes the answer. */
        @JvmStatic
        fun login(activity: LoginActivity) {
            val mobile = activity.findViewById<EditText>(R.id.edt_loginmobile).text.toString()
            val password = activity.findViewById<EditText>(R.id.edt_loginpass).text.toString()
            // A fresh ApiHelper on each call, so the base URL is read from prefs at that moment.
            ApiHelper(activity.applicationContext).service
                .login(mobile, password, AppUtils.getDeviceKey(activity.applicationContext))
                .enqueue(LoginCallback(activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        prefs = AppPrefs(applicationContext)
        loadingHelper = LoadingHelper(this)
        networkUtil = NetworkUtil(applicationContext)
        findViewById<View>(R.id.btn_login).setOnClickListener(LoginClickListener(1, this))
        findViewById<View>(R.id.txt_register).setOnClickListener(LoginClickListener(0, this))
    }
}
