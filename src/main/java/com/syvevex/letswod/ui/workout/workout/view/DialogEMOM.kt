/*
 * Asks for a duration in minutes and seconds, used either as an EMOM interval or, when isTimeCap
 * is true, as a time cap. It hands the result back together with the position and holder it was
 * opened for. The setters only store fields: the minutes, seconds and isTimeCap values are read
 * when onCreateDialog builds the view, so they must be set before show. A text watcher keeps the
 * minute label singular or plural as the minutes field changes. OK checks the input, folds extra
 * seconds into minutes and calls the listener.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Dialog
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvevex.letswod.R

class DialogEMOM() : DialogFragment() {
    private lateinit var mListener: DialogEMOMtimeListener
    /**
     * These defaults prefill the fields when setMinSec is not called: 1 minute, 0 seconds.
     */
    var minutes = 1
    var seconds = 0
    /**
     * Returned unchanged to the listener so it can tell which item the time belongs to. It stays 0
     * unless setPosition is called.
     */
    private var position: Int = 0
    /**
     * Handed back to the listener unchanged together with position, so the caller knows which row
     * to update. setListener must be called before OK, or the lateinit access throws; without
     * setHolder the listener gets null.
     */
    private var holder: WorkoutAdapter.ViewHolder? = null
    /**
     * The title and label read this flag only when the dialog is built. The listener gets its
     * value at the moment OK is tapped.
     */
    var isTimeCap = false

    fun setListener(mlistener: DialogEMOMtimeListener) {
        this.mListener = mlistener
    }

    fun setPosition(pos: Int) {
        this.position = pos
    }


    fun setHolder(holder: WorkoutAdapter.ViewHolder) {
        this.holder = holder
    }

    fun setIsTimecap(b: Boolean) {
        this.isTimeCap = b
    }

    fun setMinSec(minutes: Int, seconds: Int) {
        this.minutes = minutes
        this.seconds = seconds
    }

    interface DialogEMOMtimeListener {
        fun onDialogEmomValueSet(minutes: Int, seconds: Int, position: Int, holder: WorkoutAdapter.ViewHolder?,isTimeCap: Boolean)

    }

    /**
     * Same as a normal show, except that an IllegalStateException from the commit is ignored and
     * no dialog appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()

        } catch (e: IllegalStateException) {

        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        // Get the layout inflater
        val inflater = activity!!.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.dialog_emom, null)
        val typeFace = Typeface.createFromAsset(context!!.assets, "fonts/Lato-Regular.ttf")


        val textMinutes = view.findViewById<TextView>(R.id.textMinutes)
        textMinutes.typeface = typeFace

        val textSeconds = view.findViewById<TextView>(R.id.textSeconds)
        textSeconds.typeface = typeFace

        val title = view.findViewById<TextView>(R.id.title)
        title.typeface = typeFace


        // Only the time-cap case overrides the texts. Otherwise the title and minute label keep
        // the wording from the layout.
        if (isTimeCap) {
            title.text = activity!!.getString(R.string.text_timeCap)
            textMinutes.text = activity!!.getString(R.string.text_minutes)
        }

        val textOK = view.findViewById<TextView>(R.id.btnOK)
        textOK.typeface = typeFace

        val editTextTime = view.findViewById<TextView>(R.id.editTextTime)
        val secondEditTextTime = view.findViewById<TextView>(R.id.secondsTextTime)


        // The fields start with the values from setMinSec. For example, setMinSec(2, 15) shows 2
        // and 15.
        editTextTime.text = minutes.toString()
        secondEditTextTime.text = seconds.toString()

        editTextTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {


                    // An empty field leaves the label as it is. Typing "1" shows the singular
                    // label, and then "12" switches it back to plural. Text that cannot be parsed
                    // is ignored by the catch.
                    if (s.isNotEmpty()) {
                        if (Integer.parseInt(s.toString()) == 1) textMinutes.text =
                            getString(R.string.text_minute)
                        else textMinutes.text = getString(R.string.text_minutes)

                    }
                } catch (e: Exception) {

                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        textOK.setOnClickListener {

            try {
                val minutesText = editTextTime.text.toString()
                val secondsText = secondEditTextTime.text.toString()
                var minutesInt = Integer.parseInt(minutesText)
                var secondsInt = Integer.parseInt(secondsText)
                // Minutes from 1 to 99 pass whatever the seconds are, and any positive seconds
                // value passes whatever the minutes are. So 0:45 and 150:05 are accepted, while
                // 0:00 and 150:00 show the error.
                if (1 <= minutesInt && minutesInt <= 99 || secondsInt > 0) {

                    // Seconds of 60 or more are folded into minutes. For example, 1 minute and
                    // 150 seconds gives 150 / 60 = 2, so the result is 3 minutes and 30 seconds.
                    if (secondsInt >= 60) {
                        minutesInt += secondsInt / 60
                        secondsInt %= 60
                    }

                    // holder is null when setHolder was never called, and the listener receives it
                    // as such.
                    mListener.onDialogEmomValueSet(minutesInt, secondsInt, position, holder,isTimeCap)
                    dismiss()

                } else {
                    view.findViewById<TextView>(R.id.text_error_value).visibility = View.VISIBLE
                }


            } catch (e: Exception) {
                // An empty or non-numeric field is refused with the same message.
                view.findViewById<TextView>(R.id.text_error_value).visibility = View.VISIBLE
            }

        }

        val display = activity!!.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)


        // The dialog is built on the activity with no title bar. The transparent background is
        // replaced by the rounded white shape, and the window wraps its content.
        val dialog = Dialog(activity!!)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))

        return dialog

    }

}
