/*
 * A lazily created singleton that owns the one Volley RequestQueue. init must run before
 * addRequest, because queue stays null until then; VolleyRequestDriver.initialize is what calls
 * it.
 */
package app.net.queue;

import android.content.Context;

import app.net.timeout.TimeoutConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elong.volley.Request;
import com.te.framework.net.request.BaseRequestOption;

/**
 * The one Volley queue of the Volley driver; each request gets the current network's timeout and no retry.
 */
public class VolleyQueueManager {

    public static VolleyQueueManager instance;
    public RequestQueue queue;

    public static synchronized VolleyQueueManager getInstance() {
        if (instance == null) {
            instance = new VolleyQueueManager();
        }
        return instance;
    }

    /**
     * The null check under the lock keeps the first queue on repeated calls, so the event listener
     * is registered only once.
     */
    public synchronized void init(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
            queue.addRequestEventListener(Request.EVENTS);
        }
    }

    public void addRequest(BaseRequestOption option, Request<?> request) {
        // The timeout is read per request, so a new TimeoutConfig value applies to later requests.
        // 0 retries with a backoff multiplier of 1 means each request is sent exactly once.
        request.setRetryPolicy(new DefaultRetryPolicy(TimeoutConfig.getTimeout(), 0, 1f));
        request.setShouldCache(false);
        queue.add(request);
    }
}
