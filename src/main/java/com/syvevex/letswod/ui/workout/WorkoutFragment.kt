/*
 * Builds the workout tab: it inflates fragment_workout, gives its seven buttons one asset typeface
 * and wires each one to a destination. Two buttons open WorkoutActivity, one plain and one with
 * the type extra set to tabata. One opens FiltersActivity, and the four timer buttons go through
 * showPreTimer with a type string.
 */
package com.syvevex.letswod.ui.workout

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FragmentWorkoutBinding
import com.syvevex.letswod.ui.workout.timer.PreTimer
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity
import com.syvevex.letswod.ui.workout.workout.view.filters.FiltersActivity

/**
 * Workout tab: the generated workouts, the filters and the timers without a workout.
 */
class WorkoutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding stays local because, after setup, only the returned root is needed.
        val binding = DataBindingUtil.inflate<FragmentWorkoutBinding>(layoutInflater, R.layout.fragment_workout, container, false)

        val typeface: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        binding.btnWod.typeface = typeface
        binding.btnTabata.typeface = typeface
        binding.btnFilters.typeface = typeface
        binding.btnForTime.typeface = typeface
        binding.btnAmrap.typeface = typeface
        binding.btnEmom.typeface = typeface
        binding.btnTabataTimer.typeface = typeface

        binding.btnWod.setOnClickListener {
            startActivity(Intent(activity, WorkoutActivity::class.java))
        }
        // Opens the same activity as btnWod; only the type extra, tabata, differs.
        binding.btnTabata.setOnClickListener {
            val intent = Intent(activity, WorkoutActivity::class.java)
            intent.putExtra("type", "tabata")
            startActivity(intent)
        }
        // No extra, so all three filter tabs show.
        binding.btnFilters.setOnClickListener {
            startActivity(Intent(activity, FiltersActivity::class.java))
        }

        // The type strings are fortime, amrap, emom and tabata; the last matches the btnTabata
        // extra but opens the timer dialog, not a workout.
        binding.btnForTime.setOnClickListener { showPreTimer("fortime") }
        binding.btnAmrap.setOnClickListener { showPreTimer("amrap") }
        binding.btnEmom.setOnClickListener { showPreTimer("emom") }
        binding.btnTabataTimer.setOnClickListener { showPreTimer("tabata") }

        return binding.root
    }

    /**
     * The type must be set before the dialog is created.
     */
    private fun showPreTimer(type: String) {
        val preTimer = PreTimer()
        preTimer.setType(type)
        // Shown on the activity's fragment manager under one tag, PreTimer, for all four types.
        preTimer.show(activity!!.supportFragmentManager, "PreTimer")
    }

    companion object {
        fun newInstance(): WorkoutFragment {
            return WorkoutFragment()
        }
    }
}
