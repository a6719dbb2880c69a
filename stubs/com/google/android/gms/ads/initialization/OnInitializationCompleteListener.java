// Stand-in for the Google Mobile Ads initialization callback (see MobileAds here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * This takes no argument, unlike the SDK's callback, which passes an InitializationStatus.
     */
    void onInitializationComplete();
}
