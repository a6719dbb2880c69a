/*
 * Checks the weight dialog opened from the filter screen. Each ask shows a fresh dialog, types a
 * weight, optionally taps a unit button, presses OK and idles. The listener appends each weight
 * and unit it receives, and each OK must remove the dialog fragment.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters.material

import android.os.Looper
import android.widget.TextView
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.workout.view.filters.FiltersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogWeightTest {

    @Test
    fun returnsTheTypedWeightWithTheChosenUnitAndNothingWhenEmpty() {
        val activity = Robolectric.buildActivity(FiltersActivity::class.java).setup().get()
        val answers = mutableListOf<Pair<Int, String>>()

        fun ask(weight: String, unit: Int?) {
            val dialog = DialogWeight()
            dialog.setListener(object : DialogWeight.DialogWeightListener {
                override fun onFinish(weight: Int, unit: String) { answers += weight to unit }
            })
            dialog.show(activity.supportFragmentManager, "dialogWeight")
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireDialog()
            view.findViewById<TextView>(R.id.timeEditText).text = weight
            if (unit != null) view.findViewById<TextView>(unit).performClick()
            view.findViewById<TextView>(R.id.btnOK).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("dialogWeight"))
        }

        ask("24", null)
        // Tapping button_seconds gives Lbs, while leaving the unit untouched gives Kg, as the
        // expected list shows.
        ask("53", R.id.button_seconds)
        // Empty text still closes the dialog but reaches no listener, so only two answers are
        // recorded.
        ask("", null)
        assertEquals(listOf(24 to "Kg", 53 to "Lbs"), answers)
    }
}
