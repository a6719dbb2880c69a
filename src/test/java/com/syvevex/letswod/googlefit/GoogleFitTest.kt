/*
 * Checks that GoogleFit.insertSession records a session only once an account is signed in. The
 * recorded session carries the given start time and the calorie string as a single float data
 * point, and each call gets its own session identifier. Counts are measured from the sessions
 * already recorded, and signing out after each test keeps the signed-in state from carrying over.
 */
package com.syvevex.letswod.googlefit

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.SessionsClient
import com.google.android.gms.fitness.data.Field
import com.syvevex.letswod.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GoogleFitTest {

    @After
    fun signOut() = GoogleSignIn.signOutForTest()

    @Test
    fun insertSessionStoresTheWorkoutWithItsCaloriesOnlyForASignedInAccount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A baseline, so sessions recorded earlier do not affect the counts.
        val before = SessionsClient.getInsertedSessionsForTest().size
        // 600,000 ms is ten minutes before now.
        val start = System.currentTimeMillis() - 600_000

        GoogleFit.insertSession(activity, start, "250")
        // Without a signed-in account nothing is inserted.
        assertEquals(before, SessionsClient.getInsertedSessionsForTest().size)

        GoogleSignIn.signInForTest()
        GoogleFit.insertSession(activity, start, "250")
        val sessions = SessionsClient.getInsertedSessionsForTest()
        assertEquals(before + 1, sessions.size)
        val request = sessions.last()
        assertEquals(start, request.session.getStartTime(TimeUnit.MILLISECONDS))
        assertEquals(250f, request.dataSets.single().dataPoints.single().getValue(Field.FIELD_CALORIES).asFloat())

        // Each session has its own identifier
        GoogleFit.insertSession(activity, start, "300")
        assertNotEquals(request.session.identifier, SessionsClient.getInsertedSessionsForTest().last().session.identifier)
    }
}
