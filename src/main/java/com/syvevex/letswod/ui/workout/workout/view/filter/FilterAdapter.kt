/*
 * Supplies the rows of a selectable filter list and stores the chosen label for each filter kind
 * in the "mindorks-welcome" shared preferences. The constructor's filter type fixes the labels
 * once, in the init block. Binding reads those preferences to decide how each row looks. A tap
 * either opens the premium dialog or toggles the stored value and redraws every row. Selection
 * therefore lives only in preferences, not in the adapter, so the list always reflects whatever is
 * currently saved.
 */
package com.syvevex.letswod.ui.workout.workout.view.filter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.GlobalVariables
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.premium.DialogPremium

class FilterAdapter(private val activity: FragmentActivity, private val filterType: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type keys passed as the constructor's filterType and compared by string equality; they are
     * var, so reassigning one changes which branch later comparisons take.
     */
    object filter {
        var FILTER_WOD = "filter_wod"
        var FILTER_TIME = "filter_time"
        var FILTER_TIME_LEVEL = "filter_time_level"
        var FILTER_MODALITY = "filter_modality"
        var FILTER_BODYPART = "filter_bodypart"
    }

    private var array : ArrayList<String>

    /**
     * Only the WOD, time and modality types get their own labels; every other type string,
     * including FILTER_BODYPART and FILTER_TIME_LEVEL, falls to the last branch and gets the four
     * localized body-part labels.
     */
    init {
        array = ArrayList()

        if (filterType == filter.FILTER_WOD) {
            array.add("FOR TIME")
            array.add("AMRAP")
            array.add("EMOM")
        } else if (filterType == filter.FILTER_TIME) {
            array.add("< 10 min")
            array.add("10 - 15 min")
            array.add("15 - 20 min")
            array.add("20 - 30 min")
            array.add("> 30 min")
        } else if (filterType == filter.FILTER_MODALITY) {
            array.add("Mixed")
            array.add("Weightlifting")
            array.add("Gymnastics")
            array.add("Cardio")
            array.add("Bodyweight")
        } else {
            array.add(activity.getString(R.string.text_full_body))
            array.add(activity.getString(R.string.text_upper_body))
            array.add(activity.getString(R.string.text_lower_body))
            array.add(activity.getString(R.string.text_core))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both typefaces are created from assets on every bind; only the regular one is applied to
        // the row.
        val regularLatoFont = Typeface.createFromAsset(activity.assets, "fonts/Lato-Regular.ttf")
        val boldLatoFont = Typeface.createFromAsset(activity.assets, "fonts/Lato-Semibold.ttf")

        val s = array[position]

        if (holder is ViewHolder) {
            holder.text_filter.text = s
            holder.text_filter.setTypeface(regularLatoFont)


            // The label is compared against the stored value under all four preference keys, not
            // just this adapter's own key, and the first match selects the row. The final else
            // resets both background and colour, which a recycled holder needs so it does not keep
            // a previous row's highlight.
            if (activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.getString("filterTime", "") == s) {
                holder.background.setBackgroundResource(R.drawable.filter_shape_selected)
                holder.text_filter.setTextColor(activity.getColor(R.color.white))
            } else if (activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.getString("filterWod", "") == s) {
                holder.background.setBackgroundResource(R.drawable.filter_shape_selected)
                holder.text_filter.setTextColor(activity.getColor(R.color.white))
            } else if (activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.getString("filterModality", "") == s) {
                holder.background.setBackgroundResource(R.drawable.filter_shape_selected)
                holder.text_filter.setTextColor(activity.getColor(R.color.white))
            } else if (activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.getString("filterBodypart", "") == s) {
                holder.background.setBackgroundResource(R.drawable.filter_shape_selected)
                holder.text_filter.setTextColor(activity.getColor(R.color.white))
            } else {
                holder.background.setBackgroundResource(R.drawable.transparent_button_shape)
                holder.text_filter.setTextColor(activity.getColor(R.color.colorPrimary))
            }

            holder.background.setOnClickListener {
                // A missing removeAds entry reads as false, so by default a tap only shows the
                // premium dialog and changes nothing.
                if (activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean("removeAds", false) == false) {
                    val dialogPremium = DialogPremium()
                    dialogPremium.show(activity.supportFragmentManager, "dialogPremium")
                } else {
                    GlobalVariables.filtersChanged = true

                    // Maps this adapter's type to its preference key; a type outside the four
                    // known ones leaves the key unmapped.
                    var filterVar = ""

                    if (filterType == filter.FILTER_WOD) {
                        filterVar = "filterWod"
                    } else if (filterType == filter.FILTER_TIME) {
                        filterVar = "filterTime"
                    } else if (filterType == filter.FILTER_MODALITY) {
                        filterVar = "filterModality"
                    } else if (filterType == filter.FILTER_BODYPART) {
                        filterVar = "filterBodypart"
                    }

                    // Tapping the stored label clears it, and tapping any other label replaces it,
                    // so each key holds at most one label. For example, with filterTime at "10 -
                    // 15 min", tapping "< 10 min" stores "< 10 min", and tapping it again clears
                    // it.
                    if (activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.getString(filterVar, "") == s) {
                        activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.edit().putString(filterVar, "").apply()
                    } else {
                        activity?.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)!!.edit().putString(filterVar, s).apply()
                    }

                    // A full refresh is needed because the previously selected row, at an unknown
                    // position, must lose its highlight.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return array.size
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; it caches the label view and
     * the clickable background from filter_item.
     */
    inner class ViewHolder (val mView: View) : RecyclerView.ViewHolder(mView) {
        val text_filter: TextView = mView.findViewById<TextView>(R.id.text)
        val background: RelativeLayout = mView.findViewById<RelativeLayout>(R.id.background_filter_item)
    }
}
