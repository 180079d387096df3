/*
 * Wraps another network callback, forwarding each lifecycle event to it first. For cancel, error
 * and post, it then measures the milliseconds since onReady and passes the URL, the duration, the
 * last HTTP status and any error details to report. The start time is set only in onReady, so a
 * terminal event that arrives without a prior onReady measures from zero. The status code is
 * supplied from outside through setStatusCode before the terminal event.
 */
package app.net.callback;

import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

public class TimingCallback implements INetworkCallback {

    /**
     * Last HTTP status pushed in by the caller; stays 0 if never set and is not cleared between
     * events.
     */
    public int statusCode;
    public INetworkCallback delegate;
    /**
     * Wall-clock milliseconds recorded in onReady; 0 until then.
     */
    public long startTime;

    public TimingCallback(INetworkCallback delegate) {
        this.delegate = delegate;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void onCancel(IRequest dlRequest) {
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;

        if (delegate != null) {
            delegate.onCancel(dlRequest);
        }

        if (dlRequest != null && dlRequest.getReqOption() != null) {
            // Cancel is reported as an error with code -1 and the message "cancel". The report is
            // skipped when the request or its option is null, but the delegate has already been
            // notified by then.
            report(dlRequest.getReqOption().getUrl(), costTime, statusCode, true, -1, "cancel");
        }
    }

    @Override
    public void onDoing(IRequest dlRequest) {
        if (delegate != null) {
            delegate.onDoing(dlRequest);
        }
    }

    @Override
    public void onError(IRequest dlRequest, NetFrameworkError dlError) {
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;

        if (delegate != null) {
            delegate.onError(dlRequest, dlError);
        }

        // These defaults of 0 and null stand when dlError is null, so a null error still produces
        // a report.
        int errorCode = 0;
        String errorMsg = null;
        if (dlError != null) {
            errorCode = dlError.getErrorCode();
            errorMsg = dlError.getMessage();
        }

        if (dlRequest != null && dlRequest.getReqOption() != null) {
            report(dlRequest.getReqOption().getUrl(), costTime, statusCode, true, errorCode, errorMsg);
        }
    }

    @Override
    public void onPost(IRequest dlRequest, byte[] response) {
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;

        if (delegate != null) {
            delegate.onPost(dlRequest, response);
        }

        if (dlRequest != null && dlRequest.getReqOption() != null) {
            // A successful post reports isError false, error code 0 and no message.
            report(dlRequest.getReqOption().getUrl(), costTime, statusCode, false, 0, null);
        }
    }

    @Override
    public void onReady(IRequest dlRequest) {
        if (delegate != null) {
            delegate.onReady(dlRequest);
        }

        // The timestamp is taken after the delegate's onReady returns, so time spent in the
        // delegate is not counted in the cost.
        startTime = System.currentTimeMillis();
    }

    public final void report(String url, long costTime, int statusCode, boolean isError, int errorCode, String errorMsg) {
        // No-op.
    }
}
