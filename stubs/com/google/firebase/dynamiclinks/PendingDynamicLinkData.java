// Stand-in for Firebase Dynamic Links' received link data (see FirebaseDynamicLinks here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link, or null when the opening link had none. */
    public Uri getLink() {
        return link;
    }
}
