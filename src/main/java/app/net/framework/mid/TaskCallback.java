package app.net.framework.mid;

import com.alibaba.fastjson.JSON;
import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;
import com.te.framework.netmid.request.RequestOption;
import com.te.framework.netmid.response.BaseResponse;
import com.te.framework.netmid.response.IResponse;
import com.te.framework.netmid.response.IResponseCallback;
import com.te.framework.netmid.response.JSONObjectResponse;

/**
 * One launched request as its IResponseCallback sees it: each step of the network driver is handed on, the
 * reply parsed into the option's bean class (a BaseResponse from its JSON, another IResponse given the JSON
 * object or the text), a timeout (code 102) as a timeout.
 */
public class TaskCallback implements INetworkCallback {

    public final RequestOption option;
    public final IResponseCallback callback;

    public TaskCallback(RequestOption option, IResponseCallback callback) {
        this.option = option;
        this.callback = callback;
    }

    @Override
    public void onReady(IRequest req) {
        callback.onTaskReady(this);
    }

    @Override
    public void onDoing(IRequest req) {
        callback.onTaskDoing(this);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onPost(IRequest req, byte[] response) {
        IResponse result;
        try {
            String text = new String(response, "UTF-8");
            Class<? extends IResponse<?>> type = option.getBeanClass();
            if (BaseResponse.class.isAssignableFrom(type)) {
                result = JSON.parseObject(text, type);
            } else {
                result = type.newInstance();
                result.setContent(type == JSONObjectResponse.class ? JSON.parseObject(text) : text);
            }
        } catch (Exception e) {
            callback.onTaskError(this, new NetFrameworkError(e, 300));
            return;
        }
        callback.onTaskPost(this, result);
    }

    @Override
    public void onError(IRequest req, NetFrameworkError error) {
        if (error != null && error.getErrorCode() == 102) {
            callback.onTaskTimeoutMessage(this);
        } else {
            callback.onTaskError(this, error);
        }
    }

    @Override
    public void onCancel(IRequest req) {
        callback.onTaskCancel(this);
    }
}
