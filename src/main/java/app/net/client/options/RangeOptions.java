package app.net.client.options;

/**
 * Options that come with a chosen range.
 */
public class RangeOptions {
}
