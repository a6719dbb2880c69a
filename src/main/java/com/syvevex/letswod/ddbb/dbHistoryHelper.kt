/*
 * Keeps a local SQLite store of finished workouts and saved favorites. The store is copied from a
 * bundled asset the first time it is needed. One lazily opened connection (getDataBase, then open,
 * then copyDatabase) serves every read and write. Saving flattens a Wod's exercises into parallel
 * comma-separated columns of ids, reps and weights. Reading splits those columns again, fetches
 * exercise details through dbExercisesHelper with a VALUES-based query, and rebuilds each exercise
 * list in its stored order. The table layout comes from the asset file, and the performance column
 * is added on demand before each insert.
 */
package com.syvevex.letswod.ddbb

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class dbHistoryHelper(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Cached connection, set on the first getDataBase call and reused by every query and insert in
     * this class.
     */
    private var myDataBase: SQLiteDatabase? = null
    private val TABLE_HISTORY = "History"
    private val TABLE_FAVORITES = "Favorites"

    override fun onCreate(db: SQLiteDatabase) {  /* not used */ }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { onCreate(db) }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { onUpgrade(db, oldVersion, newVersion) }

    /**
     * Synchronized so that two threads calling this at once cannot both run open and copy the
     * asset over each other.
     */
    @Synchronized
    private fun getDataBase(): SQLiteDatabase? {
        if (myDataBase == null) myDataBase = open()

        return myDataBase
    }

    private fun open(): SQLiteDatabase {
        val dbFile = context.getDatabasePath(DATABASE_NAME)

        // This branch runs only when no database file exists yet. Creating and closing an empty
        // database first makes the databases directory and file exist, so FileOutputStream can
        // then overwrite the file with the asset's bytes.
        if (!dbFile.exists()) {
            try {
                val checkDB = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_NO_LOCALIZED_COLLATORS, null)
                checkDB.close()

                copyDatabase(dbFile)
            } catch (e: IOException) { throw RuntimeException("Error opening db") }
        }

        // Opened directly by path rather than through getWritableDatabase, so the helper's
        // onCreate, onUpgrade and onDowngrade callbacks never run for this connection.
        return SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS or SQLiteDatabase.OPEN_READWRITE)
    }

    @Throws(IOException::class)
    private fun copyDatabase(dbFile: File) {
        val stream = context.assets.open(DATABASE_NAME)
        val output = FileOutputStream(dbFile)
        // Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop.
        val buffer = ByteArray(1024)
        var length = stream.read(buffer)
        while (length > 0) {
            output.write(buffer, 0, length)
            length = stream.read(buffer)
        }
        output.flush()
        output.close()
        stream.close()
    }

    /**
     * Returns rows newest first by id. The getColumnIndex != -1 guards let one reader serve both
     * tables when a column such as date or performance is absent. Any row that throws while
     * parsing is dropped silently by the empty catch.
     */
    fun getFavoritesOrHistory(isFavorites: Boolean): ArrayList<Wod> {
        val tableName = if (isFavorites) TABLE_FAVORITES else TABLE_HISTORY
        val db = getDataBase()
        val cursor: Cursor? = db?.rawQuery("select * from $tableName ORDER BY id DESC", null)
        val listWods = ArrayList<Wod>()

        if (cursor != null){
            while (cursor.moveToNext()) {
                val wod = Wod()

                try {
                    wod.id = cursor.getInt(cursor.getColumnIndex("id"))
                    if (cursor.getColumnIndex("name") != -1) wod.name = cursor.getString(cursor.getColumnIndex("name"))
                    wod.wod = cursor.getString(cursor.getColumnIndex("summary"))
                    wod.ids_exercises = cursor.getString(cursor.getColumnIndex("ids_exercises"))
                    wod.reps_exercises = cursor.getString(cursor.getColumnIndex("reps_exercises"))
                    wod.weights_men = cursor.getString(cursor.getColumnIndex("weights_men"))
                    wod.weights_women = cursor.getString(cursor.getColumnIndex("weights_women"))
                    wod.rounds = cursor.getInt(cursor.getColumnIndex("rounds"))
                    wod.type = cursor.getString(cursor.getColumnIndex("type"))
                    wod.minutesEvery = cursor.getInt(cursor.getColumnIndex("minutesEvery"))
                    wod.secondsEvery = cursor.getInt(cursor.getColumnIndex("secondsEvery"))
                    wod.timeCap = cursor.getInt(cursor.getColumnIndex("timeCap"))
                    wod.restTime = cursor.getInt(cursor.getColumnIndex("restTime"))
                    if (cursor.getColumnIndex("duration") != -1) wod.duration = cursor.getLong(cursor.getColumnIndex("duration"))

                    if (cursor.getColumnIndex("time") != -1) wod.time = cursor.getString(cursor.getColumnIndex("time")) // If not favorite...
                    if (cursor.getColumnIndex("date") != -1) wod.date = cursor.getString(cursor.getColumnIndex("date"))
                    if (cursor.getColumnIndex("performance") != -1) wod.performance = cursor.getString(cursor.getColumnIndex("performance"))

                    // Ahora toca buscar los ejercicios...
                    var query = " VALUES "
                    // Builds an inline id table. For example, "3,7" gives " VALUES , (3) , (7) ".
                    // Removing the first comma then yields "WITH IDs_to_search(id) AS (  VALUES
                    // (3) , (7) ) SELECT * FROM Exercises JOIN IDs_to_search USING (id)".
                    val listIDs = cursor.getString(cursor.getColumnIndex("ids_exercises")).split(",")
                    for (id in listIDs) query += ", ($id) "

                    // Quitamos la primera coma...
                    query = query.replaceFirst(",", "")
                    query = "WITH IDs_to_search(id) AS ( " + query + ") SELECT * FROM Exercises JOIN IDs_to_search USING (id)"

                    val auxExercises = dbExercisesHelper(context).getExercises("", query, false, context)
                    val splitReps = cursor.getString(cursor.getColumnIndex("reps_exercises")).split(",")
                    val splitExercises = cursor.getString(cursor.getColumnIndex("ids_exercises")).split(",")
                    val splitWeightsMen = cursor.getString(cursor.getColumnIndex("weights_men")).split(",")
                    val splitWeightsWomen = cursor.getString(cursor.getColumnIndex("weights_women")).split(",")

                    // Walks the stored ids in order. For each one it takes the first fetched
                    // exercise with the same id and applies the reps and weights found at the same
                    // position. Ids with no matching exercise are skipped, so the rebuilt list can
                    // be shorter than the stored one.
                    for (j in splitExercises.indices) {
                        var thereIsExcercise = false
                        val auxExercise = Exercise()

                        for (i in 0 until auxExercises.size)
                            if (!thereIsExcercise && auxExercises[i].id.toString() == splitExercises[j]) {
                                thereIsExcercise = true

                                auxExercise.copy(auxExercises[i])

                                auxExercise.numReps = splitReps[j].toDouble()

                                // No deberían coger por índice ya que puede que en el JSON no tenga los mismos ejericios que los que se devuelven...
                                if (splitWeightsMen.size == auxExercises.size) auxExercise.weightMen = splitWeightsMen[j].toDouble()
                                // Weights are set only when the stored count equals the number of
                                // fetched exercises. For example, with ids "3,9" and no exercise
                                // 9, there are 2 weights but 1 fetched exercise, so neither weight
                                // is taken from the row.
                                if (splitWeightsWomen.size == auxExercises.size) auxExercise.weightWomen = splitWeightsWomen[j].toDouble()

                                // Inserting at index size appends, which keeps the stored exercise
                                // order.
                                wod.exercises.add(wod.exercises.size, auxExercise)
                            }
                    }

                    listWods.add(wod)
                } catch (e: Exception) {}
            }
            // Closed only after every row has been read, including rows the catch skipped.
            cursor.close()
        }

        return listWods
    }

    /**
     * Inserts one History row and returns the new row id. SQLiteDatabase.insert returns -1 on
     * failure, and this method returns null if no connection was obtained.
     */
    fun saveWorkout(wod: Wod, time: String, duration: Long): Long? {
        var cv = ContentValues()
        // Once the column exists, ALTER TABLE throws, and the empty catch turns the call into
        // add-if-missing.
        try {
            // If the new column don't exists, it could crash, so..
            getDataBase()?.execSQL("ALTER TABLE $TABLE_HISTORY ADD COLUMN performance TEXT")
        } catch (e: Exception) {}

        cv.put("summary", wod.getTextWod(context, true))
        cv.put("name", wod.name)
        cv.put("rounds", wod.rounds)
        cv.put("restTime", wod.restTime)
        cv.put("type", wod.type)
        cv.put("rounds", wod.rounds)
        cv.put("time", time)

        cv.put("minutesEvery", wod.minutesEvery)
        cv.put("secondsEvery", wod.secondsEvery)
        cv.put("timeCap", wod.timeCap)
        // duration arrives in milliseconds and is stored as whole seconds by Long division. For
        // example, 95500 becomes 95.
        cv.put("duration", duration / 1000)

        // Each list gets a leading comma per exercise and then loses the first one. For example,
        // ids 3 and 7 give ",3,7" and then "3,7". With no exercises the strings stay empty,
        // because the contains checks fail.
        var strIDsExercises = ""
        var strNumRepsEx = ""
        var strWeightsMenEx = ""
        var strWeightsWomenEx = ""
        for (ex: Exercise in wod.exercises) {
            strIDsExercises += "," + ex.id
            strNumRepsEx += "," + ex.numReps

            strWeightsMenEx += "," + ex.weightMen
            strWeightsWomenEx += "," + ex.weightWomen
        }

        if (strIDsExercises.contains(",")) strIDsExercises = strIDsExercises.replaceFirst(",", "")
        if (strNumRepsEx.contains(",")) strNumRepsEx= strNumRepsEx.replaceFirst(",", "")
        if (strWeightsMenEx.contains(",")) strWeightsMenEx = strWeightsMenEx.replaceFirst(",", "")
        if (strWeightsWomenEx.contains(",")) strWeightsWomenEx = strWeightsWomenEx.replaceFirst(",", "")

        cv.put("ids_exercises", strIDsExercises)
        cv.put("reps_exercises", strNumRepsEx)
        cv.put("weights_men", strWeightsMenEx)
        cv.put("weights_women", strWeightsWomenEx)

        // Calculate the performance and save this
        cv.put("performance", wod.getLevel(context, duration / 1000))

        val date = Date()
        // The timestamp uses the device's default time zone and locale, formatted to minutes.
        cv.put("date", SimpleDateFormat("yyyy-MM-dd HH:mm").format(date))

        return getDataBase()?.insert(TABLE_HISTORY, null, cv)
    }

    /**
     * Same flattening as saveWorkout, but without time, duration, performance or date. Those
     * columns are the ones getFavoritesOrHistory reads only when present.
     */
    fun saveFavorite(wod: Wod): Long? {
        var cv = ContentValues()
        try {
            // If the new column don't exists, it could crash, so..
            getDataBase()?.execSQL("ALTER TABLE $TABLE_HISTORY ADD COLUMN performance TEXT")
        } catch (e: Exception) {}

        var strIDsExercises = ""
        var strNumRepsEx = ""
        var strWeightsMenEx = ""
        var strWeightsWomenEx = ""
        for (ex: Exercise in wod.exercises) {
            strIDsExercises += "," + ex.id
            strNumRepsEx += "," + ex.numReps

            strWeightsMenEx += "," + ex.weightMen
            strWeightsWomenEx += "," + ex.weightWomen
        }

        if (strIDsExercises.contains(",")) strIDsExercises = strIDsExercises.replaceFirst(",", "")
        if (strNumRepsEx.contains(",")) strNumRepsEx= strNumRepsEx.replaceFirst(",", "")
        if (strWeightsMenEx.contains(",")) strWeightsMenEx = strWeightsMenEx.replaceFirst(",", "")
        if (strWeightsWomenEx.contains(",")) strWeightsWomenEx = strWeightsWomenEx.replaceFirst(",", "")

        cv.put("ids_exercises", strIDsExercises)
        cv.put("reps_exercises", strNumRepsEx)
        cv.put("weights_men", strWeightsMenEx)
        cv.put("weights_women", strWeightsWomenEx)

        cv.put("summary", wod.getTextWod(context, true))
        cv.put("name", wod.name)
        cv.put("rounds", wod.rounds)
        cv.put("restTime", wod.restTime)
        cv.put("type", wod.type)
        cv.put("minutesEvery", wod.minutesEvery)
        cv.put("secondsEvery", wod.secondsEvery)
        cv.put("timeCap", wod.timeCap)

        return getDataBase()?.insert(TABLE_FAVORITES, null, cv)
    }

    /**
     * Deletes whichever Favorites row has this id, passing the id as a bound argument rather than
     * building it into the SQL.
     */
    fun deleteLastFavorite(id: Long) {
        getDataBase()?.delete(TABLE_FAVORITES, "id = ?", arrayOf(id.toString()))
    }

    companion object {
        const val DATABASE_VERSION = 1
        /**
         * This name is used both for the asset opened in copyDatabase and for the on-device path,
         * so it must match the bundled file's name.
         */
        const val DATABASE_NAME = "history.db"
    }
}
