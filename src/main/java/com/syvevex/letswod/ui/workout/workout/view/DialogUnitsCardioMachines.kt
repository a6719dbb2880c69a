/*
 * Shows a dialog for entering a value for the exercise at a given adapter position, together with
 * its distance unit, Miles or Km, and reports both back through DialogUnitsCardioMachinesListener.
 * The caller must call setListener, setExercise and setViewHolder before the fragment is shown,
 * because onCreateDialog reads exercise at once and the OK handler uses the listener and the
 * holder. The unit picker also writes the chosen unit to the DISTANCE_UNIT shared preference key.
 * DialogUnitsDistance reads and writes the same key, so a pick made here becomes the default there
 * too.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise

class DialogUnitsCardioMachines : DialogFragment() {
    private lateinit var mListener: DialogUnitsCardioMachinesListener
    private lateinit var exercise: Exercise
    /**
     * Adapter position of the exercise, handed back unchanged to the listener so the caller can
     * find the row.
     */
    private var position : Int = 0
    /**
     * The OK handler dereferences this with !!, so setViewHolder must be called before the user
     * confirms.
     */
    private var holder: AdapterExercises.ViewHolder? = null

    interface DialogUnitsCardioMachinesListener {
        fun onDialogUnitsCardioValueSet(ex: Exercise, position : Int, holder: AdapterExercises.ViewHolder, value: Double, units: String)
    }

    fun setListener(mlistener: DialogUnitsCardioMachinesListener) {
        mListener = mlistener
    }

    fun setExercise(ex: Exercise, position : Int){
        exercise = ex
        this.position = position
    }

    fun setViewHolder(holder : AdapterExercises.ViewHolder){
        this.holder = holder
    }

    /**
     * Adds and commits the fragment directly instead of calling the base show. If the commit
     * throws IllegalStateException, as FragmentManager does once the host state is saved, the
     * exception is dropped and no dialog appears.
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
        val dialogView = inflater.inflate(R.layout.dialog_units_cardio_machines, null)

        val latoRegularTypeface = Typeface.createFromAsset(context!!.getAssets(), "fonts/Lato-Regular.ttf")

        val button_units = dialogView.findViewById<Button>(R.id.buttonUnits)
        button_units.setTypeface(latoRegularTypeface)

        val title = dialogView.findViewById<TextView>(R.id.title)
        title.setTypeface(latoRegularTypeface)
        title.text = exercise.name

        val btnOK = dialogView.findViewById<TextView>(R.id.btnOK)
        btnOK.setTypeface(latoRegularTypeface)

        val editTextValue = dialogView.findViewById<EditText>(R.id.editTextValue)
        // The field is prefilled with numReps as text, and OK parses whatever is in it back into a
        // Double.
        editTextValue.setText(exercise.numReps.toString())

        // A unit stored on the exercise wins. Only when it is null or empty does the label fall
        // back to the saved DISTANCE_UNIT preference, which defaults to Miles.
        if (!TextUtils.isEmpty(exercise.units))
            button_units.text = exercise.units
        else
            button_units.text = activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("DISTANCE_UNIT", "Miles")

        button_units.setOnClickListener {
            val items = mutableListOf<CharSequence>()
            items.add("Miles")
            items.add("Km")
            val seq = items.toTypedArray()

            val builderUnits = AlertDialog.Builder(activity)
            // Index 0 of the two-item list means Miles, and any other index means Km.
            builderUnits.setItems(seq) { dialog, item ->
                val units: String
                if (item == 0)
                    units = "Miles"
                else
                    units = "Km"

                button_units.text = units
                // The preference is written only when the pick differs from the exercise's own
                // unit. exercise.units itself is left unchanged, and the new unit reaches the
                // caller through the button label read on OK.
                if (exercise.units != units) {
                    activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putString("DISTANCE_UNIT", units).apply()
                }
            }
            builderUnits.create().show()
        }

        btnOK.setOnClickListener {
            try {
                // Parsing can throw: "12.5" gives 12.5, but "" or "abc" throws
                // NumberFormatException. Any exception in this block skips the listener and
                // dismiss, keeps the dialog open and reveals text_error_value.
                val value = editTextValue.text.toString().toDouble()
                val units = button_units.text.toString()
                mListener.onDialogUnitsCardioValueSet(exercise, position, holder!!, value, units)
                dismiss()
            } catch (e: Exception) {
                val text_error_value = dialogView.findViewById<TextView>(R.id.text_error_value)
                text_error_value.visibility = View.VISIBLE
            }
        }

// Código de transformação do Dialog transparente
        val displaymetrics = DisplayMetrics()
        activity!!.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics)

        val dialog: Dialog

// ESCONDE TITULO
        dialog = Dialog(this!!.activity!!)
        // A plain Dialog carries the inflated layout. The title feature has to be requested before
        // setContentView, because the window rejects feature requests once content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(dialogView)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window sizes to the layout's content, and the rounded white shape set next replaces
        // the transparent background as the one drawn.
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))

        return dialog
    }
}
