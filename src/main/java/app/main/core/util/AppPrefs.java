/*
 * Wraps one private SharedPreferences file, app_prefs, in typed getters and setters, and adds
 * Base64 encoding and AES decryption helpers for request and reply values. Each setter writes a
 * single key with apply(), so the new value is readable at once through any AppPrefs built in the
 * same process, while the disk write happens later in the background. No instance keeps its own
 * copy of a value: every getter reads the file again.
 */
package app.main.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import bralatia.ewhoisw.ingame.R;

/**
 * The app's stored state: the splash config, the logged-in user and the menu's flags, all in one
 * SharedPreferences file. Strings default to "" unless a caller shows otherwise.
 */
public class AppPrefs {

    /**
     * Public, so other code can read keys directly, such as the flag and URL keys below that have
     * no accessor here.
     */
    public final SharedPreferences preferences;
    /**
     * These four keys are only names: nothing in this class reads or writes them.
     */
    public final String subscribeFlagKey = "subscribeFlag";
    public final String joinFlagKey = "joinFlag";
    public final String subscribeUrlKey = "subscribeUrl";
    public final String telegramUrlKey = "telegramUrl";
    // The user's own mobile number is the referral code others register with.
    public final String referralCodeKey = "mobile";
    /**
     * Kept only so getBaseUrl can fall back to a string resource.
     */
    private final Context context;

    public AppPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // Any missing key reads as "", so callers test isEmpty() rather than null;
        // ApiHelper.isSessionExpired does this with sessionId.
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values before it returns, but any failure of the later
        // disk write is not reported to the caller.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Flags are stored as booleans and must be read with getBoolean.
     */
    private void putFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike the other string getters, falls back to the built-in R.string.base_url when nothing
     * is stored; ApiHelper builds Retrofit on this value, and the tests point it at their server
     * by storing one.
     */
    public String getBaseUrl() { return preferences.getString("baseUrl", context.getString(R.string.base_url)); }
    public void setBaseUrl(String value) { put("baseUrl", value); }
    public String getApiKey() { return get("apiKey"); }
    public void setApiKey(String value) { put("apiKey", value); }
    public String getSiteName() { return get("siteName"); }
    public void setSiteName(String value) { put("siteName", value); }
    public String getLatestVersion() { return get("latestVersion"); }
    public void setLatestVersion(String value) { put("latestVersion", value); }
    public String getNotice() { return get("notice"); }
    public void setNotice(String value) { put("notice", value); }
    public String getShareUrl() { return get("shareUrl"); }
    public void setShareUrl(String value) { put("shareUrl", value); }
    public String getPrivacyUrl() { return get("privacyUrl"); }
    public void setPrivacyUrl(String value) { put("privacyUrl", value); }
    public String getSupportUrl() { return get("supportUrl"); }
    public void setSupportUrl(String value) { put("supportUrl", value); }
    public String getRateUrl() { return get("rateUrl"); }
    public void setRateUrl(String value) { put("rateUrl", value); }
    public String getAdUnit() { return get("adUnit"); }
    public void setAdUnit(String value) { put("adUnit", value); }
    public String getAdId() { return get("adId"); }
    public void setAdId(String value) { put("adId", value); }
    /**
     * ApiHelper.signedRequest uses this as the HMAC key for the device key, and treats an empty
     * value as an expired session.
     */
    public String getSessionId() { return get("sessionId"); }
    public void setSessionId(String value) { put("sessionId", value); }
    public String getVersion() { return get("version"); }
    public void setVersion(String value) { put("version", value); }
    public String getConfigValue() { return get("configValue"); }
    public void setConfigValue(String value) { put("configValue", value); }
    public String getMaxCount() { return get("maxCount"); }
    public void setMaxCount(String value) { put("maxCount", value); }

    public String getPassword() { return get("password"); }
    public void setPassword(String value) { put("password", value); }
    public String getToken() { return get("token"); }
    public void setToken(String value) { put("token", value); }
    public String getUserId() { return get("userId"); }
    public void setUserId(String value) { put("userId", value); }
    public String getMobile() { return get(referralCodeKey); }
    public void setMobile(String value) { put(referralCodeKey, value); }
    /**
     * Reads false until setLoggedIn(true) has been called.
     */
    public boolean isLoggedIn() { return preferences.getBoolean("loggedIn", false); }
    public void setLoggedIn(boolean value) { putFlag("loggedIn", value); }

    /**
     * This class has no setter for it, so it stays false unless other code writes the "registered"
     * key.
     */
    public boolean isRegistered() { return preferences.getBoolean("registered", false); }
    /**
     * Both ad flags are strings, not booleans, and read "0" when unset.
     */
    public String getTopAdFlag() { return preferences.getString("topAdFlag", "0"); }
    public String getBottomAdFlag() { return preferences.getString("bottomAdFlag", "0"); }
    public void setFlagOne(boolean value) { putFlag("flagOne", value); }
    public void setFlagTwo(boolean value) { putFlag("flagTwo", value); }
    public void setTaskOpened(boolean value) { putFlag("taskOpened", value); }

    /** The link on the registration screen. */
    public String getLinkUrl() { return getPrivacyUrl(); }

    /** Request parameter names of the user id and of the encoded user id and token. */
    public String getUserIdParam() { return "user_id"; }
    /**
     * Parameter names are fixed strings, used by ApiHelper.signedRequest when it builds the query.
     */
    public String getTokenParam() { return "token"; }

    /**
     * UTF-8 bytes in Base64 with no line breaks; for example "ab" becomes "YWI=". ApiHelper sends
     * encode(userId + token) as the token value.
     */
    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses the server's AES encryption of text under the SHA-256 of key (Base64 in transit). */
    public String decrypt(String text, String key) {
        try {
            // The AES key is the 32-byte SHA-256 digest of key, so a key string of any length
            // yields a 256-bit key.
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            // Mode and padding must match how the server encrypts; doFinal throws when the data is
            // not a whole number of blocks or the padding does not check out.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"));
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch below
            // does not cover.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // Every crypto failure becomes an unchecked IllegalStateException, so callers need no
            // throws clause but must expect it.
            throw new IllegalStateException(e);
        }
    }
}
