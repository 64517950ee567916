/*
 * Declares the server's form-encoded POST calls, for which ApiHelper.service builds the
 * implementation on the stored base URL. Splash, login and register send plain fields, with the
 * device's Android id in the device field. The list calls send a single data field.
 * getNotificationlist takes its path segment when called, so one method can post to any endpoint
 * name, such as "notifications".
 */
package app.main.core.util

import bralatia.ewhoisw.ingame.ParseCls.AppParse
import bralatia.ewhoisw.ingame.ParseCls.HistryParse
import bralatia.ewhoisw.ingame.ParseCls.LoginParse
import bralatia.ewhoisw.ingame.ParseCls.NotificationParse
import bralatia.ewhoisw.ingame.ParseCls.SplashParse
import bralatia.ewhoisw.ingame.ParseCls.TeamParse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's server. The list requests carry one signed body, built by ApiHelper.wrap. */
interface RetrofitInterface {
    /**
     * MainActivity sends AppUtils.getDeviceKey here, so the server sees the same device value as
     * in login.
     */
    @FormUrlEncoded @POST("splash")
    fun getSplash(@Field("device") device: String): Call<SplashParse>

    @FormUrlEncoded @POST("login")
    fun login(@Field("mobile") mobile: String, @Field("password") password: String, @Field("device") device: String): Call<LoginParse>

    @FormUrlEncoded @POST("register")
    fun register(
        @Field("username") username: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("referral") referral: String,
    ): Call<LoginParse>

    @FormUrlEncoded @POST("{endpoint}")
    fun getNotificationlist(@Path("endpoint") endpoint: String, @Field("data") data: String): Call<NotificationParse>

    @FormUrlEncoded @POST("apps")
    fun getApplist(@Field("data") data: String): Call<AppParse>

    @FormUrlEncoded @POST("history")
    fun getHistory(@Field("data") data: String): Call<HistryParse>

    @FormUrlEncoded @POST("team")
    fun getTeam(@Field("data") data: String): Call<TeamParse>
}
