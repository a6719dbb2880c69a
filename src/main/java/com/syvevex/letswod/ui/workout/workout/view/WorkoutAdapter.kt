/*
 * Binds a list of Wod objects to workout cards in a RecyclerView and lets the user adjust each one
 * before starting it. Each full bind lays out the card by workout type (tabata, emom, amrap,
 * fortime) and fills a nested AdapterExercises list with its own drag helper. It also wires
 * editors whose watchers write rounds and rest back into the Wod, then call
 * notifyItemChanged(position, 0); that payload path refreshes only the four level times. The
 * nested exercise list and DialogEMOM report back through the listener methods at the bottom,
 * which change wods[position] and rebind. One adapter-wide isEditing flag decides whether cards
 * show the summary or the edit layout, and the add and favorite buttons first check a stored
 * removeAds flag.
 */
package com.syvevex.letswod.ui.workout.workout.view

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise
import com.syvevex.letswod.ddbb.Wod
import com.syvevex.letswod.ddbb.dbHistoryHelper
import com.syvevex.letswod.ui.premium.DialogPremium
import com.syvevex.letswod.ui.workout.addexercise.view.DialogInfoExercisesList
import com.syvevex.letswod.ui.workout.interactor.WorkoutInteractor
import com.syvevex.letswod.ui.workout.workout.helper.ItemTouchHelperCustom
import com.syvevex.letswod.ui.workout.workout.helper.SimpleItemTouchHelperCallback
import java.util.ArrayList

/**
 * Implements AdapterExercises.adapterListener so each nested exercise list can report changes
 * against the card position it was built with. Implements DialogEMOM.DialogEMOMtimeListener so the
 * interval and time-cap dialog can hand its minutes and seconds back.
 */
class WorkoutAdapter(private var randomWorkout: Boolean, private val activity: AppCompatActivity,  val listener: adapterListener) : RecyclerView.Adapter<WorkoutAdapter.ViewHolder>(), AdapterExercises.adapterListener, DialogEMOM.DialogEMOMtimeListener {

    /**
     * Holds the rounds card of whichever card was bound most recently; reading it before the first
     * bind throws, as with any unset lateinit.
     */
    lateinit var viewRounds:View
        private set
    private var wods = arrayListOf<Wod>()
    /**
     * Drag helpers indexed by card position, kept so onMoveExercise can start a drag on the list
     * of the card that asked for it.
     */
    private var arrayDragAndDrop = arrayListOf<ItemTouchHelperCustom>()
    /**
     * Last rest value typed into a tabata rest field, shared by all cards rather than kept per
     * card; starts at 10.
     */
    internal var restTime = 10
    /**
     * Last rounds value typed into either the rounds field or the EMOM "for" field, shared across
     * cards like restTime; starts at 2.
     */
    internal var rounds = 2
    /**
     * Adapter-wide edit mode: while true, every card bound shows the edit layout and its start
     * button reads OK.
     */
    private var isEditing = false

    /**
     * Callbacks to the host: clearFocus after a reorder finishes, startWorkout when a card with
     * rounds above zero is started, and addExercise when a premium user taps add.
     */
    interface adapterListener {
        fun clearFocus()
        fun startWorkout(workout: Wod)
        fun cancel()
        fun addExercise()
    }

    /**
     * Looks up every view of the card once per inflation; a null view makes the first !! throw at
     * construction.
     */
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var beginner_time : TextView = view!!.findViewById(R.id.beginner_time)
        var average_time : TextView = view!!.findViewById(R.id.average_time)
        var advanced_time : TextView = view!!.findViewById(R.id.advanced_time)
        var elite_time : TextView = view!!.findViewById(R.id.elite_time)
        var text_beginner : TextView =  view!!.findViewById(R.id.text_beginner)
        var text_average : TextView =  view!!.findViewById(R.id.text_average)
        var text_advanced : TextView = view!!.findViewById(R.id.text_advanced)
        var text_elite : TextView =  view!!.findViewById(R.id.text_elite)
        var text_rounds : TextView =  view!!.findViewById(R.id.labelRounds)
        var text_material : TextView =  view!!.findViewById(R.id.textMaterial)
        var labelRest : TextView =  view!!.findViewById(R.id.labelRest)
        var labelTimeCap : TextView =  view!!.findViewById(R.id.labelTimeCap)
        var textEvery : TextView =  view!!.findViewById(R.id.textEvery)
        var textFor : TextView =  view!!.findViewById(R.id.textFor)

        var textMinSecEvery : TextView =  view!!.findViewById(R.id.textMinSecEvery)
        var textMinFor : TextView =  view!!.findViewById(R.id.textMinFor)

        var label_exercise : TextView =  view!!.findViewById(R.id.label_exercise)
        var add_exercise : TextView = view!!.findViewById(R.id.add_exercise)
        var label_reps : TextView = view!!.findViewById(R.id.label_reps)
        var label_weight_men : TextView = view!!.findViewById(R.id.label_weight_men)
        var label_weight_women : TextView = view!!.findViewById(R.id.label_weight_women)
        var wod_name : EditText = view!!.findViewById(R.id.wod_name)
        var roundsEditText : EditText = view!!.findViewById(R.id.roundsEditText)
        var restEditText : EditText = view!!.findViewById(R.id.restEditText)
        var timeCapTextView : TextView = view!!.findViewById(R.id.timeCapTextView)
        var forEditText : EditText = view!!.findViewById(R.id.forEditText)
        var everyTextViewValue : TextView = view!!.findViewById(R.id.everyTextViewValue)
        var roundsCardview : CardView = view!!.findViewById(R.id.roundsCardview)
        var layoutEmom : LinearLayout = view!!.findViewById(R.id.layoutEmom)
        var restCardview : CardView = view!!.findViewById(R.id.restCardview)
        var timeCapCardview : CardView = view!!.findViewById(R.id.timeCapCardview)
        var ForEmomCardview : CardView = view!!.findViewById(R.id.ForEmomCardview)
        var everyCardview : CardView = view!!.findViewById(R.id.everyCardview)

        var list : RecyclerView = view!!.findViewById(R.id.list)
        var recyclerMaterial : RecyclerView = view!!.findViewById(R.id.recyclerMaterial)
        var btnStart : Button = view!!.findViewById(R.id.btn_start)
        var btnFavorite : ImageView = view!!.findViewById(R.id.favorite_btn)
        var btnEditWodName : ImageView = view!!.findViewById(R.id.btn_edit_name)
        var constWod : ConstraintLayout = view!!.findViewById(R.id.constWod)
        var scrollWod : ScrollView = view!!.findViewById(R.id.scrollWod)
        var constEditWod : ConstraintLayout = view!!.findViewById(R.id.constEditWod)
        var constDades : ConstraintLayout = view!!.findViewById(R.id.constDades)
        var textWod : TextView = view!!.findViewById(R.id.textWod)
        var textEditWod : TextView = view!!.findViewById(R.id.textEditWod)
        var btnVideo : ImageView = view!!.findViewById(R.id.btn_video)

        // What the last bind added to this card, taken off again when it is bound anew.
        var restWatcher : TextWatcher? = null
        var forWatcher : TextWatcher? = null
        var roundsWatcher : TextWatcher? = null
        var touchHelper : ItemTouchHelperCustom? = null
    }

    /**
     * All workout types share one layout; the type-specific parts are shown or hidden at bind
     * time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_card, parent, false))
    }

    /**
     * The watchers and onRepsModified reach this with a payload through
     * notifyItemChanged(position, 0). It recounts the four levels and rewrites only the time
     * labels, so the editors are not refilled while the user types; an empty payload list falls
     * through to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val wod = wods[position]
            wod!!.countRoundsAndTime(activity, "elite")
            wod.countRoundsAndTime(activity, "advanced")
            wod.countRoundsAndTime(activity, "intermediate")
            wod.countRoundsAndTime(activity, "beginner")

            holder.beginner_time.setText(wod.getBeginnerTimeString(activity))
            holder.average_time.setText(wod.getIntermediateTime(activity))
            holder.advanced_time.setText(wod.getAdvancedTime(activity))
            holder.elite_time.setText(wod.getEliteTime(activity))
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Full bind: lays out the type-specific part, then the shared labels and fonts, then the
     * exercise list, material strip, favorite and start buttons. Click and editor listeners are
     * reassigned each time. Each text watcher and the drag helper is removed from the card before
     * its replacement is added.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The first time the rest field gains focus in this bind, the focus listener drops that
        // focus instead of clearing the text and flips this to false; later focus gains empty the
        // field for fresh input.
        var swipped = true
        val wod = wods!![position]

        // All four levels are counted before any time getter is read, the same order the payload
        // path uses.
        wod.countRoundsAndTime(activity, "elite")
        wod.countRoundsAndTime(activity, "advanced")
        wod.countRoundsAndTime(activity, "intermediate")
        wod.countRoundsAndTime(activity, "beginner")

        // Unlocks the name field; pressing Done locks it again, makes its background transparent
        // and copies the text into wod.name.
        holder.btnEditWodName.setOnClickListener(View.OnClickListener {
            holder.wod_name.setEnabled(true)
            holder.wod_name.setBackgroundResource(android.R.drawable.edit_text)
            // Turning off horizontal scrolling and allowing two lines lets a long name wrap
            // instead of scrolling sideways.
            holder.wod_name.setHorizontallyScrolling(false); holder.wod_name.setMaxLines(2);  //If u need multiline
            // The lambda yields true only for the Done action, so other editor actions keep their
            // default handling.
            holder.wod_name.setOnEditorActionListener { v, actionId, event ->
                (actionId == EditorInfo.IME_ACTION_DONE).also {
                    if (it) {
                        holder.wod_name.setEnabled(false)
                        holder.wod_name.setBackgroundResource(android.R.color.transparent)
                        wod!!.name = holder.wod_name.text.toString()
                    }
                }
            }
        })

        val type = wod!!.type
        // The layout's 8dp above the exercise heads, which the EMOM branch below moves down.
        (holder.label_exercise.layoutParams as ConstraintLayout.LayoutParams).topMargin = (8 * activity.resources.displayMetrics.density).toInt()
        // Tabata cards hide both weight columns, relabel reps as time and show an editable rest
        // value in place of the data block.
        if (type == "tabata") { // if tabata


            holder.label_weight_men.visibility = View.GONE
            holder.label_weight_women.setVisibility(View.GONE)
            holder.label_reps.setText(activity.getString(R.string.time))

            holder.constDades.visibility = View.GONE

            holder.restEditText.clearFocus()
            //Set rest data
            holder.restEditText.visibility = View.VISIBLE

            holder.restEditText.setText(wod.restTime.toString())
            // Tapping anywhere on the rest card forwards a click to its field.
            holder.restCardview.setOnClickListener(View.OnClickListener { holder.restEditText.performClick() })

            holder.restEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (!swipped) {
                        holder.restEditText.hint = ""
                        holder.restEditText.text.clear()
                    } else {
                        swipped = false
                        holder.restEditText.clearFocus()
                    }
                }
            }

            holder.restEditText.removeTextChangedListener(holder.restWatcher)
            holder.restWatcher = object : TextWatcher {
                // Last value written back; the same text arriving again is ignored.
                private var antValue = ""

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {
                        // Only focused, non-empty input counts, which keeps setText calls made
                        // while binding out of the Wod. Values of 999 or more are dropped, and
                        // text that fails to parse throws inside the try and is swallowed, so
                        // wod.restTime keeps its last accepted value. Example: typing "45" stores
                        // 45 in wod.restTime and restTime, then requests a payload refresh of the
                        // times.
                        if (holder.restEditText.hasFocus() && s.isNotEmpty() && antValue != s.toString()) {
                            if (Integer.parseInt(s.toString()) < 999) {
                                antValue = s.toString()
                                wod!!.restTime = Integer.parseInt(s.toString())
                                restTime = wod!!.restTime!!

                                notifyItemChanged(position, 0)
                            }
                        }
                    } catch (ignored: Exception) {

                    }

                }

                override fun afterTextChanged(s: Editable) {


                }
            }
            holder.restEditText.addTextChangedListener(holder.restWatcher)


        } else if (type == "emom") { // if emom


            // Redraws the interval from the stored minutes and seconds; this call also rewrites
            // wod.every and wod.timeCap to their total in seconds.
            onDialogEmomValueSet(wod.minutesEvery, wod.secondsEvery, position, holder, false)

            // An EMOM with no rounds set starts at 10.
            if (wod.rounds == 0) {
                wod.rounds = 10
            }

            holder.forEditText.setText(wod!!.rounds.toString())

            holder.label_weight_men.visibility = View.VISIBLE
            holder.label_weight_women.visibility = View.VISIBLE

            holder.labelTimeCap.visibility = View.GONE
            holder.timeCapCardview.visibility = View.GONE

            holder.layoutEmom.visibility = View.VISIBLE

            holder.textEditWod.visibility = View.GONE


            holder.constDades.visibility = View.GONE


            holder.text_rounds.text = activity.getString(R.string.text_minutes)
            holder.restCardview.visibility = View.GONE

            holder.labelRest.visibility = View.GONE

            // INVISIBLE, unlike GONE, leaves the rounds card taking up its space in the layout
            // while hidden.
            holder.roundsCardview.visibility = View.INVISIBLE
            holder.text_rounds.visibility = View.INVISIBLE



            holder.ForEmomCardview.visibility = View.VISIBLE
            holder.everyCardview.visibility = View.VISIBLE

            var params = holder.label_exercise.layoutParams as ConstraintLayout.LayoutParams

            // setMargins works in pixels, so this 150 is not scaled by density the way the 8dp
            // default is; the right and bottom margins are zeroed as well.
            params.setMargins(params.leftMargin, 150, 0, 0);

            holder.label_exercise.layoutParams = params

            holder.forEditText.removeTextChangedListener(holder.forWatcher)
            holder.forWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Same limits as the rounds field: focused, non-empty, below 1000, parse errors
                // swallowed. This watcher has no last-value check, so the same text arriving again
                // still writes and refreshes.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    try {
                        if (holder.forEditText.hasFocus() && s.isNotEmpty()) {
                            if (Integer.parseInt(s.toString()) < 1000) {
                                wod.rounds = Integer.parseInt(s.toString())
                                rounds = wod.rounds!!

                                notifyItemChanged(position, 0)
                            }
                        }
                    } catch (ignored: Exception) {

                    }

                }

                override fun afterTextChanged(s: Editable) {


                }
            }
            holder.forEditText.addTextChangedListener(holder.forWatcher)

            // Both the card and its value open the minutes and seconds dialog in interval mode,
            // seeded with the Wod's current minutes and seconds.
            holder.everyCardview.setOnClickListener { _ -> showDialogEmom(position,holder, wod.minutesEvery, wod.secondsEvery, false) }
            holder.everyTextViewValue.setOnClickListener { _ -> showDialogEmom(position,holder, wod.minutesEvery, wod.secondsEvery, false) }
        }
        else if (type == "amrap"){
            // AMRAP only relabels the rounds card as minutes; the shared block below sets
            // everything else.
            holder.text_rounds.setText(activity.getString(R.string.text_minutes))
        }else if (type == "fortime") {
            holder.labelTimeCap.visibility = View.VISIBLE
            holder.timeCapCardview.visibility = View.VISIBLE

            // A zero cap shows "-". Any other cap is redrawn from minutesEvery and secondsEvery,
            // which onDialogEmomValueSet also stores back into timeCap.
            if (wod.timeCap == 0)
                holder.timeCapTextView.setText("-")
            else
                onDialogEmomValueSet(wod.minutesEvery, wod.secondsEvery, position, holder,true)

            // Tapping the cap value or its card opens the same dialog in time-cap mode.
            holder.timeCapTextView.setOnClickListener { _ -> showDialogEmom(position,holder, wod.minutesEvery, wod.secondsEvery, true)}
            holder.timeCapCardview.setOnClickListener { _ -> showDialogEmom(position,holder, wod.minutesEvery, wod.secondsEvery, true) }
        }

        // Amrap, fortime and any other type share this layout: rounds card, weight columns, data
        // block and difficulty times visible, with the rest and EMOM controls hidden.
        if (type != "tabata" && type != "emom") {

            holder.roundsCardview.visibility = View.VISIBLE
            holder.text_rounds.visibility = View.VISIBLE

            holder.layoutEmom.visibility = View.GONE

            holder.label_weight_men.visibility = View.VISIBLE
            holder.label_weight_women.visibility = View.VISIBLE

            holder.restCardview.visibility = View.GONE
            holder.labelRest.visibility = View.GONE

            holder.constDades.visibility = View.VISIBLE
            holder.textEditWod.visibility = View.VISIBLE

            holder.beginner_time.setText(wod.getBeginnerTimeString(activity))
            holder.average_time.setText(wod.getIntermediateTime(activity))
            holder.advanced_time.setText(wod.getAdvancedTime(activity))
            holder.elite_time.setText(wod.getEliteTime(activity))
        }

        // Overwritten on every bind, so it points at the last card bound, which need not be the
        // one on screen.
        viewRounds = holder.roundsCardview

        holder.wod_name.setText(wod.name)

        holder.label_exercise.visibility = View.VISIBLE
        holder.label_reps.visibility = View.VISIBLE

        holder.roundsEditText.setText(wod.rounds.toString())
        holder.restEditText.setText(wod.restTime.toString())

        // Both fonts are loaded from the app assets on every bind; a missing font file makes
        // createFromAsset throw.
        val typeface = Typeface.createFromAsset(activity.assets, "fonts/Lato-Regular.ttf")
        val typefaceBold = Typeface.createFromAsset(activity.assets, "fonts/Lato-Bold.ttf")

        holder.textWod.typeface = typeface
        holder.textEditWod.typeface = typefaceBold

        holder.wod_name.typeface = typefaceBold
        holder.text_beginner.typeface = typefaceBold
        holder.text_average.typeface = typefaceBold
        holder.text_advanced.typeface = typefaceBold
        holder.text_elite.typeface = typefaceBold
        holder.beginner_time.typeface = typeface
        holder.average_time.typeface = typeface
        holder.advanced_time.typeface = typeface
        holder.elite_time.typeface = typeface
        holder.label_reps.typeface = typeface
        holder.label_weight_men.typeface = typeface
        holder.label_weight_women.typeface = typeface
        holder.label_exercise.typeface = typeface
        holder.roundsEditText.typeface = typeface
        holder.text_rounds.typeface = typeface
        holder.text_material.typeface = typeface
        holder.restEditText.typeface = typeface
        holder.timeCapTextView.typeface = typeface
        holder.forEditText.typeface = typeface
        holder.add_exercise.typeface = typeface
        holder.btnStart.typeface = typeface

        holder.textEvery.typeface = typefaceBold
        holder.textMinSecEvery.typeface = typeface
        holder.textFor.typeface = typefaceBold
        holder.textMinFor.typeface = typeface

        // Applies the adapter-wide edit mode to this card: edit layout and OK when on, scrolling
        // summary and Start when off.
        if (isEditing) {
            holder.btnEditWodName.visibility = View.VISIBLE
            holder.btnStart!!.text = "OK"
            holder.scrollWod.visibility = View.GONE
            holder.textEditWod.visibility = View.GONE
            holder.constEditWod.visibility = View.VISIBLE
        } else {
            holder.btnEditWodName.visibility = View.GONE
            holder.btnStart!!.text = activity.getString(R.string.text_start)

            holder.scrollWod.visibility = View.VISIBLE
            holder.textEditWod.visibility = View.VISIBLE
            holder.constEditWod.visibility = View.GONE
        }


        //****** configuracio llista exercicis
        holder.list.layoutManager = LinearLayoutManager(activity)
        // A new exercise adapter is built on every bind and given this card's position and whether
        // it is a tabata, so its callbacks can name the Wod to change.
        val exercisesAdapter = AdapterExercises(this, activity, position, wod!!.type == "tabata")
        exercisesAdapter.add(wod!!.exercises!!)
        holder.list.setNestedScrollingEnabled(false)

        // Reordering uses a new helper built on the exercise adapter's callback; the helper from
        // the previous bind is detached from the list before this one is attached.
        val callback = SimpleItemTouchHelperCallback(exercisesAdapter)
        val touchHelper = ItemTouchHelperCustom(callback)

        holder.touchHelper?.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(holder.list)
        holder.touchHelper = touchHelper

        // A position bound before gets its helper replaced; a new one is appended, and a position
        // larger than the list size throws. onMoveExercise looks the helper up by the same index.
        if (position < arrayDragAndDrop.size) arrayDragAndDrop[position] = touchHelper
        else arrayDragAndDrop.add(position, touchHelper)

        holder.list.adapter = exercisesAdapter

        //Add exercise
        holder.add_exercise.setOnClickListener(View.OnClickListener {

            // Premium status is the removeAds boolean in the app's private preferences, false when
            // absent; without it the premium dialog opens instead of adding an exercise.
            val isPremium = activity.getSharedPreferences("mindorks-welcome", 0).getBoolean("removeAds", false)

            if (!isPremium){
                val dialogPremium = DialogPremium()
                val manager = activity.supportFragmentManager
                dialogPremium.show(manager, "dialogPremium")
            }else {
                listener.addExercise() // interface
            }
        })

        holder.roundsEditText.clearFocus()

        holder.roundsCardview.setOnClickListener(View.OnClickListener {
            holder.roundsEditText.performClick()
        })

        // Any editor action on the rounds field just drops focus and is reported as handled.
        holder.roundsEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, _, _ ->
            holder.roundsEditText.clearFocus()
            true
        })

        holder.roundsEditText.removeTextChangedListener(holder.roundsWatcher)
        holder.roundsWatcher = object : TextWatcher {
            private var antValue = ""

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Writes typed rounds into the Wod and the shared rounds field. Example: with focus,
            // typing "12" after "1" parses 12, which is below 1000, so wod.rounds becomes 12 and
            // only the times refresh. "1000" or text that fails to parse leaves wod.rounds
            // unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (holder.roundsEditText.hasFocus() && s.isNotEmpty() && antValue != s.toString()) {
                        if (Integer.parseInt(s.toString()) < 1000) {
                            antValue = s.toString()
                            wod.rounds = Integer.parseInt(s.toString())
                            rounds = wod.rounds!!

                            notifyItemChanged(position, 0)
                        }
                    }
                } catch (ignored: Exception) {

                }

            }

            override fun afterTextChanged(s: Editable) {


            }
        }
        holder.roundsEditText.addTextChangedListener(holder.roundsWatcher)

        // The summary text is drawn here and again when edit mode is left, since exercises may
        // change in between.
        holder.textWod.text = wod.getTextWod(activity, true)

        // Turns on edit mode for the whole adapter but switches only this card's views; other
        // cards follow when they are next bound.
        holder.textEditWod.setOnClickListener { _ ->
            isEditing = true

            holder.btnEditWodName.visibility = View.VISIBLE
            holder.btnStart!!.text = "OK"
            holder.scrollWod.visibility = View.GONE
            holder.textEditWod.visibility = View.GONE
            holder.constEditWod.visibility = View.VISIBLE
        }

        holder.btnVideo.setOnClickListener { _ ->
            val args = Bundle()
            // The exercises reach the info dialog as a Serializable argument under "exercises".
            args.putSerializable("exercises", wod.exercises)
            val dialogTableFragment = DialogInfoExercisesList()
            dialogTableFragment.arguments = args
            val manager = activity.supportFragmentManager
            dialogTableFragment.show(manager, "dialogInfoExList")
        }

        //Set material

        val arrayMaterial = arrayListOf<String>()
        // Collects each distinct, non-empty complement other than TIME, in exercise order.
        // Example: complements A, TIME, A, empty, B give [A, B].
        for (ex in wod.exercises!!) {
            if (!TextUtils.isEmpty(ex.complement)) { // We exclude the timing
                if (!arrayMaterial.contains(ex.complement) && ex.complement != WorkoutInteractor.material.TIME) {
                    arrayMaterial.add(ex.complement!!)
                }
            }
        }

        // The material title and horizontal strip show only when at least one item was collected.
        if (arrayMaterial.size > 0) {
            holder.recyclerMaterial.visibility = View.VISIBLE
            holder.text_material.visibility = View.VISIBLE
            holder.recyclerMaterial.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            holder.recyclerMaterial.adapter = AdapterMaterial(activity, arrayMaterial)

        } else {
            holder.recyclerMaterial.visibility = View.GONE
            holder.text_material.visibility = View.GONE
        }

        // The icon follows wod.favorite, which must be non-null here.
        holder.btnFavorite.setImageDrawable(if (!wod.favorite!!) activity.getDrawable(R.drawable.favorite) else activity.getDrawable(R.drawable.favorite_selected))

        holder.btnFavorite.setOnClickListener(View.OnClickListener {

            val isPremium = activity.getSharedPreferences("mindorks-welcome", 0).getBoolean("removeAds", false)

            if (!isPremium){
                val dialogPremium = DialogPremium()
                val manager = activity.supportFragmentManager
                dialogPremium.show(manager, "dialogPremium")
            }else{
                if (!wod.favorite!!) {

                    // A Wod with no exercises cannot be marked as a favorite; an alert that must
                    // be dismissed with OK says so.
                    if (wod.exercises!!.size == 0) {
                        val builder = AlertDialog.Builder(activity)

                        builder.setMessage(activity.getString(R.string.msg_no_exercises))

                        builder.setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }

                        builder.setCancelable(false)

                        builder.show()

                    } else {
                        wod.favorite = true

                        holder.btnFavorite.setImageDrawable(activity.getDrawable(R.drawable.favorite_selected))

                        val dbHistory = dbHistoryHelper(activity)
                        // The Wod takes the returned id only when it is non-null and positive;
                        // otherwise wod.id keeps its previous value.
                        val id = dbHistory.saveFavorite(wod)

                        if (id != null && id > 0) wod.id = id.toInt()

                    }
                } else {
                    // Unmarking clears the flag and icon, then calls deleteLastFavorite with the
                    // Wod's current id.
                    wod.favorite = false

                    holder.btnFavorite.setImageDrawable(activity.getDrawable(R.drawable.favorite))

                    val dbHistory = dbHistoryHelper(activity)

                    dbHistory.deleteLastFavorite(wod.id.toLong())
                }
            }
        })

        // The video and start buttons are shown and wired only when the Wod has exercises;
        // otherwise the video button is hidden.
        if (wod.exercises!!.size > 0) {

            if (!isEditing) holder.btnVideo.visibility = View.VISIBLE
            holder.btnStart!!.visibility = View.VISIBLE

            // Outside edit mode this starts the workout through the listener when rounds are above
            // zero, or shows an error dialog otherwise. In edit mode it leaves edit mode and
            // restores this card's summary, redrawing its text.
            holder.btnStart!!.setOnClickListener(View.OnClickListener {

                if (!isEditing) {
                    holder.textEditWod.visibility = View.VISIBLE

                    if (wod.rounds!! > 0) {
                        listener.startWorkout(wod)
                    } else {

                        val builder = AlertDialog.Builder(activity)

                        builder.setMessage(activity.getString(R.string.msg_error_rounds))

                        builder.setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                        }

                        builder.setCancelable(false)

                        builder.show()
                    }
                } else {
                    isEditing = false

                    holder.btnEditWodName.visibility = View.GONE
                    holder.btnStart!!.text = activity.getString(R.string.text_start)
                    holder.textWod.text = wod.getTextWod(activity, true)
                    holder.scrollWod.visibility = View.VISIBLE
                    holder.textEditWod.visibility = View.VISIBLE
                    holder.constEditWod.visibility = View.GONE

                    if (wod.exercises!!.size > 0) holder.btnVideo.visibility = View.VISIBLE
                }
            })
        } else {
            holder.btnVideo.visibility = View.GONE
        }
    }

    /**
     * Sets up a DialogEMOM with this adapter as listener, the card position and holder, the mode
     * and the starting minutes and seconds, then shows it; onDialogEmomValueSet is the method this
     * adapter supplies for that listener.
     */
    private fun showDialogEmom(position: Int, holder: ViewHolder, minutes: Int, seconds: Int, isTimeCap : Boolean) {

        val myDialogFragment = DialogEMOM()
        myDialogFragment.setListener(this)
        myDialogFragment.setPosition(position)
        myDialogFragment.setHolder(holder)
        myDialogFragment.setIsTimecap(isTimeCap)
        myDialogFragment.setMinSec(minutes,seconds)
        val manager = activity.supportFragmentManager
        myDialogFragment.show(manager, "DialogEMOM")
    }

    override fun getItemCount(): Int {
        return wods!!.size
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it reach the
     * cards at the next notify.
     */
    fun getWorkouts(): ArrayList<Wod> {
        return wods
    }

    /**
     * Appends without notifying; the caller has to notify.
     */
    fun add(array: ArrayList<Wod>) {
        wods!!.addAll(array)
    }

    /**
     * Appends at the end and redraws every card.
     */
    fun addItem(workout: Wod) {
        wods!!.add(wods.size, workout)
        notifyDataSetChanged()
    }

    /**
     * Drops the first Wod without notifying; on an empty list removeAt throws.
     */
    fun popWorkout() {
        wods!!.removeAt(0)
    }

    /**
     * Empties the list without notifying.
     */
    fun clear() {
        wods!!.clear()
    }

    /**
     * Takes effect on each card's next bind.
     */
    fun setIsEditing(value: Boolean) {
        isEditing = value
    }

    fun isEditing(): Boolean {
        return isEditing
    }

    /**
     * Called when reps change in a nested list. On the UI thread it replaces the Wod's exercises
     * and requests a payload refresh, so only the times are recounted; an empty list is ignored.
     */
    override fun onRepsModified(exercises: ArrayList<Exercise>, position: Int) {
        activity.runOnUiThread(Runnable {
            if (exercises.size > 0) {

                wods!![position].exercises!!.clear()
                wods!![position].setEx(exercises)

                notifyItemChanged(position, 0)
            }
        })
    }

    /**
     * Unlike the other callbacks, this clears the exercises even when the new list is empty. It
     * then requests a full rebind, so the exercise list, material strip and buttons are all
     * redrawn.
     */
    override fun onExerciseRemoved(exercises: ArrayList<Exercise>, position: Int) {


        activity.runOnUiThread {
            wods!![position].exercises!!.clear()
            if (exercises.size > 0) {

                wods!![position].setEx(exercises)

            }

            notifyItemChanged(position)
        }
    }

    /**
     * Starts a drag on the helper stored for this card position.
     */
    override fun onMoveExercise(holder: AdapterExercises.ViewHolder, position: Int) {

        activity.runOnUiThread {
            arrayDragAndDrop[position].startDrag(holder)
        }
    }

    /**
     * After a reorder, a full rebind redraws the list in its new order and the host is asked to
     * clear focus; an empty list changes nothing.
     */
    override fun onFinishDragAndDrop(exercises: ArrayList<Exercise>, position: Int) {
        activity.runOnUiThread(Runnable {

            if (exercises.size > 0) {

                wods!![position].exercises!!.clear()
                wods!![position].setEx(exercises)
                notifyItemChanged(position)

                listener.clearFocus()
            }
        })
    }

    /**
     * Stores m minutes and s seconds as one total in both every and timeCap, whatever isTimeCap
     * is, and keeps m and s for the next dialog. It shows the value as mm:ss in both the interval
     * and time-cap views. Example: m=5, s=7 gives 307 seconds shown as "05:07"; m=0, s=30 gives 30
     * shown as "00:30".
     */
    override fun onDialogEmomValueSet(m: Int, s: Int, position: Int, holder: ViewHolder?, isTimeCap: Boolean) {

        val wod = wods[position]
        var minutes = ""
        var seconds = "00"

        wod.every = m * 60 + s
        wods[position].timeCap = m * 60 + s

        wods[position].minutesEvery = m
        wods[position].secondsEvery = s

        // The unit label starts as minute. It becomes seconds when m is 0 and s is above 0, and
        // minutes whenever m is 1 or more.
        holder!!.textMinSecEvery.setText(activity.getString(R.string.text_minute))

        if (m == 0) {
            if (s > 0) {
                holder.textMinSecEvery.setText(activity.getString(R.string.text_seconds))

            }
        }

        // Values from 1 to 9 get a leading zero, and zero or negative values show "00". So m=12,
        // s=45 reads "12:45" and m=0, s=0 reads "00:00"; a minute count of 100 or more prints all
        // its digits.
        if (m in 1..9) {
            minutes = "0$m"
            holder.textMinSecEvery.setText(activity.getString(R.string.text_minutes))
        } else if (m > 9) {
            minutes = m.toString()
            holder.textMinSecEvery.setText(activity.getString(R.string.text_minutes))

        } else {
            minutes = "00"

        }

        seconds = if (s in 1..9) {
            "0$s"
        } else if (s > 9) {
            s.toString()

        } else {

            "00"
        }

        holder.everyTextViewValue.setText(minutes + ":" + seconds)
        holder.timeCapTextView.setText(minutes + ":" + seconds)
    }
}
