/*
 * Gson fills these classes by matching JSON keys to property names; for example, a
 * "notificationList" array fills NotificationParse.notificationList. Gson sets fields without
 * Kotlin's null checks, so a property declared non-null is still null when its key is absent.
 * Status values are strings; RegistrationActivity treats "true", in any case, as success.
 */
package bralatia.ewhoisw.ingame.ParseCls

// The server's answers, as Gson reads them.

class SplashParse(
    val status: String?,
    val message: String?,
    val baseUrl: String?,
    val apiKey: String?,
    val siteName: String?,
    val latestVersion: String?,
    val notice: String?,
    val shareUrl: String?,
    val privacyUrl: String?,
    val supportUrl: String?,
    val rateUrl: String?,
    val adUnit: String?,
    val adId: String?,
    val sessionId: String?,
    val version: String?,
    val configValue: String?,
    val maxCount: String?,
)

class LoginParse(
    val status: String?,
    val message: String?,
    val password: String?,
    val token: String?,
    val userId: String?,
)

class NotificationParse(val status: String?, val notificationList: List<List_Notification>)

class List_Notification(val title: String, val message: String)

class AppParse(val status: String?, val appList: List<List_App>)

class List_App(val name: String, val link: String)

class HistryParse(val status: String?, val historyList: List<List_History>)

class List_History(val title: String, val amount: String)

class TeamParse(val status: String?, val message: String?, val teamList: List<List_Team>)

class List_Team(val name: String, val mobile: String)
