/*
 * Holds shared in-memory app state in one object reached through the static INSTANCE field, with
 * no synchronization or persistence. Most fields are approval and booking-control settings: the
 * order number, forced-control flags per product, control item ids, approver id strings and the
 * current flight, hotel and train approval entities. There is also an app-foreground flag, a
 * first-launch flag and a map of car search parameters keyed by Integer. Callers read and write
 * the public fields directly; only the first-launch flag is private and goes through a getter and
 * setter.
 */
package com.beldarex.mixapp.cache;

import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.entity.SearchCarParamsMapEntity;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {

    /**
     * The instance is created eagerly at class load; the field is public and not final, so a
     * caller can reassign it, and every later read of INSTANCE sees the new object.
     */
    public static MemoryCache INSTANCE = new MemoryCache();

    public boolean isAppForeground;
    private boolean isFirstInApp;

    public boolean isFirstInApp() {
        return isFirstInApp;
    }

    public void setIsFirstInApp(boolean isFirstInApp) {
        this.isFirstInApp = isFirstInApp;
    }
    /**
     * 申请单号
     */
    public String oaNo;

    /**
     * 是否强制管控
     */
    public boolean isInForcedControl;

    //是否强制预订火车
    public boolean isInTrainForcedControl;

    //是否强制预订机票
    public boolean isInFlightForcedControl;

    //是否强制预订酒店
    public boolean isInHotelForcedControl;

    /**
     * Empty-string defaults here and on the control item ids below make reads return "" rather
     * than null until a value is assigned.
     */
    public String approvalOrder = "";

    /**
     * 国际机票管控项ID
     */
    public String inter_plane_controlItemId = "";

    /**
     * 国内机票管控项ID
     */
    public String dometic_plane_controlItemId = "";

    public String tvLocationNotePickTrain;

    //是否能重新选择时间
    public boolean canSelectTimePickTrain = true;

    /**
     * 酒店管控项ID
     */
    public String hotel_controlItemId = "";

    /**
     * 火车管控项ID
     */
    public String train_controlItemId = "";

    /**
     * 用车管控项ID
     */
    public String car_controlItemId = "";

    /**
     * 机票需要审批的人员
     */
    public String plane_employeeIds = "3";

    /**
     * 火车需要审批的人员
     */
    public String train_employeeIds = "3";

    /**
     * 酒店需要审批的人员
     */
    public String hotel_employeeIds = "3";

    //其他系统权限
    public GetCorporationAuthorityV2ResBody.OtherAuthorityDTO mOtherAuthorityDTO = new GetCorporationAuthorityV2ResBody.OtherAuthorityDTO();

    public ApprovalFlightEntity approvalFlightEntity;

    public ApprovalHotelEntity approvalHotelEntity;

    public ApprovalTrainEntity approvalTrainEntity;

    /**
     * Starts as an empty response object rather than null, so callers can read its fields before
     * any response is stored.
     */
    public GetApprovalResBody mGetApprovalResBody = new GetApprovalResBody();

    /**
     * A HashMap keyed by Integer: a put with an existing key replaces the earlier entry, and a get
     * for an absent key returns null.
     */
    public Map<Integer,SearchCarParamsMapEntity> map = new HashMap<>();
}
