package app.main.core.util

import android.content.Context
import android.provider.Settings

object AppUtils {
    /** The parameter name of the request hash. */
    fun getHashParam(): String = "hash"

    /** The parameter name of the app's package. */
    fun getPackageParam(): String = "package"

    /** The key the request hash is signed with; the server holds the same one. */
    fun getHashKey(): String = "ingame-hash-key"

    /**
     * Sent as the device by splash and login; the tests set it to "device-1".
     */
    fun getDeviceKey(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Fills the {endpoint} path of the notification list request.
     */
    fun getEndpoint(): String = "notifications"
}
