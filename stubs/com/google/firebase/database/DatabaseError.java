// Stand-in for the Firebase Realtime Database error type (see FirebaseDatabase here). Only the
// type is used (ValueEventListener.onCancelled); the device database never cancels a read, so
// nothing makes one.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {}
}
