/*
 * Video display contract that exposes an Android View, takes video dimensions, accepts a
 * PlayerEvent listener and can be released.
 */
package app.media.ui.video.view.player;

import android.view.View;

import app.media.ui.video.control.event.PlayerEvent;

public interface PlayerView {
    View getView();

    void setVideoSize(int width, int height);

    void release();

    /**
     * 设置事件监听接口
     */
    void setEventListener(PlayerEvent listener);
}
