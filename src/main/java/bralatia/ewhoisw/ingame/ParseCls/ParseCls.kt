package bralatia.ewhoisw.ingame.ParseCls

// The server's answers, as Gson reads them.

class SplashParse(
    val status: String? = null,
    val message: String? = null,
    val baseUrl: String? = null,
    val apiKey: String? = null,
    val siteName: String? = null,
    val latestVersion: String? = null,
    val notice: String? = null,
    val shareUrl: String? = null,
    val privacyUrl: String? = null,
    val supportUrl: String? = null,
    val rateUrl: String? = null,
    val adUnit: String? = null,
    val adId: String? = null,
    val sessionId: String? = null,
    val version: String? = null,
    val configValue: String? = null,
    val maxCount: String? = null,
)

class LoginParse(
    val status: String? = null,
    val message: String? = null,
    val password: String? = null,
    val token: String? = null,
    val userId: String? = null,
)

class NotificationParse(val status: String? = null, val notificationList: List<List_Notification> = emptyList())

class List_Notification(val title: String = "", val message: String = "")

class AppParse(val status: String? = null, val appList: List<List_App> = emptyList())

class List_App(val name: String = "", val link: String = "")

class HistryParse(val status: String? = null, val historyList: List<List_History> = emptyList())

class List_History(val title: String = "", val amount: String = "")

class TeamParse(val status: String? = null, val message: String? = null, val teamList: List<List_Team> = emptyList())

class List_Team(val name: String = "", val mobile: String = "")
