/*
 * Drives MainActivity under Robolectric and checks the launch bookkeeping it writes to shared
 * preferences: a user id is stored, and a launch counter rises once per fresh start. It checks the
 * bottom navigation's default tab and the tab an extra selects. It checks that recreation keeps
 * both the count and the tab, and that back on the first tab finishes the activity. It also checks
 * that an invite deep link stores the referrer both locally and under the user's node in Firebase
 * Realtime Database.
 */
package com.syvevex.letswod

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.syvevex.letswod.ui.history.HistoryFragment
import com.syvevex.letswod.ui.workout.WorkoutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Read from the application, so these are the same preferences the activity writes;
     * Robolectric resets them between tests, so each count starts from zero.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)

    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling runs work the activity posted during setup before any assertion reads state.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun firstLaunchStoresAnIdCountsItAndShowsTheWorkoutTab() {
        val activity = start()
        assertFalse(prefs.getString("userID", "").isNullOrEmpty())
        assertEquals(1, prefs.getInt("openCount", 0))
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(4, navigation.menu.size())
        assertEquals(R.id.nav_workout, navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is WorkoutFragment)

        // A second full start in the same test counts as another launch.
        start()
        assertEquals(2, prefs.getInt("openCount", 0))
    }

    @Test
    fun aRotationIsNoNewLaunchAndBackFromTheFirstTabLeaves() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // recreate mimics a configuration change; the restored instance is not a new launch, so
        // the count stays at 1.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getInt("openCount", 0))
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is WorkoutFragment)

        // On the first tab, back is not consumed by tab navigation, so the activity finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun historyExtraOpensTheHistoryTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("showHistoryFragment", true)
        val activity = start(intent)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is HistoryFragment)
    }

    @Test
    fun firstLaunchFromAnInviteLinkRecordsTheReferrer() {
        // The invite URL is percent-encoded into the outer link's link parameter, and its
        // invitedby value is the referrer.
        val link = "https://links.example?link=" + Uri.encode("https://referral.example/invite?invitedby=friend-42")
        start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertEquals("friend-42", prefs.getString("fromReferred", ""))

        var referredBy: Any? = null
        FirebaseDatabase.getInstance().getReference("users").child(prefs.getString("userID", "")!!)
            .child("referred_by").addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) { referredBy = dataSnapshot.getValue(String::class.java) }
                override fun onCancelled(databaseError: DatabaseError) {}
            })
        // Nothing waits for the listener, so it must already have delivered the value by this
        // line.
        assertEquals("friend-42", referredBy)
    }
}
