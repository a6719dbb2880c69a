// Stand-in for the YouTube player (com.pierfrancescosoffritti.androidyoutubeplayer:core 10.x), not
// served with these members and it needs the video service: a cued video shows as its id in the
// player view (see views.YouTubePlayerView here). Only the members the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void cueVideo(String videoId, float startSeconds);
}
