/*
 * Records a finished workout in Google Fit. insertSession builds a SessionInsertRequest through
 * insertFitnessSession, then sends it through the sessions client of the last signed-in Google
 * account. The request pairs one session, running from the given start time to the moment the
 * request is built, with one raw calorie data set covering the same interval.
 */
package com.syvevex.letswod.googlefit


import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest

import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

object GoogleFit {
    /**
     * startTime is read as epoch milliseconds, and calories is parsed with toFloat, so "312.5"
     * gives 312.5f while "abc" throws.
     */
    fun insertSession(
        activity: AppCompatActivity,
        startTime: Long,
        calories: String
    ) {
        // Any exception from building or sending the request, including a failed calorie parse or
        // a null signed-in account hitting the !!, is caught and dropped, so the caller gets no
        // signal.
        try {
            val request = insertFitnessSession(activity, startTime, calories)

            val mSignInAccount =
                GoogleSignIn.getLastSignedInAccount(activity)
            // The insert runs asynchronously, and both listeners are empty, so neither success nor
            // failure of the upload is reported.
            Fitness.getSessionsClient(
                activity,
                mSignInAccount!!
            )
                .insertSession(request)
                .addOnSuccessListener {
                }
                .addOnFailureListener {

                }
        } catch (e: Exception) {
        }
    }

    private fun insertFitnessSession(
        activity: AppCompatActivity,
        startTime: Long,
        calories: String
    ): SessionInsertRequest {

        // The end time is the current clock, so the session spans startTime to now.
        val cal = Calendar.getInstance()
        cal.setTime(Date())
        val endDate = cal.timeInMillis

        val packageName = activity.packageName
        val dataSource = DataSource.Builder()
            .setAppPackageName(packageName)
            .setDataType(DataType.AGGREGATE_CALORIES_EXPENDED)
            .setType(DataSource.TYPE_RAW)
            .build()


        // A single data point spans the whole session: start 10:00, end 10:30 and calories "250"
        // yield one 250 kcal value over those 30 minutes.
        val calDataSet = DataSet.create(dataSource)
        val calDataPoint: DataPoint =
            calDataSet.createDataPoint().setTimeInterval(
                startTime,
                endDate,
                TimeUnit.MILLISECONDS
            )
        calDataPoint.getValue(Field.FIELD_CALORIES).setFloat(calories.toFloat())
        calDataSet.add(calDataPoint)


        // A fresh random UUID per call gives each request a distinct session identifier.
        val session = Session.Builder()
            .setName("Session HIIT Workout Generator")
            .setDescription("HIIT Workout Generator App")
            .setIdentifier(UUID.randomUUID().toString())
            .setActivity("circuit_training")
            .setStartTime(startTime, TimeUnit.MILLISECONDS)
            .setEndTime(endDate, TimeUnit.MILLISECONDS)
            .build()


        // The data set's interval matches the session's start and end exactly.
        return SessionInsertRequest.Builder()
            .setSession(session)
            .addDataSet(calDataSet)
            .build()
    }
}
