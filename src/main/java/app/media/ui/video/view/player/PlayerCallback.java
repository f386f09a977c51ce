/*
 * Listener contract through which a player reports preparation, start, video size changes,
 * position updates, completion, info codes and errors.
 */
package app.media.ui.video.view.player;

public interface PlayerCallback {
    void onPrepared();

    /**
     * Video Size 变化
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 播放进度变动操作
     */
    void onPositionChanged(long millis);

    void onCompletion();

    void onStart();

    void onInfo(int what, int extra);

    void onError(int what, String message, Throwable ex);
}
