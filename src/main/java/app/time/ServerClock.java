/*
 * Stores the difference between a server-reported time and the device clock, so later reads can
 * correct local time by it. Until a positive server time is set, the offset reads as 0, and
 * getCurrentServerTime and getCalendar return plain local time.
 */
package app.time;

import app.util2.Logger;

import java.util.Calendar;

/**
 * 依据服务器时间计算出当前服务器时间
 */
public final class ServerClock {
    public long serverTime;
    public long offset;

    /**
     * 静态内部类单例创建
     */
    public static class Holder {
        public static final ServerClock INSTANCE = new ServerClock();

        public static ServerClock getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取当前服务器时间实例
     */
    public static ServerClock getInstance() {
        return Holder.getInstance();
    }

    public ServerClock() {
        offset = -1;
        serverTime = -1;
    }

    /**
     * 设置服务器返回的时间
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        // For example, a server time of 1,000,500 ms against a local time of 1,000,000 gives an
        // offset of 500. A later local reading of 1,002,000 is then reported as 1,002,500.
        offset = serverTime - System.currentTimeMillis();

        Logger.logFormatted("DateGetter",
                "Got server-time {%s} , local-time {%s} , delta {%s} "
                , this.serverTime, System.currentTimeMillis(), offset);
    }

    /**
     * 获取服务器时间与本地时间误差,没有返回默认0
     */
    public long getServerOffset() {
        return hasServerTime() ? offset : 0;
    }

    /**
     * 是否有了服务器时间
     */
    public final boolean hasServerTime() {
        return serverTime > 0;
    }

    /**
     * 计算获得当前最新的服务器时间
     */
    public long getCurrentServerTime() {
        return System.currentTimeMillis() + getServerOffset();
    }

    /**
     * 获取设置后的服务器Calendar实例
     */
    public Calendar getCalendar() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentServerTime());
        return calendar;
    }
}
