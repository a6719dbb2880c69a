// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), not served here and a
// remote service: the sessions client keeps inserted sessions on the device (see SessionsClient).
// Only the members the app calls.
package com.google.android.gms.fitness;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {}

    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        if (account == null) throw new NullPointerException("A signed-in account is required");
        return new SessionsClient();
    }
}
