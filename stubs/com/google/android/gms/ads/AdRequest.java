// Stand-in for the Google Mobile Ads SDK's AdRequest (not served by Maven Central): it carries
// nothing, since the stand-in AdView fetches nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
