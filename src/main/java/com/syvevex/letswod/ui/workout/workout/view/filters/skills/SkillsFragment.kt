/*
 * Shows a list of skill cards whose check marks mirror boolean flags kept in the
 * "mindorks-welcome" SharedPreferences file, with one key per skill taken from
 * WorkoutInteractor.skills. When the view is created, it inflates the data-binding layout, gives
 * every skill label one Lato typeface, and then shows the check of each skill whose stored flag
 * reads true. A missing key counts as true. Each card tap flips that skill's flag, shows or hides
 * its check to match, and sets the shared GlobalVariables.filtersChanged flag to true. Apart from
 * the binding, the fragment holds no state of its own, so the preferences file is the only record
 * of which skills are selected.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters.skills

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
import com.syvevex.letswod.databinding.SkillsBinding
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor

class SkillsFragment : Fragment() {
    /**
     * Assigned in onCreateView and captured by every click listener, so reading it before the view
     * is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding:SkillsBinding

    /**
     * Builds the view in three passes: fonts, then initial check visibility read from preferences,
     * then one toggle listener per card. It returns the bound root view.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself. Passing true would add the root twice.
        binding = DataBindingUtil.inflate<SkillsBinding>(layoutInflater,
                R.layout.skills, container, false)

        val fontFileName = "fonts/Lato-Regular.ttf"
        // The path is relative to the app's assets folder, and the one Typeface instance is shared
        // by all ten labels below. activity!! throws NullPointerException if the fragment has no
        // host activity at this point.
        val typeface = Typeface.createFromAsset(activity!!.assets, fontFileName)
        binding.textBmu.typeface = typeface
        binding.textRmu.typeface = typeface
        binding.textC2b.typeface = typeface
        binding.textPullup.typeface = typeface
        binding.textHsw.typeface = typeface
        binding.textHspu.typeface = typeface
        binding.textDu.typeface = typeface
        binding.textT2b.typeface = typeface
        binding.textRopeclimb.typeface = typeface
        binding.textPistol.typeface = typeface

        //starting the switches as they were before manually exiting the application if there
        // where any filters selected
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.BMU, true)){
            // The default of true means a skill that has never been toggled counts as selected.
            // For example, on a fresh install no key exists, getBoolean returns true and the check
            // is shown. When the stored value is false, the check keeps whatever visibility the
            // layout gives it.
            binding.checkBmu.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.RMU, true)){
            binding.checkRmu.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.CTB, true)){
            binding.checkC2b.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.DU, true)){
            binding.checkDu.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.PULLUP, true)){
            binding.checkPullup.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.HSW, true)){
            binding.checkHsw.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.HSPU, true)){
            binding.checkHspu.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.DU, true)){
            binding.checkDu.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.PISTOL, true)){
            binding.checkPistol.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.T2B, true)){
            binding.checkT2b.visibility = View.VISIBLE
        }
        if (activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .getBoolean(WorkoutInteractor.skills.ROPECLIMB, true)){
            binding.checkRopeclimb.visibility = View.VISIBLE
        }

        //handle the cardViews at tap skills switching the switches and registering the changes
        binding.cardBmu.setOnClickListener {
            // Set before the branch, so every tap marks the filters as changed. A second tap that
            // puts the skill back to its earlier state leaves the flag true.
            GlobalVariables.filtersChanged = true
            // The branch is chosen from the stored flag, not from the check's current visibility,
            // and it uses the same default of true as the startup read. So the first tap on a
            // never-touched skill finds true, takes the else branch, hides the check and stores
            // false. A second tap then reads false, shows the check and stores true.
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.BMU, true)){
                binding.checkBmu.visibility = View.VISIBLE
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so the next tap's read in the same process already sees the new
                // value.
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.BMU, true)
                        .apply()
            }else{
                // GONE, unlike INVISIBLE, also removes the check from layout space.
                binding.checkBmu.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.BMU, false)
                        .apply()
            }

        }

        // The C2b views are driven by the skills.CTB key, the same key the startup block reads for
        // checkC2b, so both places stay in step only while they use the same key.
        binding.cardC2b.setOnClickListener {
            GlobalVariables.filtersChanged = true
            // Same inversion as the BMU card: a missing CTB key reads as true, so the first tap
            // deselects the skill and stores false.
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.CTB, true)){
                binding.checkC2b.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.CTB, true)
                        .apply()
            }else{
                binding.checkC2b.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.CTB, false)
                        .apply()
            }
        }

        // Toggles the RMU flag and its check with the same read, invert and write sequence as the
        // cards above.
        binding.cardRmu.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.RMU, true)){
                binding.checkRmu.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.RMU, true)
                        .apply()
            }else{
                binding.checkRmu.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.RMU, false)
                        .apply()
            }
        }

        // Toggles the skills.DU key, which is also the key behind checkDu at startup. Any other
        // code that changes that key changes what this card's next tap will do.
        binding.cardDu.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.DU, true)){
                binding.checkDu.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.DU, true)
                        .apply()
            }else{
                binding.checkDu.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.DU, false)
                        .apply()
            }
        }

        // The card view is named cardPullups, while the key and the check are PULLUP and
        // checkPullup. All three must stay paired for the check to match the stored flag.
        binding.cardPullups.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.PULLUP, true)){
                binding.checkPullup.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.PULLUP, true)
                        .apply()
            }else{
                binding.checkPullup.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.PULLUP, false)
                        .apply()
            }
        }

        // Toggles HSW. As with every card, the check's visibility and the stored flag are changed
        // in the same branch, so they only disagree if the key is edited elsewhere.
        binding.cardHsw.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.HSW, true)){
                binding.checkHsw.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.HSW, true)
                        .apply()
            }else{
                binding.checkHsw.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.HSW, false)
                        .apply()
            }
        }

        // Toggles HSPU with the same read, invert and write steps. Its default of true again means
        // the first tap deselects the skill.
        binding.cardHspu.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.HSPU, true)){
                binding.checkHspu.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.HSPU, true)
                        .apply()
            }else{
                binding.checkHspu.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.HSPU, false)
                        .apply()
            }
        }

        // Toggles PISTOL. The activity is looked up again at tap time, so a tap that somehow
        // arrives while no activity is attached would throw at activity!!.
        binding.cardPistol.setOnClickListener {
            GlobalVariables.filtersChanged = true
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.PISTOL, true)){
                binding.checkPistol.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.PISTOL, true)
                        .apply()
            }else{
                binding.checkPistol.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.PISTOL, false)
                        .apply()
            }
        }

        // Here the binding fields are dereferenced with !!, which throws NullPointerException if
        // cardT2b or checkT2b is null in the inflated binding.
        binding.cardT2b!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            // Reads T2B with the same default of true used by the startup block, so an untouched
            // skill is deselected on its first tap.
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.T2B, true)){
                binding.checkT2b!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.T2B, true)
                        .apply()
            }else{
                binding.checkT2b!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.T2B, false)
                        .apply()
            }
        }

        // Uses the same !! pattern as the T2B card, for cardRopeclimb and checkRopeclimb, so a
        // null field here throws instead of being skipped.
        binding.cardRopeclimb!!.setOnClickListener {
            GlobalVariables.filtersChanged = true
            // Inverts the stored ROPECLIMB flag: true or missing leads to hiding the check and
            // storing false, while false leads to showing the check and storing true.
            if (!activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                            .getBoolean(WorkoutInteractor.skills.ROPECLIMB, true)){
                binding.checkRopeclimb!!.visibility = View.VISIBLE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.ROPECLIMB, true)
                        .apply()
            }else{
                binding.checkRopeclimb!!.visibility = View.GONE
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(WorkoutInteractor.skills.ROPECLIMB, false)
                        .apply()
            }
        }

        // Every listener keeps a reference to the binding and resolves the preferences when it
        // fires, so a tap always acts on the current stored value rather than one captured during
        // onCreateView.
        return binding.root
    }
}
