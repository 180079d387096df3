/*
 * Singleton holding an application context and the millisecond gap between the server and device
 * clocks. Server time is the device clock plus that gap, which starts at 0.
 */
package app.time.sync;

import android.content.Context;

public class TimeSyncManager {

    public Context context = null;

    public long timeOffset = 0;

    public static final TimeSyncManager instance = new TimeSyncManager();

    public static TimeSyncManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only the first non-null context is kept, with its application context preferred, and later
     * calls do nothing.
     */
    public synchronized void init(Context context) {
        if (null == this.context) {
            if (null == context) {
                return;
            } else {
                if (null != context.getApplicationContext()) {
                    this.context = context.getApplicationContext();
                } else {
                    this.context = context;
                }
            }
        }
    }

    /**
     * 设置与系统时间的差值
     *
     * @param gmtTime long
     */
    public void setTimeOffset(long gmtTime) {
        // Example: a server time of 1,000,500 read when the device shows 1,000,000 gives an offset
        // of 500, which getCurrentServerTime adds back.
        this.timeOffset = gmtTime - System.currentTimeMillis();
    }

    /**
     * 服务器时间
     *
     * @return long
     */
    public long getCurrentServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * 服务器时间
     *
     * @return String
     */
    public String getCurrentServerTimeString() {
        return getCurrentServerTime() + "";
    }
}
