/*
 * Shows each exercise of a fixed list as a row with a YouTube player and a bold name.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills the row for a position.
 * The item count is the list size, so the list passed in is the one shown.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ddbb.Exercise
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DialogInfoExercisesListAdapter(private val activity: FragmentActivity, private val exercises: ArrayList<Exercise>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return videoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val exercise = exercises[position]

        // Always true here, since onCreateViewHolder returns only videoViewHolder; the check gives
        // the smart cast.
        if (holder is videoViewHolder) {

            // A row whose exercise has no video id leaves its player untouched.
            if (!TextUtils.isEmpty(exercise.url_video)) {
                holder.video.playerUiController.showFullscreenButton(false)
                // Handed the player at once when it is ready, or once it gets ready, so a row
                // bound again cues its new exercise and no listener stays behind.
                holder.video.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                        // The exercise captured from this bind call is the one cued, even when the
                        // player becomes ready later.
                        val videoId = exercise.url_video
                        youTubePlayer.cueVideo(videoId!!, 0f)
                    }
                })
            }

            // The font is loaded from the assets on every bind, not once per adapter.
            val fontBold: Typeface = Typeface.createFromAsset(activity.assets, "fonts/Lato-Bold.ttf")
            holder.name.text=exercise.name
            holder.name.typeface=fontBold
        }
    }

    override fun getItemCount(): Int {
        return exercises.size
    }


    /**
     * The views are looked up once per holder and reused each time the row is bound again.
     */
    inner class videoViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val video: YouTubePlayerView = mView.findViewById(R.id.youtube_player_view)
        val name: TextView = mView.findViewById(R.id.name_exercise)
    }


}
