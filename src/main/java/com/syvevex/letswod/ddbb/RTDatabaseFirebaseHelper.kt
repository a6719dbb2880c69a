/*
 * Reads and writes referral links under the users node of Firebase Realtime Database. saveReferred
 * records who referred a user. getReferreds keeps a live count of users pointing at a given id and
 * reports it through referredsListener. removeReferreds detaches that listener from the same node.
 */
package com.syvevex.letswod.ddbb

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

object RTDatabaseFirebaseHelper {

    fun saveReferred(userId: String, referredBy: String) {
        val database = FirebaseDatabase.getInstance()
        val usersRef = database.getReference().child("users").child(userId)

        // Writes only the referred_by child, leaving the user's other fields untouched.
        usersRef.child("referred_by").setValue(referredBy)
    }


    /**
     * Counts users whose referred_by equals currentUserID. The listener stays attached, so the
     * callback fires again on every change under "users" until the returned listener is passed to
     * removeReferreds.
     */
    fun getReferreds(currentUserID: String, listener: referredsListener): ValueEventListener {
        val database = FirebaseDatabase.getInstance()
        val myRef: DatabaseReference =
            database.getReference("users")

        return myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                var referreds = 0
                try {
                    val items = dataSnapshot.children
                    for (item in items) {
                        val data = item.getValue(User::class.java)
                        // Entries that do not map to a User are not counted. Neither are entries
                        // whose referred_by equals their own key, so a self-referral is excluded.
                        if (data?.referred_by == currentUserID && data?.referred_by != item.key) {
                            referreds++
                        }

                    }
                    listener.getReferreds(referreds)
                } catch (ex: Exception) {
                    // Any error while reading the snapshot reports 0, as onCancelled does, rather
                    // than a partial count.
                    listener.getReferreds(0)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                listener.getReferreds(0)
            }
        })
    }

    /**
     * Pass the exact object getReferreds returned, since removal targets the same users reference.
     */
    fun removeReferreds(valueEventListener: ValueEventListener) {
        FirebaseDatabase.getInstance().getReference("users").removeEventListener(valueEventListener)
    }

    public interface referredsListener {
        fun getReferreds(friends: Int)
    }
}
