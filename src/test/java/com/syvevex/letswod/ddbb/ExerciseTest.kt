/*
 * Pins the timing arithmetic of Exercise. getTime is checked against a table of men's weights
 * around the 100 ideal, where zero and weights near the ideal keep the base 2.0 seconds.
 * getRestTime is checked for per-set rest, for extra rest only when equipment is used, and for the
 * fallback to elite.
 */
package com.syvevex.letswod.ddbb

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseTest {

    /**
     * Intermediate and elite values differ, so each result shows which level was used; advanced is
     * left unset.
     */
    private val exercise = Exercise().apply {
        time_intermediate = 2.0; ideal_weight_intermediate = 100.0
        time_elite = 1.0; ideal_weight_elite = 100.0
        max_unbroken_intermediate = 20; max_unbroken_elite = 15
    }

    @Test
    fun getTimeScalesByTheWeightAgainstTheIdealOne() {
        val expected = mapOf(0.0 to 2.0, 100.0 to 2.0, 117.0 to 2.6, 150.0 to 4.0, 95.0 to 2.0, 84.0 to 1.6, 40.0 to 1.0)
        for ((weight, time) in expected) {
            exercise.weightMen = weight
            // The message names the failing weight, and the 1e-9 tolerance absorbs floating-point
            // error.
            assertEquals("weight $weight", time, exercise.getTime("intermediate"), 1e-9)
        }
        exercise.weightMen = 0.0
        assertEquals(1.0, exercise.getTime("unknown"), 0.0) // falls back to elite
    }

    @Test
    fun getRestTimeGivesRestPerUnbrokenSetWithExtraForHeavyWeights() {
        assertEquals(30, exercise.getRestTime("intermediate", 45)) // 2 full sets of 20
        exercise.weightMen = 110.0
        assertEquals(30, exercise.getRestTime("intermediate", 45)) // no equipment, no extra
        exercise.complement = "barbell"
        assertEquals(34, exercise.getRestTime("intermediate", 45)) // 2 extra per set for 10 over
        exercise.weightMen = 100.0
        assertEquals(45, exercise.getRestTime("unknown", 45)) // elite: 3 sets of 15
        exercise.complement = "running"
        // A running complement gives no rest at all.
        assertEquals(0, exercise.getRestTime("intermediate", 45))
    }
}
