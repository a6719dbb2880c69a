/*
 * Dialog that asks for a whole number and a unit, then reports both to a listener through
 * onFinish. The listener is a lateinit field, so setListener has to be called before OK is tapped.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters.material

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.syvevex.letswod.R

class DialogWeight : DialogFragment() {

    interface DialogWeightListener {
        fun onFinish(weight: Int, unit: String)
    }

    private lateinit var mListener: DialogWeightListener

    fun setListener(mlistener: DialogWeightListener) {
        this.mListener = mlistener
    }

    /**
     * The dialog is added in a plain committed transaction. An IllegalStateException, which commit
     * throws once the host state has been saved, is swallowed, and the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = activity!!.layoutInflater
        val view: View = inflater.inflate(R.layout.dialog_weight, null)
        val face = Typeface.createFromAsset(context!!.assets, "fonts/Lato-Regular.ttf")

        view.findViewById<TextView>(R.id.button_minutes).typeface = face
        view.findViewById<TextView>(R.id.button_seconds).typeface = face
        val btnOk: TextView = view.findViewById(R.id.btnOK)
        btnOk.typeface = face

        val rg: RadioGroup = view.findViewById(R.id.radioGroup)
        // Until the user changes it, the checked button gives the unit "Kg".
        rg.check(R.id.button_minutes)

        btnOk.setOnClickListener {
            try {
                val editText: TextView = view.findViewById(R.id.timeEditText)
                // Empty text closes the dialog without calling the listener. Text that is not an
                // integer makes toInt throw, and the catch keeps the dialog open with nothing
                // reported. For example, "80" with button_minutes checked calls onFinish(80,
                // "Kg").
                if (editText.text.length > 0) {
                    mListener.onFinish(editText.text.toString().toInt(), if (rg.checkedRadioButtonId == R.id.button_minutes) "Kg" else "Lbs")
                }
                dismiss()
            } catch (e: Exception) {
            }
        }

        val displaymetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)

        // Create the dialog and return it
        val dialog = Dialog(activity!!)
        // The title bar is removed and the window wraps its content. The rounded white drawable,
        // set last, is the background the window keeps.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))
        return dialog
    }
}
