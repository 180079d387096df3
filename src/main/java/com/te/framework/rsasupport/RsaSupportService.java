/*
 * Negotiates a symmetric session with the server in two requests and keeps the resulting AES key,
 * session key and URL filter lists. startNegotiation sends the nego request, and its callback
 * hands the body to handleNegoResponse. That method verifies the signed negoKey against the
 * embedded RSA public key, saves any newer config, generates a random 16-character AES key and
 * encrypts it with the key recovered from negoKey. The result is stored in encryptedKey, which
 * createSessionRequest posts. handleSessionResponse then verifies the returned session key, and
 * activateSession builds the AesSession. activateSession and failSessionInternal both reset
 * inProgress, notify and then clear the listeners, and drop pending handler messages.
 */
package com.te.framework.rsasupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.te.framework.net.error.NetFrameworkError;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.net.request.IRequest;
import com.te.framework.net.request.callback.INetworkCallback;

import com.blankj.utilcode.util.Utils;
import app.net.config.DriverManager;
import app.security.codec.Base64Codec;
import app.security.crypto.RsaCrypto;
import core.mobile.framework.base.util.DeviceUtils;
import core.mobile.framework.base.util.HeaderUtils;
import app.net.network.NetworkUtils2;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *          RSA+AES 对称密钥认证
 */
public class RsaSupportService
{

    /**
     * One negotiated key pair with its lifetime; expiredTime is a duration in milliseconds counted
     * from createTimeStamp, not an absolute time.
     */
    public static class AesSession
    {
        public String aesKey;
        public String sessionKey;
        public long createTimeStamp;
        public long expiredTime;
        /**
         * Lets a session be retired before it runs out; isSessionValid rejects it once this is set
         * to false.
         */
        public boolean available = true;

        public AesSession(String aesKey, String sessionKey, long expiredTime)
        {
            this.aesKey = aesKey;
            this.sessionKey = sessionKey;
            this.expiredTime = expiredTime;
            // Stamped locally at construction, so the lifetime starts when activateSession builds
            // the session, not when the server issued it.
            this.createTimeStamp = System.currentTimeMillis();
        }

        /**
         * Valid only while available and while fewer than expiredTime ms have passed since
         * creation. For example, a session created at 1,000,000 with 1,800,000 ms is valid until
         * just before 2,800,000. A null argument throws NullPointerException.
         */
        public static boolean isSessionValid(AesSession aesSession)
        {
            long expiredTime = aesSession.expiredTime;
            long createTime = aesSession.createTimeStamp;
            long now = System.currentTimeMillis();
            return aesSession.available && (now - createTime < expiredTime);
        }

        public String getAesKey()
        {
            return aesKey;
        }

        public String getSessionKey()
        {
            return sessionKey;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append("AesSession [aesKey=");
            builder.append(aesKey);
            builder.append(", sessionKey=");
            builder.append(sessionKey);
            builder.append(", expiredTime=");
            builder.append(expiredTime);
            builder.append(", createTimeStamp=");
            builder.append(createTimeStamp);
            builder.append(", isAvailable=");
            builder.append(available);
            builder.append("]");
            return builder.toString();
        }

        public void setAvailable(boolean available)
        {
            this.available = available;
        }

    }

    /**
     * Outcome callbacks for one negotiation round; listeners are dropped after success or failure,
     * or singly after a timeout message.
     */
    public interface AesSessionListener
    {
        public void onSessionSuccess(AesSession aesSession);

        public void onSessionTimeout();

        public void onSessionInprogress();

        public void onSessionFail();
    }

    public AesSession session;
    public String aesKey;
    /**
     * Relative paths with no leading slash, appended to baseUrl by getNegoUrl and getSessionUrl.
     */
    public String negoPath = "commu/a?protocolName=ETLSv1.0";
    public String sessionPath = "commu/b";
    /**
     * RSA public key used both to verify the server's signatures and as the key for decrypting
     * negoKey.
     */
    private String negoPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD140madu68vjvedGNvo+xrEzk1\ngYlRzfdLtQOljCsXs/8cJ986h0+UdybhZIsVrstzdkYrLwd2IAiMZjaYcbn/Eir+\n3T22lJ+ncfWOBFIi2B9A2EziCQlMhgGiasPMmxpNXrlASXRW8gQUgwKiX20i8s0Q\nWb5lNVF/FVLYB/IBuQIDAQAB";
    /**
     * Base64 of the RSA-encrypted aesKey; handleNegoResponse sets it and createSessionRequest
     * reads it, so it must be set before the session request is built.
     */
    public String encryptedKey;
    /**
     * Copy-on-write list: the notify loops iterate a snapshot, so a removal from the handler
     * during iteration does not throw.
     */
    public List<AesSessionListener> listeners;
    /**
     * Blocks startNegotiation from starting a second round; activateSession and
     * failSessionInternal clear it.
     */
    public boolean inProgress;
    public Handler handler;
    public String[] whitelist;
    public String[] blacklist;

    public RsaSupportService()
    {
        inProgress = false;
        listeners = new CopyOnWriteArrayList<RsaSupportService.AesSessionListener>();
        // Reads the lists saved by earlier negotiations, so isWhitelisted has them from
        // construction on.
        loadConfig();
        // The no-argument Handler binds to the constructing thread's Looper, so the service must
        // be created on a thread that has one.
        handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                // A message whose obj is a listener times out that listener alone: it gets
                // onSessionTimeout and is removed, so a later success or failure no longer reaches
                // it.
                if (msg.obj instanceof AesSessionListener)
                {
                    ((AesSessionListener) msg.obj).onSessionTimeout();
                    listeners.remove(msg.obj);
                }

            }

        };
    }

    /**
     * Failure path for rejected responses that carry no exception; it delegates with
     * needThrowException set to true.
     */
    public final void logSessionError(String errorMsg)
    {
        failSessionInternal(errorMsg, null, true);

    }

    /**
     * Builds the first-step request but does not execute it. Success goes to handleNegoResponse,
     * and cancel or error goes to failSession, which resets inProgress and fails every listener.
     */
    public final IRequest createNegoRequest()
    {
        INetworkCallback callback1 = new INetworkCallback()
        {

            @Override
            public void onCancel(IRequest taskCallback)
            {
                failSession("RequestB canceled.", false);

            }

            @Override
            public void onError(IRequest taskCallback, NetFrameworkError error)
            {
                failSession("RequestA onError. eCode=" + error.getErrorCode() + " eMsg:" + error.getMessage(), false);
            }

            @Override
            public void onPost(IRequest taskCallback, byte[] result)
            {
                handleNegoResponse(result);

            }

            @Override
            public void onDoing(IRequest taskCallback)
            {

            }

            @Override
            public void onReady(IRequest taskCallback)
            {

            }

        };
        IRequest requestA = DriverManager.getInstance().getDriver().getRequest(buildNegoOption(), callback1);
        return requestA;
    }

    public final BaseRequestOption buildNegoOption()
    {
        BaseRequestOption option = new BaseRequestOption();
        option.setUrl(getNegoUrl());
        option.setMethod(0);
        Map<String, String> headers = buildHeaders();
        // Sends the locally stored config version, or -1 if none is stored, alongside the common
        // headers.
        headers.put("negoversion", "" + getNegoVersion());
        option.setHttpHeader(headers);
        option.setQueneLev(2);
        // Both negotiation requests switch the AES requirement off; they run before any session
        // key exists.
        option.setAesNecessary(false);
        return option;
    }

    public final BaseRequestOption buildSessionOption(String aesKey)
    {
        BaseRequestOption option = new BaseRequestOption();
        option.setUrl(getSessionUrl());
        option.setMethod(1);
        option.setHttpHeader(buildHeaders());
        option.setQueneLev(2);
        // The body is the form field commuKey holding the URL-encoded Base64 key, so any '+', '/'
        // or '=' in the Base64 text is escaped.
        option.setPostData(("commuKey=" + URLEncoder.encode(aesKey)).getBytes());
        option.setAesNecessary(false);
        return option;
    }

    /**
     * Call only after handleNegoResponse has set encryptedKey, because the post body is built from
     * it here.
     */
    public final IRequest createSessionRequest()
    {
        INetworkCallback callback = new INetworkCallback()
        {

            @Override
            public void onCancel(IRequest taskCallback)
            {
                failSession("RequestB canceled.", false);
            }

            @Override
            public void onError(IRequest taskCallback, NetFrameworkError error)
            {
                failSession("RequestB onError. eCode=" + error.getErrorCode() + " eMsg:" + error.getMessage(), false);
            }

            @Override
            public void onPost(IRequest taskCallback, byte[] result)
            {
                handleSessionResponse(result);
            }

            @Override
            public void onDoing(IRequest taskCallback)
            {

            }

            @Override
            public void onReady(IRequest taskCallback)
            {

            }

        };
        IRequest request = DriverManager.getInstance().getDriver().getRequest(buildSessionOption(encryptedKey), callback);
        return request;
    }

    public String getNegoUrl()
    {
        // Plain concatenation, so baseUrl must end with '/' for these slash-less paths to form a
        // valid URL.
        return baseUrl + negoPath;
    }

    public String getSessionUrl()
    {
        return baseUrl + sessionPath;
    }

    public String baseUrl = System.getProperty("server.host", "http://mobile-api.example/");

    public final void loadConfig()
    {

        SharedPreferences pref = Utils.getApp().getSharedPreferences("nego_config",
                Context.MODE_PRIVATE);
        // 白名单
        String whitelistStr = pref.getString("whitelist", null);
        if (!TextUtils.isEmpty(whitelistStr))
        {
            // Strips brackets and quotes from the stored JSON array text and splits on commas. For
            // example, ["api/a","b*"] becomes {api/a, b*}; spaces after commas are kept.
            whitelist = whitelistStr.replace("[", "").replace("]", "").replace("\"", "").split(",");
        }
        else
        {
            // A missing or empty entry leaves the list null, which isWhitelisted treats as having
            // no entries.
            whitelist = null;
        }
        // 黑名单
        String blackListStr = pref.getString("blacklist", null);
        if (!TextUtils.isEmpty(blackListStr))
        {
            blacklist = blackListStr.replace("[", "").replace("]", "").replace("\"", "").split(",");
        }
        else
        {
            blacklist = null;
        }
    }

    public void startNegotiation()
    {
        // A call while a round is running is ignored; that caller learns the outcome only through
        // the listeners.
        if (inProgress)
        {
            return;
        }
        inProgress = true;
        IRequest requestA = createNegoRequest();
        requestA.execute();
    }

    /**
     * Runs from the nego callback. It parses the JSON body, stops unless the signature over the
     * decoded negoKey verifies, then saves the config and prepares encryptedKey before firing the
     * session request.
     */
    public final void handleNegoResponse(byte[] result)
    {
        String respNegoError = null;
        try
        {
            try
            {
                // new String(byte[]) decodes with the platform default charset.
                respNegoError = new String(result);

                JSONObject respObj = JSON.parseObject(respNegoError);
                String negokey = respObj.getString("negoKey");
                String sign = respObj.getString("sign");

                byte[] key = Base64Codec.decode(negokey);
                boolean result1 = RsaCrypto.verifySignature(key, negoPublicKey, sign);
                if (!result1)
                {
                    logSessionError("negoKey verify false. RespA=" + respNegoError);
                    return;
                }

                // 用nego 中的版本号和白名单、黑名单替换本地配置
                saveNegoConfig(respObj);

                // The decrypted negoKey is re-encoded to Base64 and used as the public key that
                // encrypts the new AES key.
                key = RsaCrypto.decryptWithPublicKey(key, negoPublicKey);
                // Sixteen characters drawn from an ASCII-only alphabet, so getBytes yields 16 key
                // bytes.
                aesKey = generateRandomKey(16);
                byte[] aesKey1 = aesKey.getBytes();
                byte[] encryptedAesKey = RsaCrypto.encryptWithPublicKey(aesKey1, Base64Codec.encode(key));
                encryptedKey = Base64Codec.encode(encryptedAesKey);
            }
            catch (Exception ex)
            {
                // Any parse, decode or crypto failure ends the round here, and the return keeps
                // the session request from being sent.
                failSessionWithException("handle respA error. RespA=" + respNegoError, ex);
                return;
            }

            // Sent only once encryptedKey is set; an exception while building or executing it is
            // caught by the outer block.
            IRequest requestB = createSessionRequest();
            requestB.execute();
        }
        catch (Exception e)
        {
            failSessionWithException("Session Failed.", e);
        }

    }

    public final void handleSessionResponse(byte[] result)
    {
        String respSession = null;
        try
        {
            respSession = new String(result);
            JSONObject respObj = JSON.parseObject(respSession);

            // Only status OK continues; any other value, including a missing one, fails the round.
            String statusCode = respObj.getString("status");
            String aseSessionKey = respObj.getString("sessionkey");
            String resultSign = respObj.getString("sign");
            String expiredTime = respObj.getString("expiredTime");

            if ("OK".equals(statusCode))
            {
                byte[] temp = Base64Codec.decode(aseSessionKey);
                boolean verifyResult = RsaCrypto.verifySignature(temp, negoPublicKey, resultSign);
                if (!verifyResult)
                {
                    logSessionError("sessionkey verify failed. RespB=" + respSession);
                    return;
                }
                // The default lifetime is 30 minutes, 1,800,000 ms. The server's expiredTime is in
                // seconds, so "600" gives 600,000 ms; a missing or non-numeric value keeps the
                // default.
                long timeLong = 30 * 60 * 1000;
                try
                {
                    timeLong = Long.parseLong(expiredTime) * 1000;
                }
                catch (Exception e)
                {
                    // 解析失败时使用默认有效期
                }
                // Pairs the returned session key with the aesKey generated in the nego step of the
                // same round.
                activateSession(aesKey, aseSessionKey, timeLong);
            }
            else
            {
                logSessionError("Status Error. STATUS=" + statusCode);
            }
        }
        catch (Exception ex)
        {
            failSessionWithException("handle respB error. RespB=" + respSession, ex);
        }

    }

    /**
     * 携带异常结束本次会话协商
     * 
     * @param message
     * @param error
     */
    public final void failSessionWithException(String message, Exception error)
    {
        failSessionInternal(message, error, true);
    }

    /**
     * 结束本次会话协商，并通知所有监听者会话失败
     * 
     * @param message
     * @param error
     */
    public final void failSessionInternal(String message, Exception error, boolean needThrowException)
    {
        // Cleared before any listener runs, so a listener may start a new round from
        // onSessionFail.
        inProgress = false;
        if (needThrowException && NetworkUtils2.isNetworkConnected(Utils.getApp()))
        {
            Exception exception = null;
            if (error == null)
            {
                exception = new RsaSupportException(message);
            }
            else
            {
                exception = new RsaSupportException(message, error);
            }

        }

        // Each current listener is told once. The list is then cleared and pending timeout
        // messages are removed, so no timeout fires after the outcome.
        for (AesSessionListener listener : listeners)
        {
            listener.onSessionFail();
        }
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    public final void failSession(String message, boolean needThrowException)
    {
        failSessionInternal(message, null, needThrowException);
    }

    public AesSession getSession()
    {
        return session;
    }

    public final void activateSession(String aesKey, String sessionKey, long expiredTime)
    {
        // An empty key or a non-positive lifetime is reported as a failure instead of being stored
        // as a session.
        if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(sessionKey) || expiredTime <= 0)
        {
            logSessionError("create session error:{aesKey=" + aesKey + ",sessionKey=" + sessionKey + ",expiredTime="
                    + expiredTime + "}");
        }
        else
        {

            // Replaces any previous session; getSession returns the new one from this point on.
            session = new AesSession(aesKey, sessionKey, expiredTime);
            inProgress = false;

            for (AesSessionListener listener : listeners)
            {

                listener.onSessionSuccess(session);

            }
            handler.removeCallbacksAndMessages(null);
            listeners.clear();
        }
    }

    public final Map<String, String> buildHeaders()
    {
        // A fresh map on each call, so buildNegoOption can add negoversion without affecting other
        // requests; the common headers come first, then DeviceId.
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.putAll(HeaderUtils.getCommonHeaders());
        headers.put("DeviceId", DeviceUtils.getDeviceId());
        return headers;
    }

    public final int getNegoVersion()
    {
        SharedPreferences pref = Utils.getApp().getSharedPreferences("nego_config",
                Context.MODE_PRIVATE);
        // Returns -1 when no version is saved, so any server version of 0 or more counts as newer.
        return pref.getInt("nego_version", -1);
    }

    /**
     * 白名单检查
     * 
     * @param url
     * @return
     */
    public boolean isWhitelisted(String url)
    {
        // A null or empty URL is never whitelisted.
        if (TextUtils.isEmpty(url))
        {
            return false;
        }

        // 黑名单检查
        if (blacklist != null && blacklist.length > 0)
        {
            // The blacklist wins: any match returns false before the whitelist is consulted.
            for (String s : blacklist)
            {
                if (s != null && s.length() > 0 && s.charAt(0) != '/')
                {
                    // Entries get a leading '/' and then have '*' removed, and the rest is matched
                    // as a plain substring. For example, entry pay* becomes /pay and matches any
                    // URL containing /pay.
                    s = '/' + s;
                }

                if (s != null && s.length() > 0 && url.contains(s.replace("*", "")))
                {
                    return false;
                }
            }
        }

        if (whitelist != null && whitelist.length > 0)
        {
            for (String s : whitelist)
            {
                if (s != null && s.length() > 0 && s.charAt(0) != '/')
                {
                    s = '/' + s;
                }

                if (s != null && s.length() > 0 && url.contains(s.replace("*", "")))
                {
                    return true;
                }
            }
        }

        // With no whitelist, or no matching entry, the URL is not whitelisted.
        return false;
    }

    /**
     * 返回长度为bit的随机字符串
     * 
     * @param bit 字符串长度
     * @return 随机字符串
     */
    public final String generateRandomKey(int bit)
    {
        StringBuilder sb = new StringBuilder(bit);
        String availableChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < bit; i++)
        {
            // nextInt(62) covers exactly the 62 characters of availableChars, and bit counts
            // characters, not bits, so 16 gives a 16-character key.
            sb.append(availableChars.charAt(random.nextInt(62)));
        }

        return sb.toString();
    }

    /**
     * 保存nego信息到本地
     * 
     * @param jsonObject
     */
    public final void saveNegoConfig(JSONObject jsonObject)
    {
        try
        {
            // A missing or non-numeric negoversion makes Integer.valueOf throw, which skips both
            // the save and the reload.
            int newNegoVersion = Integer.valueOf(jsonObject.getString("negoversion"));
            int curNegoVersion = getNegoVersion();
            // Only a strictly newer version rewrites the lists. List keys absent from the response
            // are removed so that they stop applying.
            if (newNegoVersion > curNegoVersion)
            {
                SharedPreferences.Editor editor = Utils.getApp().getSharedPreferences("nego_config",
                        Context.MODE_PRIVATE).edit();

                editor.putInt("nego_version", newNegoVersion);

                if (jsonObject.containsKey("whitelist"))
                {
                    editor.putString("whitelist", jsonObject.getString("whitelist"));
                }
                else
                {
                    editor.remove("whitelist");
                }

                if (jsonObject.containsKey("blacklist"))
                {
                    editor.putString("blacklist", jsonObject.getString("blacklist"));
                }
                else
                {
                    editor.remove("blacklist");
                }
                // commit writes synchronously before loadConfig rereads the lists.
                editor.commit();
            }
            // Rereads even when nothing was saved, refreshing whitelist and blacklist from
            // storage.
            loadConfig();
        }
        catch (Exception ex)
        {
            // 配置无效时保留本地配置
        }
    }
}
