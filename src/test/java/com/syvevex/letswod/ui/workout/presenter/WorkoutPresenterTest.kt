/*
 * Checks WorkoutPresenter's queries against the bundled exercise and wod data. Filters are set by
 * writing the same mindorks-welcome preferences the app reads. Exercise queries must drop
 * exercises for any equipment or skill turned off. Wod queries must follow the type, modality,
 * body part and for-time band filters, and must skip any wod that uses an excluded exercise. They
 * must also keep a repeated exercise with the weights of each entry, and build tabatas of four
 * distinct tabata exercises. Robolectric gives each test a fresh application, so preferences set
 * in one test do not reach the next.
 */
package com.syvevex.letswod.ui.workout.presenter

import android.content.Context
import com.syvevex.letswod.ddbb.dbExercisesHelper
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor.material
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor.skills
import com.syvevex.letswod.ui.workout.workout.view.filter.FilterAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ids and times below are those of the bundled src/main/db/exercises data. */
@RunWith(RobolectricTestRunner::class)
class WorkoutPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
    private val presenter = WorkoutPresenter()

    /**
     * Ids are collected into a set, so order and duplicates play no part in the comparisons.
     */
    private fun exerciseIds(isTabata: Boolean = false) = presenter.getAllExercises(context, isTabata).map { it.id }.toSet()
    private fun wodIds() = presenter.getWods(context, false).map { it.id }.toSet()

    @Test
    fun exerciseQueryLeavesOutTurnedOffEquipmentAndSkills() {
        val all = presenter.getAllExercises(context, false)
        assertEquals(79, all.size) // every exercise but the four timed holds, which only tabatas take
        // Adding the four tabata-only holds gives 79 + 4 = 83.
        assertEquals(83, exerciseIds(isTabata = true).size)

        val equipment = listOf(material.KETTLE, material.DUMBBELL, material.BARBELL, material.PULLUPBAR, material.ROPEJUMP,
            material.RUNNING, material.ROWER, material.MEDICINEBALL, material.RINGS, material.ROPECLIMB, material.BOXJUMP,
            material.SKIERG, material.BIKEERG, material.AIRBIKE, material.BENCH, material.GHD)
        for (piece in equipment) {
            // clear() first so exactly one piece is off at a time; commit writes synchronously,
            // before the query reads it.
            prefs.edit().clear().putBoolean(piece, false).commit()
            // The piece's name is the failure message; the expected set is every exercise whose
            // complement is some other piece.
            assertEquals(piece, all.filter { it.complement != piece }.map { it.id }.toSet(), exerciseIds())
        }
        // Each skill's exercise ids as found in the bundled data; turning the skill off must
        // remove exactly those ids and nothing else.
        val skillIds = mapOf(skills.BMU to setOf(207, 213), skills.RMU to setOf(208, 217), skills.CTB to setOf(189),
            skills.DU to setOf(191), skills.HSPU to setOf(185, 218), skills.HSW to setOf(219), skills.PISTOL to setOf(206),
            skills.PULLUP to setOf(8, 186, 227), skills.ROPECLIMB to setOf(195, 196), skills.T2B to setOf(211))
        for ((skill, ids) in skillIds) {
            prefs.edit().clear().putBoolean(skill, false).commit()
            assertEquals(skill, all.map { it.id }.toSet() - ids, exerciseIds())
        }
    }

    @Test
    fun getWodsFollowsTypeModalityAndBodypartFilters() {
        // With no filter set, all 50 wods come back.
        assertEquals(50, wodIds().size)
        prefs.edit().putString("filterWod", "EMOM").commit()
        assertEquals(setOf(10, 18, 19, 22, 26, 29, 32, 35, 39, 43, 46, 50), wodIds())
        // Filters stack: EMOM is replaced by FOR TIME, and together with Cardio five wods remain.
        // Adding upper body to those leaves only wod 37.
        prefs.edit().putString("filterWod", "FOR TIME").putString("filterModality", "Cardio").commit()
        assertEquals(setOf(33, 36, 37, 40, 41), wodIds())
        prefs.edit().putString("filterBodypart", context.getString(com.syvevex.letswod.R.string.text_upper_body)).commit()
        assertEquals(setOf(37), wodIds())
    }

    @Test
    fun getWodsKeepsTheForTimeWodsOfTheChosenTimeBand() {
        // Judged at the intermediate times plus 10 s by default (Helen 745 s, Long Haul 3070 s...).
        val bands = mapOf("< 10 min" to setOf(6, 7, 14, 15), "10 - 15 min" to setOf(1, 11, 13, 16, 25, 28, 30, 47, 49),
            "15 - 20 min" to setOf(2, 21, 41, 44), "20 - 30 min" to setOf(3, 5, 24, 33, 37), "> 30 min" to setOf(4, 36, 40))
        // Each band is set on its own and must yield exactly its wods. 745 s is 12 min 25 s, in 10
        // - 15 min, and 3070 s is over 51 minutes, in > 30 min.
        for ((band, ids) in bands) {
            prefs.edit().putString("filterTime", band).commit()
            assertEquals(band, ids, wodIds())
        }
        // A faster level moves wods into shorter bands: at ADVANCED, < 10 min also takes 1, 11,
        // 13, 16, 25 and 49, all 10 - 15 min wods at the default level.
        prefs.edit().putString("filterTime", "< 10 min").putString(FilterAdapter.filter.FILTER_TIME_LEVEL, "ADVANCED").commit()
        assertEquals(setOf(1, 6, 7, 11, 13, 14, 15, 16, 25, 49), wodIds())
        // At ELITE, 15 - 20 min holds 3, 5, 33 and 37, which all sit in 20 - 30 min by default.
        prefs.edit().putString("filterTime", "15 - 20 min").putString(FilterAdapter.filter.FILTER_TIME_LEVEL, "ELITE").commit()
        assertEquals(setOf(3, 5, 33, 37), wodIds())
    }

    @Test
    fun getWodsSkipsWodsThatUseAnExcludedExercise() {
        prefs.edit().putBoolean(material.RUNNING, false).putBoolean(skills.T2B, false).commit()
        val wods = presenter.getWods(context, false)
        // Every wod with the run (154) or toes-to-bar (211) is gone, the rest remain whole.
        assertEquals((1..50).toSet() - setOf(1, 2, 3, 4, 5, 33, 40, 12, 27, 28), wods.map { it.id }.toSet())
        // Each remaining wod has one exercise per entry of its comma-separated ids_exercises, so
        // no wod came back with entries dropped.
        assertTrue(wods.all { it.exercises.size == it.ids_exercises!!.split(",").size })
    }

    @Test
    fun aWodThatListsAnExerciseTwiceGetsTheWeightOfEachEntry() {
        // The first query opens the bundled database, which the !! on the next line needs.
        presenter.getWods(context, false)
        val db = dbExercisesHelper.myDataBase.db!!
        // The inserted wod lists exercise 4 twice, with men's weights 95 and 75 and women's 65 and
        // 55, around exercise 8 at 0.
        db.execSQL("INSERT INTO Wods (id, name, wod, type, rounds, modality, bodypart, hero, ids_exercises, reps_exercises, weights_men, weights_women) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(999, "Twice", "3 rounds", "fortime", 3, "Mixed", "Full Body", 0, "4,8,4", "10,5,10", "95,0,75", "65,0,55"))
        try {
            val wod = presenter.getWods(context, false).first { it.id == 999 }
            // Weights follow the entries in order, so the repeated id is neither collapsed nor
            // given its first entry's weight twice.
            assertEquals(listOf(95.0, 0.0, 75.0), wod.exercises.map { it.weightMen })
            assertEquals(listOf(65.0, 0.0, 55.0), wod.exercises.map { it.weightWomen })
        } finally {
            db.execSQL("DELETE FROM Wods WHERE id = ?", arrayOf(999))
        }
    }

    @Test
    fun tabatasTakeFourTabataExercisesWithAtMostOneCoreAndEvenReps() {
        val tabatas = presenter.getWods(context, true)
        assertEquals(71, tabatas.size)
        for (tabata in tabatas) {
            assertEquals("tabata", tabata.type)
            // Ids are counted as a set, so a repeated exercise shows up as fewer than four.
            assertEquals(4, tabata.exercises.map { it.id }.toSet().size)
            assertTrue(tabata.exercises.all { it.isTabata == 1 && it.numReps == 20.0 })
            assertFalse(tabata.exercises.count { it.bodypart == "Core" } > 1)
        }
    }
}
