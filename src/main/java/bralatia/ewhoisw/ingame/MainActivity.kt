/*
 * Splash screen: onCreate shows a non-cancelable loading dialog and posts the device's Android id
 * to the splash endpoint, and SplashCallback handles the reply. openMain reads the installed
 * versionName and runs VersionCheckRunnable with it after SPLASH_DELAY_MS. The companion getters
 * let outside callers reach the loader and prefs.
 */
package bralatia.ewhoisw.ingame

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import app.callbacks.SplashCallback
import app.callbacks.VersionCheckRunnable
import app.main.core.util.ApiHelper
import app.main.core.util.AppPrefs
import app.main.core.util.AppUtils
import app.main.core.util.LoadingHelper

/** The splash: fetches the config, then checks the app's version against it. */
class MainActivity : AppCompatActivity() {
    private var prefs: AppPrefs? = null
    private var loader: LoadingHelper? = null

    companion object {
        private const val SPLASH_DELAY_MS = 2000L

        @JvmStatic
        fun getPrefs(activity: MainActivity): AppPrefs? = activity.prefs

        @JvmStatic
        fun getLoader(activity: MainActivity): LoadingHelper? = activity.loader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        prefs = AppPrefs(applicationContext)
        loader = LoadingHelper(this)
        loader!!.show()
        ApiHelper(applicationContext).service
            .getSplash(AppUtils.getDeviceKey(applicationContext))
            .enqueue(SplashCallback(this))
    }

    fun openMain() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        // The Handler is not tied to this activity, so the runnable still runs 2000 ms later even
        // if the screen has closed.
        Handler(Looper.getMainLooper()).postDelayed(VersionCheckRunnable(this, version), SPLASH_DELAY_MS)
    }
}
