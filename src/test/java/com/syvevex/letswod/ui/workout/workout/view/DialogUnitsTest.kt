/*
 * Checks how the unit settings change what is stored and shown. The first test reads one wod from
 * the presenter before and after each units dialog picks a radio button. The distance and weight
 * choices must be stored under DISTANCE_UNIT and WEIGHT_UNIT and appear in the wod's text, and
 * both dialogs must call their finish listener. The second test binds one exercise row in a
 * RecyclerView and edits its value through the cardio machine units dialog. It then checks the
 * list the adapter passes to onRepsModified.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DialogUnitsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
    private val presenter = WorkoutPresenter()
    /**
     * Counts finish callbacks from both units dialogs; the first test expects 2.
     */
    private var finished = 0

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after the click lets work posted by the OK handler run before the caller reads
     * preferences.
     */
    private fun choose(fragment: DialogFragment, button: Int) {
        fragment.show(activity.supportFragmentManager, "units")
        idle()
        fragment.dialog!!.findViewById<RadioGroup>(R.id.radioGroup).check(button)
        fragment.dialog!!.findViewById<View>(R.id.btnOK).performClick()
        idle()
    }

    @Test
    fun unitSettingsConvertTheWodsDistancesAndWeights() {
        // Re-queried on each call so it reflects the current preferences; countRoundsAndTime with
        // intermediate fills intermediateTimeEnd, which the km check compares.
        fun helen() = presenter.getWods(activity, false).single { it.id == 1 }.also { it.countRoundsAndTime(activity, "intermediate") }
        // Stored as 0.4 km and 53/35 lbs; miles and pounds until the settings change.
        val before = helen()
        assertEquals("3 rounds FOR TIME \n0.25 Mile Run\n21 Kettlebell Swing (53/35 Lbs)\n12 Pull-Up\n", before.getTextWod(activity, true))

        choose(DialogUnitsDistance().apply { setListener(object : DialogUnitsDistance.DialogUnitsDistanceListener {
            override fun onFinishDialogUnits() { finished++ } }) }, R.id.button_km)
        assertEquals("Km", prefs.getString("DISTANCE_UNIT", ""))
        val km = helen()
        // 0.4 km now shows as 400m, while the kettlebell stays in pounds because only the distance
        // unit changed.
        assertEquals("3 rounds FOR TIME \n400m Run\n21 Kettlebell Swing (53/35 Lbs)\n12 Pull-Up\n", km.getTextWod(activity, true))
        assertEquals(before.intermediateTimeEnd, km.intermediateTimeEnd, 0.0) // estimated from the km either way

        choose(DialogUnitsWeight().apply { setListener(object : DialogUnitsWeight.DialogUnitWeightListener {
            // Checking button_minutes here stores Kg, as the next assertion shows, and turns the
            // stored 53/35 lbs into 24/15 Kg.
            override fun onFinish() { finished++ } }) }, R.id.button_minutes)
        assertEquals("Kg", prefs.getString("WEIGHT_UNIT", ""))
        assertEquals("3 rounds FOR TIME \n400m Run\n21 Kettlebell Swing (24/15 Kg)\n12 Pull-Up\n", helen().getTextWod(activity, true))
        assertEquals(2, finished)
    }

    @Test
    fun cardioMachineDistanceInMilesIsKeptInKilometres() {
        // Starts in kilometres so the switch to miles after the first entry can be seen in the
        // stored preference.
        prefs.edit().putString("DISTANCE_UNIT", "Km").commit()
        val row = presenter.getExercises(activity, " id = 159 ", "", false)
        var modified = ArrayList<Exercise>()
        val adapter = AdapterExercises(object : AdapterExercises.adapterListener {
            override fun onMoveExercise(holder: AdapterExercises.ViewHolder, pos: Int) {}
            override fun onExerciseRemoved(exercises: ArrayList<Exercise>, pos: Int) {}
            override fun onRepsModified(exercises: ArrayList<Exercise>, pos: Int) { modified = exercises }
            override fun onFinishDragAndDrop(exercises: ArrayList<Exercise>, pos: Int) {}
        }, activity, 0, false)
        adapter.add(row)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        idle()

        // Taps the row's reps view, which opens the DialogUnitsCardioMachines fragment, types the
        // value, opens the unit chooser and clicks item unitItem of the latest AlertDialog before
        // pressing OK.
        fun enter(value: String, unitItem: Int) {
            (list.findViewHolderForAdapterPosition(0) as AdapterExercises.ViewHolder).reps.performClick()
            idle()
            val dialog = (activity.supportFragmentManager.findFragmentByTag("DialogUnitsCardioMachines") as DialogFragment).dialog!!
            dialog.findViewById<EditText>(R.id.editTextValue).setText(value)
            dialog.findViewById<View>(R.id.buttonUnits).performClick()
            shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(unitItem)
            dialog.findViewById<View>(R.id.btnOK).performClick()
            idle()
        }
        enter("3", 0)
        assertEquals("Miles", prefs.getString("DISTANCE_UNIT", ""))
        // 3 miles is 3 × 1.609344 = 4.828032 km, so numRepsReal holds kilometres while numReps and
        // units keep what was typed; choosing item 0 also moved the stored distance unit to Miles.
        assertEquals(listOf(3.0, 4.828032, "Miles"), modified.single().let { listOf(it.numReps, it.numRepsReal, it.units) })
        enter("2", 1)
        // With item 1, Km, the typed and real values agree at 2.0.
        assertEquals(listOf(2.0, 2.0, "Km"), modified.single().let { listOf(it.numReps, it.numRepsReal, it.units) })
    }
}
