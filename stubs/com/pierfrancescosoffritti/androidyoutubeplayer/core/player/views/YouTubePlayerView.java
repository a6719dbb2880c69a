// Stand-in for the YouTube player view (com.pierfrancescosoffritti.androidyoutubeplayer:core 10.x),
// not served with these members and it needs the video service: a plain view that layouts can
// hold. Its player gets ready once, on the main thread after the view is made: the listeners added
// by then get onReady, and getYouTubePlayerWhenReady hands the player over at once when it is
// ready, else then. The player shows the cued video's id as the view's text. Tied to a lifecycle,
// the view is released when that lifecycle is destroyed; a released player does nothing. Only the
// members the app calls, and isReleasedForTest.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {
    private final TextView cued;
    private final PlayerUiController playerUiController = new PlayerUiController();
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerCallback> callbacks = new ArrayList<>();
    private boolean ready;
    private boolean released;
    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String videoId, float startSeconds) {
            if (!released) cued.setText(videoId);
        }
    };

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cued = new TextView(context);
        cued.setGravity(Gravity.CENTER);
        addView(cued, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                ready = true;
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onReady(player);
                for (YouTubePlayerCallback callback : new ArrayList<>(callbacks)) callback.onYouTubePlayer(player);
                callbacks.clear();
            }
        });
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    /**
     * A listener added twice gets onReady twice here, while the library keeps its listeners in a
     * set and refuses a duplicate.
     */
    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        if (ready) callback.onYouTubePlayer(player);
        else callbacks.add(callback);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY acts here, while the library also pauses playback on ON_STOP.
        if (event != Lifecycle.Event.ON_DESTROY) return;
        released = true;
        listeners.clear();
        callbacks.clear();
    }

    /** Test only: whether the player has been released. */
    public boolean isReleasedForTest() {
        return released;
    }
}
