// Stand-in for the app's backend server, which can't be had here: a small HTTP server on loopback.
// It issues a session key per device with the config, keeps registered users in memory, checks
// logins (answering the password encrypted with the session key), checks the signatures, hash and
// token of every list request, and answers that user's own notifications, history and team.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Properties
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AppServer : AutoCloseable {
    private class User(val id: String, val name: String, val mobile: String, val password: String, val referral: String) {
        var token = ""
        val notifications = mutableListOf<Map<String, String>>()
        val history = mutableListOf<Map<String, String>>()
    }

    val data = Properties().apply { File("stubs/server/server.properties").reader().use { load(it) } }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessions = HashMap<String, String>()
    private val users = LinkedHashMap<String, User>()
    val url = "http://${http.address.address.hostAddress}:${http.address.port}/"

    init {
        route("splash", ::splash)
        route("login", ::login)
        route("register", ::register)
        route("notifications") { signed(it) { user -> list("notificationList", user.notifications) } }
        route("history") { signed(it) { user -> list("historyList", user.history) } }
        route("team") { form ->
            signed(form) { user ->
                list("teamList", users.values.filter { it.referral == user.mobile }.map { mapOf("name" to it.name, "mobile" to it.mobile) })
            }
        }
        route("apps") { form ->
            signed(form) { list("appList", data.getProperty("apps").split(",").map { mapOf("name" to it.substringBefore("|"), "link" to it.substringAfter("|")) }) }
        }
        http.start()
    }

    override fun close() = http.stop(0)

    private fun route(path: String, answer: (Map<String, String>) -> Map<String, Any?>) {
        http.createContext("/$path") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&").associate {
                URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8)
            }
            val body = Gson().toJson(synchronized(this) { answer(form) }).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun refuse(message: String) = mapOf("status" to "false", "message" to message)

    private fun list(name: String, entries: List<Map<String, String>>) = mapOf("status" to "true", name to entries)

    private fun splash(form: Map<String, String>): Map<String, Any?> {
        val device = form["device"].orEmpty().ifEmpty { return refuse("Device not recognised") }
        val session = UUID.randomUUID().toString()
        sessions[device] = session
        return mapOf("status" to "true", "baseUrl" to url, "sessionId" to session, "privacyUrl" to url + "privacy",
            "version" to data["version"], "latestVersion" to data["version"], "adUnit" to data["adUnit"])
    }

    private fun register(form: Map<String, String>): Map<String, Any?> {
        val mobile = form["mobile"].orEmpty()
        val password = form["password"].orEmpty()
        val referral = form["referral"].orEmpty()
        if (mobile.isEmpty() || password.isEmpty()) return refuse("Mobile and password are required")
        if (mobile in users) return refuse("Mobile already registered")
        val referrer = if (referral.isEmpty()) null else users[referral] ?: return refuse("Unknown referral code")
        val user = User((users.size + 1).toString(), form["username"].orEmpty(), mobile, password, referral)
        users[mobile] = user
        referrer?.notifications?.add(mapOf("title" to "New team member", "message" to "${user.name} joined your team"))
        referrer?.history?.add(mapOf("title" to "Referral bonus from ${user.name}", "amount" to "200 Rs"))
        return mapOf("status" to "true", "message" to "Registered, please log in")
    }

    private fun login(form: Map<String, String>): Map<String, Any?> {
        val session = sessions[form["device"]] ?: return refuse("Session expired, restart the app")
        val user = users[form["mobile"]]?.takeIf { it.password == form["password"] } ?: return refuse("Wrong mobile or password")
        user.token = UUID.randomUUID().toString()
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(session.toByteArray()), "AES"))
        val password = Base64.getEncoder().encodeToString(cipher.doFinal(user.password.toByteArray()))
        return mapOf("status" to "true", "message" to "Welcome ${user.name}", "password" to password, "token" to user.token, "userId" to user.id)
    }

    /**
     * A list request's body is "device.sig|query.sig": the device signed with its session key, then
     * the query signed with the device. The query's hash is a time signed with the hash key, and its
     * token the Base64 of the user id and token that login gave.
     */
    private fun signed(form: Map<String, String>, answer: (User) -> Map<String, Any?>): Map<String, Any?> {
        val parts = form["data"].orEmpty().split("|")
        val device = verify(parts[0]) { sessions[it] } ?: return refuse("Bad session signature")
        val query = verify(parts.getOrNull(1)) { device } ?: return refuse("Bad request signature")
        val params = query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        verify(params["hash"]) { data.getProperty("hashKey") } ?: return refuse("Bad hash")
        val user = users.values.find { it.id == params["user_id"] && it.token.isNotEmpty() }
        val token = runCatching { Base64.getDecoder().decode(params["token"]).decodeToString() }.getOrNull()
        if (user == null || token != user.id + user.token) return refuse("Unknown user")
        return answer(user)
    }

    /** The data of "data.signature" when the signature is its HMAC-SHA256 under the key found for it. */
    private fun verify(signed: String?, key: (String) -> String?): String? {
        val data = signed?.substringBeforeLast(".", "") ?: return null
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec((key(data) ?: return null).toByteArray(), "HmacSHA256"))
        return data.takeIf { signed.substringAfterLast(".") == mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) } }
    }
}
