/*
 * Shows a pop-up about one exercise, with a title and an optional YouTube video, both read from
 * the fragment arguments "title" and "url_video". onCreateDialog inflates the content, builds a
 * borderless Dialog by hand and keeps its window in the lateinit field. onActivityCreated and
 * onResume then style that window, so both rely on onCreateDialog having run first. show adds the
 * fragment through its own transaction and drops an IllegalStateException, so a late call shows
 * nothing instead of crashing.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvevex.letswod.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DialogInfoExercise : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_info_exercise, null)

        val youTubePlayerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        // The player is released when this dialog is destroyed, on close or rotation.
        lifecycle.addObserver(youTubePlayerView)

        // The argument is read here only to decide whether the player is shown; the listener reads
        // it again once the player is ready.
        val uri = arguments?.getString("url_video")
        // TextUtils.isEmpty is true for both null and "", so a missing or empty url_video hides
        // the player view entirely.
        if (!TextUtils.isEmpty(uri)) {
            youTubePlayerView.playerUiController.showFullscreenButton(false)
            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    val videoId = arguments!!.getString("url_video")
                    // cueVideo loads the video at 0 seconds without starting playback, so the user
                    // starts it.
                    youTubePlayer.cueVideo(videoId!!, 0f)
                }
            })
        }else{
            youTubePlayerView.visibility= View.GONE
        }


        val fontRegular: Typeface = Typeface.createFromAsset(context!!.assets, "fonts/Lato-Regular.ttf")
        val fontBold: Typeface = Typeface.createFromAsset(context!!.assets, "fonts/Lato-Semibold.ttf")

        val title = view.findViewById<TextView>(R.id.title)
        title.typeface = fontBold

        // A missing or empty "title" argument hides the title view instead of leaving an empty
        // line.
        if (!TextUtils.isEmpty(arguments?.getString("title"))) {
            title.text = arguments!!.getString("title")
        } else {
            title.visibility = View.GONE
        }

        // Any exception from dismiss is swallowed, so a failed close leaves the dialog open
        // without crashing.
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
        // FEATURE_NO_TITLE has to be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This call replaces the transparent background set two lines above, so the rounded shape
        // is what is drawn.
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))


        // Kept for onActivityCreated and onResume; reading the lateinit field before this line
        // runs throws.
        window = dialog.window!!
        return dialog
    }

    /**
     * commit throws IllegalStateException once the activity has saved its state; catching it means
     * the dialog is silently not shown then.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {

        }

    }

    private lateinit var window: Window
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        window.attributes.windowAnimations = R.style.DialogAnimation
        // statusBarColor only takes effect while the window draws the system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the navigation bar is hidden again whenever the dialog
        // returns to the foreground; with the sticky flag a swipe reveals the bars only briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
