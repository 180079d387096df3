package app.net.framework.mid;

import app.net.config.DriverManager;

import com.te.framework.netmid.request.RequestOption;
import com.te.framework.netmid.response.IResponseCallback;

/**
 * Sends a processed option through the driver that DriverManager picked, reporting to the callback.
 */
public class RequestLauncher {

    public static void launch(RequestOption option, IResponseCallback callback) {
        DriverManager.getInstance().getDriver().getRequest(option, new TaskCallback(option, callback)).execute();
    }
}
