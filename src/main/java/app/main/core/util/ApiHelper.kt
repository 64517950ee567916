package app.main.core.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiHelper(private val context: Context) {
    /** Built on the stored base URL; callbacks run on the main looper. */
    val service: RetrofitInterface by lazy {
        // Lazy: the base URL is read once, at first use, so a later change to it does not reach
        // this instance.
        Retrofit.Builder()
            .baseUrl(AppPrefs(context).baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(RetrofitInterface::class.java)
    }

    /** The time and its signature under key, so the server can check both. */
    fun hash(time: Long, key: String): String = sign(time.toString(), key)

    /** Keeps data readable and appends its HMAC-SHA256 under key after the last dot. */
    fun sign(data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        // Two lowercase hex digits per MAC byte, so the 32-byte HMAC adds 64 characters, e.g.
        // "1700000000000.<64 hex>".
        return data + "." + mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The request body: the signed session part, then the signed query part. */
    fun wrap(session: String, query: String): String = "$session|$query"

    /**
     * Values go in as given, not URL-encoded; each key needs a value at its index, or values[it]
     * throws, and extra values are ignored.
     */
    fun buildQuery(keys: List<String>, values: List<String>): String =
        keys.indices.joinToString("&") { keys[it] + "=" + values[it] }

    /**
     * Only an empty stored session id counts as expired; its age is not checked.
     */
    fun isSessionExpired(): Boolean = AppPrefs(context).sessionId.isEmpty()

    /** The signed body of a list request, built as NotificationActivity builds its own. */
    fun signedRequest(packageName: String): String {
        val prefs = AppPrefs(context)
        val deviceKey = AppUtils.getDeviceKey(context)
        val query = buildQuery(
            listOf(prefs.userIdParam, prefs.tokenParam, AppUtils.getHashParam(), AppUtils.getPackageParam()),
            listOf(prefs.userId, prefs.encode(prefs.userId + prefs.token), hash(System.currentTimeMillis(), AppUtils.getHashKey()), packageName),
        )
        // The session part signs the device key under the session id; the query part signs the
        // query under the device key.
        return wrap(sign(deviceKey, prefs.sessionId), sign(query, deviceKey))
    }
}
