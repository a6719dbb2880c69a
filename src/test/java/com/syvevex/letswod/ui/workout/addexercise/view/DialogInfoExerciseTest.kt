/*
 * Tests the exercise info dialogs opened from WorkoutActivity. Helen is opened as a redo of a
 * favourite, and edit mode lists its three exercises. Tapping an exercise row opens the info
 * dialog with that exercise's title and video, and closing it releases the player. The video
 * button then lists the workout's exercise videos without the run. Rebinding a row whose player is
 * ready to another position must cue that exercise's video. The screen qualifier gives a
 * phone-sized window so the edit-mode list can lay out all its rows.
 */
package com.syvevex.letswod.ui.workout.addexercise.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.syvevex.letswod.R
import com.syvevex.letswod.ui.workout.presenter.WorkoutPresenter
import com.syvevex.letswod.ui.workout.workout.view.WorkoutActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone: the edit-mode exercise list needs the height
class DialogInfoExerciseTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only the children laid out right now; rows outside the visible area would be missing, which
     * is why the screen size matters.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    /** The video id shown by the (stand-in) player inside [row]. */
    private fun View.cuedVideo() =
        (findViewById<ViewGroup>(R.id.youtube_player_view).getChildAt(0) as TextView).text.toString()

    @Test
    fun exerciseRowShowsItsVideoAndTheVideoButtonListsTheWorkoutsVideosWithoutTheRun() {
        val app = RuntimeEnvironment.getApplication()
        // Helen: run, kettlebell swings, pull-ups; opened as a favourite is
        val helen = WorkoutPresenter().getWods(app, false).first { it.name == "Helen" }
        // The wod goes in with redo and isFavorite set to true and its own type, the extras a
        // favourite is opened with.
        val intent = Intent(app, WorkoutActivity::class.java).putExtra("wod", helen)
            .putExtra("redo", true).putExtra("isFavorite", true).putExtra("type", helen.type)
        val activity = Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get()
        idle()

        // The exercise rows show in edit mode
        activity.findViewById<View>(R.id.textEditWod).performClick()
        idle()
        // Row order follows the wod's exercise order, with the run first.
        val exerciseRows = activity.findViewById<RecyclerView>(R.id.list).rows()
        assertEquals(listOf("Run", "Kettlebell Swing", "Pull-Up"),
            exerciseRows.map { it.findViewById<TextView>(R.id.name).text.toString() })

        // The second row, Kettlebell Swing, opens the dialog tagged dialogInfoEX.
        exerciseRows[1].performClick()
        idle()
        val info = (activity.supportFragmentManager.findFragmentByTag("dialogInfoEX") as DialogFragment).requireDialog()
        assertEquals("Kettlebell Swing", info.findViewById<TextView>(R.id.title).text.toString())
        // android.R.id.content is the dialog's root view, so cuedVideo finds the player anywhere
        // in the dialog.
        assertEquals("LWDvid00030", info.findViewById<View>(android.R.id.content).cuedVideo())
        // Closed, the dialog releases its player
        val player = info.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        info.findViewById<View>(R.id.btn_close).performClick()
        idle()
        assertTrue(player.isReleasedForTest)

        activity.findViewById<View>(R.id.btn_video).performClick()
        idle()
        // Only Kettlebell Swing and Pull-Up get rows, each with its own video; the run, the wod's
        // first exercise, has none.
        val list = (activity.supportFragmentManager.findFragmentByTag("dialogInfoExList") as DialogFragment).requireDialog()
        val videos = list.findViewById<RecyclerView>(R.id.recycler_videos).rows()
        assertEquals(listOf("Kettlebell Swing" to "LWDvid00030", "Pull-Up" to "LWDvid00008"),
            videos.map { it.findViewById<TextView>(R.id.name_exercise).text.toString() to it.cuedVideo() })

        // A row whose player is ready cues the exercise it is bound to next, as in a scrolled list
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_videos)
        (recycler.adapter as DialogInfoExercisesListAdapter).onBindViewHolder(recycler.findViewHolderForAdapterPosition(0)!!, 1)
        // Binding position 1's data into the holder that showed position 0 imitates recycling; its
        // already ready player must switch to Pull-Up's video rather than keep the swing's.
        idle()
        assertEquals("LWDvid00008", videos[0].cuedVideo())
    }
}
