/*
 * Builds the list of exercises that can be added to a workout, putting a separator row before each
 * modality and recording where each separator sits so that picking a modality scrolls to it. The
 * search field filters the adapter as the text changes. The adapter reports checked and unchecked
 * rows through onListFragmentInteraction. The add button hands the accumulated picks to the
 * hosting activity as its result and closes it. The isTabata argument, set through newInstance,
 * chooses which exercises the presenter loads and is also passed to the adapter.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FragmentItemListBinding
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter

/**
 * Lists the exercises grouped by modality; the selected ones go back to the workout.
 */
class AddExerciseFragment : Fragment(), AddExerciseAdapter.OnListFragmentInteractionListener {

    private lateinit var binding: FragmentItemListBinding
    private lateinit var adapter: AddExerciseAdapter
    private val presenter: WorkoutPresenter by lazy { WorkoutPresenter() }
    /**
     * Grows and shrinks only through the adapter's check events, and lives as long as this
     * fragment instance.
     */
    private val selectedExercises = ArrayList<Exercise>()
    /**
     * Maps each modality to its separator's index in the unfiltered list: with modality A holding
     * three exercises and then B, A's separator sits at 1 (after the picker at 0) and B's at 5.
     */
    private val headerPositions = HashMap<String, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_list, container, false)

        // Without arguments, as when the fragment is built without newInstance, the non-tabata
        // list is used.
        val isTabata = arguments?.getBoolean("isTabata", false) ?: false

        // The exercises come ordered by modality, so a separator goes in before each new one.
        // The first entry is a separator too: the adapter shows it as the modality picker.
        val exercises = ArrayList<Exercise>()
        val arrayModality = ArrayList<String>()
        exercises.add(Exercise().apply { separator = true })
        for (ex in presenter.getAllExercises(context!!, isTabata)) {
            // Exercises without a modality are collected under one empty-string key.
            val modality = ex.modality ?: ""
            // Only the first exercise of a modality adds a separator, and later ones with the same
            // modality are simply appended, which relies on the ordering described above.
            if (!arrayModality.contains(modality)) {
                arrayModality.add(modality)
                // Recorded before the add, so the stored index is the separator's own position.
                headerPositions[modality] = exercises.size
                exercises.add(Exercise().apply { separator = true; this.modality = modality })
            }
            exercises.add(ex)
        }

        // arrayModality keeps the modalities in first-seen order, and its strings are the same
        // keys used in headerPositions.
        adapter = AddExerciseAdapter(activity as AppCompatActivity, exercises, this, arrayModality, isTabata)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // As a String, so an empty field compares equal to "" and brings back the full list
                adapter.filter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.btnAdd.setOnClickListener {
            val intent = Intent()
            // The caller receives the picks in the order they were checked; an empty list is still
            // sent with RESULT_OK.
            intent.putParcelableArrayListExtra("exercises", selectedExercises)
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.finish()
        }

        val typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        binding.search.typeface = typeface
        binding.btnAdd.typeface = typeface

        return binding.root
    }

    override fun onListFragmentInteraction(item: Exercise?, selected: Boolean) {
        if (item == null) return
        // Kept in the order they were picked, which is the order they join the workout
        if (selected) selectedExercises.add(item) else selectedExercises.remove(item)
    }

    /**
     * An unknown modality does nothing; an offset of 0 puts the separator at the top of the
     * visible list.
     */
    override fun onModalitySelected(modal: String?) {
        if (modal == null) return
        val position = headerPositions[modal] ?: return
        (binding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    companion object {
        /**
         * Putting the flag in the arguments bundle lets it survive fragment recreation, unlike a
         * constructor parameter.
         */
        fun newInstance(isTabata: Boolean): AddExerciseFragment {
            val fragment = AddExerciseFragment()
            val args = Bundle()
            args.putBoolean("isTabata", isTabata)
            fragment.arguments = args
            return fragment
        }
    }
}
