/*
 * Callback interface that reports a selected range from one long to another, with its options.
 */
package app.net.callbacks;

import app.net.client.options.RangeOptions;

public interface RangeListener {

    void onRangeSelected(long from, long to, RangeOptions rangeOptions);

}
