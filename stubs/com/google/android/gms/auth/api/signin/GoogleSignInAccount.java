// Stand-in for a Google Sign-In account (see GoogleSignIn here): the app only passes it on.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    GoogleSignInAccount() {}
}
