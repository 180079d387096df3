/*
 * Acts as the app's single entry point for tracking, forwarding page views, resource, order,
 * member, common, start and location events to one NTrack instance, and tagging most of them with
 * TraceTag.getTag(). init and setCustomSender must run before the first getInstance, because the
 * constructor reads the static provider and sender only once. The lifecycle calls share state:
 * notifyAppHome stores the time, notifyAppHomeBack compares against it to decide on a new session,
 * and it also switches locationDataType to "2" for the next sendLocationData.
 */
package com.qualerel.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.track.data.PageExtra;

public class Track {
    /**
     * Created once in the constructor; every instance method delegates to it.
     */
    private NTrack mNTrack;
    public static boolean log;
    /**
     * Set by notifyAppHome and is zero before that, so a notifyAppHomeBack with no earlier
     * notifyAppHome always sees more than 30 minutes elapsed.
     */
    private long timeInMill;
    /**
     * True after notifyAppExit and reset to false by notifyAppStart.
     */
    private boolean mAppExit = false;
    /**
     * "3" by default; notifyAppHomeBack sets "2", and sendLocationData uses that value once before
     * restoring "3".
     */
    private String locationDataType = "3";
    /**
     * Both statics are read only by the constructor, so changing them after the singleton exists
     * does not reach its NTrack.
     */
    private static ITrackInfoProvider sInfoProvider;
    private static ITrackSender trackSender;

    public final static String ASSEMBLY_SYMBOL = "^";

    private static Track sTrack;

    /**
     * Public mutable statics passed along with every page view event.
     */
    public static String tctmz;
    public static boolean bFromScheme;

    private Track(Context context) {
        mNTrack = new NTrack(context.getApplicationContext(), sInfoProvider, trackSender);
    }

    /**
     * Builds the instance on the first call; later calls ignore their context argument.
     */
    public static Track getInstance(Context context) {
        if (null == sTrack) {
            sTrack = new Track(context);
        }

        return sTrack;
    }

    public static void init(ITrackInfoProvider provider) {
        sInfoProvider = provider;
    }

    public static void setCustomSender(ITrackSender sender) {
        trackSender = sender;
    }

    public static void log(boolean enabled) {
        log = enabled;
    }

    public void sendResourceEvent(String resourceID, String resourceName, String resourceType) {
        // The resource type is passed before the name in NTrack's argument order, and an empty
        // string stands in for the JSON value.
        mNTrack.addResourceEvent(TraceTag.getTag(), resourceID, resourceType,
                resourceName, "");
    }

    public void sendResourceEvent(String resourceID, String resourceName, String resourceType,String jsonValue) {
        mNTrack.addResourceEvent(TraceTag.getTag(), resourceID, resourceType,
                resourceName, jsonValue);
    }

    public void sendOrderEvent(String orderID, String productType) {
        mNTrack.sendOrderEvent(TraceTag.getTag(), orderID, productType, "1");
    }

    public void sendMemberEvent(String jsonData) {
        mNTrack.sendMemberEvent(TraceTag.getTag(), jsonData);
    }

    public void postWebappData(String rresourceid, String rresourcetype, String rresourcename, String rcustomermemo, String pagename) {
        mNTrack.addCommonEvent(TraceTag.getTag(), rresourceid, rresourcetype, rresourcename, rcustomermemo, pagename);
    }

    public void trackPageView(String pageid) {
        trackPageView(pageid, null);
    }

    /**
     * A null or empty pageid sends nothing. A null extra is replaced by an empty PageExtra so that
     * resourceId and rCity can be read.
     */
    public void trackPageView(String pageid, PageExtra extra) {
        if (TextUtils.isEmpty(pageid)) {
            return;
        }
        String tag = TraceTag.getTag();
        if (null == extra)
            extra = new PageExtra();
        mNTrack.addPageViewEvent(pageid, tag, bFromScheme, "", tctmz, extra.resourceId, extra.rCity);
    }

    public void sendCommonEvent(Activity activity, String transmitMemo, String customerMemo) {
        // The resource id and type are empty here, and transmitMemo travels in the resource-name
        // slot.
        sendCommonEvent(activity, "", "", transmitMemo, customerMemo);
    }

    public void sendCommonEvent(Activity activity, String rresourceid, String rresourcetype, String rresourcename, String rcustomermemo) {
        String pagename = "";
        // A null activity yields an empty page name.
        if (null != activity) {
            pagename = activity.getClass().getSimpleName();
        }

        sendCommonEvent(pagename, rresourceid, rresourcetype, rresourcename, rcustomermemo);
    }

    public void sendCommonEvent(String pagename, String rresourceid, String rresourcetype, String rresourcename, String rcustomermemo) {
        mNTrack.addCommonEvent(TraceTag.getTag(), rresourceid, rresourcetype, rresourcename, rcustomermemo, pagename);
    }

    public void postStartAppEvent() {
        // Start type 0 here triggers no location call, unlike the int overload, which also sends
        // location type "1".
        mNTrack.startAppEvent(0);
    }

    public void postStartAppEvent(int startType) {
        mNTrack.startAppEvent(startType);
        mNTrack.location("1", startType);
    }

    public void sendLocationData() {
        mNTrack.location(locationDataType, 0);
        // For example, after returning to the foreground the first call sends "2" and every later
        // call sends "3".
        if ("2".equals(locationDataType))
            locationDataType = "3";
    }

    public void notifyAppStart() {
        dealCacheData();
        mAppExit = false;
    }

    public void dealCacheData() {
        // Cached data is populated before the cache is cleared.
        mNTrack.populateCache();
        mNTrack.clearCache();
    }

    public void notifyAppExit() {
        refreshSession();
        mAppExit = true;
    }

    public void notifyAppHome() {
        // Records the time first, then sends all events and saves them.
        timeInMill = System.currentTimeMillis();
        mNTrack.sendAllEvent();
        mNTrack.saveAllEvent();
    }

    public void notifyAppHomeBack() {
        dealCacheData();
        // The limit is 30*60*1000 = 1,800,000 ms. Returning after 31 minutes (1,860,000 ms) starts
        // a new session and posts start type 0. Exactly 30 minutes does not, because the test is a
        // strict >.
        if (System.currentTimeMillis() - timeInMill > (30 * 60 * 1000)) {
            refreshSession();
            postStartAppEvent();
        }
        locationDataType = "2";
    }

    public boolean getIsAppExit() {
        return mAppExit;
    }

    public String getSessionId() {
        return mNTrack.getSessionId();
    }

    public int getSessionCount() {
        return mNTrack.getSessionCount();
    }

    public void refreshSession() {
        mNTrack.refreshSession();
    }

    /**
     * Adds a leading separator and one after each element, so {"a","b"} gives "^a^b^". A null or
     * empty array gives "", and a null element is appended as "null".
     */
    public static String packagData(String[] data) {
        if (null == data || 0 == data.length) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(ASSEMBLY_SYMBOL);

        for (String s : data) {
            builder.append(s).append(ASSEMBLY_SYMBOL);
        }

        return builder.toString();
    }

    /**
     * Called with no arguments, this also returns "".
     */
    public static String packageData(String... data) {
        return packagData(data);
    }

    /**
     * 设置事件完成的Toast提示是否开启
     */
    public void setShowEventToastEnabled(boolean enabled) {
        mNTrack.setShowEventToastEnabled(enabled);
    }

    public boolean isShowEventToastEnabled() {
        return mNTrack.isShowEventToastEnabled();
    }

    public static String getDeviceId(Context context) {
        return TrackUtil.getDeviceId(context);
    }
}
