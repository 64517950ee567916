/*
 * Shows a list of notifications fetched from the server, with optional banner ads and an options
 * menu that opens other screens and external links. onCreate checks the network, adds the top and
 * bottom banners when their stored flags allow it, and builds the signed request whose callback
 * gets this activity. setNotifications only stores a list, and setupRecyclerView binds whichever
 * list is held when it runs. So a new list must be stored before the view is refreshed, or the
 * screen keeps showing the old one.
 */
package bralatia.ewhoisw.ingame

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import common.shared.text.support.TextBuilder
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import app.main.core.util.ApiHelper
import app.main.core.util.AppPrefs
import app.main.core.util.AppUtils
import app.main.core.util.LoadingHelper
import app.main.core.util.NetworkUtil
import app.main.core.adapter.NotificationAdapter

import app.callbacks.NotificationCallback

import bralatia.ewhoisw.ingame.ParseCls.List_Notification

class NotificationActivity : AppCompatActivity() {
    /**
     * Starts empty, so binding the view before any response arrives shows an empty list instead of
     * failing.
     */
    private var notifications: List<List_Notification> = emptyList()
    private lateinit var apiHelper: ApiHelper
    private lateinit var loader: LoadingHelper
    private lateinit var network: NetworkUtil
    /**
     * Set in onCreate and read again in onCreateOptionsMenu, which the framework calls only after
     * onCreate has run.
     */
    private lateinit var prefs: AppPrefs
    private lateinit var toolbar: Toolbar
    /**
     * topAd and bottomAd are assigned only when a user id is stored and the matching flag is "0".
     * Reading either one on any other path throws UninitializedPropertyAccessException.
     */
    private lateinit var topAd: AdView
    private lateinit var bottomAd: AdView

    fun getNotifications(): List<List_Notification> {
        return notifications
    }

    companion object {
        @JvmStatic
        fun refreshList(activity: NotificationActivity) {
            activity.setupRecyclerView()
        }
    }

    /**
     * Makes a new adapter over the current list on each call, so later changes to the field need
     * another call before they show.
     */
    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recycleview_nnotification).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleview_nnotification).adapter =
            NotificationAdapter(notifications, applicationContext)
    }

    /**
     * Replaces the default back action with a confirm dialog. The dialog cannot be closed by
     * touching outside it or by pressing back.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.back)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val yes = dialog.findViewById<Button>(R.id.btn_yes)
        val no = dialog.findViewById<Button>(R.id.btn_no)

        yes.setOnClickListener{
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity, so the app closes rather than going back one screen.
            finishAffinity()
        }

        no.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        prefs = AppPrefs(this.applicationContext)
        network = NetworkUtil(this.applicationContext)
        loader = LoadingHelper(this)
        apiHelper = ApiHelper(this.applicationContext)
        loader.show()
        if (network.isNetworkAvailable()) {
            loader.hide()
            // Banners are added only for a stored, non-empty user id. Without one, no AdView is
            // made.
            if (!prefs.getUserId().equals("")) {
                // Only the exact string "0" turns the top banner on. For example, "1" or an empty
                // value skips it.
                if (prefs.getTopAdFlag().equals("0")) {
                    topAd = AdView(this.applicationContext)
                    topAd.setAdSize(AdSize.BANNER)
                    val adRequest = TextBuilder.buildAdRequest(prefs, topAd)
                    val params = TextBuilder.buildLayoutParams(
                        topAd,
                        adRequest,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The banner goes into a fixed container, and its layout params are built
                    // together with its ad request.
                    findViewById<LinearLayout>(R.id.topadnotification).addView(topAd, params)
                }
                if (prefs.getBottomAdFlag().equals("0")) {
                    bottomAd = AdView(this.applicationContext)
                    bottomAd.setAdSize(AdSize.BANNER)
                    val adRequest = TextBuilder.buildAdRequest(prefs, bottomAd)
                    val params = TextBuilder.buildLayoutParams(
                        bottomAd,
                        adRequest,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    findViewById<LinearLayout>(R.id.btmadnotification).addView(bottomAd, params)
                }
            }
            // These two lists are parallel. Entry i of keys is the name of entry i of values, so
            // additions must stay paired and in the same order.
            val keys = ArrayList<String>()
            val values = ArrayList<String>()
            // Four pairs are added in this order: user id, the encoded user id joined with the
            // token, a time hash, and the package name. For example, keys[2] is the hash parameter
            // name and values[2] is its hash.
            keys.add(prefs.getUserIdParam())
            values.add(prefs.getUserId())
            keys.add(prefs.getTokenParam())
            values.add(prefs.encode(prefs.getUserId() + prefs.getToken()))
            keys.add(AppUtils.getHashParam())
            // The hash takes the current time in milliseconds, so this value changes with every
            // request.
            values.add(apiHelper.hash(System.currentTimeMillis(), AppUtils.getHashKey()))
            keys.add(AppUtils.getPackageParam())
            values.add(packageName)
            val retrofitInterface = apiHelper.service
            val deviceKey = AppUtils.getDeviceKey(this.applicationContext)
            // The request is sent only when the user is not registered and the session has not
            // expired. On every other path, nothing is fetched and the list stays as it was.
            if (!prefs.isRegistered()) {
                if (!apiHelper.isSessionExpired()) {
                    // Request body: session signature combined with the signed query parameters
                    retrofitInterface.getNotificationlist(
                        AppUtils.getEndpoint(),
                        apiHelper.wrap(
                            apiHelper.sign(deviceKey, prefs.getSessionId()),
                            apiHelper.sign(apiHelper.buildQuery(keys, values), deviceKey)
                        )
                    ).enqueue(NotificationCallback(this))
                } else {
                    // An expired session only updates two stored flags here. No request goes out.
                    prefs.setFlagOne(true)
                    prefs.setFlagTwo(false)
                }
            }
        } else {
            // With no network, the loader is hidden, a toast is shown, and no request is made.
            loader.hide()
            Toast.makeText(
                applicationContext,
                "network not available...!!",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val subscribe = menu.findItem(R.id.menu_subscribe)
        // Html.fromHtml renders the sup tag, so "(ads)" shows as superscript in the menu title.
        subscribe.title = Html.fromHtml("subscribe<sup>(ads)</sup>")
        // A stored "1" hides the item. A missing key falls back to "0", so the item is shown.
        if (prefs.preferences.getString(prefs.subscribeFlagKey, "0").equals("1")) {
            subscribe.isVisible = false
        } else {
            subscribe.isVisible = true
        }
        val telegram = menu.findItem(R.id.menu_join)
        telegram.title = Html.fromHtml("T-join<sup>(ads)</sup>")
        if (prefs.preferences.getString(prefs.joinFlagKey, "0").equals("1")) {
            telegram.isVisible = false
        } else {
            telegram.isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The stored link opens only when the package checked here is installed. If no app can
            // handle the URI, the catch shows a toast instead.
            R.id.menu_join -> if (isPackageInstalled(applicationContext, "org.telegram.messenger")) {
                try {
                    val launchIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            prefs.preferences.getString(
                                prefs.telegramUrlKey,
                                "0"
                            )
                        )
                    )
                    startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(applicationContext, "no app found to open this link", Toast.LENGTH_LONG).show()
                }

            } else {
                Toast.makeText(applicationContext, "telegram not found,please install first", Toast.LENGTH_LONG).show()
            }
            R.id.menu_more -> startActivity(Intent(applicationContext, AppActivity::class.java))
            // Tries the store's market URI first. If no app handles it, the same page is opened
            // through a web URL built from the package name.
            R.id.menu_rate -> try {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$packageName"
                    )
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent1 = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        TextBuilder.startBuilder("http://play.google.com/store/apps/details?id=")
                            .append(packageName)
                            .toString()
                    )
                )
                startActivity(intent1)
            }
            // Sends plain text through a chooser. The text holds the stored referral code, or "0"
            // if none is saved, followed by a store link for this package.
            R.id.menu_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    TextBuilder.startBuilder(" You will get 200 Rs using this referral code ")
                        .append(prefs.preferences.getString(prefs.referralCodeKey, "0"))
                        .append("\n\n  http://play.google.com/store/apps/details?id=")
                        .append(packageName)
                        .toString())
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, "share"))
            }
            R.id.menu_privacy -> try {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        prefs.privacyUrl
                    )
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(applicationContext, "no app found to open this link", Toast.LENGTH_LONG).show()
            }
            // Does nothing, but the item still counts as handled because the method returns true
            // below.
            R.id.menu_home -> {
            }
            R.id.menu_history -> startActivity(Intent(applicationContext, HstryAcivity::class.java))
            R.id.menu_task -> {
                // Records that the task screen was opened before it starts.
                prefs.setTaskOpened(true)
                startActivity(Intent(applicationContext, TtltskActivity::class.java))
            }
            R.id.menu_subscribe -> try {
                val launchIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        prefs.preferences.getString(
                            prefs.subscribeUrlKey,
                            "0"
                        )
                    )
                )
                startActivity(launchIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(applicationContext, "no app found to open this link", Toast.LENGTH_LONG).show()
            }

            R.id.menu_team -> startActivity(Intent(applicationContext, Mmbr_Activity::class.java))
            R.id.menu_earn -> startActivity(Intent(applicationContext, PymntActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Only replaces the held list. The view updates only after setupRecyclerView or refreshList
     * runs.
     */
    fun setNotifications(notifications: List<List_Notification>) {
        this.notifications = notifications
    }

    /**
     * Returns true when getApplicationInfo finds the package, and false when it throws
     * NameNotFoundException.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        try {
            context.applicationContext.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }
}
