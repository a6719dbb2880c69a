/*
 * Tests the invite-friends dialog against referrals stored in the realtime database. Referrals are
 * written through RTDatabaseFirebaseHelper under this user's id, read from the userID preference,
 * and one under another id. The dialog must count only the user's own referrals and show how many
 * friends remain, live as new ones arrive. After enough referrals it switches to the premium text
 * and sets removeAds. The test also checks that the share intent carries the user's id, and that
 * dismissing the dialog removes the database listeners it added.
 */
package com.syvevex.letswod.ui.referrer

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.RTDatabaseFirebaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogInviteFriendsTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun remainingFriendsFollowTheReferralsInTheDatabase() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Read after MainActivity is set up; the friend referrals below point at this id, while
        // the stranger's points elsewhere and must not count.
        val me = prefs.getString("userID", "")!!
        RTDatabaseFirebaseHelper.saveReferred("friend-1", me)
        RTDatabaseFirebaseHelper.saveReferred("stranger", "someone-else")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_settings
        idle()
        // The listener count is taken before the dialog opens, so the final check proves that
        // dismissing the dialog removes exactly what opening it added.
        val listeners = FirebaseDatabase.getListenerCountForTest()
        activity.findViewById<View>(R.id.btnInvite).performClick()
        idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("dialogInviteFriends") as DialogInviteFriends
        val dialog = fragment.requireDialog()
        val remaining = dialog.findViewById<TextView>(R.id.textRemainingFriends)
        val left = activity.getString(R.string.text_remaining_friends)
        // One matching referral exists and 4 remain, so five are needed; the stranger's entry did
        // not lower the count.
        assertEquals("$left 4", remaining.text.toString())

        RTDatabaseFirebaseHelper.saveReferred("friend-2", me)
        idle()
        // A second referral saved while the dialog is open drops the count to 3 without reopening
        // it, so the dialog listens for changes.
        assertEquals("$left 3", remaining.text.toString())

        (3..5).forEach { RTDatabaseFirebaseHelper.saveReferred("friend-$it", me) }
        idle()
        // friend-3 to friend-5 bring the total to five, where the count would reach zero; the text
        // becomes the premium message instead of a remaining number.
        assertEquals(activity.getString(R.string.text_youre_premium), remaining.text.toString())
        assertTrue(prefs.getBoolean("removeAds", false))

        // The link to share carries this user's id
        dialog.findViewById<View>(R.id.btnInvite).performClick()
        idle()
        // The share goes through a chooser, so the share intent is the EXTRA_INTENT wrapped inside
        // the started activity's intent.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(me))

        // Closed, the dialog no longer listens to the database
        fragment.dismiss()
        idle()
        assertEquals(listeners, FirebaseDatabase.getListenerCountForTest())
    }
}
