/*
 * Exercises the settings tab. For each row, its dialog is opened by tag, a choice is made inside
 * it and OK is pressed. Both the row's shown value and the backing preference in mindorks-welcome
 * are then checked. The voice switch is checked for its preference and, with the countdown set to
 * 7 s, for whether the timer speaks the last word of its countdown. openSettings must run first,
 * since changeRow and the switch lookups need the settings tab shown in MainActivity.
 */
package com.syvevex.letswod.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.timer.WorkoutTimerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): MainActivity {
        // MainActivity is idled after setup so its first fragment is attached before the
        // navigation change, and again after it so the settings rows exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_settings
        idle()
        return activity
    }

    /** Opens a row's dialog, lets [choose] act on it, presses OK and returns the row's new value. */
    private fun MainActivity.changeRow(row: Int, tag: String, value: Int, choose: (DialogFragment) -> Unit): String {
        findViewById<android.view.View>(row).performClick()
        idle()
        // The cast fails the test if no dialog with this tag was shown; row and value are view
        // ids, and tag is the dialog fragment's tag.
        val dialog = supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        choose(dialog)
        dialog.requireDialog().findViewById<TextView>(R.id.btnOK).performClick()
        idle()
        return findViewById<TextView>(value).text.toString()
    }

    @Test
    fun eachRowChangesItsSettingAndShowsTheNewValue() {
        val activity = openSettings()
        // Defaults before any change: Miles for distance and Lbs for weight.
        assertEquals("Miles", activity.findViewById<TextView>(R.id.valueDistance).text.toString())
        assertEquals("Lbs", activity.findViewById<TextView>(R.id.valueWeight).text.toString())

        assertEquals("Km", activity.changeRow(R.id.rowDistance, "DialogUnitsDistance", R.id.valueDistance) {
            it.requireDialog().findViewById<TextView>(R.id.button_km).performClick()
        })
        assertEquals("Km", prefs.getString("DISTANCE_UNIT", ""))

        assertEquals("Kg", activity.changeRow(R.id.rowWeight, "DialogUnitsWeight", R.id.valueWeight) {
            // Clicking button_minutes in the weight dialog is what yields Kg, as both the row text
            // and WEIGHT_UNIT confirm.
            it.requireDialog().findViewById<TextView>(R.id.button_minutes).performClick()
        })
        assertEquals("Kg", prefs.getString("WEIGHT_UNIT", ""))

        // Typing 7 and confirming stores the int 7 under countDown and shows it on the row as 7
        // seconds.
        assertEquals("7 seconds", activity.changeRow(R.id.rowCountdown, "DialogCountDownSettings", R.id.valueCountdown) {
            it.requireDialog().findViewById<EditText>(R.id.editTextTime).setText("7")
        })
        assertEquals(7, prefs.getInt("countDown", 0))

        val voice = activity.findViewById<Switch>(R.id.switchVoice)
        // performClick toggles the switch from on to off; the voice preference, read with a
        // default of true, is already false with no idle in between, so it is written on the
        // click.
        voice.performClick()
        assertFalse(voice.isChecked)
        assertFalse(prefs.getBoolean("voice", true))
    }

    /** Starts a timer-only for-time workout, taps the clock and lets the countdown run out. */
    private fun lastWordOfTheCountdown(): String? {
        // A fresh Wod set to fortime and timer-only; before the tap the chronometer shows the 7 s
        // countdown as 00:07.
        val wod = Wod().apply { type = "fortime"; isTimer = true }
        val timer = Robolectric.buildActivity(WorkoutTimerActivity::class.java,
            Intent(app, WorkoutTimerActivity::class.java).putExtra("wod", wod)).setup().get()
        assertEquals("00:07", timer.findViewById<TextView>(R.id.chronometer).text.toString())
        timer.findViewById<android.view.View>(R.id.card_timer).performClick()
        // Eight seconds covers the 7 s countdown with a second to spare, so the last spoken word
        // is its final one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        // Null means the speaker said nothing during the whole countdown.
        return shadowOf(timer.speaker).lastSpokenText
    }

    @Test
    fun voiceOffSilencesTheTimersCountdown() {
        val activity = openSettings()
        activity.changeRow(R.id.rowCountdown, "DialogCountDownSettings", R.id.valueCountdown) {
            it.requireDialog().findViewById<EditText>(R.id.editTextTime).setText("7")
        }
        // With voice on, the countdown ends on 1!. After the switch is turned off, the same run
        // speaks nothing, so each new timer reads the preference when it starts.
        assertEquals("1!", lastWordOfTheCountdown())

        activity.findViewById<Switch>(R.id.switchVoice).performClick()
        assertNull(lastWordOfTheCountdown())
    }
}
