/*
 * Shows a grid of equipment cards whose check marks mirror boolean entries in one private
 * SharedPreferences file, and lets the user switch each piece of equipment on and off.
 * onCreateView inflates the layout through data binding, applies one font to several labels, shows
 * the check of every item whose stored value reads true, and then attaches one click listener per
 * card. Each listener flips that item's stored value, shows or hides its check to match, and
 * raises GlobalVariables.filtersChanged. The keys come from material, so one key ties together the
 * startup read, the listener read and the listener write for each card.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters.material

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.syvevex.letswod.GlobalVariables
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.ActivityMaterialBinding
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor.material

/**
 * Keeps no selection state of its own beyond the view binding; the selection lives in the
 * preferences file, so it outlasts this fragment being destroyed and recreated.
 */
class MaterialFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView and read both there and inside the click listeners;
     * reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMaterialBinding

    /**
     * Builds the view in a fixed order: inflate and bind, style labels, restore check marks from
     * preferences, then wire the toggles. Because checks are restored before the listeners are
     * attached, the first tap on a card acts on a check that already matches its stored value.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false because the fragment machinery adds the returned root to
        // container itself; attaching it here as well would give the view two parents.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_material, container, false)

        // The font is read from the activity's assets, so this needs the fragment attached to an
        // activity; activity!! throws if it is not.
        val custom_font = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        // One Typeface instance is shared by every label assigned below; text views not named in
        // these lines keep whatever typeface the layout gives them.
        binding.textBarbell.typeface = custom_font
        binding.textKettle.typeface = custom_font
        binding.textDumbbell.typeface = custom_font
        binding.textMedicineBall.typeface = custom_font
        binding.textPullup.typeface = custom_font
        binding.textBarbell.typeface = custom_font

        //select the elements based on shared preferences values
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.KETTLE, true)) {
            binding.checkKettle.visibility = View.VISIBLE
        }
        // Every read and write in this file names the same preferences file with MODE_PRIVATE, so
        // they all share one store; getSharedPreferences returns the same instance for the same
        // name, so the repeated lookups do not reload it.
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.DUMBBELL, true)) {
            binding.checkDumbbell.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BARBELL, true)) {
            binding.checkBarbell.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.PULLUPBAR, true)) {
            binding.checkPullup.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROPEJUMP, true)) {
            binding.checkRopeJump.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.RUNNING, true)) {
            binding.checkRunning.visibility = View.VISIBLE
        }
        // ROWER drives checkRow here and in the cardRow listener; the key and view names differ,
        // so pair them by these lines rather than by name.
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROWER, true)) {
            binding.checkRow.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.RINGS, true)) {
            // checkRings is nullable in the generated binding; !! throws a NullPointerException
            // during onCreateView if this view is absent from the inflated layout.
            binding.checkRings!!.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROPECLIMB, true)) {
            binding.checkRopeclimb!!.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.MEDICINEBALL, true)) {
            binding.checkMedicineBall.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BOXJUMP, true)) {
            // With ?. a missing check view is skipped: the stored value is still read, but nothing
            // is shown for it and no exception is raised.
            binding.checkBoxjump?.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.AIRBIKE, true)) {
            binding.checkAirbike?.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.SKIERG, true)) {
            binding.checkSkierg?.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BIKEERG, true)) {
            binding.checkBikerg?.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BENCH, true)) {
            binding.checkBench?.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.GHD, true)) {
            binding.checkGhd?.visibility = View.VISIBLE
        }



        // Every card listener below follows this shape: read the current value with the same true
        // default, write its negation, and set the check to match. Example: for a key never
        // written, getBoolean returns true, so the first tap takes the else branch, stores false
        // and hides the check; a second tap reads false, stores true and shows the check again.
        binding.cardKettle.setOnClickListener {
            // Raised on every tap, including a second tap that restores the original value;
            // nothing in this fragment clears it, so it records that a toggle happened, not that
            // the selection now differs.
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.KETTLE, true)) {
                binding.checkKettle.visibility = View.VISIBLE
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next tap that reads this key already sees the new value even
                // before the write finishes.
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.KETTLE, true).apply()
            } else {
                // GONE removes the check from layout as well as from sight; on the next
                // onCreateView the startup block makes it VISIBLE again only if the stored value
                // reads true.
                binding.checkKettle.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.KETTLE, false).apply()
            }
        }
        // Toggles DUMBBELL together with checkDumbbell, the same key and view pair the startup
        // block restores.
        binding.cardDumbell.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.DUMBBELL, true)) {
                binding.checkDumbbell.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.DUMBBELL, true).apply()
            } else {
                binding.checkDumbbell.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.DUMBBELL, false).apply()
            }
        }
        binding.cardBarbell.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BARBELL, true)) {
                binding.checkBarbell.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BARBELL, true).apply()
            } else {
                binding.checkBarbell.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BARBELL, false).apply()
            }
        }
        binding.cardPullup.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.PULLUPBAR, true)) {
                binding.checkPullup.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.PULLUPBAR, true).apply()
            } else {
                binding.checkPullup.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.PULLUPBAR, false).apply()
            }
        }
        // cardJumpRope toggles ROPEJUMP and checkRopeJump; the card name orders its words
        // differently from the key and check, so use this line to find the pairing.
        binding.cardJumpRope.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROPEJUMP, true)) {
                binding.checkRopeJump.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROPEJUMP, true).apply()
            } else {
                binding.checkRopeJump.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROPEJUMP, false).apply()
            }
        }

        // Listeners are attached in a different order from the startup reads, with medicine ball
        // before running here; order does not matter because each listener touches only its own
        // key and check.
        binding.cardMedicineBall.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.MEDICINEBALL, true)) {
                binding.checkMedicineBall.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.MEDICINEBALL, true).apply()
            } else {
                binding.checkMedicineBall.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.MEDICINEBALL, false).apply()
            }
        }

        binding.cardRunning.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.RUNNING, true)) {
                binding.checkRunning.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.RUNNING, true).apply()
            } else {
                binding.checkRunning.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.RUNNING, false).apply()
            }
        }

        // cardRow writes ROWER, the key read for checkRow in the startup block, so the two stay in
        // step.
        binding.cardRow.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROWER, true)) {
                binding.checkRow.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROWER, true).apply()
            } else {
                binding.checkRow.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROWER, false).apply()
            }
        }
        // cardRings!! is evaluated while onCreateView runs, so a layout without this card makes
        // view creation itself throw rather than a later click.
        binding.cardRings!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.RINGS, true)) {
                // Inside the listener, checkRings!! is evaluated only when a tap lands on this
                // branch, after filtersChanged has already been set.
                binding.checkRings!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.RINGS, true).apply()
            } else {
                binding.checkRings!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.RINGS, false).apply()
            }
        }

        binding.cardRopeclimb!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.ROPECLIMB, true)) {
                binding.checkRopeclimb!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROPECLIMB, true).apply()
            } else {
                binding.checkRopeclimb!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.ROPECLIMB, false).apply()
            }
        }

        // The startup block reaches checkBoxjump through ?., but this listener uses !!; if that
        // view is absent, the !! throws before putBoolean runs, so the tap raises filtersChanged
        // while leaving the stored value unchanged.
        binding.cardBoxjump!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BOXJUMP, true)) {
                binding.checkBoxjump!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BOXJUMP, true).apply()
            } else {
                binding.checkBoxjump!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BOXJUMP, false).apply()
            }
        }
        // AIRBIKE is toggled like the rest: a stored true or a missing key becomes false with the
        // check hidden, and a stored false becomes true with the check shown.
        binding.cardAirbike!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.AIRBIKE, true)) {
                binding.checkAirbike!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.AIRBIKE, true).apply()
            } else {
                binding.checkAirbike!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.AIRBIKE, false).apply()
            }
        }
        // Each branch writes the opposite of the value it read, so two taps in a row on this card
        // end with the same stored value and check visibility they started with.
        binding.cardSkierg!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.SKIERG, true)) {
                binding.checkSkierg!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.SKIERG, true).apply()
            } else {
                binding.checkSkierg!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.SKIERG, false).apply()
            }
        }
        // cardBikerg and checkBikerg pair with the key BIKEERG; the view names are spelled
        // differently from the key.
        binding.cardBikerg!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BIKEERG, true)) {
                binding.checkBikerg!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BIKEERG, true).apply()
            } else {
                binding.checkBikerg!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BIKEERG, false).apply()
            }
        }
        // cardBench is unwrapped with !! when the listener is attached, like the other nullable
        // cards, so its absence also fails during onCreateView.
        binding.cardBench!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.BENCH, true)) {
                binding.checkBench!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BENCH, true).apply()
            } else {
                binding.checkBench!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.BENCH, false).apply()
            }
        }
        // Last toggle; with it, each of the 16 keys restored in the startup block has exactly one
        // listener, and no listener writes a key that the startup block does not read.
        binding.cardGhd!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            //set the shared Preference value for the action to be executed
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean(material.GHD, true)) {
                binding.checkGhd!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.GHD, true).apply()
            } else {
                binding.checkGhd!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean(material.GHD, false).apply()
            }
        }



        // The listeners close over binding and activity; a click after the fragment is
        // detached throws at activity!!.
        return binding.root
    }
}
