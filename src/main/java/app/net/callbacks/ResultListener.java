/*
 * Callback interface that reports a result's status, title, URL and whether it is a download.
 */
package app.net.callbacks;

import app.net.client.callbacks.model.Status;

public interface ResultListener {

    void onResultReceived(Status status, String title, String url, boolean isDownload);

}
