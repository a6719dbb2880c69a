/*
 * Shows a searchable list of exercises in a RecyclerView, with three row kinds: a modality picker
 * button, section headers and selectable exercise rows. Every row is drawn from exercisesFiltered,
 * while mValues keeps the full list that resets and broader searches go back to. Binding an
 * exercise row writes default reps and the distance unit into the shared Exercise object. Tapping
 * a row toggles its selected flag and tells the listener. Picking a modality in the dialog is also
 * passed to the listener.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor.material

/**
 * Both lists start as the same ArrayList instance passed in as exercises, so selection flags and
 * reps written during binding land on the caller's objects.
 */
class AddExerciseAdapter(activity: AppCompatActivity, exercises: ArrayList<Exercise>, mListener: OnListFragmentInteractionListener?,
                         arrayModality: ArrayList<String>, isTabata: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val activity: AppCompatActivity
    private val mValues: ArrayList<Exercise>
    /**
     * Every position used by getItemCount, getItemViewType and onBindViewHolder indexes this list;
     * only the filter replaces it.
     */
    private var exercisesFiltered: ArrayList<Exercise>
    private val mListener: OnListFragmentInteractionListener?
    private val arrayModality: ArrayList<String>
    private val isTabata: Boolean
    /**
     * Lowercased query from the previous filter call; it starts empty, and any string contains "",
     * so the first search narrows exercisesFiltered, which at that point is still mValues.
     */
    private var lastText = ""
    /**
     * View type codes: 0 for the picker row, 1 for a header and 2 (returned literally by
     * getItemViewType) for an exercise row.
     */
    private var SELECTOR_CELL = 0
    private val SEPARATOR_CELL = 1
    /**
     * The layout is chosen from the code returned by getItemViewType, and any code other than 0 or
     * 1 gets an exercise row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SELECTOR_CELL) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.picker_bodyparts_item, parent, false)
            SelectorViewHolder(view)
        } else if (viewType == SEPARATOR_CELL) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_list, parent, false)
            SeparatorViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.exercise_workout_item, parent, false)
            ExerciseViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The typeface is loaded from assets again on every bind, whatever the row kind.
        val font = Typeface.createFromAsset(activity.assets, "fonts/Lato-Regular.ttf")
        if (holder is SelectorViewHolder) {
            holder.selectorZones.typeface = font
            holder.selectorZones.setOnClickListener {
                // The dialog shows arrayModality in its own order, so the clicked index "which"
                // maps straight back to the same list entry.
                val items = arrayModality.toTypedArray<CharSequence>()
                AlertDialog.Builder(activity)
                        .setItems(items) { dialog, which ->
                            if (mListener != null) {
                                val modal: String = arrayModality[which]
                                mListener.onModalitySelected(modal)
                            }
                        }
                        .create()
                        .show()
            }
        } else if (holder is SeparatorViewHolder) {
            val separatorViewHolder = holder
            // A header row shows the modality of the separator item at its position.
            val item = exercisesFiltered[position]
            separatorViewHolder.textHeaderList!!.text = item.modality
            separatorViewHolder.textHeaderList!!.typeface = font
        } else if (holder is ExerciseViewHolder) {
            val exerciseViewHolder = holder
            val item = exercisesFiltered[position]
            // The unit comes from the "DISTANCE_UNIT" preference, falling back to "Miles", and is
            // stored on the item on each bind.
            val pref = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
            val unit = pref.getString("DISTANCE_UNIT", "Miles")
            item.units = unit
            // Default reps are rewritten on every bind, so earlier values on the object are
            // replaced: 20 for Tabata, 30 for TIME and 15 for the cardio machines and for all
            // other equipment. Tabata takes priority over the equipment checks.
            if (isTabata) {
                item.numReps = 20.0
            } else if (item.complement == material.TIME) {
                item.numReps = 30.0
            } else if (item.complement == material.RUNNING ||
                    item.complement == material.ROWER ||
                    item.complement == material.SKIERG ||
                    item.complement == material.AIRBIKE ||
                    item.complement == material.BIKEERG) {
                // These five ids get 1 instead of 15. For example, id 159 with unit "Miles" ends
                // with numReps 1.0 and numRepsReal 1.609344; with any other unit numRepsReal stays
                // 1.0.
                if (item.id == 159 ||
                        item.id == 154 ||
                        item.id == 192 ||
                        item.id == 193 ||
                        item.id == 194) {
                    item.numReps = 1.0
                    item.numRepsReal = 1.0
                    if (unit == "Miles") item.numRepsReal = 1.0 * 1.609344
                } else item.numReps = 15.0
            } else {
                item.numReps = 15.0
            }
            exerciseViewHolder.name.setText(item.name)
            exerciseViewHolder.name.typeface = font
            // The info icon is shown only when url_video is non-null and non-empty. Otherwise it
            // is hidden, so a recycled row cannot keep an old icon.
            if (item.url_video != null && item.url_video!!.length > 0) {
                exerciseViewHolder.info.visibility = View.VISIBLE
                exerciseViewHolder.info.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("title", item.name)
                    bundle.putString("gif", item.gif)
                    bundle.putString("url_video", item.url_video)
                    bundle.putString("complement", item.complement)
                    // The description is resolved against the activity at click time and passed
                    // with the other fields in the dialog's arguments.
                    bundle.putString("desc", item.getDescription(activity))
                    val dialogInfoExercise = DialogInfoExercise()
                    dialogInfoExercise.arguments = bundle
                    dialogInfoExercise.show(activity.supportFragmentManager, "dialogInfoEX")
                }
            } else {
                exerciseViewHolder.info.visibility = View.GONE
            }
            // The background is set from the flag on every bind because recycled views would
            // otherwise keep the previous row's colour.
            if (item.selected) {
                exerciseViewHolder.layout.setBackgroundColor(activity.getColor(R.color.colorAccent))
            } else {
                exerciseViewHolder.layout.setBackgroundColor(activity.getColor(R.color.white))
            }
            if (!TextUtils.isEmpty(item.complement)) {
                val resId: Int
                // An equipment value not listed here gives resId 0, while the icon view is still
                // made visible.
                resId = if (item.complement == material.KETTLE) {
                    R.drawable.kettlebell
                } else if (item.complement == material.DUMBBELL) {
                    R.drawable.dumbbell_black
                } else if (item.complement == material.BARBELL) {
                    R.drawable.barbell_black
                } else if (item.complement == material.PULLUPBAR) {
                    R.drawable.pullup_black
                } else if (item.complement == material.ROPEJUMP) {
                    R.drawable.rope_jump_black
                } else if (item.complement == material.MEDICINEBALL) {
                    R.drawable.medicine_black
                } else if (item.complement == material.RINGS) {
                    R.drawable.rings_black
                } else if (item.complement == material.BOXJUMP) {
                    R.drawable.boxjump_black
                } else if (item.complement == material.MEDICINEBALL) {
                    R.drawable.medicine_black
                } else if (item.complement == material.ROPECLIMB) {
                    R.drawable.ropeclimb_black
                } else if (item.complement == material.BENCH) {
                    R.drawable.bench_black
                } else if (item.complement == material.GHD) {
                    R.drawable.ghd_black
                } else if (item.complement == material.SKIERG) {
                    R.drawable.skierg_black
                } else if (item.complement == material.AIRBIKE) {
                    R.drawable.airbike_black
                } else if (item.complement == material.BIKEERG) {
                    R.drawable.bikerg_black
                } else if (item.complement == material.ROWER) {
                    R.drawable.row_black
                } else if (item.complement == material.RUNNING) {
                    R.drawable.running_black
                } else if (item.complement == material.TIME) {
                    R.drawable.timer
                } else {
                    0
                }
                exerciseViewHolder.complement.setImageResource(resId)
                exerciseViewHolder.complement.visibility = View.VISIBLE
            } else {
                exerciseViewHolder.complement.visibility = View.GONE
            }
            // The click handler reads the item from the view tag, so it acts on whatever item is
            // bound now rather than on one captured from an older bind.
            exerciseViewHolder.mView.tag = item
            exerciseViewHolder.mView.setOnClickListener { view ->
                val selectedExercise = view.tag as Exercise
                // The flag lives on the Exercise object shared by mValues and the filtered list,
                // so a selection persists across searches and rebinds.
                if (selectedExercise.selected) {
                    selectedExercise.selected = false
                    exerciseViewHolder.layout.setBackgroundColor(exerciseViewHolder.mView.context.getColor(R.color.white))
                } else {
                    selectedExercise.selected = true
                    exerciseViewHolder.layout.setBackgroundColor(exerciseViewHolder.mView.context.getColor(R.color.colorAccent))
                }
                // The listener receives the item together with its new state, after the background
                // has already been updated.
                mListener?.onListFragmentInteraction(selectedExercise, selectedExercise.selected)
            }
        }
    }

    override fun getItemCount(): Int {
        return exercisesFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * No work happens here; all matching is done in publishResults, which runs on the main
             * thread, before the list is swapped.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                return FilterResults()
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                var resultsList = ArrayList<Exercise>()
                // A null or empty query restores the full list by reference and leaves lastText
                // unchanged.
                if (constraint != null && constraint != "") {
                    if (constraint.length > 0) {
                        // A query that holds the previous one narrows the current results; any other starts again from the full list
                        val exercises: ArrayList<Exercise>
                        // The query from the previous call decides the source list. A name that
                        // holds the new query holds every part of it, so when the new query holds
                        // the previous one the earlier matches are enough; a shorter or edited
                        // query searches mValues.
                        if (!constraint.toString().toLowerCase().contains(lastText)) {
                            exercises = mValues
                        } else {
                            exercises = exercisesFiltered
                        }
                        // Stored only after choosing the source list, so the comparison above
                        // always sees the query from the previous publishResults call.
                        lastText = constraint.toString().toLowerCase()
                        for (data in exercises) {
                            val ename = data.name
                            if (ename != null) {
                                // Matching is a case-insensitive substring test on the name, and
                                // items with a null name are never included. For example, typing
                                // "p" and then "pu" searches the "p" results a second time;
                                // deleting back to "p" searches mValues again.
                                if (ename.toLowerCase().contains(constraint.toString().toLowerCase())) resultsList.add(data)
                            }
                        }
                    }
                } else {
                    resultsList = mValues
                }
                // The visible list is replaced and every row is rebound, which also reapplies the
                // default reps.
                exercisesFiltered = resultsList
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A separator at position 0 is drawn as the picker button instead of a header. A separator
        // at any other position becomes a header, so after filtering the picker appears only if a
        // separator is still first.
        return if (position == 0 && exercisesFiltered.get(position).separator) {
            SELECTOR_CELL
        } else if (exercisesFiltered.get(position).separator) {
            SEPARATOR_CELL
        } else {
            2
        }
    }

    /**
     * Holds the header title view; the nullable type is why the bind code uses !!.
     */
    inner class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textHeaderList: TextView?

        init {
            textHeaderList = itemView.findViewById(R.id.textHeaderList)
        }
    }

    /**
     * Keeps the row root in mView so the bind code can set its tag and click listener, plus the
     * four child views it updates.
     */
    inner class ExerciseViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView
        val info: ImageView
        val complement: ImageView
        val layout: ConstraintLayout

        init {
            name = mView.findViewById(R.id.name)
            info = mView.findViewById(R.id.info)
            complement = mView.findViewById(R.id.complement)
            layout = mView.findViewById(R.id.layout)
        }

        override fun toString(): String {
            // Appends the displayed exercise name to the default holder description.
            return super.toString() + " '" + name.text + "'"
        }
    }

    /**
     * Holds the button that opens the modality dialog.
     */
    inner class SelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectorZones: Button

        init {
            selectorZones = itemView.findViewById(R.id.buttonZoneSelector)
        }
    }

    /**
     * Implemented by the host to receive selection toggles and modality picks. Both callbacks are
     * skipped when no listener was given.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Exercise?, selected: Boolean)
        fun onModalitySelected(modal: String?)
    }

    init {
        mValues = exercises
        this.arrayModality = arrayModality
        exercisesFiltered = exercises
        this.activity = activity
        this.isTabata = isTabata
        this.mListener = mListener
    }
}
