/*
 * Shows one workout at a time through WorkoutAdapter: either a wod handed in with the redo flag,
 * or the head of a list the presenter generates for the workout type. The generated list is
 * consumed from the front each time next is pressed. It is rebuilt when it runs out, or on resume
 * after the filters flag has been raised. Adapter callbacks start the timer, open the exercise
 * picker and close the screen. Exercises picked in the picker are appended to the shown workout in
 * onActivityResult. GlobalVariables.filtersChanged is read here and reset whenever a list is
 * generated.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvevex.letswod.GlobalVariables
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.CustomWorkoutBinding
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.addexercise.view.AddExerciseActivity
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.timer.WorkoutTimerActivity
import com.syvevex.letswod.ui.workout.workout.view.filters.FiltersActivity

/**
 * Shows one workout: the wod passed for a redo or a favourite, or the first of the generated ones.
 */
class WorkoutActivity : AppCompatActivity(), WorkoutAdapter.adapterListener {

    private lateinit var binding: CustomWorkoutBinding
    private lateinit var adapter: WorkoutAdapter
    private val presenter: WorkoutPresenter by lazy { WorkoutPresenter() }
    /**
     * Pending generated workouts; index 0 is the one the adapter shows, and the list stays empty
     * in redo mode.
     */
    private var workouts = ArrayList<Wod>()
    private var isTabata = false
    /**
     * When set, onResume never regenerates, even if the filters changed.
     */
    private var redo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.custom_workout)

        // Any other type, including a missing extra, counts as a regular workout.
        isTabata = intent.getStringExtra("type") == "tabata"
        redo = intent.getBooleanExtra("redo", false)
        // The wod extra is read only in redo mode; otherwise the screen generates its own
        // workouts.
        val wod: Wod? = if (redo) intent.getParcelableExtra("wod") else null

        adapter = WorkoutAdapter(wod == null, this, this)
        binding.recyclerWorkout.layoutManager = LinearLayoutManager(this)
        binding.recyclerWorkout.adapter = adapter

        if (wod != null) {
            // The favourite state comes in its own extra and overrides whatever the parcelled wod
            // carried.
            wod.favorite = intent.getBooleanExtra("isFavorite", false)
            adapter.addItem(wod)
            // A passed wod is the only one, so there is no next one and no filters to apply
            binding.btnNext.visibility = View.GONE
            binding.btnFilters.visibility = View.GONE
        } else {
            // The new list already follows the current filters
            GlobalVariables.filtersChanged = false
            generateWorkouts()
        }

        val typeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf")
        binding.btnNext.typeface = typeface
        binding.btnFilters.typeface = typeface

        binding.btnNext.setOnClickListener { nextWorkout() }

        binding.btnFilters.setOnClickListener {
            val intent = Intent(this, FiltersActivity::class.java)
            // The filter tab (type, time, modality, body part) only shapes the WODs
            intent.putExtra("showFilterTab", !isTabata)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking and resetting together means several returns after one filter change regenerate
        // only once.
        if (GlobalVariables.filtersChanged && !redo) {
            GlobalVariables.filtersChanged = false
            generateWorkouts()
        }
    }

    private fun generateWorkouts() {
        workouts = presenter.getWods(this, isTabata)
        adapter.setIsEditing(false)
        adapter.clear()
        // With nothing generated, the adapter is just told to redraw its now empty state.
        if (workouts.size > 0) adapter.addItem(workouts[0]) else adapter.notifyDataSetChanged()
    }

    private fun nextWorkout() {
        // When the generated list runs out a new one is made
        if (workouts.size > 1) workouts.removeAt(0) else workouts = presenter.getWods(this, isTabata)
        adapter.setIsEditing(false)
        // popWorkout runs only when something is shown, so an empty adapter is left alone.
        if (adapter.itemCount > 0) adapter.popWorkout()
        if (workouts.size > 0) adapter.addItem(workouts[0]) else adapter.notifyDataSetChanged()
    }

    override fun startWorkout(workout: Wod) {
        val intent = Intent(this, WorkoutTimerActivity::class.java)
        intent.putExtra("wod", workout)
        startActivity(intent)
    }

    override fun addExercise() {
        val intent = Intent(this, AddExerciseActivity::class.java)
        intent.putExtra("isTabata", isTabata)
        startActivityForResult(intent, ADD_EXERCISE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is dropped when there is no shown workout to append to, as after an empty
        // generation.
        if (requestCode == ADD_EXERCISE && resultCode == Activity.RESULT_OK && adapter.itemCount > 0) {
            val exercises = data?.getParcelableArrayListExtra<Exercise>("exercises") ?: return
            // The selected exercises go after the ones the workout already has
            adapter.getWorkouts()[0].exercises.addAll(exercises)
            // Row 0 is the shown workout, so only it is rebound.
            adapter.notifyItemChanged(0)
        }
    }

    override fun cancel() {
        finish()
    }

    override fun clearFocus() {
        // Without a focused view there is nothing to do; otherwise focus is dropped and the soft
        // keyboard is closed using that view's window token.
        val view = currentFocus ?: return
        view.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        /**
         * Request code that matches the picker's result back in onActivityResult.
         */
        private const val ADD_EXERCISE = 1
    }
}
