/*
 * Declares the lists a workout screen's presenter supplies: past, favorite and regular or Tabata
 * workouts, plus exercises either in full or narrowed by a filter and custom query.
 */
package com.syvevex.letswod.ui.workout.interfaces

import android.content.Context

import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ddbb.Wod

import java.util.ArrayList

interface presenterInterface {

    fun getHistory(context: Context): ArrayList<Wod>
    fun getFavorites(context: Context): ArrayList<Wod>
    fun getWods(context: Context, isTabata : Boolean) : ArrayList<Wod>

    fun getAllExercises(context: Context, isTabata: Boolean) : ArrayList<Exercise>
    fun getExercises(context : Context, filter: String, customQuery: String, isTabata: Boolean) : ArrayList<Exercise>
}
