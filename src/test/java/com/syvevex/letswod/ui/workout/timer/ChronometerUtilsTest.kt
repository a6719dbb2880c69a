/*
 * Checks ChronometerUtils.getFormattedTime on two elapsed times: 65432 ms is 1 min 5.432 s, shown
 * as 01:05.4, and 3723456 ms is 1 h 2 min 3 s, whose text must begin with 01:02:03.
 */
package com.syvevex.letswod.ui.workout.timer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChronometerUtilsTest {

    @Test
    fun formatsElapsedMillisAsMinutesSecondsAndTenthsOrWithHours() {
        assertEquals("01:05.4", ChronometerUtils.getFormattedTime(65_432))
        assertTrue(ChronometerUtils.getFormattedTime(3_723_456).startsWith("01:02:03"))
    }
}
