/*
 * Binds a list of Wod records into a RecyclerView of past workouts. onCreateViewHolder inflates
 * either a summary layout or a workout card layout, chosen by view type. onBindViewHolder fills
 * the matching holder from the Wod at the same position. For workout cards it derives the weekday
 * and time from the stored date string and applies Lato fonts loaded from the activity's assets.
 * The card's redo button reads the "removeAds" flag from the "mindorks-welcome" preferences and
 * either shows the premium dialog or starts WorkoutActivity with that Wod.
 */
package com.syvevex.letswod.ui.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * mValues backs every position and the item count. activity supplies the assets, strings,
 * preferences and fragment manager, and is the context used to start WorkoutActivity.
 */
class HistoryAdapter(private val mValues: ArrayList<Wod>, private val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes compared in onCreateViewHolder.
     */
    private var summaryItem = 0
    private var workoutItem = 1

    private val mOnClickListener: View.OnClickListener = View.OnClickListener {

    }

    /**
     * Any viewType other than summaryItem falls to the workout card, so only 0 yields a
     * SummaryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == summaryItem) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.history_total_summary_item, parent, false)
            SummaryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cardview_workout_history, parent, false)
            ViewHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both typefaces are created from the asset files again on every bind, for either holder
        // type.
        val typeface: Typeface = Typeface.createFromAsset(activity.assets, "fonts/Lato-Regular.ttf")
        val typefaceSemibold: Typeface = Typeface.createFromAsset(activity.assets, "fonts/Lato-Semibold.ttf")
        val item = mValues[position]
        // The holder's class picks the branch, not the position, so the branch follows whatever
        // getItemViewType returned for that row.
        if(holder is ViewHolder) {
            val wod = mValues[position]

            // day first gets the name and is overwritten further down by the weekday and date when
            // a date is present.
            holder.day.text = wod.name
            holder.summary.text = wod.getTextWod(activity, true)
            holder.time.text = wod.time
            // With no performance the label shows the type, with "fortime" spelled out; otherwise
            // it shows the performance and the label switches to the level string. The first
            // branch sets the layout's label back, as a recycled view may hold the level text.
            if (TextUtils.isEmpty(wod.performance)) {
                holder.type_label.text = "Type"
                if (wod.type == "fortime") {
                    holder.type.text = "FOR TIME"
                } else holder.type.text = wod.type?.toUpperCase()
            } else {
                holder.type.text = wod.performance?.toUpperCase()
                holder.type_label.text = activity.getString(R.string.level)
            }

            // date is read as a yyyy-MM-dd day, a space, then a time. hour gets everything from
            // the first space on, the space included. day becomes the locale's long weekday name,
            // a comma and a space, then the yyyy-MM-dd part; for a Monday in an English locale
            // that is "Monday, " followed by the day text.
            if (!TextUtils.isEmpty(wod.date)) {
                holder.hour.text = wod.date!!.substring(wod.date!!.indexOf(" "))
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val cal = Calendar.getInstance()
                    cal.time = sdf.parse(wod.date!!.substring(0, wod.date!!.indexOf(" ")))
                    holder.day.text = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + wod.date!!.substring(0, wod.date!!.indexOf(" "))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The name row is hidden for a null or empty name and made visible again otherwise,
            // since a recycled holder may still carry GONE.
            if (!TextUtils.isEmpty(wod.name)) {
                holder.constName.visibility = View.VISIBLE
                holder.name.text = wod.name!!.toUpperCase()
            } else holder.constName.visibility = View.GONE

            holder.day.typeface = typefaceSemibold
            holder.hour.typeface = typefaceSemibold
            holder.time.typeface = typeface
            holder.summary.typeface = typeface
            holder.type.typeface = typeface
            holder.textRedo.typeface = typefaceSemibold
            holder.textShare.typeface = typefaceSemibold
            holder.type_label.typeface = typeface
            holder.duration_label.typeface = typeface
            holder.name.typeface = typeface
            holder.name_label.typeface = typeface

            // The listener is replaced on each bind and captures this row's wod. Without the
            // stored "removeAds" flag, it shows the premium dialog. With the flag set, it opens
            // WorkoutActivity with the Wod, redo and isFavorite set to true, and the Wod's type.
            holder.btnRedo.visibility = View.VISIBLE
            holder.btnRedo.setOnClickListener {
                val preferences = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                if (!preferences.getBoolean("removeAds", false)) {
                    val dialogPremium = DialogPremium()
                    val fm = activity.supportFragmentManager
                    dialogPremium.show(fm, "dialogPremium")
                } else {
                    val intent = Intent(activity, WorkoutActivity::class.java)
                    intent.putExtra("wod", wod)
                    intent.putExtra("redo", true)
                    intent.putExtra("isFavorite", true)
                    intent.putExtra("type", wod.type)
                    activity.startActivity(intent)
                }
            }

            // The row's Wod is stored as the view's tag, next to the shared row click listener.
            with(holder.mView) {
                tag=item
                setOnClickListener(mOnClickListener)
            }
        }
        else {
            // A summary row shows the Wod's name in the workout count field.
            val itemSummary = holder as SummaryViewHolder
            itemSummary.numWorkouts.text = item.name
            itemSummary.duration.typeface = typefaceSemibold
            itemSummary.calories.typeface = typefaceSemibold
            itemSummary.numWorkouts.typeface = typefaceSemibold
            itemSummary.textTime.typeface = typeface
            itemSummary.textCalories.typeface = typeface
            itemSummary.textNumWorkouts.typeface = typeface
        }
    }

    /**
     * There is one row per Wod in mValues, counting position 0.
     */
    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) workoutItem else workoutItem
    }

    /**
     * Looks up the workout card's views once for each inflated view. Each id must exist in
     * cardview_workout_history, or the non-null property fails while the holder is being
     * constructed.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val day: TextView = mView.findViewById(R.id.day)
        val hour: TextView = mView.findViewById(R.id.hour)
        val summary: TextView = mView.findViewById(R.id.summary)
        val time: TextView = mView.findViewById(R.id.time)
        val type: TextView = mView.findViewById(R.id.type)
        val type_label: TextView = mView.findViewById(R.id.type_text)
        val duration_label: TextView = mView.findViewById(R.id.duration_text)
        val textRedo: TextView = mView.findViewById(R.id.textRedo)
        val textShare: TextView = mView.findViewById(R.id.textShare)
        val btnRedo: RelativeLayout = mView.findViewById(R.id.btnRedo)
        val constName: ConstraintLayout = mView.findViewById(R.id.constName)
        val name: TextView = mView.findViewById(R.id.name)
        val name_label: TextView = mView.findViewById(R.id.name_text)
        val btnShare: RelativeLayout = mView.findViewById(R.id.btnShare)
    }

    /**
     * Holds the summary layout's views; note that textCalories is bound to the text_modality id.
     */
    inner class SummaryViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textNumWorkouts: TextView = mView.findViewById(R.id.text_num_workouts)
        val textCalories: TextView = mView.findViewById(R.id.text_modality)
        val textTime: TextView = mView.findViewById(R.id.text_duration)
        val numWorkouts: TextView = mView.findViewById(R.id.numworkouts)
        val calories: TextView = mView.findViewById(R.id.numcalories)
        val duration: TextView = mView.findViewById(R.id.duration)
    }
}
