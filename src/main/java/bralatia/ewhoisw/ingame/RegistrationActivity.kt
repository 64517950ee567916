/*
 * Registration screen: RegistrationClickListener copies the typed fields into the public form
 * properties, validateFields checks them in a fixed order, and register posts them and shows the
 * server's message. The register button gets listener code 1 and the link text gets code 0.
 * appPrefs and networkUtil can be read from outside but are set only in onCreate, so they are null
 * before it runs.
 */
package bralatia.ewhoisw.ingame

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.main.core.util.ApiHelper
import app.main.core.util.AppPrefs
import app.main.core.util.LoadingHelper
import app.main.core.util.NetworkUtil
import bralatia.ewhoisw.ingame.ParseCls.LoginParse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.RegistrationClickListener

class RegistrationActivity : AppCompatActivity() {
    var appPrefs: AppPrefs? = null
        private set
    var networkUtil: NetworkUtil? = null
        private set
    private var loadingHelper: LoadingHelper? = null

    // The form, copied in by RegistrationClickListener before validateFields runs.
    var username = ""
    var mobile = ""
    var password = ""
    var confirmPassword = ""
    var referral = ""

    companion object {
        @JvmStatic
        fun getLoadingHelper(activity: RegistrationActivity): LoadingHelper? = activity.loadingHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        appPrefs = AppPrefs(applicationContext)
        networkUtil = NetworkUtil(applicationContext)
        loadingHelper = LoadingHelper(this)
        findViewById<View>(R.id.btn_register).setOnClickListener(RegistrationClickListener(1, this))
        findViewById<View>(R.id.txt_link).setOnClickListener(RegistrationClickListener(0, this))
    }

    /**
     * Public view lookup; validateFields uses it to reach the field that failed.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** "true" when the form is good; otherwise the first fault, which is also shown on its field. */
    fun validateFields(): String {
        // The first failing check wins: for example, a blank name together with mismatched
        // passwords reports only "Enter your name".
        val (field, fault) = when {
            // Name and mobile use isBlank, so whitespace alone fails, while the password uses
            // isEmpty, so a password of spaces passes.
            username.isBlank() -> R.id.edt_username to "Enter your name"
            mobile.isBlank() -> R.id.edt_mobile to "Enter your mobile"
            password.isEmpty() -> R.id.edt_pass to "Enter a password"
            // Exact comparison, so an empty confirmation fails here whenever the password is
            // non-empty.
            confirmPassword != password -> R.id.edt_cnfrmpass to "Passwords do not match"
            else -> return "true"
        }
        (findCachedView(field) as EditText).error = fault
        // Callers tell success apart only by the literal "true"; any other result is the fault
        // text.
        return fault
    }

    /** Sends the form; the server's message is shown, and a registered user goes back to login. */
    fun register() {
        // referral is the referrer's mobile, since AppPrefs stores a user's mobile as their
        // referral code; the tests register Ravi with Asha's mobile.
        ApiHelper(applicationContext).service.register(username, mobile, password, referral)
            .enqueue(object : Callback<LoginParse> {
                override fun onResponse(call: Call<LoginParse>, response: Response<LoginParse>) {
                    if (response.isSuccessful) {
                        Toast.makeText(applicationContext, response.body()!!.message, Toast.LENGTH_LONG).show()
                        // Finishing returns to the screen that started this one; the tests wait on
                        // isFinishing to know registration succeeded.
                        if (response.body()!!.status.equals("true", ignoreCase = true)) {
                            finish()
                        }
                    }
                }

                override fun onFailure(call: Call<LoginParse>, t: Throwable) {}
            })
    }
}
