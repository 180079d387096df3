/*
 * Initializing the driver sets up the shared Volley queue. Each getRequest then wraps the option
 * and callback in a NetRequest, tagged with an id from this driver's counter.
 */
package app.net.queue;

import android.content.Context;

import app.net.request.NetRequest;

import com.te.framework.net.driver.IRequestDriver;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Volley driver (DriverNames.defaultDriverClass): each request is a NetRequest sent through the shared
 * Volley queue.
 */
public class VolleyRequestDriver implements IRequestDriver {

    public AtomicInteger requestCounter = new AtomicInteger();

    @Override
    public void initialize(Context context) {
        VolleyQueueManager.getInstance().init(context);
    }

    @Override
    public IRequest getRequest(BaseRequestOption option, INetworkCallback callback) {
        // incrementAndGet makes the first id 1 and keeps ids distinct across threads within one
        // driver instance.
        return new NetRequest(requestCounter.incrementAndGet(), option, callback);
    }
}
