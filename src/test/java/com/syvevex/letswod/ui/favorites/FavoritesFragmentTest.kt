/*
 * Saves the first generated non-tabata workout as a favourite, opens MainActivity's favourites tab
 * and checks that the row shows the workout's name in upper case and its getTextWod text. Clicking
 * the card must start WorkoutActivity in redo mode with the same wod as an extra, the input
 * WorkoutActivity's redo branch reads.
 */
package com.syvevex.letswod.ui.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ddbb.dbHistoryHelper
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs posted work after the tab switch so the fragment and its rows exist before they are
     * read.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aSavedFavouriteShowsAndOpensInTheWorkoutScreen() {
        val wod = WorkoutPresenter().getWods(app, false)[0]
        dbHistoryHelper(app).saveFavorite(wod)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_favorites
        looper.idle()

        val list = main.findViewById<RecyclerView>(R.id.list)
        // Room for the 50dp banner below the list, at three pixels a dp
        assertEquals(150, (list.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        // The saved favourite is the only one, so it is the first child row.
        val row = list.getChildAt(0)
        assertEquals(wod.name!!.uppercase(), row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(wod.getTextWod(app, true), row.findViewById<TextView>(R.id.summary).text.toString())

        row.findViewById<View>(R.id.cardView).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WorkoutActivity::class.java.name, started.component!!.className)
        // redo and wod are the extras WorkoutActivity reads to show this workout instead of
        // generating one.
        assertTrue(started.getBooleanExtra("redo", false))
        val opened = started.getParcelableExtra<Wod>("wod")!!
        // The workouts are compared by their exercise ids, in order.
        assertEquals(wod.exercises.map { it.id }, opened.exercises.map { it.id })
    }
}
