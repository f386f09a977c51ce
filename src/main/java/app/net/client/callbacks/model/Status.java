package app.net.client.callbacks.model;

/**
 * The status of one result.
 */
public class Status {
}
