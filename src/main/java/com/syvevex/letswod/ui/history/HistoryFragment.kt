/*
 * Shows the saved workout history as a vertical list, or an empty-state placeholder when there is
 * none. onCreateView inflates the data-bound layout and loads the history once from a
 * WorkoutPresenter. It then hands that list to HistoryAdapter together with the host activity.
 * When the "removeAds" preference is unset, the list is given room at the bottom. The history is
 * read only while the view is created, so it changes only when the view is rebuilt.
 */
package com.syvevex.letswod.ui.history

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FragmentHistoryBinding
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.google.android.gms.ads.InterstitialAd

class HistoryFragment : Fragment() {

    /**
     * The presenter is created on first use, which happens in onCreateView.
     */
    private val presenter: WorkoutPresenter by lazy { WorkoutPresenter() }
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<FragmentHistoryBinding>(layoutInflater, R.layout.fragment_history, container, false)

        binding.list.layoutManager = LinearLayoutManager( context)
        // context!! and activity!! throw if this runs while the fragment is not attached.
        val list = presenter.getHistory(context!!)
        binding.list.adapter = HistoryAdapter(list, (activity!!))

        val preferences = activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        if(!preferences.getBoolean("removeAds", false)) {
            // The cast requires the list's parent in fragment_history to be a ConstraintLayout. At
            // a density of 2.0, the margin below comes to 100 pixels.
            val params= binding.list.layoutParams as ConstraintLayout.LayoutParams
            // Without removed ads the list gets a bottom margin of the banner's 50dp, leaving room
            // for the ad.
            params.setMargins(0, 0, 0, (50 * resources.displayMetrics.density).toInt())
            binding.list.layoutParams=params
        }

        // Exactly one side is visible: the list when the history has entries, or the placeholder,
        // title and text when it is empty.
        binding.placeholeder.visibility = if (list.size > 0) View.GONE else View.VISIBLE
        binding.titleNoWorkouts.visibility = if (list.size > 0) View.GONE else View.VISIBLE
        binding.textNoWorkouts.visibility = if (list.size > 0) View.GONE else View.VISIBLE
        binding.list.visibility = if(list.size > 0) View.VISIBLE else View.GONE

        val typeface: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Regular.ttf")
        val typefaceSemibold: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Lato-Semibold.ttf")

        binding.titleNoWorkouts.typeface = typefaceSemibold
        binding.textNoWorkouts.typeface = typeface

        return binding.root
    }

    companion object {
        /**
         * It takes no arguments, so each instance loads the history by itself when its view is
         * created.
         */
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
