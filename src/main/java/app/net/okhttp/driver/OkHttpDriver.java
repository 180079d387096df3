/*
 * Driver that DriverManager creates by reflection for OkHttp: initialize only builds the shared
 * OkHttpNetwork early, and getRequest makes an OkHttpRequest with the next id from a counter,
 * wrapping its callback in a debug proxy when AppEnvironment reports debug mode.
 */
package app.net.okhttp.driver;

import android.content.Context;

import app.net.framework.mid.AppEnvironment;
import app.net.debug.DebugInvocationHandler;
import app.net.okhttp.OkHttpNetwork;
import app.net.okhttp.request.OkHttpRequest;

import com.te.framework.net.driver.IRequestDriver;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

public class OkHttpDriver implements IRequestDriver {

    /**
     * Shared across threads; incrementAndGet hands out ids 1, 2, 3 and so on without duplicates
     * for one driver instance.
     */
    public AtomicInteger requestCounter = new AtomicInteger();

    public final INetworkCallback wrapCallback(final INetworkCallback callback){
        return AppEnvironment.isDebugEnabled() ? (INetworkCallback) Proxy.newProxyInstance(OkHttpDriver.class.getClassLoader(),
                new Class[] {INetworkCallback.class}, new DebugInvocationHandler(callback)) : callback;
    }

    @Override
    public IRequest getRequest(BaseRequestOption option, INetworkCallback callback) {
        return new OkHttpRequest(requestCounter.incrementAndGet(), option, wrapCallback(callback));
    }

    @Override
    public void initialize(Context context) {
        OkHttpNetwork.getInstance();
    }

}
