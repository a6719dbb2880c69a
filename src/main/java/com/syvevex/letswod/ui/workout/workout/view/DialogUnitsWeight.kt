/*
 * Lets the user choose the default weight unit and saves it as "Kg" or "Lbs" under the WEIGHT_UNIT
 * key, in the same shared preferences file the distance dialogs use. The radio group starts from
 * the saved value. OK stores the checked option, calls the listener's onFinish and dismisses the
 * dialog, so setListener must be called before OK is pressed. The two radio buttons are found by
 * the ids button_minutes and button_seconds, which this dialog maps to Kg and Lbs.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.syvevex.letswod.R

class DialogUnitsWeight : DialogFragment() {
    private lateinit var mListener: DialogUnitWeightListener

    interface DialogUnitWeightListener {
        fun onFinish()
    }

    fun setListener(mlistener: DialogUnitWeightListener) {
        mListener = mlistener
    }

    /**
     * If committing the add transaction throws IllegalStateException, the exception is dropped and
     * the dialog does not appear.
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
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_units_weight, null)

        val latoRegularTypeface = Typeface.createFromAsset(context!!.getAssets(), "fonts/Lato-Regular.ttf")
        // button_minutes is the Kg option everywhere in this dialog.
        val button_kilograms = dialogView.findViewById<TextView>(R.id.button_minutes)
        button_kilograms.setTypeface(latoRegularTypeface)

        // button_seconds is the Lbs option.
        val button_pounds = dialogView.findViewById<TextView>(R.id.button_seconds)
        button_pounds.setTypeface(latoRegularTypeface)

        val btnOK = dialogView.findViewById<TextView>(R.id.btnOK)
        btnOK.setTypeface(latoRegularTypeface)

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)

        // The default is Lbs. Only the exact string "Lbs" checks button_seconds, so a saved "Kg"
        // or any other value checks button_minutes.
        val units = activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("WEIGHT_UNIT", "Lbs")
        if (units == "Lbs") {
            radioGroup.check(R.id.button_seconds)
        } else {
            radioGroup.check(R.id.button_minutes)
        }

        btnOK.setOnClickListener {
            try {
                // Only button_minutes yields Kg, while button_seconds or no selection (-1) is
                // saved as Lbs. If anything in this block throws, the catch keeps the dialog open
                // without a message.
                val selected = if (radioGroup.checkedRadioButtonId == R.id.button_minutes)
                    "Kg"
                else
                    "Lbs"
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putString("WEIGHT_UNIT", selected).apply()
                // Called after apply, so a listener that rereads WEIGHT_UNIT already sees the new
                // value.
                mListener.onFinish()
                dismiss()
            } catch (e: Exception) {
            }
        }

        // Código de transformação do Dialog transparente
        val displaymetrics = DisplayMetrics()
        activity!!.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics)

        val dialog: Dialog

        // ESCONDE TITULO
        dialog = Dialog(activity!!)
        // Feature requests must come before setContentView, so the title is hidden first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(dialogView)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The rounded white shape replaces the transparent background set above and is the
        // background drawn.
        window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))

        return dialog
    }
}
