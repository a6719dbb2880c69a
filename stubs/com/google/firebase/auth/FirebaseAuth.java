// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not served here and a
// remote service: signInAnonymously completes at once with a new anonymous user made on the device.
// Only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public Task<AuthResult> signInAnonymously() {
        // Each call makes a new user; Firebase returns the anonymous user already signed in.
        return Tasks.forResult(new AuthResult(UUID.randomUUID().toString()));
    }
}
