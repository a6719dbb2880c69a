/*
 * Tests the history list end to end. A generated wod is saved to the history database, and
 * MainActivity is launched straight onto the history list through the showHistoryFragment extra.
 * The first row must show the saved time and the wod's summary text. Tapping redo first opens the
 * premium dialog and starts nothing. Once a purchase is delivered, the same tap starts
 * WorkoutActivity with the redo flag and the saved wod. The main looper is idled after each step
 * so posted UI work and fragment transactions finish before the asserts.
 */
package com.syvevex.letswod.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ddbb.dbHistoryHelper
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun aSavedWorkoutShowsAndItsRedoIsPremium() {
        val wod = WorkoutPresenter().getWods(app, false)[0]
        // The text and the millisecond count agree: 754000 ms is 12 min 34 s, which is the 12:34
        // the row is expected to show.
        dbHistoryHelper(app).saveWorkout(wod, "12:34", 754_000)
        val intent = Intent(app, MainActivity::class.java).putExtra("showHistoryFragment", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        looper.idle()
        val row = main.findViewById<RecyclerView>(R.id.list).getChildAt(0)
        assertEquals("12:34", row.findViewById<TextView>(R.id.time).text.toString())
        // The summary is compared with getTextWod of the same wod, so the row must render the
        // wod's text rather than a stored copy that could differ.
        assertEquals(wod.getTextWod(app, true), row.findViewById<TextView>(R.id.summary).text.toString())

        val redo = row.findViewById<View>(R.id.btnRedo)
        redo.performClick()
        looper.idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("dialogPremium") is DialogPremium)
        // No activity was started, so the premium dialog blocked the redo instead of opening
        // alongside it.
        assertNull(shadowOf(main).nextStartedActivity)

        // The store delivers the purchase made from the premium dialog.
        BillingClient.deliverPurchaseForTest("premium")
        looper.idle()

        // The same row view is clicked again; only the delivered purchase changed, so the gate
        // must now let the redo through.
        redo.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("redo", false))
        assertEquals(wod.name, started.getParcelableExtra<Wod>("wod")!!.name)
    }
}
