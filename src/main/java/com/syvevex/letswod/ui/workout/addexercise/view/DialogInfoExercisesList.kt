/*
 * Shows a pop-up listing exercise videos from the serialized "exercises" argument. onCreateDialog
 * filters the list, hands it to DialogInfoExercisesListAdapter in a vertical RecyclerView and
 * builds the same borderless window as DialogInfoExercise. The window field set there is used by
 * onActivityCreated and onResume, so creation must come first. show swallows IllegalStateException
 * the same way.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise

class DialogInfoExercisesList : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_info_exercise_list, null)


        val recycler = view.findViewById<RecyclerView>(R.id.recycler_videos)
        recycler.layoutManager = LinearLayoutManager(context)

        // A missing argument throws on arguments!!, and a value of another type throws on the
        // cast.
        val exercises = arguments!!.getSerializable("exercises") as ArrayList<Exercise>
        val exercisesAux = ArrayList<Exercise>()


        // Skip duplicates and "run" entries
        for (e in exercises){
            // contains relies on Exercise's equals and scans the list each time, and the first
            // copy wins; for example, Squat, Run, Squat, run gives just Squat.
            if (!exercisesAux.contains(e)) {
                // A null name throws here; the lower-case compare drops "Run" and "RUN" as well.
                if(e.name!!.toLowerCase()!="run")
                    exercisesAux.add(e)
            }
        }

        // The activity is passed so the adapter can load its font from the assets.
        recycler.adapter= DialogInfoExercisesListAdapter(activity!!, exercisesAux)


        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }


        val display = activity!!.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)


        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the transparent background set above; the rounded shape is what shows.
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))


        window = dialog.window!!
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commit throws after the state is saved; the catch just leaves the dialog unshown.
            ft.commit()
        } catch (e: IllegalStateException) {

        }

    }

    private lateinit var window: Window
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        window.attributes.windowAnimations = R.style.DialogAnimation
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the navigation bar stays hidden after the dialog returns.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
