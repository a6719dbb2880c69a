/*
 * Shows the favorite workouts in a list and opens one for a repeat session when tapped.
 * onCreateView inflates the binding and sets up the list, leaving space for an ad banner unless a
 * stored flag says ads were removed. onResume then reloads the favorites from WorkoutPresenter,
 * attaches a new FavoritesAdapter, and switches between the list and an empty-state message. The
 * fragment itself is the adapter's tap listener and starts WorkoutActivity with the chosen Wod.
 */
package com.syvevex.letswod.ui.favorites

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FragmentHistoryBinding
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity

/**
 * Shows the workouts the user marked as favorites.
 */
class FavoritesFragment : Fragment(), FavoritesAdapter.OnListFragmentInteractionListener {
    /**
     * Set in onCreateView and used in onResume, so onCreateView must run before onResume touches
     * it.
     */
    private lateinit var list: RecyclerView
    private lateinit var adapter: FavoritesAdapter
    /**
     * Created on first use in onResume and kept for the fragment's lifetime.
     */
    private val presenter: WorkoutPresenter by lazy { WorkoutPresenter() }
    private lateinit var binding: FragmentHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's own layoutInflater is used here, not the inflater parameter.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_history, container, false)
        list = binding.list
        list.layoutManager = LinearLayoutManager(context)
        val sharedPreferences =
            activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        // The flag defaults to false, so with no stored value the bottom margin is added.
        val removeads = sharedPreferences.getBoolean("removeAds", false)
        // Leave room at the bottom of the list for the ad banner
        if (!removeads) {
            val params = binding.list.layoutParams as ConstraintLayout.LayoutParams
            // The banner's 50dp, in pixels for this screen's density.
            params.setMargins(0, 0, 0, (50 * resources.displayMetrics.density).toInt())
            binding.list.layoutParams = params
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Favorites are read again and a new adapter is built on every resume, so changes made
        // while WorkoutActivity was open show when the user comes back.
        val wods = presenter.getFavorites( context!! )
        adapter = FavoritesAdapter(wods, this, context!!)
        list.adapter = adapter
        adapter.notifyDataSetChanged()
        // An empty list shows the placeholder, title and text and hides the list, and any
        // non-empty list does the reverse.
        binding.placeholeder.visibility = if( wods.size == 0 ) View.VISIBLE else View.GONE;
        binding.titleNoWorkouts.visibility = if( wods.size == 0 ) View.VISIBLE else View.GONE;
        binding.titleNoWorkouts.text = activity!!.getString(R.string.title_nofavorites);
        binding.textNoWorkouts.visibility = if( wods.size == 0 ) View.VISIBLE else View.GONE;
        binding.textNoWorkouts.text = activity!!.getString(R.string.text_nofavorites);
        binding.list.visibility = if( wods.size > 0 ) View.VISIBLE else View.GONE;

        // Both fonts are loaded from assets on each resume and applied only to the empty-state
        // texts.
        val lato: Typeface = Typeface.createFromAsset(activity!!.getAssets(), "fonts/Lato-Regular.ttf")
        val latoSemibold: Typeface = Typeface.createFromAsset(activity!!.getAssets(), "fonts/Lato-Semibold.ttf")

        binding.titleNoWorkouts?.setTypeface(latoSemibold);
        binding.textNoWorkouts?.setTypeface(lato);
    }

    override fun onListFragmentInteraction(item: Wod?) {
        // WorkoutActivity gets the Wod, its type, and redo and isFavorite set to true, and
        // putExtra accepting the Wod means Wod is Serializable or Parcelable.
        val intent = Intent(activity as Context, WorkoutActivity::class.java)
        intent.putExtra("wod", item)
        intent.putExtra("redo", true)
        intent.putExtra("isFavorite", true)
        // A null item throws here before any activity starts.
        intent.putExtra( "type", item!!.type )
        startActivity(intent)
    }

    companion object {
        /**
         * Takes no arguments, and the fragment reads no arguments bundle.
         */
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment()
        }
    }
}
