/*
 * Turns the request framework's task events into two calls: onSuccess with the typed response, or
 * onFailure with a message. Cancel, timeout, error and a null response all become failures with
 * fixed text, while ready and doing events are ignored.
 */
package app.net;

import app.net.framework.mid.TaskCallback;

import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.netmid.response.BaseResponse;
import com.te.framework.netmid.response.IResponse;
import com.te.framework.netmid.response.IResponseCallback;

public abstract class ResponseCallback<T extends BaseResponse> implements IResponseCallback {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onTaskCancel(TaskCallback tc) {
        onFailure("请求取消");
    }

    @Override
    public void onTaskDoing(TaskCallback tc) {

    }

    @Override
    public void onTaskError(TaskCallback tc, NetFrameworkError e) {

        if (e != null) {
            // Concatenating with an empty string turns a null message into the text null rather
            // than passing null on.
            onFailure(e.getMessage() + "");
        } else {
            onFailure("请求失败");
        }
    }

    @Override
    public void onTaskPost(TaskCallback tc, IResponse<?> response) {

        if (response != null) {
            // The cast to T is unchecked, so the response must be of the bean class given to
            // RequestHelper.send; isIsError alone decides success or failure.
            BaseResponse baseResponse = (BaseResponse) response;
            if (!baseResponse.isIsError()) {
                onSuccess((T) baseResponse);
            } else {
                onFailure(response.getErrorMessage());
            }

        } else {
            onFailure("请求失败");
        }
    }

    @Override
    public void onTaskReady(TaskCallback tc) {

    }

    @Override
    public void onTaskTimeoutMessage(TaskCallback tc) {
        onFailure("请求超时");
    }
}
