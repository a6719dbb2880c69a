// Stand-in for the Google Mobile Ads banner view (see MobileAds here): a plain view that layouts
// can hold. There is no ad server, so loadAd loads nothing and reports the failure to the listener
// on the main thread, after the caller has had the chance to set the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The failure reported for every load: no network ad service is reachable. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
