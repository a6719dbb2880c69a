/*
 * Runs a workout session from the Wod passed in the intent: the user taps the timer card to start
 * a configurable lead-in countdown, then startWorkout picks the timing mode from the wod type.
 * startCoundown builds a one-second CountDownTimer that writes mm:ss into the chronometer. Its
 * onFinish either starts the workout after the lead-in, chains the next tabata or emom interval,
 * or calls saveWorkout when the sequence ends. startTime stays zero until startWorkout runs, so it
 * tells the lead-in apart from workout intervals. The TextToSpeech speaker is created in onCreate
 * and onRestart and shut down in onStop.
 */
package com.syvevex.letswod.ui.workout.timer

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.WorkoutTimerBinding
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ddbb.dbHistoryHelper
import com.syvevex.letswod.ui.workout.addexercise.view.DialogInfoExercisesList
import com.google.android.gms.ads.AdView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class WorkoutTimerActivity  : AppCompatActivity() , TextToSpeech.OnInitListener,ChronometerWidget.OnChronometerTickListener {

    lateinit var binding: WorkoutTimerBinding
    lateinit var speaker: TextToSpeech
    lateinit var wod:Wod

    var timer: CountDownTimer?=null
    /**
     * True until the first tap on the timer card; after that, taps control the chronometer instead
     * of starting the lead-in.
     */
    private var startCountDown:Boolean=true
    private var paused=false
    /**
     * Zero during the lead-in and set by startWorkout; onFinish, onBackPressed and saveWorkout all
     * read it as the started-workout flag.
     */
    private var startTime:Long=0
    private var endTime: Long = 0
    private var startTimeGoogleFit:Long=0
    /**
     * For tabata it indexes wod.exercises; for emom it counts finished intervals.
     */
    var currentExercise:Int=0
    private var indexEx=-1
    /**
     * Flipped on every finished tabata interval, so work and rest alternate.
     */
    var isRest:Boolean=false
    /**
     * Number of tabata work intervals already completed before the current one.
     */
    var totalExercises:Int=0
    private var currentRound: Int = 0
    private var totalRounds:Int=1
    private var bodypart:String=""
    private lateinit var face:Typeface
    private lateinit var digitalface:Typeface
    private var workoutDone:Boolean=false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.workout_timer)

        binding.adView.visibility = View.GONE

        // The !! throws if the launching intent carries no "wod" extra.
        wod = intent.getParcelableExtra("wod")!!

        if(wod.isTimer)
            binding.cardExercise.visibility = View.GONE

        totalRounds = wod.rounds

        speaker = TextToSpeech(this, this)
        face = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf")
        digitalface=Typeface.createFromAsset(assets, "fonts/digital.ttf")
        binding.chronometer.setTypeface(digitalface)
        binding.textUpDn.typeface=digitalface

        binding.wod.text = wod.getTextWod(this, true)
        binding.wod.movementMethod = ScrollingMovementMethod()

        binding.textUpDn.text="dn"

        val preferences: SharedPreferences = getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        // Lead-in length in seconds, defaulting to 10, padded to two digits below 10, e.g. 5 shows
        // "00:05".
        val seconds: Int =preferences.getInt("countDown",10)

        var coundownField:String=""+seconds

        if (seconds<10)
            coundownField="0"+coundownField

        binding.chronometer.text="00:"+coundownField
        binding.chronometer.textSize=95F
        binding.wod.typeface=face

        // The first tap re-reads the countDown preference, so a changed value is used. Later taps
        // stop a running chronometer and ask whether to finish. Cancel leaves it stopped, and the
        // next tap starts it again.
        binding.cardTimer.setOnClickListener {
            if(startCountDown) {
                startCountDown =false
                binding.textUpDn.text="DN"
                val preferences: SharedPreferences = getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                startCoundown(preferences.getInt("countDown",10))
            }
            else
            {
                if(binding.chronometer.isStarted)
                {
                    binding.chronometer.stop()
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.message_finish_wod))

                    builder.setPositiveButton(getString(R.string.text_yes), {
                            dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                        saveWorkout()
                    })

                    builder.setNegativeButton(getString(R.string.text_cancel_min),{
                            dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                    })

                    builder.setCancelable(false)
                    builder.show()
                }
                else
                    binding.chronometer.start()
            }
        }

        // The exercise list is handed to the info dialog as a Serializable argument under the key
        // "exercises".
        binding.infoEx.setOnClickListener{
            val bundle:Bundle= Bundle()
            bundle.putSerializable("exercises",wod.exercises)
            var dialogFragment = DialogInfoExercisesList()
            dialogFragment.setArguments(bundle)
            dialogFragment.show(supportFragmentManager, "dialogInfoExList")

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape hides the exercise card and enlarges the digits. Portrait restores the card
        // only for non-timer wods, matching onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            binding.cardExercise.visibility=View.GONE

            binding.textUpDn.textSize=165F
            binding.chronometer.textSize=165F

        } else {

            if(!wod.isTimer)
                binding.cardExercise.visibility=View.VISIBLE

            binding.textUpDn.textSize=95F
            binding.chronometer.textSize=95F
        }
    }

    override fun onInit(status: Int) {
    }

    fun startCoundown(seconds:Int)
    {
        // Ignore touches on the window while the countdown runs
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // The displayed value comes from currentSec, decremented once per tick, not from
        // millisUntilFinished.
        timer = object : CountDownTimer(seconds.toLong()*1000, 1000) {

            var currentSec=seconds

            override fun onTick(millisUntilFinished: Long) {

                // Only the last five seconds are spoken, and only when the "voice" preference
                // (default true) is on. QUEUE_FLUSH drops any utterance still pending.
                if(currentSec in 1..5)
                {
                    val preferences: SharedPreferences = getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                    if(preferences.getBoolean("voice",true))
                        speaker.speak("$currentSec!", TextToSpeech.QUEUE_FLUSH, null, "")
                }

                // Splits currentSec into minutes and remaining seconds, e.g. 75 gives 1 and 15.
                val minutes = TimeUnit.SECONDS.toMinutes(currentSec.toLong())
                val secondsCount = TimeUnit.SECONDS.toSeconds(currentSec.toLong()) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(currentSec.toLong()))

                if (minutes > 0) {
                    var time: String = ""

                    time = if (minutes >= 10)
                        "$minutes:"
                    else
                        "0$minutes:"

                    time +=  "$secondsCount"

                    // Pads single-digit seconds by putting a 0 before the last character, e.g. 65
                    // builds "01:5" and shows "01:05".
                    if (secondsCount < 10)
                        binding.chronometer.text = time.substring(0, time.length - 1) + "0" + time[time.length - 1]
                    else
                        binding.chronometer.text = time
                } else {
                    // Under a minute the minutes are fixed at "00", e.g. 7 shows "00:07".
                    if (currentSec >= 10)
                        binding.chronometer.text = "00:" + String.format("%s", currentSec.toString())
                    else
                        binding.chronometer.text = "00:0" + String.format("%s", currentSec.toString())
                }

                currentSec--
            }

            override fun onFinish() {

                // timer still refers to this finishing instance; a chained startCoundown below
                // replaces it.
                timer!!.cancel()

                // Lifts the touch block set in startCoundown; a chained interval sets it again
                // straight away.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                if (!wod.isTimer && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    binding.cardExercise.visibility = View.VISIBLE

                binding.cardButtons.visibility = View.VISIBLE
                binding.cardTimer.visibility=View.VISIBLE

                // For amrap the single countdown covers the whole workout, so its end saves the
                // result.
                if (wod.type=="amrap" && startTime > 0) {
                    saveWorkout()
                }
                else if (wod.type=="tabata" && startTime > 0 && !wod.isTimer) {

                    // Work intervals total exercises × rounds, and the last one ends without a
                    // trailing rest. E.g. 2 exercises and 3 rounds run E1, RE, E2 … E6, then save
                    // when totalExercises is 5.
                    if (totalExercises + 1 < wod.exercises.size * wod.rounds) {

                        isRest = !isRest

                        if (!isRest) {

                            totalExercises++
                            // Each round starts again from the first exercise.
                            currentExercise = (currentExercise + 1) % wod.exercises.size

                            binding.textUpDn.text="E"+(totalExercises+1).toString()
                            // In this mode each exercise's numReps is used as its work time in
                            // seconds.
                            startCoundown(wod.exercises[currentExercise].numReps.toInt())

                        } else {

                            binding.textUpDn.text="RE"
                            startCoundown(wod.restTime)

                        }
                    }
                    else {
                        saveWorkout()
                    }
                }
                else if (wod.type=="tabata" && startTime > 0 && wod.isTimer) {

                    // Without an exercise list the count is wod.rounds work intervals, each
                    // wod.onTabata seconds long, with restTime seconds between them.
                    if (totalExercises + 1 < wod.rounds) {

                        isRest = !isRest

                        if (!isRest) {

                            totalExercises++

                            binding.textUpDn.text="E"+(totalExercises+1).toString()
                            startCoundown(wod.onTabata)

                        } else {

                            binding.textUpDn.text="RE"
                            startCoundown(wod.restTime)

                        }
                    }
                    else {
                        saveWorkout()
                    }

                }else if (wod.type=="emom" && startTime > 0) {

                    // Each emom interval lasts wod.every seconds, e.g. rounds 10 runs E1 to E10
                    // and then saves.
                    currentExercise++

                    if (currentExercise < wod.rounds) {

                        binding.textUpDn.text="E"+(currentExercise+1).toString()
                        startCoundown(wod.every)

                    } else {
                        saveWorkout()
                    }

                } else {
                    // Reached when the lead-in ends, because startTime is still zero then.
                    startWorkout()
                }
            }

        }.start()
    }

    fun startWorkout() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        startTimeGoogleFit = calendar.timeInMillis
        // elapsedRealtime keeps counting across wall-clock changes, so endTime − startTime in
        // saveWorkout gives the duration.
        startTime = SystemClock.elapsedRealtime()

        // fortime counts up on the chronometer rather than through startCoundown. It ends by the
        // finish dialog on the timer card or by onTimeCapFinished.
        if (wod.type=="fortime") {

            binding.textUpDn.text="UP"

            // The tick listener is registered only when a time cap is set, so onTimeCapFinished
            // can save the workout.
            if (wod.timeCap > 0) {
                binding.chronometer.onChronometerTickListener = this
                binding.chronometer.timeCap = wod.timeCap.toLong()
            }
            binding.chronometer.start()

        }
        else if (wod.type == "amrap") {

            binding.textUpDn.text="DN"
            // amrap counts down wod.rounds minutes, e.g. 12 gives 720 seconds.
            startCoundown(wod.rounds*60)

        }
        else if (wod.type == "tabata") {

            binding.textUpDn.text="E1"

            if(!wod.isTimer)
                startCoundown(wod.exercises[currentExercise].numReps.toInt())
            else
                startCoundown(wod.onTabata)

        }
        else if (wod.type == "emom") {

            binding.textUpDn.text="E1"
            startCoundown(wod.every)
        }
    }

    override fun onChronometerTick(chronometerWidget: ChronometerWidget) {

    }

    override fun onTimeCapFinished() {

        saveWorkout()

    }

    /**
     * Timer-only wods close without writing history. Otherwise the chronometer text and the
     * elapsed milliseconds are stored, e.g. a start at 1,000,000 and an end at 1,600,000 store
     * 600,000.
     */
    fun saveWorkout() {

        if(wod.isTimer)
            finish()
        else
        {
            val currentDateTime = Date()
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date = df.format(currentDateTime)

            endTime = SystemClock.elapsedRealtime()

            val hdb = dbHistoryHelper(this)

            hdb.saveWorkout(wod,findViewById<ChronometerWidget>(R.id.chronometer).text.toString(), endTime - startTime)

            // CLEAR_TOP returns to an existing MainActivity, and the extra asks it to open the
            // history fragment.
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.putExtra("showHistoryFragment",true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent)

        }

    }

    override fun onDestroy() {
        // Cancelling stops a pending countdown from calling back into views after the activity is
        // gone.
        if (timer!=null) timer!!.cancel()
        if(findViewById<AdView>(R.id.adView)!=null) findViewById<AdView>(R.id.adView).destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {

        // Once a workout has started, back asks first. The positive button only closes the dialog
        // and keeps going; the negative one finishes without saving.
        if(startTime>0) {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.title_dialog_giveup))
            builder.setMessage(getString(R.string.message_dialog_giveup))

            builder.setPositiveButton(getString(R.string.positive_button_giveup), {
                    dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            })

            builder.setNegativeButton(getString(R.string.negtive_button_giveup),{
                    dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                finish()
            })

            builder.setCancelable(false)
            builder.show()
        }
        else
        {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // Shut down while the activity is hidden; onRestart makes a new one when it comes back.
        speaker.shutdown()
    }

    override fun onRestart() {
        super.onRestart()
        speaker = TextToSpeech(this, this)
    }


}
