/*
 * Entry point for tracking. A lazily created shared instance turns page and event calls into
 * TrackReporter calls, adding a tag path from TraceTag and the global international and timeZone
 * settings. The static sender and infoProvider are handed to the reporter when the instance is
 * built. They must therefore be set before the first getInstance; later changes do not reach the
 * existing reporter.
 */
package app.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.model.StringPair;
import com.qualerel.track.ITrackInfoProvider;
import com.qualerel.track.ITrackSender;
import com.qualerel.track.TraceTag;

public class TrackManager {
    // TrackManager instance
    public static TrackManager instance = null;

    // boolean international
    public static boolean international = false;

    // boolean debug
    public static boolean debug = false;

    // String timeZone
    public static String timeZone;

    // ITrackSender sender
    public static ITrackSender sender = null;

    // TrackReporter reporter
    public TrackReporter reporter;

    // ITrackInfoProvider infoProvider
    public static ITrackInfoProvider infoProvider = null;

    public TrackManager(Context context) {
        // 构造函数
        Context applicationCtx = context.getApplicationContext();

        // Takes the static provider and sender as they stand at this moment.
        reporter = new TrackReporter(applicationCtx, infoProvider, sender);
    }

    public static TrackManager getInstance(Context context) {
        // TrackManager getInstance(Context context)

        if(null == instance) {
            instance = new TrackManager(context);
        }

        return instance;
    }

    /**
     * Empty or null page names are dropped. A missing city pair becomes a new StringPair. Its
     * second value is passed as the reference city id and its first as the reference city name,
     * and the page value is always empty.
     */
    public void trackPageImpl(String pageName, StringPair cityPair, String expandField) {
        // void trackPageImpl(String pageName, StringPair cityPair, String expandField)

        if (TextUtils.isEmpty(pageName)) {
            return;
        }

        String tag = TraceTag.buildTagPath();

        if (null == cityPair) {
            cityPair = new StringPair();
        }

        // international and timeZone are read on every call, so changes to them apply to the next
        // page view.
        reporter.trackPageView(
            pageName,
            tag,
            international,
            "",
            timeZone,
            cityPair.second,
            cityPair.first,
            expandField);
    }

    public void trackPage(String pageName) {
        // void trackPage()
        trackPageImpl(pageName, null, null);
    }

    public void trackPageWithParams(String pageName, StringPair cityPair) {
        // void trackPageWithParams(String pageName, StringPair cityPair)
        trackPageImpl(pageName, cityPair, null);
    }

    /**
     * The activity's simple class name becomes the event's page name; a null activity gives an
     * empty name.
     */
    public void trackActivityEvent(Activity self, String cate, String act, String label, String
        value) {
        // void trackActivityEvent(Activity self, String cate, String act, String label, String value)
        String className = self == null ? "" : self.getClass().getSimpleName();

        trackEvent(className, cate, act, label, value);
    }

    public void trackEvent(String pathName, String cate, String act, String label, String value) {
        // void trackEvent(String pathName, String cate, String act, String label, String value)
        String buildTagPath = TraceTag.buildTagPath();

        reporter.trackEvent(buildTagPath, cate, act, label, value, pathName);
    }

    // String joinWithCaret(String[] args)
    public static String joinWithCaret(String[] args) {
        // String joinWithCaret(String[] args)
        if (null == args || 0 == args.length) {
            return "";
        }

        // Wraps every element in carets: {"a","b"} gives "^a^b^". A null element is appended as
        // the text "null".
        StringBuilder result = new StringBuilder();

        result.append("^");

        for (String arg : args) {
            result.append(arg);

            result.append("^");
        }

        return result.toString();
    }

    public static void setInfoProvider(ITrackInfoProvider setInfoProvider) {
        // static void setInfoProvider(ITrackInfoProvider setInfoProvider)
        infoProvider = setInfoProvider;
    }
}
