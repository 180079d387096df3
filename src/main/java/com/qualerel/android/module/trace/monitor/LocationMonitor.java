/*
 * Wraps a LocationTraceEntity instead of a key map. getData returns the entity set through
 * setLocationTraceEntity unchanged, and report hands this monitor to the Reporter singleton's
 * commit. The entity should be set before reporting, or getData returns null.
 */
package com.qualerel.android.module.trace.monitor;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.android.module.trace.entity.LocationTraceEntity;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.string.StringConversionUtil;

public class LocationMonitor implements IMonitor {

    private LocationTraceEntity mLocationTraceEntity;

    @Override
    public Object getData() {
        return mLocationTraceEntity;
    }


    public LocationMonitor setLocationTraceEntity(LocationTraceEntity entity) {
        this.mLocationTraceEntity = entity;

        return this;
    }

    /**
     * 获取数据级别
     */
    @Override
    public int getDataLevel() {
        if (mLocationTraceEntity != null) {
            // The entity's level text is passed to StringConversionUtil.parseInt with 2 as its
            // second argument, and with no entity set the level is 2 directly.
            return StringConversionUtil.parseInt(mLocationTraceEntity.level, 2);
        }

        return 2;
    }


    public void report() {
        Reporter.getInstance().commit(this);
    }
}
