/*
 * Builds JSON records for page views and events, fills them with app, device, session and location
 * fields, and sends them through an ITrackSender. Each public call records the network type and
 * session id on the calling thread, then queues the rest on a single-thread executor. That task
 * buffers the record in TrackBuffer and flushes at once. Within this class, the page-view counter,
 * the previous page name and the buffers change only inside those queued tasks, so updates happen
 * in submission order. Buffered data is encrypted and Base64-encoded before sending, and is kept
 * for the next flush when a send returns null.
 */
package app.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import app.util.DeviceInfo;
import com.qualerel.track.ITrackInfoProvider;
import com.qualerel.track.ITrackSender;
import com.qualerel.track.TrackCrypto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackReporter {
    // 上下文
    public Context context;

    // ITrackSender sender
    public ITrackSender sender;

    public TrackInfo trackInfo;

    public String appKey;

    public String secretKey;

    public String channelKey;

    public String appVersion;

    public String deviceId;

    public String sessionId;

    public String refId;

    public String ipAddress;

    public String operatorName;

    public TrackBuffer trackBuffer;

    /**
     * Page-view counter. Each page view increments it before use, so the first is sent as 1;
     * events reuse the current value without changing it.
     */
    public int sequenceNo = 0;

    public ExecutorService executor;

    public boolean debugMode;

    // [Android SDK] **********************************/
    public TrackReporter(Context context, ITrackInfoProvider provider, ITrackSender sender) {
        // 构造函数
        new Handler(Looper.getMainLooper());  // 主线程

        this.context = context;

        trackInfo = new TrackInfo(provider);

        if (sender == null) {
            this.sender = new NullSender();
        } else {
            this.sender = sender;
        }

        trackBuffer = new TrackBuffer(this.context);

        // One worker thread runs tasks one at a time in queue order. This keeps sequence numbers,
        // page-name chaining and buffer updates consistent without locks.
        executor = Executors.newSingleThreadExecutor();

        // These values are read once here, so later changes in the provider do not affect them.
        // The member id and location fields, by contrast, are read for each record.
        initFields();
    }

    // void initFields()
    public final void initFields() {
        // 各种 Key
        // 设备信息

        appKey = trackInfo.getAppKey();

        secretKey = trackInfo.getSubKey();

        channelKey = trackInfo.getChannelKey();

        appVersion = trackInfo.getVersion();

        sessionId = DeviceInfo.getSessionId();

        refId = trackInfo.getRefId();

        deviceId = DeviceInfo.getDeviceId(context);

        ipAddress = DeviceInfo.getIpAddress();
    }

    // void flushEvents(int threshold)
    public void flushEvents(int threshold) {
        // void flushEvents(int threshold)
        if (30 < trackBuffer.getEventCount()) {
            // 缓存不可超过 30
            trackBuffer.clearEvents();
        } else if (threshold <= trackBuffer.getEventCount()) {
            // Reached when 30 or fewer events are buffered and at least threshold of them; above
            // 30 the whole buffer is dropped unsent. With threshold 1, each new event sends
            // everything buffered. Failed sends leave events in place, so once 31 pile up the next
            // flush discards them.
            JSONArray events = trackBuffer.getEvents();

            // When the server.host system property is set, it replaces the default base address.
            String eventsUrl = System.getProperty("server.host", "https://log.example/") + "wireless/Trajectory/1/SDKSaveEventListData";

            String result = sendJsonArray(eventsUrl, events);

            // A null result means the send failed or never happened, so the events stay buffered
            // for the next flush.
            if (null != result) {
                trackBuffer.clearEvents();
            }
        }
    }

    public final void appendBaseInfo(JSONObject object) throws  JSONException {
        // void appendBaseInfo(JSONObject object)

        object.put("ak", appKey);

        object.put("sk", secretKey);

        object.put("ck", channelKey);

        object.put("av", appVersion);

        object.put("did",deviceId);

        String externalMemberId = trackInfo.getExternalMemberId();

        // An empty or null member id is sent as "0".
        object.put("uid",
            TextUtils.isEmpty(externalMemberId) ? "0" : externalMemberId);

        object.put("rid", refId);

        object.put("os", "1");
    }

    public final void appendExtraInfo(JSONObject object) throws JSONException {
        // void appendExtraInfo(JSONObject object)
        appendBaseInfo(object);

        object.put("ip",ipAddress);

        // Optional fields are added only when non-empty. Country, province, city and county use
        // stored values when the provider has none. icc is always added because getCityFlag
        // returns either "1" or "2".
        putIfPresent(object, "lon", trackInfo.getLongitude());

        putIfPresent(object, "lat", trackInfo.getLatitude());

        putIfPresent(object, "coty", trackInfo.getCachedCountry(context));

        putIfPresent(object, "prv", trackInfo.getCachedProvince(context));

        putIfPresent(object, "cty", trackInfo.getCachedCity(context));

        putIfPresent(object, "cont", trackInfo.getCachedCounty(context));

        putIfPresent(object, "icc", trackInfo.getCityFlag(context));

        putIfPresent(object, "it", trackInfo.getTestFlag());
    }
    /************************************************/

    // [Android SDK: page view] *********************

    // void trackPageView
    public void trackPageView(final String pageName,
        final String tag,
        final boolean international,
        final String pageValue,
        final String timeZone,
        final String refCityId,
        final String refCityName,
        final String expandField) {
        // void trackPageView...
        showDebugToast(tag, "", "", "", "", pageName);

        // The verify task is queued before the page-view task, so it runs first on the single
        // worker.
        if (trackInfo.needsPageNameVerify()) {
            // 验证 page Name
            sendPageNameVerify(pageName);
        }

        final JSONObject json = new JSONObject();

        try {
            // Network type and session id are captured on the calling thread at call time;
            // everything else is added later on the worker.
            json.put("ct", DeviceInfo.getNetworkType());  // 网络

            json.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // void run() override
                try {
                    appendExtraInfo(json);

                    // Pre-increment: the first page view is sent with sc "1", the second with "2".
                    json.put("sc", "" + (++sequenceNo));   // index，+1

                    // opn carries the previous page's name, and this page's name then replaces it.
                    // Tracking A then B gives B an opn of A; the first page view has no opn.
                    if (! TextUtils.isEmpty(operatorName)) {  // 不为空

                        json.put("opn", operatorName);
                    }

                    json.put("pn", pageName);

                    operatorName = pageName;

                    putIfPresent(json, "tag", tag);

                    String networkName = DeviceInfo.getNetworkName(context);

                    json.put("cn", networkName);  // 具体网络制式

                    json.put("itu", international ? "1" : "0");  // 是否国际

                    // pv is always written, even when empty, unlike the fields added with
                    // putIfPresent.
                    json.put("pv", pageValue);  // 页面价值

                    putIfPresent(json, "tmz", timeZone);  // 时区

                    putIfPresent(json, "rcid", refCityId);

                    putIfPresent(json, "rcity", refCityName);

                    // 扩展字段
                    putIfPresent(json, "expandfield", expandField);
                } catch (JSONException e) {
                    // A JSON failure stops filling the record partway, but the partial record is
                    // still buffered and sent.
                    e.printStackTrace();
                }

                trackBuffer.addPageView(json);

                // Threshold 1 means every page view tries to send the whole page-view buffer right
                // away.
                flushPageViews(1);
            }
        };

        executor.execute(runnable);
    }

    // void sendPageNameVerify(final String pageName)
    public final void sendPageNameVerify(final String pageName) {
        // void sendPageNameVerify(final String pageName)

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // void run() override
                JSONObject pageNameVerify = new JSONObject();

                try {
                    pageNameVerify.put("pageName", pageName);

                    pageNameVerify.put("appVersion", appVersion);

                    pageNameVerify.put("os", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The verify payload goes out unencrypted, because of the false argument, and the
                // reply is ignored.
                String url = System.getProperty("server.host", "http://verify.example/") + "biopenapi/pageNameVerify";

                String jsonStr = pageNameVerify.toString();

                encodeAndSend(url, jsonStr,false);
            }
        };

        executor.execute(runnable);
    }

    // void flushPageViews(int threshold)
    public void flushPageViews(int threshold) {
        // void flushPageViews()
        if (30 < trackBuffer.getPageViewCount()) {
            // 缓存的页面浏览不可超过 30
            trackBuffer.clearPageViews();
        } else if (threshold <= trackBuffer.getPageViewCount()) {
            // Same rules as flushEvents, applied to the page-view buffer and its own endpoint.
            JSONArray pageViews = trackBuffer.getPageViews();

            String pageViewsUrl =
                System.getProperty("server.host", "https://log.example/") + "wireless/Trajectory/1/SDKPageViewData";

            String result = sendJsonArray(pageViewsUrl, pageViews);

            if (null != result) {
                trackBuffer.clearPageViews();
            }
        }
    }
    /************************************************/

    // [Android SDK: event] *********************************
    // void trackEvent
    public void trackEvent(final String tag,
        final String category,
        final String action,
        final String label,
        final String value,
        final String pageName) {
        // void trackEvent...
        showDebugToast(tag, category, action, label, value, pageName);

        final JSONObject json = new JSONObject();
        try {
            json.put("ct", DeviceInfo.getNetworkType());  // 网络

            json.put("sid", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // void run() override
                try {
                    appendExtraInfo(json);

                    // Events do not advance the counter. They carry the number of the most
                    // recently processed page view, or 0 before any.
                    json.put("sc", sequenceNo + "");
                    putIfPresent(json, "tag", tag);
                    // cg and pn are put without a check. org.json removes a key whose value is
                    // null, so a null category or page name leaves that field out.
                    json.put("cg", category);
                    putIfPresent(json, "act", action);
                    putIfPresent(json, "lb", label);
                    putIfPresent(json, "vl", value);
                    json.put("pn", pageName);

                    String networkName = DeviceInfo.getNetworkName(context);

                    json.put("cn", networkName);  // 具体网络制式
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                trackBuffer.addEvent(json);

                flushEvents(1);
            }
        };

        executor.execute(runnable);
    }

    /**
     * Null and empty strings are both skipped.
     */
    public final void putIfPresent(JSONObject json, String key, String value) throws JSONException {
        // void putIfPresent(JSONObject json, String key, String value)
        if (! TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    /**
     * Array uploads always take the encrypted path.
     */
    public final String sendJsonArray(String url, JSONArray array) {
        // String sendJsonArray(String url, JSONArray array)
        return sendJsonArrayWith(url, array, true);
    }

    /**
     * On Android, JSONArray.toString returns null if the array cannot be encoded. In that case
     * nothing is sent and null is returned, which leaves the caller's buffer intact.
     */
    public final String sendJsonArrayWith(String url, JSONArray array, boolean isTLBSUrl) {
        // String sendJsonArrayWith(String url, JSONArray array, boolean isTLBSUrl)
        String jsonArray = array.toString();
        if (null != jsonArray) {
            return encodeAndSend(url, jsonArray, isTLBSUrl);
        }

        return null;
    }

    public final String encodeAndSend(String url, String data, boolean isTLBSUrl) {
        // String encodeAndSend(String url, String data, boolean isTLBSUrl)
        try {
            if (TrackManager.debug) {
                // 是否是 debug 模式
                int lastIndex = url.lastIndexOf("/");

                String method = url.substring(lastIndex);
            }

            // When this flag is set, the payload is encrypted by TrackCrypto and then
            // Base64-encoded without line breaks, so the sender receives a single-line string.
            if (isTLBSUrl) {
                byte[] content = TrackCrypto.encrypt(data);

                data = new String(Base64.encode(content, Base64.NO_WRAP));
            }

            // Returns whatever the sender returns. Any exception from encryption or sending is
            // printed and turned into null, which callers treat as a failed send.
            if (null != sender) {
                return sender.send(url, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /*****************************************************/

    // [debug] ******************************************
    public final void showDebugToast(final String tag,
        final String category,
        final String action,
        final String label,
        final String value,
        final String pageName) {
        // void showDebugToast...
        if (debugMode) {
            // Built and shown on the calling thread, before the record is queued, from the raw
            // arguments.
            String message =
                " tag = " + tag +
                "\n category = " + category +
                "\n action = " + action +
                "\n label = " + label +
                "\n value = " + value +
                "\n pageName = " + pageName;

            Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
        }
    }
    /*****************************************************/
}
