/*
 * Checks Wod's estimates and text on hand-built workouts. countRoundsAndTime fills one level's end
 * value per call: seconds for fortime and tabata, rounds for amrap. getLevel and the level time
 * getters turn those values into bands and labels, and getTextWod writes the workout as the user
 * sees it. The helpers ex and wod build exercises and workouts with only the fields each test
 * needs.
 */
package com.syvevex.letswod.ddbb

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WodTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The same time goes into all three levels so any level can be estimated; tests change one
     * level afterwards when they need them apart.
     */
    private fun ex(name: String, reps: Double, time: Double = 0.0, prepare: Int = 0, complement: String = "",
                   units: String = "", men: Double = 0.0, women: Double = 0.0) = Exercise().apply {
        this.name = name; numReps = reps; this.complement = complement; this.units = units
        weightMen = men; weightWomen = women; time_to_prepare = prepare
        time_intermediate = time; time_advanced = time; time_elite = time
    }

    private fun wod(type: String, rounds: Int, vararg exercises: Exercise) = Wod().apply {
        this.type = type; this.rounds = rounds; exercises.forEach { this.exercises.add(it) }
    }

    @Test
    fun countRoundsAndTimeEstimatesEachTypeIntoTheGivenLevel() {
        // fortime: reps*time + prepare per round + rest per unbroken set of 20, each exercise cut
        // to whole seconds (91.5 -> 91, 16.5 -> 16); a zero-rep exercise adds nothing.
        val forTime = wod("fortime", 3, ex("A", 10.0, 2.05, 5), ex("B", 5.0, 1.1), ex("C", 0.0, 9.0, 30))
        forTime.countRoundsAndTime(context, "intermediate")
        // A: three rounds of 10×2.05 + 5 give 76.5, plus 15 of rest for crossing 20 of its 30
        // reps, makes 91.5; B: 3×5×1.1 = 16.5; cut and summed, 91 + 16 = 107.
        assertEquals(107.0, forTime.intermediateTimeEnd, 0.0)
        forTime.exercises[0].time_advanced = 1.0
        forTime.countRoundsAndTime(context, "advanced")
        assertEquals(76.0, forTime.advancedTimeEnd, 0.0) // A: 30 + 15 + one set of 30 rested, B: 16
        // Re-running at advanced left the intermediate value alone, so each call writes only its
        // own level.
        assertEquals(107.0, forTime.intermediateTimeEnd, 0.0)

        // amrap: 12 minutes over a round of 10*3 + 6 seconds give 20 rounds.
        val amrap = wod("amrap", 12, ex("A", 10.0, 3.0, 6), ex("C", 0.0, 9.0, 30))
        amrap.countRoundsAndTime(context, "elite")
        assertEquals(20.0, amrap.eliteTimeEnd, 1e-9)
        // With only a zero-rep exercise there is no round time, and the result is 0 rounds.
        val empty = wod("amrap", 12, ex("C", 0.0, 9.0, 30))
        empty.countRoundsAndTime(context, "elite")
        assertEquals(0.0, empty.eliteTimeEnd, 0.0)

        // tabata: seconds of work plus the rest per exercise that has work.
        val tabata = wod("tabata", 8, ex("A", 20.0), ex("B", 20.0), ex("C", 0.0)).apply { restTime = 10 }
        tabata.countRoundsAndTime(context, "advanced")
        // 20 + 20 seconds of work plus 10 of rest after each of A and B give 60; C adds nothing,
        // and the 8 rounds do not multiply the total.
        assertEquals(60.0, tabata.advancedTimeEnd, 0.0)

        val emom = wod("emom", 10, ex("A", 10.0, 3.0, 6))
        emom.countRoundsAndTime(context, "intermediate")
        // emom gets no estimate; its end value stays 0.
        assertEquals(0.0, emom.intermediateTimeEnd, 0.0)
    }

    @Test
    fun getLevelPlacesAForTimeDurationInItsBand() {
        val forTime = wod("fortime", 1).apply { eliteTimeEnd = 300.0; advancedTimeEnd = 600.0; intermediateTimeEnd = 900.0 }
        // A duration below a level's end falls in that level: 200 < 300 is Elite, 400 < 600
        // Advanced, 700 < 900 Average, and past 900 Beginner.
        assertEquals("Elite", forTime.getLevel(context, 200))
        assertEquals("Advanced", forTime.getLevel(context, 400))
        assertEquals("Average", forTime.getLevel(context, 700))
        assertEquals("Beginner", forTime.getLevel(context, 1000))
        assertEquals("Beginner", forTime.getLevel(context, 300)) // a band edge
        forTime.type = "amrap"
        // Only fortime gets a level here; as amrap no level text is given.
        assertEquals("", forTime.getLevel(context, 200))
    }

    @Test
    fun levelTimesRoundMinutesUpOutsideTabataAndShowRoundsForAmrap() {
        val forTime = wod("fortime", 1).apply { eliteTimeEnd = 30.0; advancedTimeEnd = 600.0; intermediateTimeEnd = 610.0 }
        assertEquals("<1m", forTime.getEliteTime(context))
        // The advanced band runs from the elite end to its own: 30 s rounds up to 1m and 600 s up
        // to 11m.
        assertEquals("1m - 11m", forTime.getAdvancedTime(context))
        assertEquals("11m", forTime.getIntermediateTime(context)) // 600 s and 610 s both read 11m
        assertEquals(">11m", forTime.getBeginnerTimeString(context))
        forTime.eliteTimeEnd = 3725.0
        // 3725 s is 62 min 5 s, rounded up to 63 min and shown as 1h 3m.
        assertEquals("<1h 3m", forTime.getEliteTime(context))
        forTime.eliteTimeEnd = 240.0
        // Even a whole 4 minutes reads 5m outside tabata, while as tabata the same 240 s reads 4m.
        assertEquals("<5m", forTime.getEliteTime(context))
        forTime.type = "tabata"
        assertEquals("<4m", forTime.getEliteTime(context))
        // An unset end value reads 0s.
        assertEquals("0s", wod("fortime", 1).getEliteTime(context))

        val amrap = wod("amrap", 12).apply { intermediateTimeEnd = 5.2; advancedTimeEnd = 7.3; eliteTimeEnd = 9.2 }
        // Round counts are cut to whole rounds, so 5.2, 7.3 and 9.2 read 5, 7 and 9; beginner is
        // below the intermediate count and elite above its own.
        assertEquals("<5 rounds", amrap.getBeginnerTimeString(context))
        assertEquals("5-7 rounds", amrap.getIntermediateTime(context))
        assertEquals("7-9 rounds", amrap.getAdvancedTime(context))
        assertEquals(">9 rounds", amrap.getEliteTime(context))
        assertEquals("0 rounds", wod("amrap", 12).getEliteTime(context))
    }

    @Test
    fun getTextWodWritesEachTypeWithUnitsTimeCapAndTabataRest() {
        val thruster = ex("Thruster", 10.0, men = 40.0, women = 30.0)
        val run = ex("Run", 0.4, complement = "running", units = "Km")
        // 0.4 Km reads 400m, and a single round has no rounds prefix; weights show men/women in
        // pounds while no unit preference is stored.
        assertEquals("FOR TIME \n400m Run\n10 Thruster (40/30 Lbs)\n",
            wod("fortime", 1, run, thruster).getTextWod(context, true))

        // Written to the preferences the weight unit is read from; commit stores it before
        // getTextWod runs.
        context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putString("WEIGHT_UNIT", "Kg").commit()
        val capped = wod("fortime", 3, thruster).apply { timeCap = 1; minutesEvery = 12; secondsEvery = 5 }
        // Three rounds add the prefix, and the cap line shows minutesEvery:secondsEvery, 12:05,
        // rather than the timeCap value.
        assertEquals("3 rounds FOR TIME \n10 Thruster (40/30 Kg)\nTIME CAP: 12:05\n", capped.getTextWod(context, true))

        val miles = ex("Row", 0.25, complement = "rower", units = "Miles")
        val moreMiles = ex("Run", 2.5, complement = "running", units = "Miles")
        // A quarter mile takes the singular unit, 2.5 the plural.
        assertEquals("AMRAP 12 minutes \n0.25 Mile Row\n2.5 Miles Run\n",
            wod("amrap", 12, miles, moreMiles).getTextWod(context, true))

        val emom = wod("emom", 10, ex("Pull-Up", 5.0)).apply { minutesEvery = 1; secondsEvery = 30 }
        // Both EMOM fields are zero-padded to two digits.
        assertEquals("EMOM every 01:30 for 10 rounds\n5 Pull-Up\n", emom.getTextWod(context, true))

        val tabata = wod("tabata", 8, ex("Burpee", 20.0)).apply { restTime = 10; onTabata = 20 }
        // Outside the timer, tabata ends with the rest line and no newline after it.
        assertEquals("TABATA 8 rounds \n20s Burpee\nREST: 10 seconds", tabata.getTextWod(context, true))
        tabata.isTimer = true
        // In the timer, the ON/OFF line replaces the rest line.
        assertEquals("TABATA 8 rounds \nON: 20 OFF: 10\n20s Burpee\n", tabata.getTextWod(context, true))
    }
}
