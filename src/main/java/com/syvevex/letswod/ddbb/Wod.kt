/*
 * Holds one workout's definition, its exercise list and its per-level benchmark results, and moves
 * it between Android components as a Parcelable. countRoundsAndTime turns the exercises into an
 * estimated finish time or round count for one level and stores it in the matching *TimeEnd field.
 * The display getters and getLevel then read those stored values, so each level must be computed
 * before its range or badge is shown. getTextWod builds the workout's printable text from the type
 * header, the exercise lines and the cap or rest footer.
 */
package com.syvevex.letswod.ddbb

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor
import java.util.concurrent.TimeUnit

/**
 * Also serves as a mutable record: the no-arg constructor gives defaults that the Parcel
 * constructor or copy then overwrite field by field.
 */
class Wod() : Parcelable {

    var id: Int = 0
    var name: String? = ""
    var wod: String? = ""
    var bodypart: String? = ""// Upper/lower/cardio
    var modality: String? = "" //Endurance, strength
    var ids_exercises: String? = ""
    var reps_exercises: String? = ""
    var weights_men: String? = ""
    var weights_women: String? = ""
    var rounds: Int = 0
    var type: String? = "fortime" // fortime, amrap, emom, tabata
    var hero: Int = 0
    /**
     * Filled by setEx and by the Parcel constructor; every estimate and text method iterates this
     * list rather than the ids_exercises and reps_exercises strings.
     */
    var exercises = ArrayList<Exercise>()
    var duration: Long = 0
    var time: String? = ""
    var date: String? = ""
    var favorite: Boolean = false
    var every: Int = 60
    var minutesEvery: Int = 1 // minutes part of the emom interval / time cap
    var secondsEvery: Int = 0 // seconds part of the emom interval / time cap
    /**
     * Only tested for being above zero in getTextWod; the printed cap itself comes from
     * minutesEvery and secondsEvery.
     */
    var timeCap: Int = 0
    var restTime: Int = 10 // 10 seconds rest on List mode
    var isTimer: Boolean = false // Type timer or list mode
    var onTabata: Int = 20 // 20 seconds
    var performance: String? = ""
    /**
     * Lower bound shown for beginners and upper bound for the intermediate range; the three
     * TimeEnd values stay 0.0 until countRoundsAndTime runs for their level.
     */
    var intermediateTimeEnd: Double = 0.0 // seconds, or rounds for amrap
    var advancedTimeEnd: Double = 0.0 // seconds, or rounds for amrap
    var eliteTimeEnd: Double = 0.0 // seconds, or rounds for amrap

    /**
     * Accepted level keys for countRoundsAndTime; BEGINNER matches no branch there, so it stores
     * nothing.
     */
    object levelTime {
        const val BEGINNER = "beginner"
        const val INTERMEDIATE = "intermediate"
        const val ADVANCED = "advanced"
        const val ELITE = "elite"
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field on one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        wod = parcel.readString()
        bodypart = parcel.readString()
        modality = parcel.readString()
        ids_exercises = parcel.readString()
        reps_exercises = parcel.readString()
        weights_men = parcel.readString()
        weights_women = parcel.readString()
        rounds = parcel.readInt()
        type = parcel.readString()
        hero = parcel.readInt()
        // Appends into the list the field initializer already created, so the restored object
        // keeps its own list instance.
        parcel.readTypedList(exercises, Exercise.CREATOR)
        duration = parcel.readLong()
        time = parcel.readString()
        date = parcel.readString()
        favorite = parcel.readBoolean()
        every = parcel.readInt()
        minutesEvery = parcel.readInt()
        secondsEvery = parcel.readInt()
        timeCap = parcel.readInt()
        restTime = parcel.readInt()
        isTimer = parcel.readBoolean()
        onTabata = parcel.readInt()
        performance = parcel.readString()
        intermediateTimeEnd = parcel.readDouble()
        advancedTimeEnd = parcel.readDouble()
        eliteTimeEnd = parcel.readDouble()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(wod)
        parcel.writeString(bodypart)
        parcel.writeString(modality)
        parcel.writeString(ids_exercises)
        parcel.writeString(reps_exercises)
        parcel.writeString(weights_men)
        parcel.writeString(weights_women)
        parcel.writeInt(rounds)
        parcel.writeString(type)
        parcel.writeInt(hero)
        parcel.writeTypedList(exercises)
        parcel.writeLong(duration)
        parcel.writeString(time)
        parcel.writeString(date)
        parcel.writeBoolean(favorite)
        parcel.writeInt(every)
        parcel.writeInt(minutesEvery)
        parcel.writeInt(secondsEvery)
        parcel.writeInt(timeCap)
        parcel.writeInt(restTime)
        parcel.writeBoolean(isTimer)
        parcel.writeInt(onTabata)
        parcel.writeString(performance)
        parcel.writeDouble(intermediateTimeEnd)
        parcel.writeDouble(advancedTimeEnd)
        parcel.writeDouble(eliteTimeEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies scalar and string fields only; exercises is left as it was, so callers that need the
     * list must also call setEx.
     */
    fun copy(wodcopy: Wod) {
        this.id = wodcopy.id
        this.name = wodcopy.name
        this.wod = wodcopy.wod
        this.bodypart = wodcopy.bodypart
        this.modality = wodcopy.modality
        this.intermediateTimeEnd = wodcopy.intermediateTimeEnd
        this.advancedTimeEnd = wodcopy.advancedTimeEnd
        this.eliteTimeEnd = wodcopy.eliteTimeEnd
        this.ids_exercises = wodcopy.ids_exercises
        this.reps_exercises = wodcopy.reps_exercises
        this.weights_men = wodcopy.weights_men
        this.weights_women = wodcopy.weights_women
        this.rounds = wodcopy.rounds
        this.type = wodcopy.type
        this.hero = wodcopy.hero
        this.duration = wodcopy.duration
        this.time = wodcopy.time
        this.date = wodcopy.date
        this.favorite = wodcopy.favorite
        this.every = wodcopy.every
        this.minutesEvery = wodcopy.minutesEvery
        this.secondsEvery = wodcopy.secondsEvery
        this.timeCap = wodcopy.timeCap
        this.restTime = wodcopy.restTime
        this.isTimer = wodcopy.isTimer
        this.onTabata = wodcopy.onTabata
        this.performance = wodcopy.performance
    }


    /**
     * Clears and refills the existing list instead of assigning the argument, so later changes to
     * the caller's list do not reach this Wod.
     */
    fun setEx(array: ArrayList<Exercise>) {
        this.exercises.clear()
        for (ex in array)
            this.exercises.add(ex)
    }

    /**
     * The unit is seconds for tabata and fortime and rounds for amrap; emom and unknown types
     * leave time at 0.0, which is then stored. Exercises with zero reps are skipped in every
     * branch.
     */
    fun countRoundsAndTime(context: Context, level: String) {
        var time = 0.0
        if (type == "tabata") {
            for (ex in this.exercises) {
                val numExRoundsEx = ex.getNumRepsEx()
                // Tabata: each working exercise adds its rep value plus restTime; two exercises of
                // 20 with restTime 10 give 60.
                val timeCount = numExRoundsEx.plus(restTime)
                if (numExRoundsEx > 0) {
                    time += timeCount
                }
            }
        } else if (type == "fortime") {
            for (ex in this.exercises) {
                // Fortime: reps scale by rounds, so 3 rounds of 10 reps at 2 s per rep with 5 s
                // preparation add 60 + 15 = 75 plus the rest time for 30 reps, truncated to whole
                // seconds.
                val numReps = this.rounds * ex.getNumRepsEx()
                val timeCount = ((((ex.getTime(level)*numReps) + (ex.time_to_prepare*this.rounds)) + ex.getRestTime(level, numReps.toInt())).toInt())
                if (numReps > 0) {
                    time += timeCount
                }
            }
        } else if (type == "amrap") {
            var timeRound = 0.0
            for (ex in this.exercises) {
                val numReps = ex.getNumRepsEx()
                // One round costs reps times per-rep time plus a single preparation plus rest;
                // preparation is not multiplied here because this is one round.
                val timeRoundEx = numReps*ex.getTime(level) + ex.time_to_prepare + ex.getRestTime(level, numReps.toInt())
                if (numReps > 0) {
                    timeRound += timeRoundEx
                }
            }
            var rounds = 0.0
            if (timeRound > 0.0) {
                // rounds holds the AMRAP minutes, so 12 minutes over a 90 s round gives 720 / 90 =
                // 8.0 rounds. A zero round time leaves 0.0 rather than dividing by zero.
                rounds = (60*this.rounds/timeRound)
            }
            time += rounds
        }
        when (level) {
            levelTime.INTERMEDIATE -> {
                this.intermediateTimeEnd = time
            }
            levelTime.ADVANCED -> {
                this.advancedTimeEnd = time
            }
            levelTime.ELITE -> {
                this.eliteTimeEnd = time
            }
        }
    }

    /**
     * Reads intermediateTimeEnd because the beginner band starts where the intermediate one ends:
     * slower than it for timed types, fewer rounds for amrap. A zero bound shows "0s" or "0
     * rounds".
     */
    fun getBeginnerTimeString(context: Context): String {
        var strTime = ""
        if (this.type == "amrap") {
            strTime = "0 " + context.getString(R.string.text_rounds)
            if (this.intermediateTimeEnd.toInt() != 0) {
                strTime = "<${this.intermediateTimeEnd.toInt()} ${context.getString(R.string.text_rounds)}"
            }
        } else {
            strTime = "0s"
            if (this.intermediateTimeEnd.toInt() != 0) {
                strTime = ">${getExpectedTime(this.intermediateTimeEnd.toLong())}"
            }
        }
        return strTime
    }

    /**
     * Shows advanced to intermediate as one range; for timed types the range collapses to a single
     * value when both format the same, e.g. both "12m".
     */
    fun getIntermediateTime(context: Context): String {
        var strTime = ""
        if (this.type == "amrap") {
            strTime = "0 " + context.getString(R.string.text_rounds)
            if ( this.advancedTimeEnd > 0) {
                // For amrap the range is printed only once advancedTimeEnd is positive, even if
                // intermediateTimeEnd is already set.
                strTime = "${this.intermediateTimeEnd.toInt()}-${this.advancedTimeEnd.toInt()} ${context.getString(R.string.text_rounds)}"
            }
        } else {
            val advancedTimeEnd = getExpectedTime(this.advancedTimeEnd.toLong())
            val intermediateTimeEnd = getExpectedTime(this.intermediateTimeEnd.toLong())
            val intermediateStr = if (advancedTimeEnd != intermediateTimeEnd) {
                " - $intermediateTimeEnd"
            } else {
                ""
            }
            strTime = "${advancedTimeEnd}$intermediateStr"
        }
        return strTime
    }

    /**
     * Same pattern as getIntermediateTime one level up, pairing the elite and advanced bounds.
     */
    fun getAdvancedTime(context: Context): String {
        var strTime = ""
        if (this.type == "amrap") {
            strTime = "0 " + context.getString(R.string.text_rounds)
            if (this.advancedTimeEnd.toInt() != 0) {
                strTime = "${this.advancedTimeEnd.toInt()}-${this.eliteTimeEnd.toInt()} ${context.getString(R.string.text_rounds)}"
            }
        } else {
            val eliteTimeEnd = getExpectedTime(this.eliteTimeEnd.toLong())
            val advancedTimeEnd = getExpectedTime(this.advancedTimeEnd.toLong())
            val eliteStr = if (eliteTimeEnd != advancedTimeEnd) {
                " - $advancedTimeEnd"
            } else {
                ""
            }
            strTime = "${eliteTimeEnd}$eliteStr"
        }
        return strTime
    }

    /**
     * Mirror of the beginner text: fewer than the elite time, or more than its rounds for amrap.
     */
    fun getEliteTime(context: Context): String {
        var strTime = ""
        if (this.type == "amrap") {
            strTime = "0 " + context.getString(R.string.text_rounds)
            if (this.eliteTimeEnd.toInt() != 0) {
                strTime = ">${this.eliteTimeEnd.toInt()} ${context.getString(R.string.text_rounds)}"
            }
        } else {
            strTime = "0s"
            if (this.eliteTimeEnd.toInt() != 0) {
                strTime = "<${getExpectedTime(this.eliteTimeEnd.toLong())}"
            }
        }
        return strTime
    }

    /**
     * Only fortime results are ranked; other types return an empty string. The comparisons are
     * strict, so a duration exactly equal to a bound matches no band and stays beginner, as does
     * any time slower than intermediateTimeEnd.
     */
    fun getLevel(context: Context, duration: Long) : String {
        var level = ""

        if (type == "fortime") {
            level = context.getString(R.string.beginner)

            if (duration < eliteTimeEnd) level = context.getString(R.string.elite)
            else if (duration > eliteTimeEnd && duration < advancedTimeEnd) level = context.getString(R.string.advanced)
            else if (duration > advancedTimeEnd && duration < intermediateTimeEnd) level = context.getString(R.string.average)
        }
        return level
    }

    fun getTextWod(context: Context, addTypeWod: Boolean): String {
        var text = ""
        // Weight unit comes from shared preferences and defaults to Lbs when unset.
        val units = context.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("WEIGHT_UNIT", "Lbs")
        if (addTypeWod) {
            if (this.type == "fortime") {
                text += if (this.rounds > 1) "$rounds ${context.getString(R.string.text_rounds)} FOR TIME \n" else "FOR TIME \n"
            } else if (this.type == "amrap") {
                text += "AMRAP $rounds minutes \n"
            } else if (this.type == "emom") {
                // Pads to two digits: 5 gives "05", 12 gives "12", and zero or a negative gives
                // "00"; minutesEvery 1 and secondsEvery 30 print "01:30".
                val mEveryMinutes = if (1 <= minutesEvery && minutesEvery <= 9) "0$minutesEvery" else if (minutesEvery > 9) minutesEvery.toString() else "00"
                val mEverySeconds = if (1 <= secondsEvery && secondsEvery <= 9) "0$secondsEvery" else if (secondsEvery > 9) secondsEvery.toString() else "00"
                text += "EMOM ${context.getString(R.string.text_every)} $mEveryMinutes:$mEverySeconds ${context.getString(R.string.text_for)} $rounds ${context.getString(R.string.text_rounds)}\n"
            } else if (this.type == "tabata") {
                text += if (this.isTimer) "TABATA $rounds rounds \nON: ${this.onTabata} OFF: ${this.restTime}\n" else "TABATA $rounds rounds \n"
            }
        }

        for (ex in this.exercises) {
            // Weights appear only when the men's weight is positive, and both values are truncated
            // to integers.
            val strWeights = if (ex.weightMen > 0) " (${ex.weightMen.toInt()}/${ex.weightWomen.toInt()} $units)\n" else "\n"
            // Tabata lines get an "s" after the number because their rep value is printed as a
            // duration.
            text += getTextReps(ex, context) + if (type == "tabata") "s " else " "
            text += ex.name + strWeights
        }

        // The cap text is built from minutesEvery and secondsEvery with the same padding as the
        // emom header, e.g. 20 and 0 give "TIME CAP: 20:00".
        if (this.type == "fortime" && timeCap > 0) {
            text += "TIME CAP: "
            val minutes = if (1 <= this.minutesEvery && this.minutesEvery <= 9) "0${this.minutesEvery}" else if (this.minutesEvery > 9) "${this.minutesEvery}" else "00"
            var strSeconds = "00"
            if (1 <= this.secondsEvery && this.secondsEvery <= 9) strSeconds = "0${this.secondsEvery}" else if (this.secondsEvery > 9) strSeconds = "${this.secondsEvery}"
            text += "$minutes:$strSeconds\n"
        } else {
            // Only the tabata list mode prints the rest line; timer mode already shows OFF in the
            // header.
            if (type == "tabata" && !this.isTimer) text += context.getString(R.string.text_rest).toUpperCase() + ": $restTime ${context.getString(R.string.text_seconds)}"
        }

        return text
    }

    /**
     * Distance equipment prints a distance instead of a count; all other exercises print reps
     * truncated to an integer.
     */
    private fun getTextReps(ex: Exercise, context: Context) : String {
        if (!TextUtils.isEmpty(ex.complement) && (ex.complement == WorkoutInteractor.material.RUNNING || ex.complement == WorkoutInteractor.material.ROWER || ex.complement == WorkoutInteractor.material.SKIERG || ex.complement == WorkoutInteractor.material.BIKEERG || ex.complement == WorkoutInteractor.material.AIRBIKE)) {
            // Rounds to two decimals, so 1.256 becomes 1.26 before formatting.
            val numReps = Math.round(ex.numReps*100)/100.0
            return if (ex.units == "Miles") {
                // Values of 1 or less use the singular.
                if (numReps > 1) "$numReps Miles" else "$numReps Mile"
            } else {
                // Scaled by 1000 and truncated, so 0.4 prints as "400m".
                val meters = (numReps*1000).toInt()
                "${meters}m"
            }
        } else {
            return "${ex.numReps.toInt()}"
        }
    }

    // Formats a duration in seconds as "Xh Ym"; outside tabata the minutes are rounded up
    private fun getExpectedTime(time: Long): String {
        // For 3725 s: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, giving "1h 3m", or
        // "1h 2m" for tabata. Exactly 3600 s gives "1h " with a trailing space.
        val hours = TimeUnit.SECONDS.toHours(time)
        val minutes = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.SECONDS.toHours(time)*60
        val seconds = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.SECONDS.toMinutes(time)*60
        var strTime = ""
        if (hours > 0) strTime += "${hours}h "

        if (minutes > 0) {
            if (this.type == "tabata") {
                if (minutes < 5) strTime += "${minutes}m"
                else if (6 <= minutes && minutes <= 10) strTime += "${minutes}m"
                else if (11 <= minutes && minutes <= 19) strTime += "${minutes}m"
                else strTime += "${minutes}m"
            }else {
                if (minutes < 5) strTime += "${minutes + 1}m"
                else if (6 <= minutes && minutes <= 10) strTime += "${minutes + 1}m"
                else if (11 <= minutes && minutes <= 19) strTime += "${minutes + 1}m"
                else strTime += "${minutes+1}m"
            }
        }
        // Under one minute, any positive seconds show "1m" and 0 shows "0s"; this replaces
        // whatever was built above.
        if (hours == 0L && minutes == 0L) strTime = if (seconds > 0) "1m" else "0s"
        return strTime
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Wod> {
        override fun createFromParcel(parcel: Parcel): Wod {
            return Wod(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Wod?> {
            return arrayOfNulls(size)
        }
    }
}
