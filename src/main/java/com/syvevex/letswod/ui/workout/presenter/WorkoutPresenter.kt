/*
 * Implements presenterInterface by handing each call straight to a WorkoutInteractor and returning
 * the list it gives back. The interactor is created on the first call and reused by every later
 * call on this presenter.
 */
package com.syvevex.letswod.ui.workout.presenter

import android.content.Context

import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor
import com.syvevex.letswod.ui.workout.interfaces.presenterInterface

import java.util.ArrayList

class WorkoutPresenter: presenterInterface {

    private val interactor: WorkoutInteractor by lazy {
        WorkoutInteractor()
    }

    override fun getAllExercises(context: Context, isTabata: Boolean) : ArrayList<Exercise> {
        return interactor.getAllExercises(context, isTabata)
    }

    override fun getExercises(context: Context, filter: String, customQuery: String, isTabata: Boolean): ArrayList<Exercise> {
        return interactor.getExercises(context,filter, customQuery, isTabata)
    }

    override fun getHistory(context: Context): ArrayList<Wod> {
        return interactor.getHistory(context)
    }

    override fun getFavorites(context: Context): ArrayList<Wod> {
        return interactor.getFavorites(context)
    }

    override fun getWods(context: Context, isTabata : Boolean): ArrayList<Wod> {
        // This is the only method that picks a path: with isTabata true it reads getTabatas, with
        // false it reads getWods, so the interactor needs no flag for workouts.
        return if(isTabata) interactor.getTabatas(context) else interactor.getWods(context)
    }
}
