/*
 * Runs WorkoutTimerActivity on the Robolectric clock. startTimer sets a 3 s countdown preference,
 * opens the timer on a wod, taps the timer card and advances the looper 3 s. The workout clock is
 * therefore running when it returns. Tests then step time with idleFor and check the chronometer
 * text, the phase label, whether the activity finishes and what reaches history. The last test
 * also checks that the speaker survives leaving and returning to the app.
 */
package com.syvevex.letswod.ui.workout.timer

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Native graphics: Robolectric then shows the window, and the chronometer ticks only while it is shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkoutTimerActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    /** Opens the timer on the wod and runs the 3 s countdown set in the settings. */
    private fun startTimer(wod: Wod): WorkoutTimerActivity {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the activity built next reads 3.
        app.getSharedPreferences("mindorks-welcome", 0).edit().putInt("countDown", 3).apply()
        val intent = Intent(app, WorkoutTimerActivity::class.java).putExtra("wod", wod)
        val activity = Robolectric.buildActivity(WorkoutTimerActivity::class.java, intent).setup().get()
        // Before the tap the chronometer shows the countdown itself: 3 s as 00:03.
        assertEquals("00:03", activity.binding.chronometer.text.toString())
        activity.binding.cardTimer.performClick()
        looper.idleFor(Duration.ofSeconds(3))
        return activity
    }

    @Test
    fun aForTimeWorkoutIsFinishedSavedAndShownInHistoryWithItsTime() {
        // A for-time wod with no time cap, so the clock counts up and nothing stops it on its own.
        val wod = WorkoutPresenter().getWods(app, false).first { it.type == "fortime" && it.timeCap == 0 }
        val activity = startTimer(wod)
        assertEquals("UP", activity.binding.textUpDn.text.toString())
        // 5.5 s of work takes the clock past 00:05 but not to 00:06.
        looper.idleFor(Duration.ofMillis(5_500))

        // Tapping the running clock asks whether to finish; the positive button confirms, which
        // saves the workout and starts MainActivity on the history list.
        activity.binding.cardTimer.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.getBooleanExtra("showHistoryFragment", false))

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        looper.idle()
        val row = main.findViewById<RecyclerView>(R.id.list).getChildAt(0)
        // The saved time shows whole seconds, 00:05 for the 5.5 s run, and the name is in
        // capitals.
        assertEquals("00:05", row.findViewById<TextView>(R.id.time).text.toString())
        assertEquals(wod.name!!.uppercase(), row.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun aTimerOnlyWorkoutStopsAtItsTimeCapAndIsNotSaved() {
        // A bare timer-only Wod with a 5 s cap: one second past the cap, the clock is held at
        // 00:05, the activity finishes, and nothing is started or saved to history.
        val activity = startTimer(Wod().apply { isTimer = true; timeCap = 5 })
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals("00:05", activity.binding.chronometer.text.toString())
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(WorkoutPresenter().getHistory(app).isEmpty())
    }

    @Test
    fun aTabataTimerAlternatesWorkAndRestForItsRounds() {
        // Two rounds of 3 s work and 2 s rest run E1, RE, E2. The activity finishes 3 s after E2
        // begins, so no rest follows the last round.
        val activity = startTimer(Wod().apply { type = "tabata"; isTimer = true; rounds = 2; onTabata = 3; restTime = 2 })
        val phase = activity.binding.textUpDn
        assertEquals("E1", phase.text.toString())
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals("RE", phase.text.toString())
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("E2", phase.text.toString())
        assertFalse(activity.isFinishing)
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTabataOfExercisesStartsEachRoundAgainFromTheFirstExercise() {
        val tabata = WorkoutPresenter().getWods(app, true)[0]
        // Keeps the first two exercises and sets their numReps to 3 and 5, the seconds of work
        // each gets in the timer.
        tabata.exercises.retainAll(tabata.exercises.take(2))
        tabata.exercises[0].numReps = 3.0
        tabata.exercises[1].numReps = 5.0
        val activity = startTimer(tabata.apply { rounds = 2; restTime = 2 })
        val phase = activity.binding.textUpDn
        // 3 s work, 2 s rest, 5 s work, 2 s rest, then the first exercise's 3 s again
        looper.idleFor(Duration.ofMillis(12_500))
        assertEquals("E3", phase.text.toString())
        looper.idleFor(Duration.ofSeconds(3))
        // The third phase turns to rest after 3 s, the first exercise's time rather than the
        // second's 5.
        assertEquals("RE", phase.text.toString())
    }

    @Test
    fun theChronometerResumesFromItsStopAndTheVoiceIsBackAfterTheAppIsLeft() {
        val wod = WorkoutPresenter().getWods(app, false).first { it.type == "fortime" && it.timeCap == 0 }
        val activity = startTimer(wod)
        val chronometer = activity.binding.chronometer
        looper.idleFor(Duration.ofSeconds(5))
        // Stop and resume are called on the chronometer directly. The 10 s while it was stopped
        // must not count, so 5 s plus 1.05 s reads 00:06.
        chronometer.stop()
        looper.idleFor(Duration.ofSeconds(10))
        chronometer.resume()
        looper.idleFor(Duration.ofMillis(1_050))
        assertEquals("00:06", chronometer.text.toString())

        // A second timer is taken through pause, stop and restart, as when the app is left and
        // reopened; its speaker must not be shut down by that.
        val controller = Robolectric.buildActivity(WorkoutTimerActivity::class.java, Intent(app, WorkoutTimerActivity::class.java).putExtra("wod", wod)).setup()
        controller.pause().stop().restart()
        assertFalse(shadowOf(controller.get().speaker).isShutdown)
    }
}
