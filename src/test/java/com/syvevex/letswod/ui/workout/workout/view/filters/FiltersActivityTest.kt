/*
 * Checks the filter screen's three tabs against what the presenter returns after each tap. The
 * helpers query the presenter again on each call, so a set read after a tap reflects the filters
 * that tap saved. Cards on the material and skills pages remove matching exercises and the wods
 * that need them. The filter page is locked behind premium until a purchase is delivered; after
 * that, wod type and body part chips narrow the wod list.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.workout.view.filter.FilterFragment
import com.syvevex.letswod.ui.workout.workout.view.filters.material.MaterialFragment
import com.syvevex.letswod.ui.workout.workout.view.filters.skills.SkillsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
    private val presenter = WorkoutPresenter()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun exerciseIds() = presenter.getAllExercises(app, false).map { it.id }.toSet()
    private fun wodNames() = presenter.getWods(app, false).map { it.name }.toSet()

    private fun start(): FiltersActivity {
        val activity = Robolectric.buildActivity(FiltersActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Taps the tab at [position] and returns the view of the page it shows. */
    private inline fun <reified T : Fragment> FiltersActivity.page(position: Int): View {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        idle()
        // The page is found by its fragment type; requireView throws if that fragment has no view,
        // which the idle above prevents.
        return supportFragmentManager.fragments.first { it is T }.requireView()
    }

    private fun View.tapChip(list: Int, label: String) {
        val recycler = findViewById<RecyclerView>(list)
        // Only children already laid out are searched, so the label must be on screen; first
        // throws if no chip has it.
        val chip = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == label }
        chip.performClick()
        idle()
    }

    @Test
    fun materialAndSkillsTabsNarrowTheExercisesAndWods() {
        val activity = start()
        // The checked exercises and wods are present before any filter, so each later absence
        // comes from a tap.
        assertTrue(exerciseIds().containsAll(listOf(1, 8, 186, 227)))
        assertTrue(wodNames().containsAll(listOf("DT", "Helen", "Cindy")))

        // Material tab: without a barbell, no barbell exercise and no wod that needs one (DT)
        activity.page<MaterialFragment>(0).findViewById<View>(R.id.card_barbell).performClick()
        assertFalse(1 in exerciseIds())
        // Besides exercise 1, no exercise with a barbell complement remains.
        assertTrue(presenter.getAllExercises(app, false).none { it.complement == "barbell" })
        assertFalse("DT" in wodNames())
        assertTrue("Helen" in wodNames())

        // Skills tab: without pull-ups, neither the pull-up exercises nor Helen or Cindy
        activity.page<SkillsFragment>(1).findViewById<View>(R.id.card_pullups).performClick()
        assertTrue(exerciseIds().intersect(setOf(8, 186, 227)).isEmpty())
        assertTrue(wodNames().intersect(setOf("Helen", "Cindy")).isEmpty())
        // A wod outside the pull-up set still appears, so the list was narrowed, not emptied.
        assertTrue("Floor Five" in wodNames())
    }

    @Test
    fun filterTabIsPremiumAndPicksTheWodsByTypeAndBodyPart() {
        val activity = start()
        val filters = activity.page<FilterFragment>(2)
        val all = wodNames()

        // A free user's tap opens the premium dialog and changes nothing
        filters.tapChip(R.id.recycler_type_wod, "AMRAP")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialogPremium") is DialogPremium)
        // Neither the saved filterWod preference nor the wod list changed.
        assertEquals("", prefs.getString("filterWod", ""))
        assertEquals(all, wodNames())

        BillingClient.deliverPurchaseForTest("premium")
        // The purchase callback is posted to the main looper, so idling lets the app's listener
        // run and store removeAds.
        idle()
        assertTrue(prefs.getBoolean("removeAds", false))

        filters.tapChip(R.id.recycler_type_wod, "AMRAP")
        // Every wod returned now has type amrap.
        assertTrue(presenter.getWods(app, false).all { it.type == "amrap" })
        assertTrue("Cindy" in wodNames())

        filters.tapChip(R.id.recycler_bodypart, app.getString(R.string.text_core))
        // After the core chip, exactly these three wods remain.
        assertEquals(setOf("Midline Grinder", "Hanging Core", "Row and Crunch"), wodNames())
    }
}
