/*
 * A LoaderListener whose callbacks all do nothing, usable where no events are needed or as a base
 * that overrides only the callbacks of interest.
 */
package app.download;

import com.qualerel.batchloader.LoaderListener;
import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class EmptyLoaderListener implements LoaderListener {

    @Override
    public void onStarted(String id) {
    }

    @Override
    public void onConnecting(String id) {
    }

    @Override
    public void onConnected(String id, long total, long finished, boolean supportRanges, HttpURLConnection conn) {
    }

    @Override
    public void onDownloading(String id, long finished, long total, int progress) {
    }

    @Override
    public void onFailed(String id, DownloadException e) {
    }

    @Override
    public void onCanceled(String id) {
    }

    @Override
    public void onPaused(String id) {
    }

    @Override
    public void onCompleted(String id, String path) {
    }

}
