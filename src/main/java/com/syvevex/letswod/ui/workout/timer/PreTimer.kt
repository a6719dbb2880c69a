/*
 * Lets the user set up a standalone timer workout of type tabata, fortime, emom or amrap, and then
 * hands it to WorkoutTimerActivity. Call setType before the dialog is created, because
 * onCreateDialog reads it to pick which input section to show and which defaults to load into a
 * single shared Wod. Text watchers on the numeric fields write into that Wod and refresh the
 * summary in textWod. Time fields open a DialogEMOM picker with this fragment as its listener, and
 * the picker's callback, onDialogEmomValueSet, writes the chosen interval back and reformats the
 * labels. The start button sends the Wod to the timer activity as the "wod" extra.
 */
package com.syvevex.letswod.ui.workout.timer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.workout.workout.view.DialogEMOM
import com.syvevex.letswod.ui.workout.workout.view.WorkoutAdapter

/**
 * Acts as its own picker listener so that time values chosen in DialogEMOM come straight back into
 * this dialog's Wod and views.
 */
class PreTimer : DialogFragment(), DialogEMOM.DialogEMOMtimeListener {


    /**
     * Copied into wod.type and matched in onCreateDialog. Any value other than the four handled
     * ones shows no section and leaves the summary empty.
     */
    private var type: String = ""
    private var mListener: PreTimer.DialogEMOMtimeListener? = null
    /**
     * The one Wod that every watcher and the picker callback edit. The start button passes this
     * same object to the timer activity.
     */
    private var wod = Wod()
    /**
     * Root view inflated in onCreateDialog. onDialogEmomValueSet looks up its labels through it,
     * so a picker callback can only be handled after onCreateDialog has run.
     */
    private lateinit var v: View
    private lateinit var textWod: TextView



    fun setListener(mlistener: DialogEMOMtimeListener) {
        this.mListener = mlistener
    }

    fun setType(type: String) {
        this.type = type
    }

    /**
     * Adds the fragment with a plain transaction commit. An IllegalStateException from the commit
     * is swallowed, so in that case the dialog simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }

    }

    /**
     * Builds a plain Dialog around the inflated layout instead of using the DialogFragment
     * default. It applies fonts, wires input listeners, loads per-type defaults and sets the
     * window styling.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater;
        v = inflater.inflate(R.layout.pretimer, null)
        val fontRegular: Typeface =
            Typeface.createFromAsset(context!!.assets, "fonts/Lato-Regular.ttf")
        val fontBold: Typeface =
            Typeface.createFromAsset(context!!.assets, "fonts/Lato-Bold.ttf")
        //Fonts of the layout
        v.findViewById<TextView>(R.id.wod_name).typeface = fontBold
        v.findViewById<TextView>(R.id.textEvery).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinSecEvery).typeface = fontRegular
        v.findViewById<TextView>(R.id.everyTextViewValue).typeface = fontRegular

        v.findViewById<TextView>(R.id.textFor).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinFor).typeface = fontRegular
        v.findViewById<EditText>(R.id.forEditText).typeface = fontRegular

        //Click Every
        v.findViewById<CardView>(R.id.everyCardview).setOnClickListener {
            // Opens the picker in interval mode (not time cap), starting from the Wod's current
            // minutesEvery and secondsEvery.
            showDialogEmom(wod.minutesEvery, wod.secondsEvery, false)
        }
        v.findViewById<TextView>(R.id.everyTextViewValue).setOnClickListener {
            showDialogEmom(wod.minutesEvery, wod.secondsEvery, false)
        }

        // For time rounds field. Edits go into wod.rounds, and the summary is rebuilt on each
        // change.
        v.findViewById<EditText>(R.id.forEditText).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // An empty field is ignored, so clearing it keeps the last rounds value. Values of
                // 1000 or more are also ignored. Non-numeric or Int-overflowing text throws
                // NumberFormatException, which is caught silently. For example, "12" sets rounds
                // to 12, while "1000" changes nothing.
                try {
                    if (s.isNotEmpty()) {
                        if (s.toString().toInt() < 1000) {
                            wod.rounds = s.toString().toInt()
                            textWod.text = wod.getTextWod(context!!, true)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                }
            }
        })

        v.findViewById<TextView>(R.id.textTimeCap).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinSecTimeCap).typeface = fontRegular
        v.findViewById<TextView>(R.id.timeCapValue).typeface = fontRegular




        v.findViewById<TextView>(R.id.textAmrap).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinSecAmrap).typeface = fontRegular
        v.findViewById<EditText>(R.id.AmrapValue).typeface = fontRegular
        // The AMRAP field writes the same wod.rounds as the other round fields, with the same
        // empty, under-1000 and parse-failure rules.
        v.findViewById<EditText>(R.id.AmrapValue).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                try {
                    if (s.isNotEmpty()) {
                        if (s.toString().toInt() < 1000) {
                            wod.rounds = s.toString().toInt()
                            textWod.text = wod.getTextWod(context!!, true)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                }
            }
        })

        v.findViewById<TextView>(R.id.textRoundsTabata).typeface = fontBold
        v.findViewById<TextView>(R.id.labelRoundsTabata).typeface = fontRegular
        v.findViewById<TextView>(R.id.roundsTabataValue).typeface = fontRegular
        // The tabata rounds field also writes wod.rounds. Its default of 8 is set in the type
        // switch below.
        v.findViewById<TextView>(R.id.roundsTabataValue).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                try {
                    if (s.isNotEmpty()) {
                        if (s.toString().toInt() < 1000) {
                            wod.rounds = s.toString().toInt()
                            textWod.text = wod.getTextWod(context!!, true)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                }
            }
        })

        v.findViewById<TextView>(R.id.textOn).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinSecOn).typeface = fontRegular
        v.findViewById<EditText>(R.id.OnValue).typeface = fontRegular
        // Tabata work time goes into wod.onTabata under the same rules as the round fields.
        v.findViewById<EditText>(R.id.OnValue).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                try {
                    if (s.isNotEmpty()) {
                        if (s.toString().toInt() < 1000) {
                            wod.onTabata = s.toString().toInt()
                            textWod.text = wod.getTextWod(context!!, true)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                }
            }
        })


        v.findViewById<TextView>(R.id.textOff).typeface = fontBold
        v.findViewById<TextView>(R.id.textMinSecOff).typeface = fontRegular
        v.findViewById<EditText>(R.id.OffValue).typeface = fontRegular
        // Tabata rest time goes into wod.restTime under the same rules.
        v.findViewById<EditText>(R.id.OffValue).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                try {
                    if (s.isNotEmpty()) {
                        if (s.toString().toInt() < 1000) {
                            wod.restTime = s.toString().toInt()
                            textWod.text = wod.getTextWod(context!!, true)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                }
            }
        })


        // Assigned here, before the dialog is returned and shown. That way the watchers registered
        // above find it set when the user first types.
        textWod = v.findViewById(R.id.textWod)
        textWod.typeface = fontRegular

        var closeButton = v.findViewById<ImageView>(R.id.btn_close)
        var btnStart = v.findViewById<TextView>(R.id.btn_start)


        val layoutForTime = v.findViewById<LinearLayout>(R.id.layoutForTime)
        val layoutEmom = v.findViewById<LinearLayout>(R.id.layoutEmom)
        val layoutTabata = v.findViewById<LinearLayout>(R.id.layoutTabata)
        val layoutAmrap = v.findViewById<LinearLayout>(R.id.layoutAmrap)

        // Type and the timer flag are set before the defaults below, so the first getTextWod call
        // already formats for this type.
        wod.type = type
        wod.isTimer = true
        // Each branch makes only its own section visible, titles the dialog and seeds defaults.
        // Only fortime skips getTextWod and shows a fixed summary instead.
        when (type) {
            "tabata" -> {
                v.findViewById<TextView>(R.id.wod_name).text =
                    "TABATA"
                layoutTabata.visibility = View.VISIBLE
                wod.rounds = 8
                textWod.text = wod.getTextWod(context!!, true)
            }
            "fortime" -> {
                v.findViewById<TextView>(R.id.wod_name).text =
                    "FOR TIME"
                layoutForTime.visibility = View.VISIBLE

                // This seeds the time cap picker with 10 minutes. wod.timeCap itself is untouched,
                // and the summary keeps saying no time cap until a value is picked.
                wod.minutesEvery = 10
                textWod.text = "FOR TIME\nNO TIME CAP"
                v.findViewById<CardView>(R.id.TimeCapCardview).setOnClickListener {
                    // The time cap picker opens with isTimeCap true, using the same minutesEvery
                    // and secondsEvery fields as the interval picker.
                    showDialogEmom(wod.minutesEvery, wod.secondsEvery, true)
                }
                v.findViewById<TextView>(R.id.textTimeCap).setOnClickListener {
                    showDialogEmom(wod.minutesEvery, wod.secondsEvery, true)
                }

            }
            "emom" -> {
                v.findViewById<TextView>(R.id.wod_name).text =
                    "EMOM"
                layoutEmom.visibility = View.VISIBLE
                wod.rounds = 10
                textWod.text = wod.getTextWod(context!!, true)
            }
            "amrap" -> {
                layoutAmrap.visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.wod_name).text = "AMRAP"
                wod.rounds = 10
                textWod.text = wod.getTextWod(context!!, true)
            }
        }


        closeButton.setOnClickListener {
            try {

                this.dismiss()


            } catch (e: Exception) {

            }

        }

        btnStart.setOnClickListener {
            try {
                // The activity is started before the dialog is dismissed. Any exception is
                // swallowed, which leaves the dialog open. The Wod must be Serializable or
                // Parcelable for putExtra to accept it.
                val intent = Intent(context, WorkoutTimerActivity::class.java)
                intent.putExtra("wod", wod)
                startActivity(intent)
                this.dismiss()

            } catch (e: Exception) {

            }

        }


        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        val dialog = android.app.Dialog(activity!!)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Replaces the transparent background set just above with the rounded white drawable.
        dialog.window!!.setBackgroundDrawable(
            activity!!.getDrawable(R.drawable.dialog_round_white_shape)
        )
        return dialog

    }

    //Tipo timecap mostrará una hoja on los minutos y segundos totales del wod
    private fun showDialogEmom(minutos: Int, segundos: Int, TimeCap: Boolean) {
        // A new picker is created on each open and shown through the activity's fragment manager,
        // not this fragment's. Its listener is this fragment, so the result arrives in
        // onDialogEmomValueSet.
        val emomm = DialogEMOM()
        emomm.setListener(this)
        emomm.setIsTimecap(TimeCap)
        emomm.setMinSec(minutos, segundos)
        val fm = activity!!.supportFragmentManager
        emomm.show(fm, "DialogEMOM")
    }

    /**
     * Position and holder are not used here. The same total goes into both every and timeCap
     * whatever isTimeCap says, and both the interval label and the time cap label are rewritten.
     */
    @SuppressLint("SetTextI18n")
    override fun onDialogEmomValueSet(
        minutes: Int,
        seconds: Int,
        position: Int,
        holder: WorkoutAdapter.ViewHolder?,
        isTimeCap: Boolean
    ) {


        // The total is in seconds. For example, 2 minutes 5 seconds gives 125 for both every and
        // timeCap.
        wod.every = minutes * 60 + seconds
        wod.timeCap = minutes * 60 + seconds
        wod.minutesEvery = minutes
        wod.secondsEvery = seconds


        var textMinSecEvery = v.findViewById<TextView>(R.id.textMinSecEvery)
        var everyTextViewValue = v.findViewById<TextView>(R.id.everyTextViewValue)
        var timeCapValue = v.findViewById<TextView>(R.id.timeCapValue)


        // The unit label starts as text_minute. It switches to text_seconds for 0 minutes with
        // some seconds, and to text_minutes for 1 or more minutes. 0:00 keeps text_minute.
        textMinSecEvery.text = context!!.getString(R.string.text_minute)
        if (minutes == 0 && seconds > 0)
            textMinSecEvery.text = context!!.getString(R.string.text_seconds)
        if (minutes in 1..9) {
            textMinSecEvery.text = context!!.getString(R.string.text_minutes)
            // Builds an mm:ss string. Minutes 1 to 9 and seconds 1 to 9 get a leading zero, and
            // zero seconds become "00". For example, 5 and 7 give "05:07", 12 and 30 give "12:30",
            // and 0 and 45 give "00:45".
            everyTextViewValue.text = "0$minutes" + ":" + if (seconds in 1..9) {
                "0$seconds"

            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
            timeCapValue.text = "0$minutes" + ":" + if (seconds in 1..9) {
                "0$seconds"
            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
        } else if (minutes > 9) {
            textMinSecEvery.text = context!!.getString(R.string.text_minutes)
            everyTextViewValue.text = "$minutes" + ":" + if (seconds in 1..9) {
                "0$seconds"
            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
            timeCapValue.text = "$minutes" + ":" + if (seconds in 1..9) {
                "0$seconds"
            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
        } else {
            // Covers zero minutes, and also any negative minutes value, which is printed as "00".
            everyTextViewValue.text = "00" + ":" + if (seconds in 1..9) {
                "0$seconds"
            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
            timeCapValue.text = "00" + ":" + if (seconds in 1..9) {
                "0$seconds"
            } else if (seconds > 9) {
                "$seconds"
            } else {
                "00"
            }
        }


        // Rebuilds the summary from the updated Wod. For fortime, this replaces the fixed no time
        // cap text.
        textWod.text = wod.getTextWod(context!!, true)


    }

    /**
     * Has the same callback signature as DialogEMOM's listener. It is the type that setListener
     * accepts and mListener stores.
     */
    interface DialogEMOMtimeListener {
        fun onDialogEmomValueSet(
            minutes: Int,
            seconds: Int,
            position: Int,
            holder: WorkoutAdapter.ViewHolder?,
            isTimeCap: Boolean
        )
    }
}
