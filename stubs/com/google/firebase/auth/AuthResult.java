// Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth here): it holds the id of
// the anonymous user that the stand-in made.
package com.google.firebase.auth;

public final class AuthResult {
    private final String uid;

    AuthResult(String uid) {
        this.uid = uid;
    }

    /**
     * Firebase's AuthResult has no such getter; its user id is read through getUser().
     */
    public String getUid() {
        return uid;
    }
}
