/*
 * Supplies the filter fragments to the ViewPager2 by position: 0 is materials, 1 is skills, 2 is
 * the filter page. The page count is fixed when the adapter is built, so it has to match the tabs
 * the activity labels.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syvevex.letswod.ui.workout.workout.view.filter.FilterFragment
import com.syvevex.letswod.ui.workout.workout.view.filters.material.MaterialFragment
import com.syvevex.letswod.ui.workout.workout.view.filters.skills.SkillsFragment

class FiltersPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private var numberOfTabs: Int
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * The activity passes 3, or 2 when the filter tab is hidden.
     */
    override fun getItemCount(): Int {
        return numberOfTabs
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MaterialFragment()
            }
            1 -> {
                SkillsFragment()
            }
            2 -> {
                FilterFragment()
            }
            else -> {
                FilterFragment()
            }
        }
    }
}
