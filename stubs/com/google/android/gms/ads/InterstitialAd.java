// Stand-in for the Google Mobile Ads interstitial (see MobileAds here): the app only declares a
// field of this type and never makes or shows one, so the type is all there is.
package com.google.android.gms.ads;

public final class InterstitialAd {
    private InterstitialAd() {}
}
