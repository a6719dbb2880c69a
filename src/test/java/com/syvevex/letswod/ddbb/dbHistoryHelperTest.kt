/*
 * Round-trips workouts through dbHistoryHelper and reads them back with WorkoutPresenter. History
 * entries come back newest first with their time, duration and level. Favourites are kept apart
 * from history and can be deleted by the id saveFavorite returns. dt builds an equal workout on
 * every call, so a fresh copy can be compared with what was read.
 */
package com.syvevex.letswod.ddbb

import android.content.Context
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class dbHistoryHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val presenter = WorkoutPresenter()

    private fun dt(): Wod = Wod().apply {
        name = "DT"; type = "fortime"; rounds = 5; timeCap = 900; minutesEvery = 15; secondsEvery = 0
        eliteTimeEnd = 443.0; advancedTimeEnd = 570.0; intermediateTimeEnd = 762.0
        // Deadlift, then pull-up: read back in this order, not the table's.
        setEx(presenter.getExercises(context, " id IN (1, 8) ", "", false).reversed().let { ArrayList(it) })
        // After the reversal, index 0 is the row with id 8 and index 1 the row with id 1, the
        // order assertSameWorkout expects.
        exercises[0].apply { numReps = 12.0 }
        exercises[1].apply { numReps = 9.0; weightMen = 155.0; weightWomen = 105.0 }
    }

    private fun assertSameWorkout(saved: Wod, read: Wod) {
        assertEquals(saved.name, read.name)
        // The stored text must equal what getTextWod writes for the saved workout.
        assertEquals(saved.getTextWod(context, true), read.wod)
        assertEquals(listOf(8, 1), read.exercises.map { it.id })
        assertEquals(listOf(12.0, 9.0), read.exercises.map { it.numReps })
        // Weights left unset read back as 0.0.
        assertEquals(listOf(0.0, 155.0), read.exercises.map { it.weightMen })
        assertEquals(listOf(0.0, 105.0), read.exercises.map { it.weightWomen })
        assertEquals(listOf(5, 900, 15), listOf(read.rounds, read.timeCap, read.minutesEvery))
    }

    @Test
    fun historyKeepsEachFinishedWorkoutWithItsTimeAndLevelNewestFirst() {
        val history = dbHistoryHelper(context)
        history.saveWorkout(Wod().apply { name = "First"; type = "amrap"; setEx(presenter.getExercises(context, " id = 53 ", "", false)) }, "20:00", 1_200_000)
        // Saved second, so it must come back first.
        history.saveWorkout(dt(), "09:14", 554_900)

        val read = presenter.getHistory(context)
        assertEquals(listOf("DT", "First"), read.map { it.name })
        assertSameWorkout(dt(), read[0])
        assertEquals("09:14", read[0].time)
        // 554,900 ms reads back as 554, so the duration is kept in whole seconds, cut down.
        assertEquals(554L, read[0].duration)
        // 554 s lies between DT's elite end of 443 and advanced end of 570, hence Advanced.
        assertEquals("Advanced", read[0].performance)
        // The date is kept as year-month-day hour:minute text.
        assertTrue(read[0].date!!.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
    }

    @Test
    fun favouritesAreSavedReadBackAndDeleted() {
        // The !! makes the test fail if no id is returned.
        val id = dbHistoryHelper(context).saveFavorite(dt())!!
        assertSameWorkout(dt(), presenter.getFavorites(context).single())
        // Saving a favourite adds nothing to history.
        assertTrue(presenter.getHistory(context).isEmpty())

        dbHistoryHelper(context).deleteLastFavorite(id)
        assertTrue(presenter.getFavorites(context).isEmpty())
    }
}
