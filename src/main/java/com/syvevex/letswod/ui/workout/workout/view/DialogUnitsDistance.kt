/*
 * Lets the user choose the default distance unit, Miles or Km, and saves it under the
 * DISTANCE_UNIT shared preference key that DialogUnitsCardioMachines also reads. The radio group
 * starts from the saved value. Pressing OK stores the checked option, notifies the listener and
 * dismisses the dialog. setListener must therefore be called before OK is pressed, since mListener
 * is lateinit and is invoked after the write.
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

class DialogUnitsDistance : DialogFragment() {
    private lateinit var mListener: DialogUnitsDistanceListener

    interface DialogUnitsDistanceListener {
        fun onFinishDialogUnits()
    }

    fun setListener(mlistener: DialogUnitsDistanceListener) {
        mListener = mlistener
    }

    /**
     * Uses the same manual add-and-commit as the other unit dialogs, so an IllegalStateException
     * from the commit is dropped and the dialog simply does not show.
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
        val dialogView = inflater.inflate(R.layout.dialog_units_distance, null)

        val latoRegularTypeface = Typeface.createFromAsset(context!!.getAssets(), "fonts/Lato-Regular.ttf")
        val button_miles = dialogView.findViewById<TextView>(R.id.button_miles)
        button_miles.setTypeface(latoRegularTypeface)

        val button_km = dialogView.findViewById<TextView>(R.id.button_km)
        button_km.setTypeface(latoRegularTypeface)

        val btnOK = dialogView.findViewById<TextView>(R.id.btnOK)
        btnOK.setTypeface(latoRegularTypeface)

        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup)

        // Only the exact string "Miles", which is also the default when nothing is saved, checks
        // the miles button. Any other stored value, "Km" included, checks the km button.
        val units = activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("DISTANCE_UNIT", "Miles")
        if (units == "Miles") {
            radioGroup.check(R.id.button_miles)
        } else {
            radioGroup.check(R.id.button_km)
        }

        btnOK.setOnClickListener {
            try {
                // Anything other than the miles button, including no selection (-1), is saved as
                // Km. If anything in this block throws, the catch leaves the dialog open with no
                // message.
                val selected = if (radioGroup.checkedRadioButtonId == R.id.button_miles)
                    "Miles"
                else
                    "Km"
                activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putString("DISTANCE_UNIT", selected).apply()
                // The listener runs after apply, which updates the in-memory preferences at once,
                // so a listener that rereads DISTANCE_UNIT sees the new value.
                mListener.onFinishDialogUnits()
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
        // The title must be hidden before setContentView, because the window only accepts feature
        // requests before content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(dialogView)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This rounded white shape replaces the transparent background set two lines earlier and
        // is the one drawn.
        window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))

        return dialog
    }
}
