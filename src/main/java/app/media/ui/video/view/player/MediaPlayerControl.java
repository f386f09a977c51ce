/*
 * Playback control contract for seeking to a millisecond position, starting, pausing, and querying
 * buffering, position, duration and playing state.
 */
package app.media.ui.video.view.player;

public interface MediaPlayerControl {
    void seekTo(long milliseconds);

    void start();

    void pause();

    int getBufferedPercentage();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();
}
