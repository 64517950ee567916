package common.shared.text.support

import android.widget.LinearLayout
import app.main.core.util.AppPrefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

object TextBuilder {
    fun startBuilder(text: String): StringBuilder = StringBuilder(text)

    /** Puts the stored ad unit on the view and makes the request for it. */
    fun buildAdRequest(prefs: AppPrefs, adView: AdView): AdRequest {
        // The ad unit id must be set before loadAd, and an AdView takes it only once.
        adView.setAdUnitId(prefs.adUnit)
        return AdRequest.Builder().build()
    }

    /** Loads the request into the view and gives the params to add it with. */
    fun buildLayoutParams(adView: AdView, request: AdRequest, width: Int, height: Int): LinearLayout.LayoutParams {
        // Loading starts before the view is added with the returned params.
        adView.loadAd(request)
        return LinearLayout.LayoutParams(width, height)
    }
}
