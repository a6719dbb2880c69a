/*
 * Serves queries over an exercise and workout database that ships in the app's assets. The first
 * use of dataBase copies the bundled file over the stored one and keeps the opened handle in the
 * shared myDataBase object, so every later call from any instance reuses it. getWods first runs
 * the query from getQueryExercises to collect the ids of exercises allowed by the equipment and
 * skill switches in shared preferences. It then reads Wods rows narrowed by getFiltersWod and
 * keeps only those whose exercises are all allowed, building each Wod's exercise list through
 * getExercises with distance and weight unit conversion. When a time filter is set, the wod's
 * estimated duration at the chosen level decides whether it is returned.
 */
package com.syvevex.letswod.ddbb

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor
import com.syvevex.letswod.ui.workout.workout.view.filter.FilterAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Queries in this class go through dataBase, which opens the copied asset file directly, rather
 * than through the helper's own readable or writable database, so the inherited schema callbacks
 * have no tables to create.
 */
class dbExercisesHelper(val context: Context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME, null, DATABASE_VERSION
) {
    /**
     * Table names used when this class builds SQL; the query from getQueryExercises spells the
     * Exercises table out literally instead.
     */
    private val TABLE_EXERCISES = "Exercises"
    private val TABLE_WODS = "Wods"

    companion object {
        /**
         * Changing the version only reaches onUpgrade or onDowngrade, and both end in the empty
         * onCreate, so the data itself is refreshed by the asset copy in open, not by versioning.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "exercises.db"
    }

    /**
     * Creates nothing, because tables and rows come from the asset file that open copies into
     * place.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    /**
     * Reruns the empty onCreate, so a version change leaves the stored content as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * Routing downgrades to onUpgrade replaces SQLiteOpenHelper's default downgrade, which throws
     * an exception.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Lazily opens the database on first access and stores the handle in myDataBase, which is
     * shared by the whole process, so the asset copy happens once per process rather than once per
     * helper instance; open either returns a handle or throws.
     */
    private val dataBase: SQLiteDatabase?
        get() = if (myDataBase.db != null) myDataBase.db
        else {
            myDataBase.db = open()
            myDataBase.db
        }

    // Always replaces the stored database with the copy bundled in the assets
    private fun open(): SQLiteDatabase {
        // getDatabasePath resolves the file inside the app's private databases directory.
        val dbFile = context.getDatabasePath(DATABASE_NAME)
        if (dbFile.exists()) {
            dbFile.delete()
        }
        // Right after the delete this check is true whenever the delete succeeded, so the copy
        // runs on each first open in a process.
        if (!dbFile.exists()) {
            try {
                // Opening and closing here creates the database file, and the databases directory
                // if it is absent, so that copyDatabase has a path to write into; the copy then
                // overwrites the file byte for byte.
                val checkDB = context.openOrCreateDatabase(
                    DATABASE_NAME,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS or SQLiteDatabase.OPEN_READWRITE,
                    null
                )
                checkDB.close()
                copyDatabase(dbFile)
            } catch (e: IOException) {
                // A failed copy surfaces to callers of dataBase as an unchecked RuntimeException
                // instead of an IOException.
                throw RuntimeException("Error opening db")
            }

        }
        // NO_LOCALIZED_COLLATORS opens the copied file without setting up the locale collator, so
        // the asset file does not need the android_metadata table.
        return SQLiteDatabase.openDatabase(
            dbFile.path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS or SQLiteDatabase.OPEN_READWRITE
        )
    }

    @Throws(IOException::class)
    private fun copyDatabase(dbFile: File) {
        // Streams the asset that has the same name as the database into dbFile, in 1024-byte
        // chunks.
        val `is` = context.assets.open(DATABASE_NAME)
        val os = FileOutputStream(dbFile)
        val buffer = ByteArray(1024)
        var length: Int
        // The also block stores each read count in length; read returns -1 at end of stream, which
        // ends the loop.
        while (`is`.read(buffer).also { length = it } > 0) {
            os.write(buffer, 0, length)
        }
        os.flush()
        os.close()
        `is`.close()
    }

    /**
     * Holds the single open handle shared by all helper instances; while db is non-null, dataBase
     * returns it without copying again.
     */
    object myDataBase {
        var db: SQLiteDatabase? = null
    }

    /**
     * Builds a select on Exercises that keeps rows whose complement is NULL or names an equipment
     * type switched on in preferences, then removes fixed exercise ids for each skill switched
     * off, ordered by modality. Every switch defaults to true when unset, so with fresh
     * preferences all listed equipment is allowed and no id is excluded; getWods uses the result
     * only for its id column.
     */
    fun getQueryExercises(context: Context, isTabata: Boolean): String {
        // Each equipment value is the material constant when its switch is on and "" when it is
        // off; an empty value drops its OR clause from the query below.
        val mKettle = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.KETTLE, true)
        ) WorkoutInteractor.material.KETTLE else ""
        val mDumbell = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.DUMBBELL, true)
        ) WorkoutInteractor.material.DUMBBELL else ""
        val mBarbell = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.BARBELL, true)
        ) WorkoutInteractor.material.BARBELL else ""
        val mPullupBar = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.PULLUPBAR, true)
        ) WorkoutInteractor.material.PULLUPBAR else ""
        val mRopeJump = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.ROPEJUMP, true)
        ) WorkoutInteractor.material.ROPEJUMP else ""
        val mRunning = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.RUNNING, true)
        ) WorkoutInteractor.material.RUNNING else ""
        val mRower = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.ROWER, true)
        ) WorkoutInteractor.material.ROWER else ""
        val mMedicineBall = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.MEDICINEBALL, true)
        ) WorkoutInteractor.material.MEDICINEBALL else ""
        val mRings = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.RINGS, true)
        ) WorkoutInteractor.material.RINGS else ""
        val mRopeClimb = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.ROPECLIMB, true)
        ) WorkoutInteractor.material.ROPECLIMB else ""
        val mBoxJump = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.BOXJUMP, true)
        ) WorkoutInteractor.material.BOXJUMP else ""
        val mSkierg = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.SKIERG, true)
        ) WorkoutInteractor.material.SKIERG else ""
        val mBikeErg = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.BIKEERG, true)
        ) WorkoutInteractor.material.BIKEERG else ""
        val mAirBike = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.AIRBIKE, true)
        ) WorkoutInteractor.material.AIRBIKE else ""
        // mTime does not come from preferences: only isTabata adds 'time' as an allowed
        // complement.
        val mTime = if (isTabata) "time" else ""
        val mBench = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.BENCH, true)
        ) WorkoutInteractor.material.BENCH else ""
        val mGhd = if (context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.material.GHD, true)
        ) WorkoutInteractor.material.GHD else ""
        // The final complement term also closes the parenthesis opened after WHERE, either as " or
        // complement is 'time') " or as a bare ") ", so each skill exclusion is ANDed outside the
        // OR group. Skill switches are tested negated: a skill set to false appends id !=
        // conditions for its fixed exercise ids, dropping those rows whatever their complement.
        // For example, with the KETTLE switch false and every other switch on, only the kettle OR
        // clause is missing and no id is excluded.
        var query =
            "select * from Exercises WHERE (complement is NULL " + (if (mKettle.length > 0) " or complement is '" + mKettle + "' " else "") + (if (mDumbell.length > 0) " or complement is '" + mDumbell + "' " else "") + (if (mBarbell.length > 0) " or complement is '" + mBarbell + "' " else "") + (if (mPullupBar.length > 0) " or complement is '" + mPullupBar + "' " else "") + (if (mRopeJump.length > 0) " or complement is '" + mRopeJump + "' " else "") + (if (mRunning.length > 0) " or complement is '" + mRunning + "' " else "") + (if (mRower.length > 0) " or complement is '" + mRower + "' " else "") + (if (mMedicineBall.length > 0) " or complement is '" + mMedicineBall + "' " else "") + (if (mRings.length > 0) " or complement is '" + mRings + "' " else "") + (if (mRopeClimb.length > 0) " or complement is '" + mRopeClimb + "' " else "") + (if (mBoxJump.length > 0) " or complement is '" + mBoxJump + "' " else "") + (if (mSkierg.length > 0) " or complement is '" + mSkierg + "' " else "") + (if (mBikeErg.length > 0) " or complement is '" + mBikeErg + "' " else "") + (if (mAirBike.length > 0) " or complement is '" + mAirBike + "' " else "") + (if (mBench.length > 0) " or complement is '" + mBench + "' " else "") + (if (mGhd.length > 0) " or complement is '" + mGhd + "' " else "") + (if (mTime.length > 0) " or complement is 'time') " else ") ") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.BMU, true)
        ) " AND id != '207' AND id != '213' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.RMU, true)
        ) " AND id != '208' AND id != '217' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.CTB, true)
        ) " AND id != '189' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.DU, true)
        ) " AND id != '191' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.HSPU, true)
        ) " AND id != '185' AND id != '218' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.HSW, true)
        ) " AND id != '219' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.PISTOL, true)
        ) " AND id != '206' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.PULLUP, true)
        ) " AND id != '8' AND id != '186' AND id != '227' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.ROPECLIMB, true)
        ) " AND id != '195' AND id != '196' " else "") + (if (!context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            )
                .getBoolean(WorkoutInteractor.skills.T2B, true)
        ) " AND id != '211'" else "") + " ORDER BY modality "

        return query
    }

    /**
     * Returns WHERE fragments that each begin with AND, meant to be appended after a WHERE that
     * already has a condition; it returns "" when no filter preference is set.
     */
    private fun getFiltersWod(context: Context): String {
        var query = ""
        if (!TextUtils.isEmpty(
                context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterModality", "")
            )
        ) {
            // Plain assignment is enough here because the modality clause is always the first
            // fragment.
            query =
                " AND modality = '" + context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                )
                    .getString("filterModality", "") + "' "
        }
        if (!TextUtils.isEmpty(
                context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterWod", "")
            )
        ) {
            // The stored wod filter is lowercased and has its spaces removed to match the type
            // column, so a value such as "For Time" becomes "fortime".
            query += " AND type = '" + context.getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            ).getString(
                "filterWod",
                ""
            )!!.lowercase(
                Locale.getDefault()
            ).replace(" ", "") + "' "
        } else if (!TextUtils.isEmpty(
                context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterTime", "")
            )
        ) {
            // A time filter forces type 'fortime' only when no wod type filter is set; a non-empty
            // filterWod takes precedence.
            query += " AND type = 'fortime' "
        }
        if (!TextUtils.isEmpty(
                context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterBodypart", "")
            )
        ) {
            // Preferences return String?, so bodypart stays nullable; the isEmpty check above has
            // already ruled out null and "".
            var bodypart =
                context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterBodypart", "")
            // Maps the localized body part labels back to the values stored in the bodypart
            // column; a value that matches no label is used unchanged.
            if (bodypart == context.getString(R.string.text_full_body)) {
                bodypart = "Full Body"
            } else if (bodypart == context.getString(R.string.text_upper_body)) {
                bodypart = "Upper"
            } else if (bodypart == context.getString(R.string.text_lower_body)) {
                bodypart = "Lower"
            } else if (bodypart == context.getString(R.string.text_core)) {
                bodypart = "Core"
            }
            query += " AND bodypart = '$bodypart' "
        }
        return query
    }

    /**
     * Returns the filtered wods in random order, each carrying its exercises with reps and weights
     * in the user's units; each failure inside a row drops only that wod.
     */
    fun getWods(context: Context): ArrayList<Wod> {
        val db: SQLiteDatabase? = dataBase
        var cursorExercises: Cursor? = null
        // isTabata is false here, so the 'time' complement is not among the allowed exercises.
        cursorExercises = db?.rawQuery(getQueryExercises(context, false), null)
        var exercisesList: ArrayList<String> = ArrayList<String>()
        // Ids are kept as strings so they compare directly with the comma-split text of
        // ids_exercises.
        while (cursorExercises != null && cursorExercises.moveToNext()) {
            exercisesList.add(cursorExercises.getString(cursorExercises.getColumnIndex("id")))
        }
        cursorExercises?.close()

        // Skips rows without rounds and tabata wods; ORDER BY RANDOM() reshuffles the result on
        // every call.
        var cursorWods = dataBase?.rawQuery("select * from " + TABLE_WODS + " WHERE rounds is NOT NULL AND type !='tabata' " + getFiltersWod(context) + " ORDER BY RANDOM() ", null)
        val wodsList = ArrayList<Wod>()
        while (cursorWods != null && cursorWods.moveToNext()) {
            val wod = Wod()
            // Any exception in this block, such as a bad number or an index past the end of a
            // list, lands in the empty catch and drops only this wod.
            try {
                val str_ids_exercises =
                    cursorWods.getString(cursorWods.getColumnIndex("ids_exercises"))
                // Every listed exercise must be allowed: if a wod lists "8,191" and 191 was
                // excluded by a skill switch, the whole wod is skipped.
                if (!exercisesList.containsAll(str_ids_exercises.split(","))) {
                    continue
                }
                wod.id = cursorWods.getInt(cursorWods.getColumnIndex("id"))
                wod.name = cursorWods.getString(cursorWods.getColumnIndex("name"))
                wod.wod = cursorWods.getString(cursorWods.getColumnIndex("wod"))
                wod.ids_exercises =
                    cursorWods.getString(cursorWods.getColumnIndex("ids_exercises"))
                wod.reps_exercises =
                    cursorWods.getString(cursorWods.getColumnIndex("reps_exercises"))
                wod.weights_men = cursorWods.getString(cursorWods.getColumnIndex("weights_men"))
                wod.weights_women =
                    cursorWods.getString(cursorWods.getColumnIndex("weights_women"))
                wod.rounds = cursorWods.getInt(cursorWods.getColumnIndex("rounds"))
                wod.type = cursorWods.getString(cursorWods.getColumnIndex("type"))
                // Wods of type fortime get minutesEvery fixed at 10.
                if (wod.type == "fortime") {
                    wod.minutesEvery = 10
                }
                wod.hero = cursorWods.getInt(cursorWods.getColumnIndex("hero"))
                val ids_exercises =
                    cursorWods.getString(cursorWods.getColumnIndex("ids_exercises")).split(",")
                                            // Rebuilds the comma-joined ids for an IN clause, e.g.
                                            // ["8","191"] gives ",8,191" and then "8,191" once the
                                            // first comma is removed.
                                            var strs = ""
                        for (s in ids_exercises) {
                            strs += "," + s
                        }

                        strs = strs.replaceFirst(",", "")
                val sqldb = " id IN (" + strs + ") "
                // getExercises runs one query for all of the wod's exercises; its rows follow
                // table order, not ids order, so the loop below matches them by id.
                val allExercises = getExercises(
                    sqldb,
                    "",
                    false,
                    context
                )
                val reps = cursorWods.getString(cursorWods.getColumnIndex("reps_exercises"))
                    .split(",")
                // reps, ids and both weight arrays line up by position: index a of each describes
                // the a-th exercise of the wod.
                val ids = cursorWods.getString(cursorWods.getColumnIndex("ids_exercises")).split(
                    ","
                )
                val arrayWeightsMen =
                    cursorWods.getString(cursorWods.getColumnIndex("weights_men"))
                        .split(",")
                val arrayWeightsWomen =
                    cursorWods.getString(cursorWods.getColumnIndex("weights_women"))
                        .split(",")
                // An id listed twice yields two entries, each copied from the same row; an id with
                // no matching row adds nothing. If reps has fewer items than ids, indexing throws
                // and the catch drops the wod.
                for (a in ids.indices) {
                    val exe = Exercise()
                    for (b in allExercises.indices) {
                        if ((allExercises[b].id).toString() == ids[a]) {
                            exe.copy(allExercises[b])
                            // For all other exercises the stored rep text is parsed as a Double;
                            // text that is not a number throws and drops the wod.
                            if (allExercises[b].id != 159 && allExercises[b].id != 154 && allExercises[b].id != 192 && allExercises[b].id != 193 && allExercises[b].id != 194) {
                                exe.numReps = reps[a].toDouble()
                            } else {
                                // Distance exercises: reps hold a distance, converted when miles are chosen
                                var mreps = reps[a].toDouble()
                                val mUnits = context.getSharedPreferences(
                                    "mindorks-welcome",
                                    Context.MODE_PRIVATE
                                )
                                    .getString("DISTANCE_UNIT", "Miles")
                                // numRepsReal keeps the stored value; dividing by 1.609344 treats
                                // that value as kilometres, so 1.609344 becomes 1.0 mile. Because
                                // the default unit is Miles, the conversion also happens when the
                                // preference is unset.
                                exe.numRepsReal = mreps
                                if (mUnits == "Miles") {
                                    mreps = mreps / 1.609344
                                }
                                exe.numReps = mreps
                                exe.units = mUnits
                            }


                            val prefs = context.getSharedPreferences(
                                "mindorks-welcome",
                                Context.MODE_PRIVATE
                            )
                            // Stored weights are treated as pounds: with Kg chosen they are
                            // multiplied by 0.45359237, so 95 becomes about 43.09, and with the
                            // default Lbs they are used as stored.
                            val mWeightUnit = prefs.getString("WEIGHT_UNIT", "Lbs")
                            // Weights are applied only when the list has exactly one entry per
                            // listed exercise; otherwise the exercise keeps its default weight.
                            if (arrayWeightsMen.size == ids.size) {
                                exe.weightMen =
                                    arrayWeightsMen[a].toDouble() * if (mWeightUnit == "Kg") 0.45359237 else 1.0
                            }
                            if (arrayWeightsWomen.size == ids.size) {
                                exe.weightWomen = arrayWeightsWomen[a].toDouble() * (if (mWeightUnit == "Kg") 0.45359237 else 1.0)
                            }
                            // Adding at index size appends, so exercises keep the order of ids;
                            // break stops at the first matching row.
                            wod.exercises.add(wod.exercises.size, exe)
                            break
                        }
                    }
                }
                val mFilterTime = context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString("filterTime", "")
                // With no time filter, every wod that reached this point is returned.
                if (TextUtils.isEmpty(mFilterTime)) {
                    wodsList.add(wod)
                } else {
                    val level = context.getSharedPreferences(
                        "mindorks-welcome",
                        Context.MODE_PRIVATE
                    )
                        .getString(FilterAdapter.filter.FILTER_TIME_LEVEL, "BEGINNER")
                    var timeEvaluate: Double
                    // The level picks which estimate is read after countRoundsAndTime runs.
                    // BEGINNER uses the intermediate end time plus 10, AVERAGE uses the
                    // intermediate end time unchanged, ADVANCED uses the advanced one, and any
                    // other stored value uses elite.
                    when (level) {
                        "ADVANCED" -> {
                            wod.countRoundsAndTime(context, "advanced")
                            timeEvaluate = wod.advancedTimeEnd.toDouble()
                        }
                        "BEGINNER" -> {
                            wod.countRoundsAndTime(context, "intermediate")
                            timeEvaluate = (wod.intermediateTimeEnd + 10).toDouble()
                        }
                        "AVERAGE" -> {
                            wod.countRoundsAndTime(context, "intermediate")
                            timeEvaluate = wod.intermediateTimeEnd.toDouble()
                        }
                        else -> {
                            wod.countRoundsAndTime(context, "elite")
                            timeEvaluate = wod.eliteTimeEnd.toDouble()
                        }
                    }
                    // Bands are in seconds (600 is 10 minutes, 1800 is 30 minutes) and are
                    // inclusive at both ends. Only the branch for the stored label runs, so a time
                    // of 1200 matches just one band, and an unknown label adds nothing. For
                    // example, 1000 with "15 - 20 min" is added.
                    when (mFilterTime) {
                        "20 - 30 min" -> if (timeEvaluate >= 1200 && timeEvaluate <= 1800) {
                            wodsList.add(wod)
                        }
                        "15 - 20 min" -> if (timeEvaluate >= 900 && timeEvaluate <= 1200) {
                            wodsList.add(wod)
                        }
                        "10 - 15 min" -> if (timeEvaluate >= 600 && timeEvaluate <= 900) {
                            wodsList.add(wod)
                        }
                        "< 10 min" -> if (timeEvaluate < 600) {
                            wodsList.add(wod)
                        }
                        "> 30 min" -> if (timeEvaluate >= 1800) {
                            wodsList.add(wod)
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
        // Closed after all rows are read; getExercises opens and closes its own cursor for each
        // wod in between.
        cursorWods?.close()
        return wodsList
    }

    /**
     * filter is the raw body of a WHERE clause. When customQuery is non-empty, it replaces the
     * whole statement and both filter and isTabata are ignored. Because the isTabata condition is
     * appended directly after filter, a non-empty filter used with isTabata must end with a
     * connective such as AND.
     */
    fun getExercises(
        filter: String,
        customQuery: String,
        isTabata: Boolean,
        context: Context
    ): ArrayList<Exercise> {
        var whereSql = filter
        if (isTabata) {
            whereSql += " isTabata = '1' "
        }
        // When both parts are empty, no WHERE is added and every exercise row is read.
        if (whereSql.isNotEmpty()) {
            whereSql = " WHERE $whereSql "
        }

        var db = dataBase
        var cursor: Cursor? = null
        // If no database handle is available, cursor stays null and an empty list is returned.
        if (db != null) {
            cursor = db.rawQuery(
                if (TextUtils.isEmpty(customQuery)) "select * from " + TABLE_EXERCISES +
                        " " + whereSql else customQuery, null
            )
        }
        val exercisesList = ArrayList<Exercise>()
        // Each row becomes one Exercise; an exception while reading a row drops that row only, and
        // the loop goes on.
        while (cursor != null && cursor.moveToNext()) {
            try {
                val exercise = Exercise()
                exercise.id = cursor.getInt(cursor.getColumnIndex("id"))
                exercise.name = cursor.getString(cursor.getColumnIndex("name"))
                exercise.bodypart = cursor.getString(cursor.getColumnIndex("bodypart"))
                exercise.calories = cursor.getDouble(cursor.getColumnIndex("calories"))
                exercise.time_beginner =
                    cursor.getDouble(cursor.getColumnIndex("time_beginner"))
                exercise.time_intermediate =
                    cursor.getDouble(cursor.getColumnIndex("time_intermediate"))
                exercise.time_advanced =
                    cursor.getDouble(cursor.getColumnIndex("time_advanced"))
                exercise.time_elite = cursor.getDouble(cursor.getColumnIndex("time_elite"))
                exercise.time_to_prepare =
                    cursor.getInt(cursor.getColumnIndex("time_to_prepare"))
                exercise.max_unbroken_beginner =
                    cursor.getInt(cursor.getColumnIndex("max_unbroken_beginner"))
                exercise.max_unbroken_intermediate =
                    cursor.getInt(cursor.getColumnIndex("max_unbroken_intermediate"))
                exercise.max_unbroken_advanced =
                    cursor.getInt(cursor.getColumnIndex("max_unbroken_advanced"))
                exercise.max_unbroken_elite =
                    cursor.getInt(cursor.getColumnIndex("max_unbroken_elite"))
                exercise.ideal_weight_beginner =
                    cursor.getDouble(cursor.getColumnIndex("ideal_weight_beginner"))
                exercise.ideal_weight_intermediate =
                    cursor.getDouble(cursor.getColumnIndex("ideal_weight_intermediate"))
                exercise.ideal_weight_advanced =
                    cursor.getDouble(cursor.getColumnIndex("ideal_weight_advanced"))
                exercise.ideal_weight_elite =
                    cursor.getDouble(cursor.getColumnIndex("ideal_weight_elite"))
                exercise.url_video = cursor.getString(cursor.getColumnIndex("url_video"))
                exercise.difficulty = cursor.getInt(cursor.getColumnIndex("difficulty"))
                exercise.gif = cursor.getString(cursor.getColumnIndex("gif"))
                exercise.modality = cursor.getString(cursor.getColumnIndex("modality"))
                exercise.descripcio_en =
                    cursor.getString(cursor.getColumnIndex("descripcio_en"))
                exercise.descripcio_es =
                    cursor.getString(cursor.getColumnIndex("descripcio_es"))
                exercise.descripcio_ru =
                    cursor.getString(cursor.getColumnIndex("descripcio_ru"))
                exercise.isTabata = cursor.getInt(cursor.getColumnIndex("isTabata"))
                exercise.isWorkout = cursor.getInt(cursor.getColumnIndex("isWorkout"))
                // Every exercise gets its units from DISTANCE_UNIT, defaulting to Miles, whatever
                // its kind.
                exercise.units = context.getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getString(
                    "DISTANCE_UNIT",
                    "Miles"
                )
                // A NULL complement becomes ""; the inner try keeps a failed complement read from
                // dropping the whole row.
                try {
                    exercise.complement =
                        if (cursor.getString(cursor.getColumnIndex("complement")) != null) cursor.getString(
                            cursor.getColumnIndex("complement")
                        ) else ""
                } catch (ex: Exception) {
                }

                // getColumnIndex returns -1 when num_parell is absent, so the read fails, and the
                // catch leaves numParell at its default.
                try {
                    cursor.getInt(cursor.getColumnIndex("num_parell"))
                    exercise.numParell =
                        cursor.getInt(cursor.getColumnIndex("num_parell"))
                } catch (ex: Exception) {
                }

                exercisesList.add(exercise)
            } catch (ex: Exception) {
            }
        }
        // The cursor is closed before returning; the shared database handle stays open for later
        // queries.
        cursor?.close()
        return exercisesList
    }
}
