/*
 * Request built by OkHttpDriver: the constructor lets SessionManager add session headers to the
 * option, and execute and retry both call enqueue again, keeping the latest Call for cancel and
 * status checks.
 */
package app.net.okhttp.request;

import app.net.okhttp.OkHttpNetwork;
import app.security.crypto.SessionManager;

import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import okhttp3.Call;

public class OkHttpRequest implements IRequest {

    public final BaseRequestOption option;
    public final INetworkCallback callback;
    public final int requestId;
    public Call call;

    public OkHttpRequest(int requestId, BaseRequestOption option, INetworkCallback callback) {
        this.option = option;
        this.callback = callback;
        this.requestId = requestId;
        // 配置sessionHeaders
        SessionManager.putSessionHeaders(option, option.getHttpHeader());
    }

    public final void startCall() {
        // enqueue returns null when the POST body cannot be built, so call is null afterwards and
        // cancel does nothing.
        call = OkHttpNetwork.getInstance().enqueue(this);
    }

    @Override
    public void cancel() {
        // The field is read once so the null check and cancel use the same Call.
        Call call = this.call;
        if (call != null) {
            call.cancel();
            // onCancel fires whenever a call exists, even one that has already completed.
            callback.onCancel(this);
        }
    }

    @Override
    public void cancelNow() {
        cancel();
    }

    @Override
    public void execute() {
        startCall();
    }

    @Override
    public INetworkCallback getIResponseCallback() {
        return callback;
    }

    @Override
    public int getId() {
        return requestId;
    }

    @Override
    public BaseRequestOption getReqOption() {
        return option;
    }

    @Override
    public boolean isInNetworkProcess() {
        return isProcess();
    }

    @Override
    public boolean isProcess() {
        if (call == null) {
            return false;
        }
        return OkHttpNetwork.getInstance().isCallRunning(call);
    }

    @Override
    public void retry() {
        startCall();
    }
}
