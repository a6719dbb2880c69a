package com.syvevex.letswod.ui.workout.addexercise.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.ActivityWithFragmentBinding

/**
 * Hosts AddExerciseFragment, which returns the selected exercises to WorkoutActivity.
 */
class AddExerciseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWithFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView sets the layout and returns its binding. binding.container is used as the
        // target of the transaction below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_with_fragment)

        // After a recreation the fragment manager restores the fragment itself
        if (savedInstanceState == null) {
            // isTabata is false when the caller sends no extra, and the fragment receives it at
            // creation.
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, AddExerciseFragment.newInstance(intent.getBooleanExtra("isTabata", false)))
                .commit()
        }
    }
}
