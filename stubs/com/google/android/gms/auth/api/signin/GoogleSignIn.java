// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which needs Google
// accounts and Play services: no account is signed in here, unless a test signs one in through
// signInForTest. Only the members the app calls, plus the two test hooks.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;

    private GoogleSignIn() {}

    /** The signed-in account, or null when none is signed in (always, unless a test signed in). */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** Test only: signs in an account on this device, as a user would through the sign-in flow. */
    public static synchronized GoogleSignInAccount signInForTest() {
        account = new GoogleSignInAccount();
        return account;
    }

    /** Test only: signs the account out again. */
    public static synchronized void signOutForTest() {
        account = null;
    }
}
