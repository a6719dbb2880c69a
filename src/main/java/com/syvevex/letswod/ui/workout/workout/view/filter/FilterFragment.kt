/*
 * Builds a workout filter screen by inflating a data-bound layout, giving four section headings
 * one regular font, and filling four horizontal lists, each with a FilterAdapter for a different
 * filter kind. The time heading shows a level read from private shared preferences. Tapping the
 * heading or its dropdown image opens a four-choice dialog that saves the new level under the same
 * key and relabels the heading. The binding is set in onCreateView, and the dialog handler writes
 * to it.
 */
package com.syvevex.letswod.ui.workout.workout.view.filter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FilterWorkoutBinding

class FilterFragment: Fragment() {

    /**
     * Assigned in onCreateView; showLevelDialog reads it without a check, so the dialog can only
     * open after the view exists.
     */
    private lateinit var binding: FilterWorkoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{

        binding = DataBindingUtil.inflate(layoutInflater,R.layout.filter_workout,container,false)
        val faceRegular = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        binding.textModality.typeface = faceRegular
        binding.textWod!!.typeface = faceRegular
        binding.textTime.typeface = faceRegular
        binding.textBodypart.typeface = faceRegular
        // Falls back to "BEGINNER" when the key is absent, and uppercases the value so a stored
        // "advanced" still matches the ADVANCED branch below.
        val level : String = activity!!.getSharedPreferences(
            "mindorks-welcome", Context.MODE_PRIVATE).getString(FilterAdapter.filter.FILTER_TIME_LEVEL,"BEGINNER")!!.toUpperCase()
        // Any value other than the three listed names, including an unexpected stored string,
        // falls to the else branch and shows the elite label.
        when(level){

            "BEGINNER" ->    binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.beginner).toUpperCase() + ")"
            "AVERAGE" ->   binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.average).toUpperCase() + ")"
            "ADVANCED" ->   binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.advanced).toUpperCase() + ")"
            else -> binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.elite).toUpperCase() + ")"

        }

        // The heading text and the dropdown image both open the same level dialog.
        binding.textTime.setOnClickListener {

            showLevelDialog()
        }
        binding.dropDownImage!!.setOnClickListener {

            showLevelDialog()
        }
        // Each list gets its own LinearLayoutManager, since one layout manager instance cannot be
        // attached to two RecyclerViews.
        binding.recyclerTypeWod!!.layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerTypeWod!!.adapter = FilterAdapter(activity!!,FilterAdapter.filter.FILTER_WOD)


        binding.recyclerViewTime.layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerViewTime.adapter = FilterAdapter(activity!!,FilterAdapter.filter.FILTER_TIME)


        binding.recyclerModality.layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerModality.adapter = FilterAdapter(activity!!,FilterAdapter.filter.FILTER_MODALITY)


        binding.recyclerBodypart.layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerBodypart.adapter = FilterAdapter(activity!!,FilterAdapter.filter.FILTER_BODYPART)

        // Nested scrolling is turned off only for the time list; the other three keep the default.
        binding.recyclerViewTime.setNestedScrollingEnabled(false)

        return binding.root
    }
    private fun showLevelDialog() {

        // The list order fixes the dialog indices used below: 0 beginner, 1 average, 2 advanced, 3
        // elite.
        val names = listOf<CharSequence>(getString(R.string.beginner).toUpperCase(),
            getString(R.string.average).toUpperCase(),
            getString(R.string.advanced).toUpperCase(),
            getString(R.string.elite).toUpperCase())
        val alert = AlertDialog.Builder(activity)
        alert.setItems(names.toTypedArray()) { _, which ->
            when (which) {
                // Saves the uppercase English constant rather than the translated label, so the
                // when in onCreateView can match it on the next launch. apply() saves in the
                // background without blocking the click.
                0 -> {
                    activity!!.getSharedPreferences(
                        "mindorks-welcome", Context.MODE_PRIVATE).edit().putString(FilterAdapter.filter.FILTER_TIME_LEVEL,
                        "BEGINNER").apply()
                    // Only the heading text is refreshed here; the FilterAdapter instances already
                    // attached to the lists are not rebuilt by this handler.
                    binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.beginner).toUpperCase() + ")"
                }
                1 ->{

                    activity!!.getSharedPreferences(
                            "mindorks-welcome", Context.MODE_PRIVATE).edit().putString(FilterAdapter.filter.FILTER_TIME_LEVEL,
                            "AVERAGE").apply()
                    binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.average).toUpperCase() + ")"
                }
                2 -> {
                    activity!!.getSharedPreferences(
                            "mindorks-welcome", Context.MODE_PRIVATE).edit().putString(FilterAdapter.filter.FILTER_TIME_LEVEL,
                            "ADVANCED").apply()


                    binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.advanced).toUpperCase() + ")"
                }

                3 -> {  activity!!.getSharedPreferences(
                    "mindorks-welcome", Context.MODE_PRIVATE).edit().putString(FilterAdapter.filter.FILTER_TIME_LEVEL,
                    "ELITE").apply()

                    binding.textTime.text = getString(R.string.time).toUpperCase() + " (" + getString(R.string.elite).toUpperCase() + ")"}

            }
        }
        // The dialog has no buttons of its own, so choosing an item both saves the level and
        // dismisses the list.
        alert.create().show()
    }
}
