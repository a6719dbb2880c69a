/*
 * Holds one exercise's catalogue data and per-workout settings, and turns them into time and rest
 * estimates for a chosen level. Instances pass between Android components as Parcelables, so the
 * parcel constructor must read fields in exactly the order writeToParcel writes them. getTime
 * scales a level's base time by a weight factor from getFactor. getRestTime derives rest from how
 * far the weight is over the level's ideal and from how many unbroken sets the total reps need.
 * copy overwrites this instance in place from another, and equality depends on name alone.
 */
package com.syvevex.letswod.ddbb

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syvevex.letswod.Utils
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor

class Exercise() : Parcelable {

    /**
     * copy carries selected and separator over, but they are not written to the parcel, so an
     * unparceled instance has both false.
     */
    var selected: Boolean = false
    var separator: Boolean = false

    /**
     * Neither flag is parceled or copied, so both keep their defaults across those operations.
     */
    var weightMenModified: Boolean = false
    var weightWomenModified: Boolean = false

    var name: String? = ""
    var bodypart: String? = ""
    var url_video: String? = ""
    var complement: String? = ""

    /**
     * These are the reps done in one go per level. getRestTime divides the total reps by the
     * matching value. They are parceled but not taken over by copy.
     */
    var max_unbroken_beginner: Int = 10
    var max_unbroken_intermediate: Int = 20
    var max_unbroken_advanced: Int = 30
    var max_unbroken_elite: Int = 40

    var gif: String? = ""
    var descripcio_en: String? = ""
    var descripcio_es: String? = ""
    var descripcio_ru: String? = ""
    var modality: String? = ""
    var units: String? = ""

    var id: Int = 0

    var calories: Double = 0.0
    var time_beginner: Double = 0.0
    var time_intermediate: Double = 0.0
    var time_advanced: Double = 0.0
    var time_elite: Double = 0.0

    /**
     * These are reference loads per level, and getFactor and getRestTime compare weightMen against
     * them.
     */
    var ideal_weight_beginner: Double = 0.0
    var ideal_weight_intermediate: Double = 0.0
    var ideal_weight_advanced: Double = 0.0
    var ideal_weight_elite: Double = 0.0

    var time_to_prepare: Int = 0

    var numReps: Double = 0.0

    /**
     * Only weightMen feeds the time and rest math. weightWomen is just parceled and copied in this
     * class.
     */
    var weightMen: Double = 0.0
    var weightWomen: Double = 0.0

    var isTabata: Int = 0
    var isWorkout: Int = 0

    var difficulty: Int = 0

    var numParell: Int = 0

    var numRepsReal: Double = 0.0

    /**
     * The reads follow writeToParcel's write order exactly. A field added, removed or reordered in
     * one must be mirrored in the other, or later values are read from the wrong positions.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        bodypart = parcel.readString()
        calories = parcel.readDouble()
        url_video = parcel.readString()
        time_beginner = parcel.readDouble()
        time_intermediate = parcel.readDouble()
        time_advanced = parcel.readDouble()
        time_elite = parcel.readDouble()
        ideal_weight_beginner = parcel.readDouble()
        ideal_weight_intermediate = parcel.readDouble()
        ideal_weight_advanced = parcel.readDouble()
        ideal_weight_elite = parcel.readDouble()
        time_to_prepare = parcel.readInt()
        max_unbroken_beginner = parcel.readInt()
        max_unbroken_intermediate = parcel.readInt()
        max_unbroken_advanced = parcel.readInt()
        max_unbroken_elite = parcel.readInt()
        numReps = parcel.readDouble()
        weightMen = parcel.readDouble()
        weightWomen = parcel.readDouble()
        isTabata = parcel.readInt()
        isWorkout = parcel.readInt()
        difficulty = parcel.readInt()
        numParell = parcel.readInt()
        complement = parcel.readString()
        gif = parcel.readString()
        descripcio_en = parcel.readString()
        descripcio_es = parcel.readString()
        descripcio_ru = parcel.readString()
        modality = parcel.readString()
        units = parcel.readString()
        numRepsReal = parcel.readDouble()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(bodypart)
        parcel.writeDouble(calories)
        parcel.writeString(url_video)
        parcel.writeDouble(time_beginner)
        parcel.writeDouble(time_intermediate)
        parcel.writeDouble(time_advanced)
        parcel.writeDouble(time_elite)
        parcel.writeDouble(ideal_weight_beginner)
        parcel.writeDouble(ideal_weight_intermediate)
        parcel.writeDouble(ideal_weight_advanced)
        parcel.writeDouble(ideal_weight_elite)
        parcel.writeInt(time_to_prepare)
        parcel.writeInt(max_unbroken_beginner)
        parcel.writeInt(max_unbroken_intermediate)
        parcel.writeInt(max_unbroken_advanced)
        parcel.writeInt(max_unbroken_elite)
        parcel.writeDouble(numReps)
        parcel.writeDouble(weightMen)
        parcel.writeDouble(weightWomen)
        parcel.writeInt(isTabata)
        parcel.writeInt(isWorkout)
        parcel.writeInt(difficulty)
        parcel.writeInt(numParell)
        parcel.writeString(complement)
        parcel.writeString(gif)
        parcel.writeString(descripcio_en)
        parcel.writeString(descripcio_es)
        parcel.writeString(descripcio_ru)
        parcel.writeString(modality)
        parcel.writeString(units)
        parcel.writeDouble(numRepsReal)

    }


    /**
     * 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this Creator by the CREATOR name to rebuild Exercise objects from a Parcel.
     * newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Exercise> {
        override fun createFromParcel(parcel: Parcel): Exercise {
            return Exercise(parcel)
        }

        override fun newArray(size: Int): Array<Exercise?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Mutates this instance rather than returning a new one. The max_unbroken values and the two
     * Modified flags are left as they were.
     */
    fun copy(exercise: Exercise) {
        bodypart = exercise.bodypart
        descripcio_es = exercise.descripcio_es
        descripcio_en = exercise.descripcio_en
        descripcio_ru = exercise.descripcio_ru
        difficulty = exercise.difficulty
        id = exercise.id
        gif = exercise.gif
        time_beginner = exercise.time_beginner
        time_intermediate = exercise.time_intermediate
        time_advanced = exercise.time_advanced
        time_elite = exercise.time_elite
        ideal_weight_beginner = exercise.ideal_weight_beginner
        ideal_weight_intermediate = exercise.ideal_weight_intermediate
        ideal_weight_advanced = exercise.ideal_weight_advanced
        ideal_weight_elite = exercise.ideal_weight_elite
        time_to_prepare = exercise.time_to_prepare
        complement = exercise.complement
        numParell = exercise.numParell
        numReps = exercise.numReps
        weightMen = exercise.weightMen
        weightWomen = exercise.weightWomen
        isTabata = exercise.isTabata
        isWorkout = exercise.isWorkout
        calories = exercise.calories
        name = exercise.name
        selected = exercise.selected
        separator = exercise.separator
        url_video = exercise.url_video
        modality = exercise.modality
        units = exercise.units
        numRepsReal = exercise.numRepsReal
    }

    /**
     * Spanish and Russian codes pick their own text, and any other language falls back to English.
     * The result is whatever that field holds, possibly null or empty.
     */
    fun getDescription(context: Context): String? {
        return if (Utils.getLang(context) == "es")
            descripcio_es
        else if (Utils.getLang(context) == "ru")
            descripcio_ru
        else
            descripcio_en
    }

    fun getNumRepsEx(): Double {
        var reps = numReps
        // For these exercises the real repetition count, when set, takes precedence
        if (id == 159 || id == 154
            || id == 192
            || id == 193
            || id == 194
        ) {
            // A zero or negative real count counts as unset, so numReps is kept.
            if (numRepsReal > 0) {
                reps = numRepsReal
            }
        }
        return reps
    }

    /**
     * An unrecognised level string is treated as elite. Example: time_advanced 60,
     * ideal_weight_advanced 50 and weightMen 60 give a factor of 1.2, so the result is 72.
     */
    fun getTime(level: String): Double {
        return when (level) {
            "elite" -> time_elite * getFactor(ideal_weight_elite)
            "advanced" -> time_advanced * getFactor(ideal_weight_advanced)
            "intermediate" -> time_intermediate * getFactor(ideal_weight_intermediate)
            "beginner" -> time_beginner * getFactor(ideal_weight_beginner)
            else -> time_elite * getFactor(ideal_weight_elite)
        }
    }

    /**
     * Returns 1.0 when no men's weight is set. Above ideal, each full 5 units adds 0.1: ideal 60
     * and weight 73 give 13/5 = 2, so 1.2. Below ideal, each full 8 units takes off 0.1 down to a
     * floor of 0.5: ideal 60 and weight 43 give 17/8 = 2, so 0.8. A shortfall under 8 stays 1.0.
     */
    private fun getFactor(idealWeight: Double): Double {
        return if (weightMen != 0.0) {
            if (weightMen > idealWeight) {
                val factor = ((weightMen - idealWeight) / 5).toInt()
                // The factor becomes the tenths digit of the string, which is why 10 or more, a
                // gap of 50 or more, jumps straight to 2.0.
                if (factor < 10)
                    ("1.$factor").toDouble()
                else 2.0
            } else {
                val factor = ((idealWeight - weightMen) / 8).toInt()
                if (factor > 0) {
                    when (factor) {
                        1 -> "0.9".toDouble()
                        2 -> "0.8".toDouble()
                        3 -> "0.7".toDouble()
                        4 -> "0.6".toDouble()
                        else -> "0.5".toDouble()
                    }
                } else {
                    1.0
                }
            }
        } else {
            1.0
        }
    }

    /**
     * Running material gives no rest. Otherwise rest is 15 plus one per full 5 units weightMen
     * exceeds the level's ideal, times the whole number of unbroken sets by integer division.
     * Example for elite with a complement set: weightMen 70, ideal 60, 100 reps and max 40 give
     * (15+2)*2 = 34. With 39 reps the result is 0, because 39/40 truncates to 0.
     */
    fun getRestTime(level: String, numTotalRepsExercise: Int): Int {
        return if (complement == WorkoutInteractor.material.RUNNING) {
            0
        } else {
            when (level) {
                "elite" -> {
                    // There is no weight bonus when no complement is set, no weight is set, or the
                    // weight is at or below ideal.
                    val factor =
                        if (TextUtils.isEmpty(complement) || weightMen == 0.0 || weightMen <= ideal_weight_elite) 0 else (((weightMen - ideal_weight_elite) / 5).toInt())
                    (factor + 15) * (numTotalRepsExercise / max_unbroken_elite)
                }
                "advanced" -> {
                    val factor =
                        if (TextUtils.isEmpty(complement) || weightMen == 0.0 || weightMen <= ideal_weight_advanced) 0 else (((weightMen - ideal_weight_advanced) / 5).toInt())
                    (factor + 15) * (numTotalRepsExercise / max_unbroken_advanced)
                }
                "intermediate" -> {
                    val factor =
                        if (TextUtils.isEmpty(complement) || weightMen == 0.0 || weightMen <= ideal_weight_intermediate) 0 else (((weightMen - ideal_weight_intermediate) / 5).toInt())
                    (factor + 15) * (numTotalRepsExercise / max_unbroken_intermediate)
                }
                "beginner" -> {
                    val factor =
                        if (TextUtils.isEmpty(complement) || weightMen == 0.0 || weightMen <= ideal_weight_beginner) 0 else (((weightMen - ideal_weight_beginner) / 5).toInt())
                    (factor + 15) * (numTotalRepsExercise / max_unbroken_beginner)
                }
                else -> {
                    // Unknown levels reuse the elite figures, matching getTime.
                    val factor =
                        if (TextUtils.isEmpty(complement) || weightMen == 0.0 || weightMen <= ideal_weight_elite) 0 else (((weightMen - ideal_weight_elite) / 5).toInt())
                    (factor + 15) * (numTotalRepsExercise / max_unbroken_elite)
                }
            }
        }
    }

    /**
     * Two exercises with the same name are equal whatever their other fields, which affects list
     * lookups such as contains and indexOf.
     */
    override fun equals(other: Any?): Boolean {
        return (name == (other as Exercise).name)
    }

}
