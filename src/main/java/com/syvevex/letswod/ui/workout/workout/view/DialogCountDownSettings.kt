/*
 * Lets the user pick a countdown length in seconds, stores it in shared preferences under
 * "countDown" and reports it to a listener. onCreateDialog fills the field with the stored value,
 * or 10 if nothing is stored. The OK handler then parses, checks, saves, notifies and dismisses,
 * in that order. setListener has to be called before OK is tapped, because mListener is lateinit.
 * show adds the fragment through its own transaction.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvevex.letswod.R

class DialogCountDownSettings() : DialogFragment() {
    private lateinit var mListener: DialogCountDownListener

    fun setListener(mlistener: DialogCountDownListener) {
        this.mListener = mlistener
    }

    interface DialogCountDownListener {
        fun onDialogCountdownValueSet(seconds: Int)
    }

    /**
     * Committing a fragment transaction after the host has saved its state throws
     * IllegalStateException. Here that exception is swallowed, so the dialog simply does not
     * appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {

            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()

        } catch (e: IllegalStateException) {
            return
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Get the layout inflater
        val inflater = activity!!.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.dialog_countdown_settings, null)
        // The font is loaded from assets each time the dialog is built. It is applied to the
        // seconds label, the title and the OK text.
        val typeFace = Typeface.createFromAsset(context!!.assets, "fonts/Lato-Regular.ttf")


        val textSeconds = view.findViewById<TextView>(R.id.textSeconds)
        textSeconds.typeface = typeFace

        val title = view.findViewById<TextView>(R.id.title)
        title.typeface = typeFace

        val textOK = view.findViewById<TextView>(R.id.btnOK)
        textOK.typeface = typeFace

        val editTextTime = view.findViewById<TextView>(R.id.editTextTime)


        // The field shows the last saved value, so reopening the dialog continues from the
        // previous choice. With nothing saved it shows 10.
        editTextTime.text =
            context!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                .getInt("countDown", 10).toString()

        textOK.setOnClickListener {

            try {
                val secondsText = editTextTime.text.toString()

                val secondsInt = Integer.parseInt(secondsText)
                // Because of the second clause, any value above 0 passes. For example, 75 is
                // accepted, while 0 or -5 shows the error text.
                if (1 <= secondsInt && secondsInt <= 59 || secondsInt > 0) {
                    // The value is saved before the listener is called, so the next dialog opens
                    // with it even if the listener changes screens.
                    context!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit()
                        .putInt("countDown", secondsInt).apply()
                    mListener.onDialogCountdownValueSet(secondsInt)
                    dismiss()

                } else
                    view.findViewById<TextView>(R.id.text_error_value).visibility = View.VISIBLE


            } catch (e: Exception) {
                // An empty or non-numeric field makes parseInt throw. It is refused with the same
                // message as an out-of-range number, and the dialog stays open.
                view.findViewById<TextView>(R.id.text_error_value).visibility = View.VISIBLE
            }

        }

        val display = activity!!.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)


        val dialog = Dialog(activity!!)

        // A window feature has to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // WRAP_CONTENT sizes the dialog window to the inflated layout instead of the platform's
        // default dialog width.
        dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))

        return dialog
    }

}
