/*
 * Checks the EMOM time dialog. Each call to enter shows a fresh dialog, fills minutes and seconds,
 * presses OK and idles. One listener list, shared by all calls, records each accepted time as
 * "minutes:seconds isTimeCap". Refused entries keep the dialog open and add nothing, while valid
 * ones close it. The time-cap flag changes the title and is passed back.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvevex.letswod.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogEMOMTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val values = ArrayList<String>()

    /**
     * Returns the dialog even after it closed, so callers can check isShowing or its error view.
     */
    private fun enter(minutes: String, seconds: String, timeCap: Boolean = false): Dialog {
        val fragment = DialogEMOM()
        fragment.setIsTimecap(timeCap)
        fragment.setListener(object : DialogEMOM.DialogEMOMtimeListener {
            override fun onDialogEmomValueSet(minutes: Int, seconds: Int, position: Int, holder: WorkoutAdapter.ViewHolder?, isTimeCap: Boolean) {
                values.add("$minutes:$seconds $isTimeCap")
            }
        })
        fragment.show(activity.supportFragmentManager, "emom")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.dialog!!
        dialog.findViewById<TextView>(R.id.editTextTime).text = minutes
        dialog.findViewById<TextView>(R.id.secondsTextTime).text = seconds
        dialog.findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun refusesAZeroOrEmptyTimeAndPassesOnAValidOne() {
        val zero = enter("0", "0")
        assertEquals(View.VISIBLE, zero.findViewById<View>(R.id.text_error_value).visibility)
        assertTrue(zero.isShowing)
        assertTrue(enter("", "30").isShowing)
        assertTrue(values.isEmpty())

        // Zero minutes is accepted when seconds are non-zero, unlike the empty minutes field
        // above.
        assertTrue(!enter("0", "30").isShowing)
        // The expected 3:30 comes from 1 minute plus 150 s, where 150 s is 2 min 30 s.
        enter("1", "150") // seconds over a minute carry into the minutes
        val cap = enter("12", "0", timeCap = true)
        assertEquals(activity.getString(R.string.text_timeCap), cap.findViewById<TextView>(R.id.title).text)
        assertEquals(listOf("0:30 false", "3:30 false", "12:0 true"), values)
    }
}
