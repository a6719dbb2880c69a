/*
 * Drives the countdown settings dialog inside a Robolectric activity. It shows the fragment, idles
 * the main looper so the dialog's views exist, then types into the time field and presses OK.
 * Empty and zero input must show the error view, reach no listener and leave the stored countdown
 * alone. A valid value reaches the listener once, is stored under countDown and closes the dialog.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvevex.letswod.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogCountDownSettingsTest {

    @Test
    fun refusesAnEmptyOrZeroCountdownAndStoresAValidOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        val values = ArrayList<Int>()
        val fragment = DialogCountDownSettings()
        fragment.setListener(object : DialogCountDownSettings.DialogCountDownListener {
            override fun onDialogCountdownValueSet(seconds: Int) { values.add(seconds) }
        })
        fragment.show(activity.supportFragmentManager, "countdown")
        // show commits a fragment transaction that runs on the main looper, so the dialog may not
        // exist until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.dialog!!
        val field = dialog.findViewById<TextView>(R.id.editTextTime)
        val error = dialog.findViewById<View>(R.id.text_error_value)
        assertEquals("10", field.text.toString())

        for (refused in listOf("", "0")) {
            // The error view is hidden again before each try, so the VISIBLE check proves that
            // this input raised it, not the previous pass.
            error.visibility = View.GONE
            field.text = refused
            dialog.findViewById<View>(R.id.btnOK).performClick()
            assertEquals(refused, View.VISIBLE, error.visibility)
        }
        assertTrue(values.isEmpty())
        // The default given here is also 10, so this read only shows that no other value was
        // written.
        assertEquals(10, prefs.getInt("countDown", 10))

        field.text = "45"
        dialog.findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(45), values)
        assertEquals(45, prefs.getInt("countDown", 10))
        assertFalse(dialog.isShowing)
    }
}
