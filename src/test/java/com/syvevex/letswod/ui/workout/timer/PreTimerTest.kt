/*
 * Checks that each timer dialog of the Workout tab turns its fields into the wod passed to
 * WorkoutTimerActivity. open taps a timer button and finds the PreTimer fragment it shows.
 * pickTime fills the DialogEMOM minute and second picker and confirms it. startTimer taps start
 * and reads the wod extra, which must be marked timer-only. A single MainActivity is built per
 * test instance, and the four dialogs are opened on it one after another.
 */
package com.syvevex.letswod.ui.workout.timer

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.workout.view.DialogEMOM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreTimerTest {

    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Built when the test instance is made, so every helper works on this one activity and its
     * fragment manager.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps a timer button of the Workout tab and returns the PreTimer dialog it opens. */
    private fun open(button: Int): Dialog {
        // Idled before the tap as well, so work posted by setup or the previous dialog has run
        // first.
        looper.idle()
        main.findViewById<View>(button).performClick()
        looper.idle()
        return (main.supportFragmentManager.findFragmentByTag("PreTimer") as PreTimer).dialog!!
    }

    private fun Dialog.type(field: Int, text: String) = findViewById<EditText>(field).setText(text)

    private fun Dialog.pickTime(card: Int, minutes: String, seconds: String) {
        findViewById<View>(card).performClick()
        looper.idle()
        // The picker is found by the DialogEMOM tag even for the time cap card, so every time card
        // opens that same picker.
        val picker = (main.supportFragmentManager.findFragmentByTag("DialogEMOM") as DialogEMOM).dialog!!
        picker.findViewById<EditText>(R.id.editTextTime).setText(minutes)
        picker.findViewById<EditText>(R.id.secondsTextTime).setText(seconds)
        picker.findViewById<View>(R.id.btnOK).performClick()
        looper.idle()
    }

    /** Taps start and returns the wod handed to the timer. */
    private fun Dialog.startTimer(): Wod {
        findViewById<View>(R.id.btn_start).performClick()
        looper.idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WorkoutTimerActivity::class.java.name, intent.component!!.className)
        // also asserts isTimer while still returning the wod to the caller.
        return intent.getParcelableExtra<Wod>("wod")!!.also { assertTrue(it.isTimer) }
    }

    @Test
    fun eachTimerTypeBuildsTheTimersWodFromItsFields() {
        val forTime = open(R.id.btnForTime).run { pickTime(R.id.TimeCapCardview, "12", "30"); startTimer() }
        assertEquals("fortime", forTime.type)
        // 12 min 30 s becomes a time cap of 12 × 60 + 30 = 750 s.
        assertEquals(750, forTime.timeCap)

        val amrap = open(R.id.btnAmrap).run { type(R.id.AmrapValue, "15"); startTimer() }
        assertEquals("amrap", amrap.type)
        assertEquals(15, amrap.rounds)

        val emom = open(R.id.btnEmom).run { type(R.id.forEditText, "12"); pickTime(R.id.everyCardview, "0", "45"); startTimer() }
        assertEquals("emom", emom.type)
        assertEquals(12, emom.rounds)
        // The For field becomes 12 rounds, and the every time of 0 min 45 s becomes 45 seconds.
        assertEquals(45, emom.every)

        val tabata = open(R.id.btnTabataTimer).run {
            type(R.id.roundsTabataValue, "6"); type(R.id.OnValue, "30"); type(R.id.OffValue, "15"); startTimer()
        }
        assertEquals("tabata", tabata.type)
        // Rounds, work and rest are taken from the three fields as typed.
        assertEquals(listOf(6, 30, 15), listOf(tabata.rounds, tabata.onTabata, tabata.restTime))
    }
}
