/*
 * Process-wide singleton that ties request options to the AES session negotiated by
 * RsaSupportService. attachAesSession puts the current valid session on an eligible request, and
 * putSessionHeaders adds or strips the session headers from it. isResponseValid drops the session
 * and starts a new negotiation when a short response reports ErrorCode 799.
 */
package app.security.crypto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.netmid.process.ProcessConfig;
import com.te.framework.rsasupport.RsaSupportService;
import com.te.framework.rsasupport.RsaSupportService.AesSession;

import java.util.Map;

public class SessionManager {
	public RsaSupportService rsaService = new RsaSupportService();

	public static SessionManager instance = null;

	/**
	 * Lazily creates the shared instance; synchronized so concurrent first calls produce one
	 * object.
	 */
	public synchronized static final SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	/**
	 * Returns the service's session only when it passes isSessionValid; otherwise it starts a new
	 * negotiation and returns null, so the caller proceeds without a session.
	 */
	public AesSession getValidSession() {
		AesSession as = rsaService.getSession();
		if (as != null) {
			if (AesSession.isSessionValid(as)) {
				return as;
			}
		}
		resetService();
		return null;
	}

	public void resetService() {
		rsaService.startNegotiation();
	}

	/**
	 * @param option
	 * @return the session's key or default aes key
	 */
	public static String getSessionKey(BaseRequestOption option) {
		if (option.getAesSession() != null) {
			return option.getAesSession().getAesKey();
		} else {
			return ProcessConfig.defaultKey;
		}
	}

	public void attachAesSession(BaseRequestOption option) {
		// Only requests that already ask for AES and whose action is whitelisted get a session,
		// and that session may be null when none is valid.
		if (option.isAesNecessary() && rsaService.isWhitelisted(option.getAction())) {
			option.setAesNecessary(true);
			option.setAesSession(getInstance().getValidSession());
		}
	}

	public static void putSessionHeaders(BaseRequestOption option, Map<String, String> params) {
		if (option.getAesSession() != null) {
			params.put("sessionkey", option.getAesSession().getSessionKey());
		} else {
			// Without a session, all three session-related entries are removed so no stale values
			// go out with the request.
			params.remove("sessionkey");
			params.remove("*timer");
			params.remove("encryptresp");
		}
	}

	/**
	 * Returns false when the request used an AES session and the short response
	 * carries ErrorCode 799; the session is then dropped from the request.
	 * Otherwise returns true.
	 * 
	 * @param option
	 * @param resp
	 * @return
	 */
	public static boolean isResponseValid(BaseRequestOption option, byte[] resp) {
		AesSession s = option.getAesSession();
		if (s != null && resp != null) {
			// Only responses shorter than 150 bytes are parsed as JSON error bodies, decoded with
			// the default charset; longer ones are treated as valid without parsing.
			if (resp.length < 150) { // errorcode
				JSONObject jObj = JSON.parseObject(new String(resp));
				if (jObj != null && "799".equals(jObj.getString("ErrorCode"))) {
					AesSession session = option.getAesSession();
					session.setAvailable(false);
					// The session is compared by reference, so negotiation restarts only when the
					// failed session is still the one the service holds.
					if (session == SessionManager.getInstance().getValidSession()) {
						SessionManager.getInstance().resetService();
					}
					option.setAesSession(null);
					option.setAesNecessary(false);
					return false;
				}
			}
		}
		return true;
	}

}
