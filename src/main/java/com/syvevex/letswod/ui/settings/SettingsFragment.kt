/*
 * Builds the settings tab. It inflates the settings layout, applies one asset typeface to the
 * labels, values, switch and buttons, and shows the stored distance unit, weight unit and
 * countdown. The voice switch writes its state straight to the shared preferences. Each row opens
 * a dialog with this fragment as its listener, and the three buttons open the premium dialog, the
 * invite dialog and a feedback mail.
 */
package com.syvevex.letswod.ui.settings

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.syvevex.letswod.R
import com.syvevex.letswod.Utils
import com.syvevex.letswod.databinding.SettingsBinding
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.referrer.DialogInviteFriends
import com.syvevex.letswod.ui.workout.workout.view.DialogCountDownSettings
import com.syvevex.letswod.ui.workout.workout.view.DialogUnitsDistance
import com.syvevex.letswod.ui.workout.workout.view.DialogUnitsWeight

/**
 * Settings tab. Each dialog stores its value before calling back, so the rows are refreshed from
 * the preferences.
 */
class SettingsFragment : Fragment(), DialogUnitsDistance.DialogUnitsDistanceListener,
    DialogUnitsWeight.DialogUnitWeightListener, DialogCountDownSettings.DialogCountDownListener {

    /**
     * Set in onCreateView and read by showSettings, which the dialog callbacks also reach, so a
     * callback arriving before onCreateView would hit an uninitialized lateinit.
     */
    private lateinit var binding: SettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.settings, container, false)

        val typeface: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        binding.textDistance.typeface = typeface
        binding.valueDistance.typeface = typeface
        binding.textWeight.typeface = typeface
        binding.valueWeight.typeface = typeface
        binding.textCountdown.typeface = typeface
        binding.valueCountdown.typeface = typeface
        binding.switchVoice.typeface = typeface
        binding.btnPremium.typeface = typeface
        binding.btnInvite.typeface = typeface
        binding.btnFeedback.typeface = typeface

        // Fills the three value texts now; the dialog callbacks call it again later.
        showSettings()

        // This is the same preferences file that showSettings reads; the voice flag is the only
        // key this fragment writes.
        val preferences = activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        // Same default as the timer, which speaks unless the user turned it off.
        binding.switchVoice.isChecked = preferences.getBoolean("voice", true)
        // Each toggle is saved at once with apply, which writes to disk asynchronously; nothing
        // else in the tab reads the flag.
        binding.switchVoice.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("voice", isChecked).apply()
        }

        binding.rowDistance.setOnClickListener {
            val dialog = DialogUnitsDistance()
            // Registering this fragment lets the dialog reach one of the callbacks below, each of
            // which refreshes the rows.
            dialog.setListener(this)
            dialog.show(activity!!.supportFragmentManager, "DialogUnitsDistance")
        }
        binding.rowWeight.setOnClickListener {
            val dialog = DialogUnitsWeight()
            dialog.setListener(this)
            dialog.show(activity!!.supportFragmentManager, "DialogUnitsWeight")
        }
        binding.rowCountdown.setOnClickListener {
            val dialog = DialogCountDownSettings()
            dialog.setListener(this)
            dialog.show(activity!!.supportFragmentManager, "DialogCountDownSettings")
        }

        binding.btnPremium.setOnClickListener {
            DialogPremium().show(activity!!.supportFragmentManager, "dialogPremium")
        }
        binding.btnInvite.setOnClickListener {
            DialogInviteFriends().show(activity!!.supportFragmentManager, "dialogInviteFriends")
        }
        binding.btnFeedback.setOnClickListener {
            Utils.contactMail(activity!!, "feedback@app.example", "Suggestions", "")
        }

        return binding.root
    }

    /**
     * Defaults match the dialogs': Miles, Lbs and 10 seconds. Reads through the view's context,
     * since a dialog may answer after the tab was switched away.
     */
    private fun showSettings() {
        // For example, with no countDown stored, the value shows 10 followed by the localized
        // R.string.text_seconds text.
        val context = binding.root.context
        val preferences = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        binding.valueDistance.text = preferences.getString("DISTANCE_UNIT", "Miles")
        binding.valueWeight.text = preferences.getString("WEIGHT_UNIT", "Lbs")
        binding.valueCountdown.text = "${preferences.getInt("countDown", 10)} ${context.getString(R.string.text_seconds)}"
    }

    override fun onFinishDialogUnits() {
        showSettings()
    }

    override fun onFinish() {
        showSettings()
    }

    /**
     * The seconds argument is ignored; the value is read back from the preferences in the same way
     * as the units.
     */
    override fun onDialogCountdownValueSet(seconds: Int) {
        showSettings()
    }

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
