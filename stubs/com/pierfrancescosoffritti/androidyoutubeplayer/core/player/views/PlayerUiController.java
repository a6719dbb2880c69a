// Stand-in for the YouTube player's UI controller (see YouTubePlayerView here): the stand-in view
// has no player controls, so there is no fullscreen button to show or hide.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

public final class PlayerUiController {
    PlayerUiController() {}

    public PlayerUiController showFullscreenButton(boolean show) {
        return this;
    }
}
