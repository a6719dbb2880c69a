/*
 * Shows one icon per equipment name in a RecyclerView list. onCreateViewHolder inflates the row
 * layout, and ViewHolder finds its ImageView once per row. onBindViewHolder then only picks a
 * drawable by comparing the string at that position with the WorkoutInteractor.material constants.
 * The row count follows mValues.size.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor

/**
 * mValues is a public var, but nothing here calls a notify method, so replacing or editing the
 * list does not redraw rows by itself.
 */
class AdapterMaterial(val activity: AppCompatActivity, var mValues: ArrayList<String>) :
    RecyclerView.Adapter<AdapterMaterial.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's own size parameters apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.material_recyler_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.setImageResource(
            when (mValues[position]) {
                WorkoutInteractor.material.KETTLE ->
                    R.drawable.kettlebell
                WorkoutInteractor.material.DUMBBELL ->
                    R.drawable.dumbbell_black
                WorkoutInteractor.material.BARBELL ->
                    R.drawable.barbell_black
                WorkoutInteractor.material.PULLUPBAR ->
                    R.drawable.pullup_black
                WorkoutInteractor.material.ROPEJUMP ->
                    R.drawable.rope_jump_black
                WorkoutInteractor.material.MEDICINEBALL ->
                    R.drawable.medicine_black
                WorkoutInteractor.material.RINGS ->
                    R.drawable.rings_black
                WorkoutInteractor.material.BOXJUMP ->
                    R.drawable.boxjump_black
                WorkoutInteractor.material.MEDICINEBALL ->
                    R.drawable.medicine_black
                WorkoutInteractor.material.ROPECLIMB ->
                    R.drawable.ropeclimb_black
                WorkoutInteractor.material.BENCH ->
                    R.drawable.bench_black
                WorkoutInteractor.material.GHD ->
                    R.drawable.ghd_black
                WorkoutInteractor.material.SKIERG ->
                    R.drawable.skierg_black
                WorkoutInteractor.material.AIRBIKE ->
                    R.drawable.airbike_black
                WorkoutInteractor.material.BIKEERG ->
                    R.drawable.bikerg_black
                WorkoutInteractor.material.ROWER ->
                    R.drawable.row_black
                WorkoutInteractor.material.RUNNING ->
                    R.drawable.running_black
                WorkoutInteractor.material.TIME ->
                    R.drawable.timer
                else ->
                {
                    // 0 names no drawable, so a name that matches no branch leaves the row without
                    // an icon. It also clears whatever icon the recycled holder showed before.
                    0
                }
            }
        )

    }

    override fun getItemCount() = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The lookup is done once, when the holder is created, so onBindViewHolder can set the
         * image without searching the view tree again.
         */
        val image: ImageView = mView.findViewById(R.id.image)
    }
}
