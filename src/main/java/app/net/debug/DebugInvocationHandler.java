/*
 * Dynamic proxy for INetworkCallback that starts a timer on onReady. On onPost, onCancel or
 * onError it builds a DebugRecord through DebugReporter and queues it for saving, then forwards
 * the call to the wrapped callback.
 */
package app.net.debug;

import app.net.framework.mid.AppEnvironment;

import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 代理网络回调，记录每次请求的调试信息
 */
public class DebugInvocationHandler implements InvocationHandler {

    public INetworkCallback callback;
    /**
     * Set on onReady and read when a final callback arrives; if onReady never reaches this handler
     * it stays 0, and the duration becomes the full current epoch time.
     */
    public long startTime = 0;

    public DebugInvocationHandler(INetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] args) throws Throwable {

        DebugRecord record = null;

        if ("onReady".equals(method.getName())) {
            startTime = System.currentTimeMillis();
        } else if ("onDoing".equals(method.getName())) {

        } else if ("onPost".equals(method.getName())) {

            // Assumes the onPost arguments are the request followed by the response bytes; other
            // types cause a ClassCastException here.
            IRequest request = ((IRequest) args[0]);
            record = DebugReporter.buildSuccessRecord(request.getReqOption(), ((byte[]) args[1]));

        } else if ("onCancel".equals(method.getName())) {

            IRequest request = ((IRequest) args[0]);
            record = DebugReporter.buildRecord(request.getReqOption(), "canceled");

        } else if ("onError".equals(method.getName())) {

            IRequest request = ((IRequest) args[0]);
            record = DebugReporter.buildErrorRecord(request.getReqOption(), ((NetFrameworkError) args[1]));
        }

        if (record != null) {
            record.setTimestamp(startTime);
            record.setDuration(System.currentTimeMillis() - startTime);

            DebugReporter.getInstance(AppEnvironment.getContext()).saveRecord(record);
        }

        // Every call, including onDoing and any other method, is forwarded after recording, and
        // the wrapped callback's return value is passed back through the proxy.
        return method.invoke(callback, args);
    }

}
