/*
 * Binds a list of Wod objects to workout cards on the favorites screen. onCreateViewHolder
 * inflates one card layout whatever the view type, and onBindViewHolder fills the ViewHolder's
 * views from the Wod at that position, storing that Wod as the row's tag. A tap on the card reads
 * the clicked view's tag, marks that Wod as favorite and passes it to the listener, if one was
 * given.
 */
package com.syvevex.letswod.ui.favorites

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Wod

import java.util.ArrayList
import java.util.Locale

/**
 * [RecyclerView.Adapter] that displays favorite [Wod]s and notifies the
 * [OnListFragmentInteractionListener] when one is tapped.
 */
class FavoritesAdapter(
    private val mValues: ArrayList<Wod>,
    private val mListener: OnListFragmentInteractionListener?,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only view type getItemViewType returns, and onCreateViewHolder's when has only
     * an else branch, so the value never changes which layout is inflated.
     */
    private var WORKOUT_ITEM = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        view = when (viewType) {
            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.cardview_workout_history, parent, false )
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The Lato font is loaded from assets on every bind and applied to the row's text views
        // below.
        val lato = Typeface.createFromAsset(
            context.getAssets(),
            "fonts/Lato-Regular.ttf"
        )
        val wo = mValues.get(position)
        when (holder) {
            is ViewHolder -> {
                // The Wod is kept on the row's root view so code handling the row can get at the
                // bound object without holding a position.
                holder.mView.setTag(wo)
                holder.summary.text = wo.getTextWod( context, true)
                // "fortime" shows as "FOR TIME", and any other type is upper-cased in the default
                // locale, while a null type leaves the text null.
                if (wo.type == "fortime") holder.type.text = "FOR TIME" else holder.type.text =
                    wo.type?.uppercase(Locale.getDefault())
                // The duration block is always hidden in this list.
                holder.constDuration.visibility = View.GONE
                // A null or empty name hides the name block, and otherwise it is shown with weight
                // 1, which requires constName's layout params to be LinearLayout.LayoutParams or
                // the cast throws.
                if (!TextUtils.isEmpty(wo.name)) {
                    holder.constName.visibility = View.VISIBLE
                    val linearLayoutParams: LinearLayout.LayoutParams =
                        holder.constName.layoutParams as LinearLayout.LayoutParams
                    linearLayoutParams.weight = 1f
                    holder.constName.layoutParams = linearLayoutParams
                    // The !! holds because isEmpty returned false, which also rules out null.
                    holder.name.text = wo.name!!.uppercase(Locale.getDefault())
                } else {
                    holder.constName.visibility = View.GONE
                }
                holder.summary.typeface = lato
                holder.time.typeface = lato
                holder.type.typeface = lato
                holder.name.typeface = lato
                holder.name_label.typeface = lato
                // The listener is set again on every bind, replacing the one from the row's
                // previous use.
                holder.card.setOnClickListener { v ->
                    val wo2 = v.tag as Wod
                    // The favorite flag is set on the Wod object itself before it reaches the
                    // listener.
                    wo2.favorite = true
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(wo2)
                    }
                }
            }

        }
    }

    /**
     * This method returns the number of items present in the list
     */
    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Every position reports the same type, so all rows share one view pool.
     */
    override fun getItemViewType(position: Int): Int {
        return WORKOUT_ITEM
    }

    /**
     * Notified when a favorite workout card is tapped.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: Wod?)
    }

    /**
     * The card's child views are looked up once here, so each bind reuses them instead of
     * searching again.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mView: View
        val summary: TextView
        val time: TextView
        val type: TextView
        val card: CardView
        val constName: ConstraintLayout
        val constDuration: ConstraintLayout
        val name: TextView
        val name_label: TextView

        init {
            mView = v
            summary = v.findViewById<TextView>(R.id.summary)
            time = v.findViewById<TextView>(R.id.time)
            type = v.findViewById<TextView>(R.id.type)
            card = v.findViewById<CardView>(R.id.cardView)
            constName = v.findViewById<ConstraintLayout>(R.id.constName)
            constDuration = v.findViewById<ConstraintLayout>(R.id.constDuration)
            name = v.findViewById<TextView>(R.id.name)
            name_label = v.findViewById<TextView>(R.id.name_text)
        }
    }

}
