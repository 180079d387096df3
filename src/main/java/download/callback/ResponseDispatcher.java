/*
 * Delivers TaskState events to the listeners on the thread of a given Android Handler. dispatch
 * wraps each state in a runnable and posts it, and the runnable picks the listener call from the
 * status code. For the four terminal codes, the IOver listener's onOver runs before the matching
 * LoaderListener callback. Progress events and the earlier stages go only to the LoaderListener.
 */
package download.callback;

import android.os.Handler;

import com.qualerel.batchloader.LoaderListener;
import com.qualerel.batchloader.download.DownloaderResponse;

public class ResponseDispatcher {
    public final LoaderListener listener;
    public final DownloaderResponse.IOver overListener;
    public final Handler handler;

    /**
     * Static, so it holds no reference to the dispatcher; it carries the state and both listeners
     * itself.
     */
    public static final class DispatchRunnable implements Runnable {
        public final TaskState state;
        public final DownloaderResponse.IOver overListener;
        public final LoaderListener listener;

        public DispatchRunnable(TaskState state, DownloaderResponse.IOver overListener, LoaderListener listener) {
            this.state = state;
            this.listener = listener;
            this.overListener = overListener;
        }

        @Override
        public void run() {
            // Codes outside the eight handled values produce no call.
            switch (state.getStatus()) {
                // started
                case 256:
                    listener.onStarted(state.getUrl());
                    break;

                // connecting
                case 512:
                    listener.onConnecting(state.getUrl());
                    break;

                // connected
                case 768:
                    listener.onConnected(
                            state.getUrl(),
                            state.getConnectTime(),
                            state.getTotalLength(),
                            state.isResumable(),
                            state.getConnection());
                    break;

                // downloading
                case 1024:
                    listener.onDownloading(state.getUrl(), state.getDownloadedLength(), state.getTotalLength(), state.getProgress());
                    break;

                // completed
                case 1280:
                    // Terminal events call onOver first, so the over listener sees the end before
                    // the user callback runs.
                    overListener.onOver(state.getUrl());
                    listener.onCompleted(state.getUrl(), state.getCompletedPath());
                    break;

                // paused
                case 1536:
                    overListener.onOver(state.getUrl());
                    listener.onPaused(state.getUrl());
                    break;

                // canceled
                case 1792:
                    overListener.onOver(state.getUrl());
                    listener.onCanceled(state.getUrl());
                    break;

                // failed
                case 2048:
                    overListener.onOver(state.getUrl());
                    listener.onFailed(state.getUrl(), state.getException());
                    break;
            }

        }
    }

    public ResponseDispatcher(final Handler handler, final DownloaderResponse.IOver overListener, final LoaderListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.overListener = overListener;
    }

    public void dispatch(final TaskState state) {
        // Posting returns immediately; the listener calls happen later on the handler's looper, in
        // posting order.
        handler.post(new DispatchRunnable(state, overListener, listener));
    }
}
