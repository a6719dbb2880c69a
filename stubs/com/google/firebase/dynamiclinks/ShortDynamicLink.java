// Stand-in for Firebase Dynamic Links' short link result (see FirebaseDynamicLinks here): there is
// no link-shortening service, so the "short" link is the long link composed on the device.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class ShortDynamicLink {
    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
