/*
 * Serves the workout screen's data needs by creating database helpers with the given Context and
 * passing exercise, WOD, history and favorites requests on to them. It also builds random tabata
 * sessions locally. Each session draws four distinct exercises from the tabata exercise list,
 * accepts at most one exercise whose bodypart is "Core", and fixes reps, rounds, type and name.
 * Private helpers read the "mindorks-welcome" shared preferences to turn the chosen equipment,
 * time and calorie filters into an SQL fragment or numeric bounds. No state is kept between calls.
 */
package com.syvevex.letswod.ui.workout.interactor

import android.content.Context
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ddbb.dbExercisesHelper
import com.syvevex.letswod.ddbb.dbHistoryHelper
import kotlin.random.Random

class WorkoutInteractor {

    /**
     * Each string serves as a boolean key in the "mindorks-welcome" preferences and also as a
     * value matched against the complement column in filterMaterial.
     */
    object material {
        val KETTLE = "kettle"
        val WEIGHT_KETTLE = "weight_kettle"
        val WEIGHT_KETTLE_UNIT = "weight_kettle_unit"
        val DUMBBELL = "dumbbell"
        val WEIGHT_DUMBBELL = "weight_dumbbell"
        val WEIGHT_DUMBBELL_UNIT = "weight_dumbbell_unit"
        val BARBELL = "barbell"
        val WEIGHT_BARBELL = "weight_barbell"
        val WEIGHT_BARBELL_UNIT = "weight_barbell_unit"
        val MEDICINEBALL = "medicineball"
        val WEIGHT_MEDICINEBALL = "weight_medicineball"
        val WEIGHT_MEDICINEBALL_UNIT = "weight_medicineball_unit"
        val PULLUPBAR = "pullupbar"
        val ROPEJUMP = "ropejump"
        val RUNNING = "running"
        val ROWER = "rower"
        val ROPECLIMB = "ropeclimb"
        val RINGS = "rings"
        val BOXJUMP = "boxjump"
        val AIRBIKE = "airbike"
        val SKIERG = "skierg"
        val BIKEERG = "bikeerg"
        val BENCH = "bench"
        val GHD = "ghd"
        val TIME = "time"
    }

    object skills {
        val BMU = "bmu"
        val CTB = "ctb"
        val DU = "du"
        val HSPU = "hspu"
        val HSW = "hsw"
        val PISTOL = "pistol"
        val PULLUP = "pullup"
        val RMU = "rmu"
        val ROPECLIMB = "skillropeclimb"
        val T2B = "t2b"
    }

    /**
     * Passes filter and customQuery to the helper unchanged, so the caller must supply valid SQL
     * text.
     */
    fun getExercises(context: Context, filter: String, customQuery: String, isTabata: Boolean) : ArrayList<Exercise> {
        return dbExercisesHelper(context).getExercises(filter, customQuery, isTabata, context)
    }

    fun getAllExercises(context: Context, isTabata: Boolean) : ArrayList<Exercise> {

        // Uses an empty filter, so the result depends only on the query the helper builds for
        // isTabata.
        return dbExercisesHelper(context).getExercises("", dbExercisesHelper(context).getQueryExercises(context, isTabata), isTabata, context)

    }

    /**
     * Passing false to the helper requests the history list, and passing true (below) requests
     * favorites.
     */
    fun getHistory(context: Context) : ArrayList<Wod> {
        return dbHistoryHelper(context).getFavoritesOrHistory(false)
    }

    fun getFavorites(context: Context) : ArrayList<Wod> {
        return dbHistoryHelper(context).getFavoritesOrHistory(true)
    }

    /**
     * Builds a parenthesised OR list of complement values from equipment flagged true in
     * preferences. The list always ends by allowing rows with no complement or with 'time'. When
     * bodypart is empty, fil is not used. Example: fil "bodypart = 'Core'", with kettle and
     * barbell selected, gives "bodypart = 'Core' AND (  complement = 'kettle' OR  complement =
     * 'barbell' OR  complement IS NULL OR complement ='time')". Only eight of the material entries
     * are checked here.
     */
    private fun filterMaterial(context: Context, fil: String, bodypart: String): String {
        val materialPref = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        var found = false //if there is at least one piece of material selected

        var filtermaterial = " ( "

        if (bodypart.isNotEmpty()) {
            filtermaterial = "$fil AND ( "
        }

        if (materialPref.getBoolean(material.KETTLE, false)) {
            found = true
            filtermaterial += " complement = '" + material.KETTLE + "' OR "
        }
        if (materialPref.getBoolean(material.DUMBBELL, false)) {
            found = true
            filtermaterial += " complement = '" + material.DUMBBELL + "' OR "
        }
        if (materialPref.getBoolean(material.BARBELL, false)) {
            found = true
            filtermaterial += " complement = '" + material.BARBELL + "' OR "
        }
        if (materialPref.getBoolean(material.PULLUPBAR, false)) {
            found = true
            filtermaterial += " complement = '" + material.PULLUPBAR + "' OR "
        }
        if (materialPref.getBoolean(material.ROPEJUMP, false)) {
            found = true
            filtermaterial += " complement = '" + material.ROPEJUMP + "' OR "
        }
        if (materialPref.getBoolean(material.RUNNING, false)) {
            found = true
            filtermaterial += " complement = '" + material.RUNNING + "' OR "
        }
        if (materialPref.getBoolean(material.ROWER, false)) {
            found = true
            filtermaterial += " complement = '" + material.ROWER + "' OR "
        }
        if (materialPref.getBoolean(material.MEDICINEBALL, false)) {
            found = true
            filtermaterial += " complement = '" + material.MEDICINEBALL + "' OR "
        }

        // Every branch closes the trailing " OR " with the NULL/'time' clause. With no equipment
        // selected, only equipment-free or timed exercises match.
        return if (!found){
            if (bodypart.isNotEmpty()) {
                fil + " AND (  complement IS NULL OR complement ='" + material.TIME + "')"
            } else filtermaterial + " complement IS NULL OR complement ='" + material.TIME + "')"
        } else filtermaterial + " complement IS NULL OR complement ='" + material.TIME + "')"
    }


    fun getWods(context: Context) : ArrayList<Wod> {
        return dbExercisesHelper(context).getWods(context)
    }

    fun getTabatas(context: Context) : ArrayList<Wod> {
        var allExercises: ArrayList<Exercise>
        val tabata_workouts = ArrayList<Wod>()

        // The check runs while the size is at most 70, so 71 workouts are produced (sizes 0
        // through 70).
        while (tabata_workouts.size <= 70) {
            val workout = Wod()
            val exercises_workout = ArrayList<Exercise>()
            var last_one_core = false
            // Holds the indexes already accepted into this workout, so getNewRandom never picks
            // the same exercise twice.
            var random = ArrayList<Int>()
            // The full tabata exercise list is fetched again for each workout.
            allExercises = dbExercisesHelper(context).getExercises("", "", true, context)
            var x = 0
            while (x < 4) {
                var exercise = Exercise()
                var too_much_core: Boolean
                var foundOne = true
                var aux = 0
                do {
                    too_much_core = false
                    // When every index has been taken, the search stops and foundOne is set false,
                    // so x does not advance.
                    if (random.size == allExercises.size) {
                        foundOne = false
                        break
                    }
                    aux = getNewRandom(random, allExercises.size)
                    exercise = allExercises[aux]
                    // only one core exercise is accepted per workout
                    if (exercise.bodypart == "Core" && "" == "" && "" != "Upper Body") {
                        // The first Core exercise is accepted. A second sets too_much_core, which
                        // makes the loop draw again.
                        if (!last_one_core) {
                            last_one_core = true
                        } else too_much_core = true
                    }

                } while (too_much_core)
                if (foundOne) {
                    // Reps are fixed at 20. Because 20 is even, the numParell check below leaves
                    // it unchanged; it would only raise an odd count, for example 21 to 22.
                    exercise.numReps = 20.0

                    //multiple of 2
                    if (exercise.numParell == 1) {
                        if (exercise.numReps.toInt() % 2 != 0) exercise.numReps++
                    }
                    // The index is recorded only after an exercise has been accepted.
                    random.add(aux)
                    exercises_workout.add(allExercises[aux])
                    x++
                }
            }
            workout.rounds = 2
            workout.type = "tabata"
            workout.name = "Tabata"
            workout.exercises = exercises_workout
            tabata_workouts.add(workout)
        }


        return tabata_workouts
    }

    /**
     * Builds a rest entry with the id 9999 and the duration in seconds stored in time_beginner.
     * Its complement "time" is the value filterMaterial always allows.
     */
    private fun addRest(timeInSeconds: Int): Exercise {
        val rest = Exercise()
        rest.id = 9999
        rest.name = "Rest"
        rest.time_beginner = timeInSeconds.toDouble()
        rest.difficulty = 0
        rest.gif = "rest"
        rest.descripcio_en = "Rest"
        rest.descripcio_es = "Descanse"
        rest.descripcio_ru = "Rest"
        rest.complement = "time"
        return rest
    }

    /**
     * Returns true only when the workout level is strictly above the exercise level, in the order
     * easy < moderate < intense < extreme. Both values are compared with localized resource
     * strings. Because && binds tighter than ||, the check has three separate cases. Example:
     * intense against moderate gives true, and moderate against moderate gives false.
     */
    private fun hasMoreIntensity(workout_intensity: String, intensity: String, context: Context): Boolean {
        return (workout_intensity == context.getString(R.string.diff_extreme)
                && intensity != context.getString(R.string.diff_extreme)
                || workout_intensity == context.getString(R.string.diff_intense) &&
                (intensity == context.getString(R.string.diff_easy) || intensity == context.getString(R.string.diff_moderate)) || workout_intensity == context.getString(R.string.diff_moderate) &&
                intensity == context.getString(R.string.diff_easy))
    }

    /**
     * Maps the saved filterTime label to bounds in seconds, and minTimeBool selects which bound is
     * returned. A missing or unknown label falls to 1800 up to Int.MAX_VALUE. Example: "10 - 15
     * min" returns 600 for the minimum and 900 for the maximum.
     */
    private fun getTime(context: Context, minTimeBool: Boolean): Int {
        val settingsPreference = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        val filterTime = settingsPreference.getString("filterTime", "")
        var minTime: Int
        var maxTime: Int
        when (filterTime) {
            "< 10 min" -> {
                minTime = 60 //1 min
                maxTime = 600 //10 min
            }
            "10 - 15 min" -> {
                minTime = 600 //10 min
                maxTime = 900 //15 min
            }
            "15 - 20 min" -> {
                minTime = 900 //15 min
                maxTime = 1200 //20 min
            }
            "20 - 30 min" -> {
                minTime = 1200 //20 min
                maxTime = 1800 //30 min
            }
            else -> {
                minTime = 1800
                maxTime = Int.MAX_VALUE
            }
        }
        return if (minTimeBool) minTime else maxTime
    }

    /**
     * Works like getTime but for calories. A missing key yields "", which lands in the else
     * branch: 300.0 up to Double.MAX_VALUE. Example: "50 - 100 kcal" with minCal false returns
     * 100.0.
     */
    private fun getCalories(context: Context, minCal: Boolean): Double {

        val settingsPreference = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        val filterCalories = settingsPreference.getString("filterCalories", "")!!

        var minCalories: Double
        var maxCalories: Double
        when (filterCalories) {
            "< 50 kcal" -> {
                minCalories = 0.0
                maxCalories = 50.0
            }
            "50 - 100 kcal" -> {
                minCalories = 50.0
                maxCalories = 100.0
            }
            "100 - 200 kcal" -> {
                minCalories = 100.0
                maxCalories = 200.0
            }
            "200 - 300 kcal" -> {
                minCalories = 200.0
                maxCalories = 300.0
            }
            else -> {
                minCalories = 300.0
                maxCalories = Double.MAX_VALUE
            }
        }
        return if (minCal) minCalories else maxCalories
    }

    /**
     * Draws values in [0, llavor) until one is not already in randoms. llavor must be positive, or
     * Random.nextInt throws. The caller must also leave at least one value unused, or the loop
     * never ends, which is why getTabatas checks the size first.
     */
    private fun getNewRandom(randoms: ArrayList<Int>, llavor: Int): Int {
        var randomNumber = Random.nextInt(llavor)
        while (randoms.contains(randomNumber)) {
            randomNumber = Random.nextInt(llavor)
        }
        return randomNumber
    }
}
