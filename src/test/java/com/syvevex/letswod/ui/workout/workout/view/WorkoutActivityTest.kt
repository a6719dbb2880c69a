/*
 * Drives the workout screen end to end in Robolectric. Each read goes through card, which idles
 * the main looper and returns the first card of the workout list. The first two tests reopen the
 * activity with the DT wod and a redo extra and edit the card in edit mode. The first checks the
 * card text, the four level times and the wod passed to the timer activity; the second swaps the
 * bound workout as Next does. The third checks that adding an exercise needs premium, then runs
 * the picker activity and feeds its result back.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.workout.addexercise.view.AddExerciseActivity
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.timer.WorkoutTimerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A phone's height, so the card's exercise list has room in edit mode
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class WorkoutActivityTest {

    /**
     * Replaced in tests that need an intent; the premium test uses this activity, started without
     * extras.
     */
    private var activity = Robolectric.buildActivity(WorkoutActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun card(): View {
        idle()
        return activity.findViewById<RecyclerView>(R.id.recyclerWorkout).findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun text(id: Int) = card().findViewById<TextView>(id).text.toString()

    /**
     * Read in the order beginner, average, advanced, elite, so two snapshots compare level by
     * level.
     */
    private fun levelTimes() = listOf(R.id.beginner_time, R.id.average_time, R.id.advanced_time, R.id.elite_time).map { text(it) }

    @Test
    fun editRoundsAndRepsChangesTextAndLevelTimesThenStartReachesTheTimer() {
        // A for-time workout whose first exercise is counted in reps, opened as History's redo opens it
        val dt = WorkoutPresenter().getWods(activity, false).first { it.name == "DT" }
        val redo = Intent(activity, WorkoutActivity::class.java).putExtra("wod", dt).putExtra("redo", true)
        activity = Robolectric.buildActivity(WorkoutActivity::class.java, redo).setup().get()
        card().findViewById<View>(R.id.textEditWod).performClick()
        assertEquals(View.VISIBLE, card().findViewById<View>(R.id.constEditWod).visibility)

        // Snapshot before any edit; each later snapshot must differ from the one before, showing
        // that rounds and reps each change the level times.
        val times = levelTimes()
        card().findViewById<EditText>(R.id.roundsEditText).apply { requestFocus(); setText("7") }
        val afterRounds = levelTimes()
        assertNotEquals(times, afterRounds)
        val row = card().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<EditText>(R.id.exercise_edittext).apply { requestFocus(); setText("42") }
        assertNotEquals(afterRounds, levelTimes())
        row.findViewById<EditText>(R.id.weight_edittext).apply { requestFocus(); setText("40.5") }
        val name = row.findViewById<TextView>(R.id.name).text

        // The first press applies the edits to the card text; the second press, below, starts the
        // timer.
        card().findViewById<View>(R.id.btn_start).performClick()
        assertTrue(text(R.id.textWod).startsWith("7 rounds FOR TIME \n42 $name"))

        card().findViewById<View>(R.id.btn_start).performClick()
        // Robolectric's shadow records the started intent; its wod extra must carry the edited
        // rounds and weight.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutTimerActivity::class.java.name, started.component!!.className)
        assertEquals(7, started.getParcelableExtra<Wod>("wod")!!.rounds)
        assertEquals(40.5, started.getParcelableExtra<Wod>("wod")!!.exercises[0].weightMen, 0.0)
    }

    @Test
    fun aCardBoundToTheNextWorkoutEditsOnlyThatWorkoutAndKeepsOneDragHelper() {
        val wods = WorkoutPresenter().getWods(activity, false)
        val redo = Intent(activity, WorkoutActivity::class.java).putExtra("wod", wods.first { it.name == "DT" }).putExtra("redo", true)
        activity = Robolectric.buildActivity(WorkoutActivity::class.java, redo).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerWorkout).adapter as WorkoutAdapter
        // Kept so the test can check later that editing the newly bound card leaves this workout's
        // rounds at 5.
        val dt = adapter.getWorkouts()[0]
        // Lays out the card bound to DT before the swap, so the rebinding below reuses an existing
        // view holder.
        card()
        // As Next does: the shown workout goes and the next one is bound in its card
        adapter.popWorkout()
        adapter.addItem(wods.first { it.name == "Helen" })
        card().findViewById<View>(R.id.textEditWod).performClick()
        card().findViewById<EditText>(R.id.roundsEditText).apply { requestFocus(); setText("7") }
        // The edit reached only the workout now at position 0.
        assertEquals(5, dt.rounds)
        assertEquals(7, adapter.getWorkouts()[0].rounds)
        // ItemTouchHelper adds itself as an item decoration, so a count of 1 after rebinding shows
        // no second drag helper was attached.
        assertEquals(1, card().findViewById<RecyclerView>(R.id.list).itemDecorationCount)
    }

    @Test
    fun addExerciseIsPremiumAndAddsThePickedExercises() {
        card().findViewById<View>(R.id.add_exercise).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialogPremium") is DialogPremium)
        // A free user's tap opens the premium dialog and starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Hands a premium purchase to the most recently built billing client's listener, so the
        // next tap is made as a premium user.
        BillingClient.deliverPurchaseForTest("premium")
        card().findViewById<View>(R.id.add_exercise).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddExerciseActivity::class.java.name, request.intent.component!!.className)

        // Builds the picker from the same intent the workout screen asked to start.
        val picker = Robolectric.buildActivity(AddExerciseActivity::class.java, request.intent).setup().get()
        idle()
        val list = picker.findViewById<RecyclerView>(R.id.list)
        val all = list.adapter!!.itemCount
        fun search(text: String) {
            val before = list.adapter!!.itemCount
            picker.findViewById<EditText>(R.id.search).setText(text)
            // Waits up to 100 × 10 ms for the item count to change, idling between checks, because
            // the filtered list is not updated at once.
            repeat(100) { if (list.adapter!!.itemCount == before) { Thread.sleep(10); idle() } }
            idle()
        }
        // A query that is not the last one lengthened searches every exercise again
        search("swing")
        // Exactly 2 exercises match swing, so squat can only give 2 or more matches if it searched
        // the whole list again.
        assertEquals(2, list.adapter!!.itemCount)
        search("squat")
        assertTrue(list.adapter!!.itemCount in 2 until all)

        // Taps the first two visible rows and keeps their names in tap order.
        val picked = (0..1).map { list.getChildAt(it).apply { performClick() }.findViewById<TextView>(R.id.name).text.toString() }
        picker.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The card text's last two lines, after their first space, must be the picked names in the
        // same order.
        assertEquals(picked, text(R.id.textWod).trimEnd().lines().takeLast(2).map { it.substringAfter(' ') })
    }
}
