/*
 * Holds one process-wide map from an int hash code to a recorded time and a cache flag. putTime
 * stores an entry or overwrites the one for that key, and getTime removes the entry as it returns
 * it, so each stored value can be read only once and a second read gives null.
 */
package com.qualerel.rn.update.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TimeMap {
    private final Map<Integer,TimeData> mTimeMap;
    private TimeMap (){
        mTimeMap = Collections.synchronizedMap(new HashMap<Integer, TimeData>());
    }
    public static TimeMap getInstance(){
        return SingletonHolder.INSTANCE;
    }
    public synchronized void putTime(int hashcode,long time,boolean useCache){
        mTimeMap.put(hashcode,new TimeData(time,useCache));
    }
    public synchronized TimeData getTime(int hashcode){
        return mTimeMap.remove(hashcode);
    }
    public static class TimeData{
        public final long time;
        public final boolean useCache;

        public TimeData(long time, boolean useCache) {
            this.time = time;
            this.useCache = useCache;
        }
    }
    private static class SingletonHolder {
        /**
         * The holder class builds the instance lazily on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        private static final TimeMap INSTANCE = new TimeMap();
    }
}
