package app.track;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds page views and events until a flush sends them. The reporter adds to it and flushes it
 * from its executor runnables.
 */
public class TrackBuffer {
    // JSONArray pageViews
    public JSONArray pageViews;

    // JSONArray events
    public JSONArray events;

    public TrackBuffer(Context context) {
        // 构造函数
        pageViews = new JSONArray();

        events = new JSONArray();

        initCache(context);
    }

    /**
     * CacheInitializer does all its work in its constructor, so the instance is not kept.
     */
    public final void initCache(Context context) {
        // void initCache(Context context)
        new CacheInitializer(context);
    }

    public void addPageView(JSONObject pageView) {
        // void addPageView(JSONObject pageView)
        pageViews.put(pageView);
    }

    public JSONArray getEvents() {
        // JSONArray getEvents()
        return events;
    }

    public int getEventCount() {
        // int getEventCount()
        return events.length();
    }

    public JSONArray getPageViews() {
        // JSONArray getPageViews()
        return pageViews;
    }

    public int getPageViewCount() {
        // int getPageViewCount()
        return pageViews.length();
    }

    public void addEvent(JSONObject event) {
        // void addEvent(JSONObject event)
        events.put(event);
    }

    /**
     * Replaces the array rather than emptying it, so an array taken earlier from getPageViews
     * keeps its entries.
     */
    public void clearPageViews() {
        // void clearPageViews()
        pageViews = new JSONArray();  // 重置 pageViews
    }

    public void clearEvents() {
        // void clearEvents()
        events = new JSONArray();  // 重置 events
    }
}
