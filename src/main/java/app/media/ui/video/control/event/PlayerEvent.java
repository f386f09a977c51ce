package app.media.ui.video.control.event;

/**
 * The events a player view reports to its listener.
 */
public interface PlayerEvent {
}
