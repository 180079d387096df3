/*
 * Collects app-usage events (app starts, page views, generic events, member login and logout,
 * orders, resource events and locations), builds JSON payloads stamped with shared identity and
 * location fields, and uploads them through an ITrackSender. Each public add or send method
 * records the creation time and session id on the caller's thread. It then hands the rest of the
 * payload building and the network call to one single-thread executor, so the tasks it submits run
 * one at a time in submission order. Page, common and resource events are buffered in
 * EventController and flushed by the deliver methods. Start, member, order and location payloads
 * are sent at once. Start and location tasks are first delayed on a main-looper Handler before
 * they are queued. Identity fields are cached by initData, and refreshSession starts a new session
 * id and resets the page counter.
 */
package com.qualerel.track;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.qualerel.lib.biz.openssl.Crypto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NTrack {

    private static final String TAG = "track2";
    private static final String PLATFORM_TYPE = "1";
    /**
     * Flush threshold used by every deliver call in this class: with 1, each newly buffered event
     * triggers a send of everything buffered.
     */
    public static final int CAPACITY = 1;
    /**
     * Upper bound on a buffer: when more than 30 events are held (for example 31 after repeated
     * failed sends), the deliver methods drop them all without sending.
     */
    public static final int CAPACITY_OVERLOAD = 30;

    /**
     * Each endpoint is the "server.host" system property (or the built-in host when it is unset)
     * with a fixed path appended; being static final, the property is read once at class load, so
     * setting it later changes nothing.
     */
    private static final String TRACK_START_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKStartData";
    private static final String TRACK_PAGE_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKPageViewData";
    private static final String TRACK_COMMON_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKSaveEventListData";
    private static final String TRACK_MEMBER_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKMemberData";
    private static final String TRACK_ORDER_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKOrderData";
    private static final String TRACK_RESOURCE_DATA = System.getProperty("server.host", "https://track.example/") + "wireless/Trajectory/1/SDKResourceData";
    private static final String LOCATION_URL = System.getProperty("server.host", "http://track.example/") + "htbt/__ubt.gif";
    private static final String TRACK_PAGE_NAME_VERIFY = System.getProperty("server.host", "http://pageverify.example/") + "biopenapi/pageNameVerify";

    /**
     * Single background thread, so payload building, buffer changes and uploads from the queued
     * tasks never overlap; mOrgPageName relies on this for its ordering.
     */
    private ExecutorService mExecutor;
    private Context mContext;
    private InfoProviderWrapper mInfoProvider;
    private EventController mEventController;
    /**
     * Never null after construction, because a null argument is replaced by DefaultTrackSender.
     */
    private ITrackSender trackSender;//数据发送者

    private String mAppKey;
    private String mSubKey;
    private String mAppVersion;
    private String mChannelKey;
    private String mDeviceId;
    private String mSessionId;
    private String mIPAddress;
    private String mOrgPageName;
    private String mRefId;
    /**
     * Incremented only by page-view tasks and reset by refreshSession, both inside
     * synchronized(this); other event types read it without changing it.
     */
    private volatile int mSessionCount = 0;

    /**
     * Used only to wait out a delay; the delayed runnable just queues work on mExecutor, so the
     * payload itself is not built on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean mShowEventToastEnabled;

    public NTrack(Context context, ITrackInfoProvider trackInfoSource, ITrackSender trackSender) {
        mContext = context;
        mInfoProvider = new InfoProviderWrapper(trackInfoSource);
        if (trackSender == null) {
            this.trackSender = new DefaultTrackSender();
        } else {
            this.trackSender = trackSender;
        }
        mEventController = new EventController(mContext);
        // The executor exists before initData runs, but initData itself runs on the constructing
        // thread, including the device id and IP lookups.
        mExecutor = Executors.newSingleThreadExecutor();
        initData();
    }

    /**
     * Copies provider values once; later changes inside the same provider are not seen for these
     * fields, while member id and location are read live for each payload. A new session id is
     * generated here, so replacing the provider also starts a new session without resetting
     * mSessionCount.
     */
    private void initData() {
        mAppKey = mInfoProvider.appKey();
        mSubKey = mInfoProvider.subKey();
        mChannelKey = mInfoProvider.channelKey();
        mAppVersion = mInfoProvider.version();
        mSessionId = TrackUtil.generateSession();
        mRefId = mInfoProvider.refId();
        mDeviceId = TrackUtil.getDeviceId(mContext);
        mIPAddress = TrackUtil.getIPAddress();
    }

    /**
     * 更新Track信息源
     * 基础信息由于在构造方法中已经存入track对象中
     * 信息源发生变化时也需要重新获取下
     */
    public void setTrackInfoProvider(ITrackInfoProvider trackInfoSource) {
        // Re-running initData refreshes the cached keys and also replaces mSessionId.
        mInfoProvider = new InfoProviderWrapper(trackInfoSource);
        initData();
    }

    /**
     * 设置在发送事件时是否显示当前发送事件的toast
     */
    public void setShowEventToastEnabled(boolean showEventToastEnabled) {
        mShowEventToastEnabled = showEventToastEnabled;
    }

    /**
     * 是否显示绘制事件toast
     */
    public boolean isShowEventToastEnabled() {
        return mShowEventToastEnabled;
    }

    /**
     * 保存所有事件
     */
    public void saveEvent() {
        mEventController.saveEvent();
    }

    /**
     * 将事件缓存到内存
     */
    public void populateCache() {
        mEventController.populateEventCache();
    }

    /**
     * 清空所有统计缓存
     */
    public void clearCache() {
        mEventController.clearEventCache();
    }

    /**
     * 指定接口参数
     */
    private void setGottaValues(JSONObject json) throws JSONException {
        // Identity fields shared by every payload; "os" is always PLATFORM_TYPE.
        json.put("ak", mAppKey);
        json.put("sk", mSubKey);
        json.put("ck", mChannelKey);
        json.put("av", mAppVersion);
        json.put("did", mDeviceId);
        // Member id is read at send time, so a login between events is reflected; null or empty
        // becomes "0".
        String mUID = mInfoProvider.externalMemberId();
        json.put("uid", TextUtils.isEmpty(mUID) ? "0" : mUID);
        json.put("rid", mRefId);
        json.put("os", PLATFORM_TYPE);
    }

    /**
     * 通用参数，包含ip和位置信息
     */
    private void setBaseValues(JSONObject json) throws JSONException {
        // Adds the IP cached at initData plus location and flag fields; each of these is omitted
        // when null or empty, so the server sees a missing key rather than an empty value.
        setGottaValues(json);
        json.put("ip", mIPAddress);
        setJsonValue(json, "lon", mInfoProvider.longitude());
        setJsonValue(json, "lat", mInfoProvider.latitude());
        setJsonValue(json, "coty", mInfoProvider.countryWithCache(mContext));
        setJsonValue(json, "prv", mInfoProvider.provinceWithCache(mContext));
        setJsonValue(json, "cty", mInfoProvider.cityWithCache(mContext));
        setJsonValue(json, "cont", mInfoProvider.countyWithCache(mContext));
        setJsonValue(json, "icc", mInfoProvider.getIsCacheValue(mContext));
        setJsonValue(json, "it", mInfoProvider.isTest());
    }

    /**
     * 保存最后一次更新的地址信息
     * 若城市信息为空直接返回
     */
    private void saveLocationInfoIfNecessary() {
        // Only the city is checked; country, province and county are saved even when they are
        // empty.
        if (TextUtils.isEmpty(mInfoProvider.city())) {
            return;
        }
        TrackUtil.saveLocationInfo(mContext, mInfoProvider.country(),
                mInfoProvider.province(), mInfoProvider.city(), mInfoProvider.county());
    }

    private void setJsonValue(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    //延迟发送startAppEvent, delayTime为毫秒。
    public void startAppEvent(int delayTime) {
        // A one-element array: the start event is sent immediately rather than buffered.
        final JSONArray startApp = new JSONArray();
        //创建dataObject
        final JSONObject dataObject = new JSONObject();
        try {
            // The time is taken when startAppEvent is called, not when the delayed task runs; with
            // delayTime 3000 the "ct" is three seconds older than the remaining fields.
            dataObject.put("ct", TrackUtil.getCurrentDate());
            dataObject.put("sid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    setBaseValues(dataObject);
                    dataObject.put("ov", Build.VERSION.RELEASE);
                    dataObject.put("api_level", "" + Build.VERSION.SDK_INT);
                    dataObject.put("osr", (TrackUtil.isRoot() ? "1" : "0"));
                    dataObject.put("df", Build.MANUFACTURER);
                    dataObject.put("dn", Build.MODEL);

                    // Screen size is sent as width "x" height in pixels, for example "1080x1920",
                    // with density in dpi under "pi".
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    dataObject.put("dr", outMetrics.widthPixels + "x" + outMetrics.heightPixels);
                    dataObject.put("pi", outMetrics.densityDpi);
                    dataObject.put("opid", mDeviceId);

                    WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = manager.getConnectionInfo();
                    String mc = info.getMacAddress();
                    // An empty MAC stays empty, and setJsonValue then leaves "mc" out of the
                    // payload.
                    if (TextUtils.isEmpty(mc)) {
                        mc = "";
                    }
                    setJsonValue(dataObject, "mc", mc);

                    TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String im = null;
                    try {
                        // Without the phone permission this throws SecurityException, which is
                        // caught so that "im" is simply omitted.
                        im = tm.getDeviceId();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    setJsonValue(dataObject, "im", im);

                    // Both keys are always present with empty values on this platform.
                    dataObject.put("idfa", "");
                    dataObject.put("idfv", "");
                    String networkStatus = TrackUtil.getNetType(mContext);
                    dataObject.put("cn", networkStatus);
                    String cr = null;
                    try {
                        //使用getSubscriberId方法获取SIM卡IMSI号
                        cr = tm.getSubscriberId();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(cr)) {
                        //如果没有取到，cr置空
                        cr = "";
                    }
                    dataObject.put("cr", cr);
                    // "st" carries the value returned by TrackUtil.addStartTimes for this launch.
                    dataObject.put("st", "" + TrackUtil.addStartTimes(mContext));
                    setJsonValue(dataObject, "ty", mInfoProvider.pushType());//如果存在则上传
                    setJsonValue(dataObject, "tk", mInfoProvider.pushToken());//如果token存在则上传
                    setJsonValue(dataObject, "itv", mInfoProvider.isPushTokenValid());
                    setJsonValue(dataObject, "eav", TrackUtil.getVersion(mContext));
                    dataObject.put("clientid", mInfoProvider.clientId());
                    // Saved before sending, so the stored location does not depend on whether the
                    // upload succeeds.
                    saveLocationInfoIfNecessary();
                    startApp.put(dataObject);
                    // The response is ignored; a failed start upload is not retried.
                    postAESData(TRACK_START_DATA, startApp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mExecutor.execute(command);
            }
        }, delayTime);
    }

    public void addPageViewEvent(String pageName, String tag, boolean istuneup, String pageview, String tctmz, String resourceId, String rCity) {
        //event toast show.方便调试log
        eventToastShow(tag, "", "", "", "", pageName);

        // The verification task is queued before the page-view task, so on the single thread the
        // check request goes out first.
        if (mInfoProvider.needPageNameVerify()) {
            //pv事件先走一边校验
            matchPageName(pageName);
        }
        // 创建主JSONObject,包含pv的基本数据
        final JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("ct", TrackUtil.getCurrentDate());
            dataObject.put("sid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    setBaseValues(dataObject);
                    int sessionCount;
                    // The same lock guards refreshSession's reset, so the first page view after a
                    // refresh gets "sc" = "1".
                    synchronized (NTrack.this) {
                        mSessionCount = mSessionCount + 1;
                        sessionCount = mSessionCount;
                    }
                    dataObject.put("sc", "" + sessionCount);
                    // The previous page name is sent as "opn"; the first page view of the process
                    // has none.
                    if (!TextUtils.isEmpty(mOrgPageName)) {
                        dataObject.put("opn", mOrgPageName);
                    }
                    dataObject.put("pn", pageName);
                    // Updated only on the executor thread, so page views chain in submission
                    // order.
                    mOrgPageName = pageName;
                    setJsonValue(dataObject, "tag", tag);
                    String networkStatus = TrackUtil.getNetType(mContext);
                    dataObject.put("cn", networkStatus);
                    dataObject.put("itu", istuneup ? "1" : "0");
                    dataObject.put("pv", pageview);
                    setJsonValue(dataObject, "tmz", tctmz);
                    setJsonValue(dataObject, "rcid", resourceId);
                    setJsonValue(dataObject, "rcity", rCity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //将pv事件添加到缓存
                mEventController.addPageEvent(dataObject);
                // 事件累积到一定量后执行发送事件的任务
                deliverPageEvent(CAPACITY);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * Sends page name, app version and platform as plain JSON without the Crypto step; the reply
     * is not used.
     */
    private void matchPageName(final String pageName) {
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                //拼装json
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pageName", pageName);
                    jsonObject.put("appVersion", mAppVersion);
                    jsonObject.put("os", PLATFORM_TYPE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //发送json到校验服务器
                transmitData(TRACK_PAGE_NAME_VERIFY, jsonObject.toString(), false);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * 发送所有事件
     */
    public void sendAllEvent() {
        // Flushes page, common and resource buffers in that order on the executor, after any event
        // tasks already queued.
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                deliverPageEvent(CAPACITY);
                deliverCommonEvent(CAPACITY);
                deliverResourceEvent(CAPACITY);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * 在后台线程保存所有事件
     */
    public void saveAllEvent() {
        // Running on the executor means events queued before this call are in the controller
        // before it saves.
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                saveEvent();
            }
        };
        mExecutor.execute(command);
    }

    //将pv事件发送给服务器
    public void deliverPageEvent(int url) {
        //判断存储器中的数据大小是否大于容量最大值,清除历史数据.
        if (mEventController.getPageViewEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearPageViewEvent();
        } else {
            //判断存储器中的数据大小是否等于容量CAPACITY或者更大,等于或更大则使用jsonArray进行发送
            if (mEventController.getPageViewEventSize() >= url) {
                String receive = postAESData(TRACK_PAGE_DATA, mEventController.getPageViewEventArray());
                if (receive != null) {
                    mEventController.clearPageViewEvent();
                }
            }
        }
    }

    public void sendCommonEvent() {

    }

    /**
     * 添加公共事件
     */
    public void addCommonEvent(final String tag, final String category, final String action,
                               final String label, final String value, final String pageName) {

        //event toast show.方便调试log
        eventToastShow(tag, category, action, label, value, pageName);

        //创建主JSONObject,包含数据
        final JSONObject tagObject = new JSONObject();
        try {
            tagObject.put("ct", TrackUtil.getCurrentDate());
            tagObject.put("sid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    //设置通用参数
                    setBaseValues(tagObject);
                    // The session counter is read as is, not incremented, so common events carry
                    // the number of the latest page view.
                    tagObject.put("sc", mSessionCount + "");
                    setJsonValue(tagObject, "tag", tag);
                    // Category and page name are put directly rather than through setJsonValue,
                    // unlike action, label and value.
                    tagObject.put("cg", category);
                    setJsonValue(tagObject, "act", action);
                    setJsonValue(tagObject, "lb", label);
                    setJsonValue(tagObject, "vl", value);
                    tagObject.put("pn", pageName);
                    tagObject.put("cn", TrackUtil.getNetType(mContext));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventController.addCommonEvent(tagObject);
                // 事件累积到一定量后执行发送事件的任务
                deliverCommonEvent(CAPACITY);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * 通用事件发送
     * 当事件数量到达一定值后调用发送
     */
    public void deliverCommonEvent(int url) {
        //判断存储器中的数据大小是否大于容量最大值,清除历史数据.
        if (mEventController.getCommonEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearCommonEvent();
        } else {
            //判断存储器中的数据大小是否等于容量CAPACITY或者更大,等于或更大则使用jsonArray进行发送
            if (mEventController.getCommonEventSize() >= url) {
                String receive = postAESData(TRACK_COMMON_DATA, mEventController.getCommonEventArray());
                if (receive != null) {
                    mEventController.clearCommonEvent();
                }
            }
        }
    }

    /**
     * 上传用户登录/登出事件
     */
    public void sendMemberEvent(final String tag, final String type) {
        // Member events are not buffered: one event per upload, and the response is ignored.
        final JSONArray mMemberArray = new JSONArray();
        final JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("ct", TrackUtil.getCurrentDate());
            dataObject.put("sid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    setBaseValues(dataObject);
                    dataObject.put("sc", mSessionCount + "");
                    setJsonValue(dataObject, "tag", tag);
                    dataObject.put("tp", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mMemberArray.put(dataObject);
                // Sent through the Crypto path; there is no retry if it fails.
                postAESData(TRACK_MEMBER_DATA, mMemberArray);
            }
        };
        mExecutor.execute(command);
    }

    //上传订单相关数据
    public void sendOrderEvent(final String tag, final String pid, final String srid, final String src) {
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                //创建JSONArray,包含数据
                JSONArray mOrderArray = new JSONArray();
                //创建主JSONObject,包含数据
                JSONObject oderObject = new JSONObject();
                try {
                    setBaseValues(oderObject);
                    oderObject.put("sc", mSessionCount + "");
                    oderObject.put("ct", TrackUtil.getCurrentDate());
                    setJsonValue(oderObject, "tag", tag);
                    oderObject.put("pid", pid);
                    oderObject.put("srid", srid);
                    oderObject.put("src", src);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mOrderArray.put(oderObject);
                postData(TRACK_ORDER_DATA, mOrderArray);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * 上传广告/活动相关事件
     */
    public void addResourceEvent(final String tag, final String pid, final String rcid, final String type, final String desc) {
        //创建主JSONObject,包含数据
        final JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("ct", TrackUtil.getCurrentDate());
            dataObject.put("sid", mSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                //拼装json
                try {
                    // Built like other events; "tp" carries the caller's type and "desc" is
                    // omitted when empty.
                    setBaseValues(dataObject);
                    dataObject.put("sc", "" + mSessionCount);
                    setJsonValue(dataObject, "tag", tag);
                    dataObject.put("pid", pid);
                    dataObject.put("rcid", rcid);
                    dataObject.put("tp", type);
                    setJsonValue(dataObject, "desc", desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mEventController.addResourceEvent(dataObject);
                // Sends right away while CAPACITY is 1, because the newly added event meets the
                // threshold.
                deliverResourceEvent(CAPACITY);
            }
        };
        mExecutor.execute(command);
    }

    /**
     * 广告/活动事件事件发送
     */
    public void deliverResourceEvent(int url) {
        //判断存储器中的数据大小是否大于容量最大值,清除历史数据.
        if (mEventController.getResourceEventSize() > CAPACITY_OVERLOAD) {
            mEventController.clearResourceEvent();
        } else {
            //判断存储器中的数据大小是否等于容量CAPACITY或者更大,等于或更大则使用jsonArray进行发送
            if (mEventController.getResourceEventSize() >= url) {
                String receive = postAESData(TRACK_RESOURCE_DATA, mEventController.getResourceEventArray());
                if (receive != null) {
                    mEventController.clearResourceEvent();
                }
            }
        }
    }

    /**
     * 上传地理位置相关事件
     */
    void location(final String type, int delayTime) {
        // Longitude, latitude and position time are read from the provider now, at call time, not
        // after the delay.
        location(type, mInfoProvider.longitude(), mInfoProvider.latitude(), mInfoProvider.positionTime(), delayTime);
    }

    /**
     * 上传地理位置相关事件
     */
    void location(final String type, final String lon, final String lat, final String locationTime, int delayTime) {
        //创建dataObject
        final JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("ct", TrackUtil.getCurrentDate());
            dataObject.put("sid", mSessionId);
            dataObject.put("tp", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //把耗时任务放入单条后台线程池
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                //拼装json
                try {
                    //设置json通用的的部分字段
                    setGottaValues(dataObject);
                    dataObject.put("sc", mSessionCount + "");
                    dataObject.put("lon", lon);
                    dataObject.put("lat", lat);
                    dataObject.put("pt", locationTime);
                    //如果国家，省，市，区县不为空就加入json
                    setJsonValue(dataObject, "coty", mInfoProvider.countryWithCache(mContext));
                    setJsonValue(dataObject, "prv", mInfoProvider.provinceWithCache(mContext));
                    setJsonValue(dataObject, "cty", mInfoProvider.cityWithCache(mContext));
                    setJsonValue(dataObject, "cont", mInfoProvider.countyWithCache(mContext));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //发送json
                transmitData(LOCATION_URL, dataObject.toString(), true);
            }
        };
        // The delay runs on the main looper; the command is queued behind any executor work that
        // is pending when the delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mExecutor.execute(command);
            }
        }, delayTime);
    }


    /**
     * post json数据到服务器
     */
    private String postData(String urlStr, JSONArray jsonArray) {
        // Plain JSON body; used here only for order data.
        return transmitData(urlStr, jsonArray, false);
    }

    /**
     * 加密后post数据
     */
    private String postAESData(String urlStr, JSONArray jsonArray) {
        // The body is passed through Crypto.encryptTrack and Base64 before sending.
        return transmitData(urlStr, jsonArray, true);
    }

    private String transmitData(String urlStr, JSONArray jsonArray, boolean crypt) {
        String json = jsonArray.toString();
        // A null string from toString skips the send and returns null, which the deliver methods
        // treat as failure.
        if (json != null) {
            return transmitData(urlStr, json, crypt);
        }
        return null;
    }

    /**
     * Returns the sender's reply, or null on any exception, including errors raised by the Crypto
     * step or by the sender. Callers keep buffered events on null.
     */
    private String transmitData(String urlStr, String strJson, boolean crypt) {
        try {
            if (Track.log) {
                // Logs only the endpoint's last path segment, for example "/SDKPageViewData", then
                // the body before any Crypto step.
                Log.v(TAG, urlStr.substring(urlStr.lastIndexOf("/")));
                Log.v(TAG, strJson);
            }
            String receive = null;
            if (crypt) {
                byte[] keyByte = Crypto.encryptTrack(strJson);
                //加密后的byte[]数组转为Base64字符串
                strJson = new String(Base64.encode(keyByte, Base64.NO_WRAP));
            }

            if (trackSender != null) {
                receive = trackSender.send(urlStr, strJson);
            }
            return receive;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public int getSessionCount() {
        // Reads the volatile field without the lock; a value can be stale by one while a page-view
        // task is running.
        return mSessionCount;
    }

    /**
     * 重置pv计数器和session值
     */
    public void refreshSession() {
        // The count is reset under the same lock the page-view tasks use. The id is swapped
        // outside the lock, and events queued before this call already hold the old session id.
        synchronized (this) {
            mSessionCount = 0;
        }
        mSessionId = TrackUtil.generateSession();
    }


    /**
     * Runs on the caller's thread, because Toast needs a Looper thread (usually the main thread);
     * null arguments show up as "null" in the text.
     */
    private void eventToastShow(String tag, String category, String action, String label, String value, String pageName) {
        if (!mShowEventToastEnabled) {
            return;
        }
        Toast.makeText(mContext, " tag = " + tag + "\n category = " + category + "\n action = " + action +
                "\n label = " + label + "\n value = " + value + "\n pageName = " + pageName, Toast.LENGTH_SHORT).show();
    }
}
