// Stand-in for the YouTube player view (com.pierfrancescosoffritti.androidyoutubeplayer:core 10.x),
// not served with these members and it needs the video service: a plain view that layouts can
// hold. Each added listener gets onReady on the main thread with a player whose cueVideo shows the
// cued video's id as the view's text. Only the members the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public class YouTubePlayerView extends FrameLayout {
    private final TextView cued;
    private final PlayerUiController playerUiController = new PlayerUiController();
    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String videoId, float startSeconds) {
            cued.setText(videoId);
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
    }

    public PlayerUiController getPlayerUiController() {
        return playerUiController;
    }

    public boolean addYouTubePlayerListener(final YouTubePlayerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReady(player);
            }
        });
        return true;
    }
}
