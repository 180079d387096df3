/*
 * Handles two kinds of network work: typed requests handed to the request framework with a
 * response callback, and fire-and-forget GET pings run on the background pool. A ping to an HTTPS
 * address first replaces the process-wide default SSL socket factory. Ping failures are only
 * logged.
 */
package app.net;

import app.net.framework.mid.RequestLauncher;
import app.util.Logger;
import app.util.async.AsyncExecutor;
import app.util.async.Task;

import com.te.framework.netmid.request.RequestOption;
import com.te.framework.netmid.response.BaseResponse;
import com.te.framework.netmid.response.IResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class RequestHelper {

	@SuppressWarnings("unchecked")
	public static void send(RequestOption option, Class<? extends IResponse<?>> clazz,
			ResponseCallback callback) {

		// A null class falls back to BaseResponse, matching the cast ResponseCallback makes on
		// every response it receives.
		if (clazz != null) {
			option.setBeanClass(clazz);
		} else {
			option.setBeanClass(BaseResponse.class);
		}
		RequestLauncher.launch(option.process(), callback);
	}

	public static void pingUrl(final String address) {
		// Uses a Task, so the producer returns null and no result callback is ever registered; the
		// work runs on the shared cached pool.
		AsyncExecutor.execute(new Task() {
			@Override
			public void doWork() {
				URL url;
				HttpURLConnection connection = null;
				try {
					// 创建URL对象
					url = new URL(address);
					// The protocol is upper-cased first, so https and HTTPS both take this branch.
					if (url.getProtocol().toUpperCase().equals("HTTPS")) {
						resetSslSocketFactory();
						connection = (HttpsURLConnection) url
								.openConnection();
					} else {
						connection = (HttpURLConnection) url.openConnection();
					}

					// 设置输入流
					connection.setDoInput(true);
					connection.setRequestMethod("GET");
					connection.setUseCaches(false);

					// Both timeouts are in milliseconds, so a dead host costs at most about five
					// seconds per phase.
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.connect();

					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						connection.disconnect();
					}

				} catch (Exception e) {
					Logger.logTagged("Tripnestad", "东风打点失败");
					e.printStackTrace();
				} finally {
					// Runs whether the request succeeded, returned another status, or threw.
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		});
	}

	/**
	 * Affects every HttpsURLConnection opened afterwards in the process, not just the ping; any
	 * failure only prints a stack trace and leaves the previous factory in place.
	 */
	public static void resetSslSocketFactory() {
		// Install a socket factory that uses the system's default certificate validation
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
