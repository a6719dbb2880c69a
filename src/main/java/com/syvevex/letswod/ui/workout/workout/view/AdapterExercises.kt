/*
 * Shows a list of Exercise rows in a RecyclerView and lets the user edit reps and men's and
 * women's weights inline, reorder rows by drag, delete them after a confirmation dialog, and open
 * an info dialog. The adapter owns the list in mValues. Bind fills each ViewHolder from it and
 * records the row index in positionHolder, and the holder's text watchers write edited values back
 * into mValues at that index. Changes are reported through adapterListener together with the
 * constructor's pos value, which is passed on unchanged. Five exercise ids take reps through
 * DialogUnitsCardioMachines, and Tabata mode hides the weight fields and shows a timer icon.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.syvevex.letswod.R
import com.syvevex.letswod.Utils
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ui.workout.addexercise.view.DialogInfoExercise
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor.material
import com.syvevex.letswod.ui.workout.workout.helper.ItemTouchHelperAdapter

import java.util.ArrayList
import java.util.Collections

/**
 * Receives drag callbacks through ItemTouchHelperAdapter and cardio values through the dialog
 * listener; pos is handed back unchanged in all four adapterListener calls, and isTabata switches
 * the row layout for every item.
 */
class AdapterExercises(val listener:adapterListener, val activity:AppCompatActivity, val pos:Int, val isTabata:Boolean): RecyclerView.Adapter<AdapterExercises.ViewHolder>(),
    ItemTouchHelperAdapter,
    DialogUnitsCardioMachines.DialogUnitsCardioMachinesListener {




    /**
     * Swipe dismissal does nothing here; rows are removed only through the long-click confirmation
     * set up in onBindViewHolder.
     */
    override fun onItemDismiss(position: Int) {
    }

    /**
     * Moves one item by a chain of adjacent swaps, so moving 0 to 2 in [A, B, C] swaps 0/1 then
     * 1/2 and gives [B, C, A]. A fromPosition outside the list returns true without moving
     * anything. Only the view is notified here; the listener hears of the new order in
     * onFinishDragAndDrop.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < 0 || fromPosition >= mValues.size) {
            return true
        }

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mValues, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mValues, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)

        return true
    }
    /**
     * Reports the order once when the drag ends, so the listener is not called for every
     * intermediate move.
     */
    fun onFinishDragAndDrop() {
        if (listener!=null) listener.onFinishDragAndDrop(mValues,pos)

    }

    /**
     * Each list argument is the adapter's own mValues object, passed directly, together with pos.
     */
    interface adapterListener{
      fun onMoveExercise(holder:ViewHolder,pos:Int)
      fun onExerciseRemoved(exercises:ArrayList<Exercise>, pos:Int)
        fun onRepsModified(exercises:ArrayList<Exercise>,pos:Int)
        fun onFinishDragAndDrop(exercises:ArrayList<Exercise>,pos:Int)
    }

    /**
     * Backing list for all rows; its indices are the positions used by bind, the watchers and the
     * cardio callback.
     */
    internal var mValues = ArrayList<Exercise>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.exercise_workout_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Sets every listener again on each call, so the lambdas capture this call's exercise and
     * position, and these stay valid only until the list changes and rows are rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var exercise = mValues[position]
        holder.name.text = exercise.name

        if (isTabata) {
            holder.cardWeightMen.visibility=View.GONE
            holder.cardWeightWomen.visibility=View.GONE
        }else{
            holder.cardWeightMen.visibility=View.VISIBLE
            holder.cardWeightWomen.visibility=View.VISIBLE
            holder.cardWeightWomen.visibility=View.VISIBLE
        }
        holder.cardReps.visibility=View.VISIBLE

        if (exercise.url_video==null || exercise.url_video?.length==0) {
            holder.info.visibility=View.INVISIBLE
        }else{
            holder.info.visibility=View.VISIBLE
            holder.info.setOnClickListener {
                Utils.openYoutubeVideo(exercise.url_video.toString(),activity)
            }
        }
        holder.weightMen.setText(exercise.weightMen.toString())
        holder.weightMen.hint = ""

        holder.weightWomen.setText(exercise.weightWomen.toString())
        holder.weightWomen.hint = ""

        // Whole numbers drop the decimal part: 10.0 shows as "10", while 2.5 stays "2.5".
        holder.reps.setText(if (exercise.numReps == exercise.numReps.toInt().toDouble()) exercise.numReps.toInt()
            .toString() else exercise.numReps.toString())
        holder.reps.hint = ""

        // In Tabata mode the icon is always the timer. Otherwise an empty complement hides the
        // icon, and a complement not listed below gets resource id 0.
        if (isTabata) {
            holder.complement.visibility = View.VISIBLE
            holder.complement.setImageResource(R.drawable.timer)
        }else if (!TextUtils.isEmpty(exercise.complement)) {

            holder.complement.setImageResource(when (exercise.complement) {
                material.KETTLE -> R.drawable.kettlebell
                material.DUMBBELL -> R.drawable.dumbbell_black
                material.BARBELL -> R.drawable.barbell_black
                material.PULLUPBAR -> R.drawable.pullup_black
                material.ROPEJUMP -> R.drawable.rope_jump_black
                material.MEDICINEBALL -> R.drawable.medicine_black
                material.RINGS -> R.drawable.rings_black
                material.BOXJUMP -> R.drawable.boxjump_black
                material.MEDICINEBALL -> R.drawable.medicine_black
                material.ROPECLIMB -> R.drawable.ropeclimb_black
                material.BENCH -> R.drawable.bench_black
                material.GHD -> R.drawable.ghd_black
                material.SKIERG -> R.drawable.skierg_black
                material.AIRBIKE-> R.drawable.airbike_black
                material.BIKEERG -> R.drawable.bikerg_black
                material.ROWER -> R.drawable.row_black
                material.RUNNING -> R.drawable.running_black
                material.TIME-> R.drawable.timer
                else -> 0
            })
            holder.complement.visibility = View.VISIBLE
        }else{
            holder.complement.visibility=View.GONE
        }

        // A long press on the handle asks the listener to start dragging this holder, so the drag
        // starts only from the handle.
        holder.constDragAndDrop.setOnLongClickListener{
            listener!!.onMoveExercise(holder,pos)
            true
        }
        holder.constDragAndDrop.visibility=View.VISIBLE

        // The font is loaded from assets on every bind.
        val myTypeface = Typeface.createFromAsset(activity.assets,"fonts/Lato-Regular.ttf")
        holder.reps.setTypeface(myTypeface)
        holder.name.setTypeface(myTypeface)
        holder.info.visibility=View.GONE
        // Cardio machine exercises take their value and units through a dialog
        holder.cardReps.setOnClickListener {
            // The same five ids are checked in the reps click handler and for focusability below;
            // for any other exercise the card tap is forwarded to the reps field's click handling.
            if (exercise.id == 159 || exercise.id == 154
                || exercise.id == 192 || exercise.id == 193
                || exercise.id == 194){
                var dialog = DialogUnitsCardioMachines()
                dialog.setExercise(exercise,position)
                dialog.setListener(this)
                dialog.setViewHolder(holder)

                dialog.show(activity.supportFragmentManager,"DialogUnitsCardioMachines")
            }else{
                holder.reps.performClick()
            }
        }

        // Clearing on focus lets the user type a fresh value; the empty text this produces is
        // ignored by the reps watcher, which requires non-empty input.
        holder.reps.onFocusChangeListener = View.OnFocusChangeListener { v, b ->
            if (b) {
                holder.reps.text.clear()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.showSoftInput(holder.reps, InputMethodManager.SHOW_IMPLICIT)
            }

        }
        holder.reps.setOnClickListener {
            if (exercise.id == 159 || exercise.id == 154
                || exercise.id == 192 || exercise.id == 193
                || exercise.id == 194){
                var dialog = DialogUnitsCardioMachines()
                dialog.setExercise(exercise,position)
                dialog.setListener(this)
                dialog.setViewHolder(holder)

                dialog.show(activity.supportFragmentManager,"DialogUnitsCardioMachines")
            }
        }

        // For the five dialog ids the field cannot take focus, so a tap reaches the click handler
        // and opens the dialog instead of the keyboard.
        holder.reps.isFocusable= !(exercise.id == 159 || exercise.id == 154
                || exercise.id == 192 || exercise.id == 193
                || exercise.id == 194)

        // The holder's watchers and focus listeners read positionHolder and exercise, so both must
        // be set on each bind before the user edits.
        holder.positionHolder = position
        holder.exercise=exercise
        holder.mView.tag=exercise
        holder.mView.setOnLongClickListener {

            AlertDialog.Builder(holder.mView.context)
                .setMessage(holder.mView.context.getString(R.string.msg_dialog_delete_ex))
                .setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {

                        // Removes at the position captured at bind time; notifyDataSetChanged
                        // rebinds every row, which refreshes the captured positions of the rows
                        // that remain.
                        mValues.removeAt(position)
                        if (listener!=null) listener.onExerciseRemoved(mValues,pos)
                        notifyDataSetChanged()
                    }
                })
                .setNegativeButton(holder.mView.context.getString(R.string.text_cancel_min),null)
                .show()
            true
        }

        // A plain tap opens the info dialog and passes the name, gif, complement, video link and
        // localized description as arguments.
        holder.mView.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("title",exercise.name)
            bundle.putString("gif",exercise.gif)
            bundle.putString("complement",exercise.complement)
            bundle.putString("url_video",exercise.url_video)
            bundle.putString("desc",exercise.getDescription(activity))
            var dialog = DialogInfoExercise()
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager,"dialogInfoEX")
        }



    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Each element triggers its own notifyDataSetChanged through addItem.
     */
    fun add(array:ArrayList<Exercise>){
        for (e in array){
             addItem(e)
        }

    }

    fun addItem(exercise:Exercise){
        mValues.add(exercise)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the RecyclerView; the rows refresh only when a later add or addItem calls
     * notifyDataSetChanged.
     */
    fun clear(){
        mValues.clear()
    }

    /**
     * Stores the dialog's value as numReps and keeps numRepsReal in kilometres when units are
     * "Miles": 3 miles gives 3 × 1.609344 = 4.828032. Any other units copy the value unchanged.
     */
    override fun onDialogUnitsCardioValueSet(ex:Exercise, position: Int, holder: ViewHolder, value: Double, units: String) {
        holder.reps.setText(value.toString())
        mValues[position].units=units
        mValues[position].numReps=value
        if (units=="Miles"){
            mValues[position].numRepsReal=value * 1.609344
        }else{
            mValues[position].numRepsReal=value
        }
        if (listener!=null) listener.onRepsModified(mValues,pos)
    }

    /**
     * Holds one row's views. As an inner class, its watchers read and write the adapter's mValues
     * and listener directly.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val name: TextView = mView.findViewById(R.id.name)
        val info  = mView.findViewById<ImageView>(R.id.info)

        val complement = mView.findViewById<ImageView>(R.id.complement)

        val constDragAndDrop = mView.findViewById<ConstraintLayout>(R.id.constDragAndDrop)

        /**
         * Row index written by bind; the watchers store edited values at this index of mValues.
         */
        var positionHolder: Int=0

        val reps: EditText = mView.findViewById(R.id.exercise_edittext)
        val weightMen: EditText = mView.findViewById(R.id.weight_edittext)
        val weightWomen: EditText = mView.findViewById(R.id.weight_women_edittext)
        var cardReps = mView.findViewById<CardView>(R.id.cardReps)
        var cardWeightWomen = mView.findViewById<CardView>(R.id.cardWeightWomen)
        var cardWeightMen = mView.findViewById<CardView>(R.id.cardWeight)

        /**
         * Replaced on each bind. The focus listeners set its modified flags, and those flags
         * decide whether the other weight still follows automatically.
         */
        var exercise = Exercise()

        init {

            reps.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Runs on every keystroke, so the value is stored step by step. Typing 1200 stores
                // 1, 12 and then 120, and stops there because 1000 or more is not accepted. Text
                // that cannot be parsed, such as a lone ".", throws inside the try and leaves the
                // stored value unchanged. The listener is told only when the parsed value differs
                // from the stored one.
                override fun afterTextChanged(s: Editable?) {

                    try {
                        // A decimal comma is read as a point, so 2,5 is stored as 2.5.
                        if (s!=null && s.isNotEmpty() && s.toString().replace(",", ".").toDouble()<1000.0) {
                            if (s.toString().replace(",", ".").toDouble()!=mValues[position].numReps) {
                                mValues[positionHolder].numReps =
                                    s.toString().replace(",", ".").toDouble()

                                if (listener != null) listener.onRepsModified(mValues, pos)
                            }
                        }
                    }catch (e:Exception){
                    }

                }

            })

            // A tap on the card is forwarded to the men's weight field.
            cardWeightMen.setOnClickListener {
                weightMen.performClick()
            }


            // Focusing the men's field marks it as edited by hand and clears it; the cleared text
            // fails the non-empty check, so nothing is written.
            weightMen.onFocusChangeListener = View.OnFocusChangeListener { v, b ->
                if (b) {
                    exercise.weightMenModified = true
                    weightMen.text.clear()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    imm.showSoftInput(weightMen, InputMethodManager.SHOW_IMPLICIT)

                }
            }
            weightMen.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    try {
                        // Whole or decimal weights under 999 are accepted, 40.5 or 40,5. Text that
                        // already matches the stored weight, as bind and the women's watcher set
                        // it, is skipped, so neither writes back into the row.
                        if (s!=null && s.isNotEmpty() && s.toString().replace(",",".").toDouble()<999
                            && s.toString().replace(",",".").toDouble()!=mValues[position].weightMen) {
                            // Example: entering 100 stores 100.0 for men and, while the women's
                            // weight has not been edited, 70.0 for women.
                            val aux =  s.toString().replace(",",".").toDouble()
                            mValues[positionHolder].weightMen = aux

                            // Women's weight follows at 70% until edited by hand
                            if (!exercise.weightWomenModified){
                                mValues[positionHolder].weightWomen = aux * 0.7
                                // This setText fires the women's watcher, which skips the value
                                // it matches; focus here has also set weightMenModified.
                                weightWomen.setText((aux * 0.7).toString())
                            }
                            if (listener!=null) listener.onRepsModified(mValues,pos)
                        }
                    } catch (e: Exception) {
                    }

                }



            })

            // A tap on the card is forwarded to the women's weight field.
            cardWeightWomen.setOnClickListener {
                weightWomen.performClick()
            }


            // Marking the women's weight as edited by hand stops the men's watcher from
            // overwriting it with 70% of the men's value.
            weightWomen.onFocusChangeListener = View.OnFocusChangeListener { v, b ->
                if (b) {
                    exercise.weightWomenModified = true
                    weightWomen.text.clear()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(weightWomen, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            weightWomen.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    try {
                        if (s!=null && s.isNotEmpty() && s.toString().replace(",",".").toDouble()<999
                            && s.toString().replace(",",".").toDouble()!=mValues[position].weightWomen) {
                            // Example: entering 70 sets the men's weight to 70 × 1.429 = 100.03
                            // rather than exactly 100, because 1.429 only approximates 1/0.7.
                            val aux =  s.toString().replace(",",".").toDouble()
                            mValues[positionHolder].weightWomen = aux

                            // Men's weight follows at 1/0.7 until edited by hand
                            if (!exercise.weightMenModified){
                                mValues[positionHolder].weightMen = aux * 1.429
                                weightMen.setText((aux * 1.429).toString())
                            }
                            if (listener!=null) listener.onRepsModified(mValues,pos)
                        }
                    } catch (e: Exception) {
                    }

                }


            })
        }

    }

}
