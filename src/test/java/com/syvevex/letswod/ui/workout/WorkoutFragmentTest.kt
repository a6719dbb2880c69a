/*
 * Tests the Workout tab's entry buttons and the generated workout screen. tapOnWorkoutTab launches
 * MainActivity, taps a button and returns the intent it started. WorkoutActivity is then built
 * from that intent by hand, since Robolectric records started activities but does not launch them.
 * Next must produce a different workout and the tabata button a TABATA one. A filter changed in
 * FiltersActivity must regenerate the shown workout when WorkoutActivity comes back to the
 * foreground.
 */
package com.syvevex.letswod.ui.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity
import com.syvevex.letswod.ui.workout.workout.view.WorkoutAdapter
import com.syvevex.letswod.ui.workout.workout.view.filters.FiltersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapOnWorkoutTab(button: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(button).performClick()
        return shadowOf(main).nextStartedActivity
    }

    private fun card(activity: WorkoutActivity): View {
        // Idled first so pending adapter updates are laid out before the holder lookup; the !!
        // fails the test if position 0 has no bound holder.
        idle()
        // The shown card: after Next the old one may still be a child while it animates out
        return activity.findViewById<RecyclerView>(R.id.recyclerWorkout).findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun wodText(activity: WorkoutActivity) = card(activity).findViewById<TextView>(R.id.textWod).text.toString()

    @Test
    fun generatedWorkoutNextAndTabata() {
        val intent = tapOnWorkoutTab(R.id.btnWod)
        assertEquals(WorkoutActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get()
        val first = wodText(activity)
        // The generated type varies from run to run, so any of the three non-tabata forms passes;
        // FOR TIME may appear anywhere in the text, while AMRAP and EMOM must open it.
        assertTrue(first.contains("FOR TIME") || first.startsWith("AMRAP") || first.startsWith("EMOM"))
        activity.findViewById<Button>(R.id.btnNext).performClick()
        // Equal texts would mean Next did not replace the shown workout.
        assertNotEquals(first, wodText(activity))

        val tabata = Robolectric.buildActivity(WorkoutActivity::class.java, tapOnWorkoutTab(R.id.btnTabata)).setup().get()
        assertTrue(wodText(tabata).startsWith("TABATA"))
    }

    @Test
    fun filtersChangedInFiltersRegenerateTheWorkout() {
        // Built without an intent, so the activity generates a workout on its own; the controller
        // is kept so the lifecycle can be driven by hand later.
        val controller = Robolectric.buildActivity(WorkoutActivity::class.java).setup()
        val activity = controller.get()
        fun shown() = (activity.findViewById<RecyclerView>(R.id.recyclerWorkout).adapter as WorkoutAdapter).getWorkouts()[0]
        fun usesBarbell() = shown().exercises.any { it.complement == WorkoutInteractor.material.BARBELL }
        // A workout that needs a barbell, then the barbell is deselected in the filters
        repeat(100) { if (!usesBarbell()) activity.findViewById<Button>(R.id.btnNext).performClick() }
        // Up to 100 Next taps hunt for a workout that uses a barbell; the test fails if none came
        // up in that many tries.
        assertTrue(usesBarbell())

        activity.findViewById<Button>(R.id.btnFilters).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FiltersActivity::class.java.name, intent.component!!.className)
        // The workout activity is paused and stopped, as it would be while FiltersActivity covers
        // it, so its restart path runs later.
        controller.pause().stop()
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup().get()
        idle()
        // Tapping the barbell card toggles barbell off in the filters before FiltersActivity
        // finishes.
        filters.findViewById<View>(R.id.card_barbell).performClick()
        filters.finish()
        // Restart, start and resume is the path back from FiltersActivity; the shown workout must
        // then be free of barbell exercises, so the workout is regenerated on return and not
        // merely redrawn.
        controller.restart().start().resume()
        idle()
        assertFalse(usesBarbell())
    }
}
