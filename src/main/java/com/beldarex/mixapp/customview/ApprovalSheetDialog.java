/*
 * Builds a bottom-sheet list of approval sheets from the approval response cached in MemoryCache,
 * with flight, hotel and train endorsement rows nested under each sheet header. The context-only
 * constructor and the constructor taking an order number and approval type call initView. initView
 * inflates the layout, wires the close button and runs initData, which turns the cached response
 * into ApprovalEntity objects and adapter cells. adapterList matches the adapter's rows one for
 * one: the header listener inserts or removes a sheet's child entries in adapterList and the
 * matching cells in RVBaseAdapter together. Picking a sheet or a child row dismisses the dialog,
 * writes control item ids and employee ids into MemoryCache, and posts a TripControlEvent or
 * ForceControlEvent on the default EventBus.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.cell.ApprovalFlightCell;
import com.beldarex.mixapp.cell.ApprovalHotelCell;
import com.beldarex.mixapp.cell.ApprovalSheetCell;
import com.beldarex.mixapp.cell.ApprovalTrainCell;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.RVBaseCell;
import com.beldarex.mixapp.entity.ApprovalEntity;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalSheetEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TripControlEvent;
import com.beldarex.mixapp.minterface.OnItemClickListener;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.utils.ApprovalOperateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listeners read adapterList by row position, so it must list the same entities in the same
 * order as the cells held by rvBaseAdapter.
 */
public class ApprovalSheetDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Root view inflated from dialog_approvalsheet_layout; only initView sets it.
     */
    private View contentView;
    /**
     * Copied onto every child entity when that child is added to adapterList, replacing the
     * per-product approvalType set in initData; it stays empty when the context-only constructor
     * is used.
     */
    private String mApprovalType = "";

    /**
     * Flat list of sheet headers, each followed by its child entries while it is expanded.
     */
    private List<ApprovalEntity> adapterList = new ArrayList<>();
    private RVBaseAdapter rvBaseAdapter;
    /**
     * Compared with each sheet's approvalNumber; null or empty means no sheet is moved and the
     * first sheet is expanded instead.
     */
    private String mFirstEntityOrderNo;//首个单子的单号
    /**
     * Cells built once in initData and given to the adapter; later expands build their own short
     * lists.
     */
    private List<Cell> cellList = new ArrayList<>();

    /**
     * Builds the full list with no preferred first sheet and an empty approval type.
     */
    public ApprovalSheetDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Passes only to super; no layout is inflated and initData is not run.
     */
    public ApprovalSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * The fields are assigned before initView because initData reads mFirstEntityOrderNo and
     * mApprovalType while it builds rows.
     */
    public ApprovalSheetDialog(@NonNull Context context, String firstApprovalOrderNo, String approvalType) {
        super(context);
        mApprovalType = approvalType;
        mFirstEntityOrderNo = firstApprovalOrderNo;
        initView(context);
    }

    /**
     * Passes only to super without inflating content or loading data.
     */
    protected ApprovalSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(Context context) {
        // The adapter must exist before initData, which ends by calling addAll on it.
        rvBaseAdapter = new RVBaseAdapter();
        // Inflated with a null parent; the bottom sheet receives it through setContentView below.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_approvalsheet_layout, null);
        BottomRecycleview recyclerView = (BottomRecycleview) contentView.findViewById(R.id.rcv);
        RelativeLayout closebutton = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        // The dialog itself is the listener, so onClick only ever sees clicks on the close area.
        closebutton.setOnClickListener(this);
        recyclerView.setAdapter(rvBaseAdapter);

        initData();
        setContentView(contentView);
    }

    /**
     * Works in four passes: response entries become sheet headers, the preferred sheet is moved
     * first and expanded, each sheet gets flight, hotel and train children, then adapterList and
     * the cells are built. It reads MemoryCache.INSTANCE.mGetApprovalResBody with no null check,
     * so the response must be cached before the dialog is created.
     */
    private void initData() {
        List<ApprovalSheetEntity> approvalSheetEntityList = new ArrayList<>();

        // One ApprovalSheetEntity per response entry, in response order; an empty list gives an
        // empty dialog.
        for (int i = 0; i < MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size(); i++) {
            //初始化第一级数据
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean thirdApprovalOrder = MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.get(i);
            ApprovalSheetEntity approvalSheetEntity = new ApprovalSheetEntity();
            // thirdBean keeps a reference to the response entry; orderInTravel later looks it up
            // with indexOf to get the entry's original index after reordering.
            approvalSheetEntity.thirdBean = thirdApprovalOrder;
            approvalSheetEntity.approvalNumber = thirdApprovalOrder.approvalOrder;
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprvoalOrderTravelInfoBean apprvoalOrderTravelInfo = thirdApprovalOrder.apprvoalOrderTravelInfo;
            //如果没有审批规则，赋值给一个空的
            if (thirdApprovalOrder.approvalShowRuleDto == null) {
                // Replacing null inside the cached response means later readers of the same bean
                // also see a non-null rule object.
                thirdApprovalOrder.approvalShowRuleDto = new GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprovalShowRuleDto();
            }
            approvalSheetEntity.mApprovalShowRuleDto = thirdApprovalOrder.approvalShowRuleDto;
            approvalSheetEntity.bookEmployeeName = apprvoalOrderTravelInfo.bookEmployeeName;
            // Names are appended with 、 placed before every name except the first, so passengers
            // A, B, C append A、B、C to the field; an empty list leaves it untouched.
            for (int j = 0; j < apprvoalOrderTravelInfo.passengerList.size(); j++) {
                if (j != 0) {
                    approvalSheetEntity.passnegers += "、";
                }
                approvalSheetEntity.passnegers += apprvoalOrderTravelInfo.passengerList.get(j).employeeName;
            }
            approvalSheetEntity.bookEmployeeId = apprvoalOrderTravelInfo.bookEmployeeId;
            // Same joining for departure and arrival cities, while departPlace and destination
            // below keep only the first city, or an empty string when there is none.
            for (int j = 0; j < apprvoalOrderTravelInfo.fromCities.size(); j++) {
                if (j != 0) {
                    approvalSheetEntity.showDepartPlace += "、";
                }
                approvalSheetEntity.showDepartPlace += apprvoalOrderTravelInfo.fromCities.get(j);
            }
            for (int j = 0; j < apprvoalOrderTravelInfo.toCities.size(); j++) {
                if (j != 0) {
                    approvalSheetEntity.showDestination += "、";
                }
                approvalSheetEntity.showDestination += apprvoalOrderTravelInfo.toCities.get(j);
            }
            approvalSheetEntity.departPlace = apprvoalOrderTravelInfo.fromCities.size() == 0 ? "" : apprvoalOrderTravelInfo.fromCities.get(0);
            approvalSheetEntity.destination = apprvoalOrderTravelInfo.toCities.size() == 0 ? "" : apprvoalOrderTravelInfo.toCities.get(0);
            // Ranges are written as begin 至 end, so a begin value B and end value E give B至E.
            approvalSheetEntity.startTime = apprvoalOrderTravelInfo.departBeginDate + "至" + apprvoalOrderTravelInfo.departEndDate;
            approvalSheetEntity.endTime = apprvoalOrderTravelInfo.arriveBeginDate + "至" + apprvoalOrderTravelInfo.arriveEndDate;
            // An empty totalLimit leaves budget empty; otherwise the symbol string resource is put
            // in front, so 800 becomes the symbol followed by 800.
            approvalSheetEntity.budget = apprvoalOrderTravelInfo.totalLimit.isEmpty() ? "" : getContext().getString(R.string.symbol) + apprvoalOrderTravelInfo.totalLimit;
            approvalSheetEntity.days = apprvoalOrderTravelInfo.travelDays;
            // Within this method headers get type 6, flights 7, hotels 8 and trains 9.
            approvalSheetEntity.type = 6;
            //根据整单的控制情况设置是否管控
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("2")) {
                approvalSheetEntity.isTravelControl = true;
            }
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("3")) {
                approvalSheetEntity.isTravelControl = false;
            }
            approvalSheetEntityList.add(approvalSheetEntity);
        }

        //指定了首个单号时把对应的单子移到首位并展开，否则展开第一个单子
        String firstControlApprovalOrder = mFirstEntityOrderNo == null ? "" : mFirstEntityOrderNo;
        if (!firstControlApprovalOrder.isEmpty()) {
            // Only the first sheet with a matching number moves: with four sheets and a match at
            // index 2, the order becomes 2, 0, 1, 3. If none matches, no sheet is expanded and no
            // divider is hidden.
            for (int i = 0; i < approvalSheetEntityList.size(); i++) {
                if (firstControlApprovalOrder.equals(approvalSheetEntityList.get(i).approvalNumber)) {
                    ApprovalSheetEntity sheetEntity = approvalSheetEntityList.get(i);
                    sheetEntity.isExpand = true;
                    sheetEntity.isShowDivider = false;//第一个分割线不显示
                    // Removing before inserting keeps the sheet in the list once, and the break
                    // stops the scan because indices shift after the move.
                    approvalSheetEntityList.remove(i);
                    approvalSheetEntityList.add(0, sheetEntity);
                    break;
                }
            }
        } else {
            // Guards an empty response before touching index 0.
            if (!approvalSheetEntityList.isEmpty()) {
                approvalSheetEntityList.get(0).isShowDivider = false;
                approvalSheetEntityList.get(0).isExpand = true;
            }
        }

        // The endorsement lists are read from each sheet's own thirdBean, so the sheet order may
        // differ from thirdApprovalOrderResponsDTOS at this point.
        for (int i = 0; i < approvalSheetEntityList.size(); i++) {
            ApprovalSheetEntity sheetEntity = approvalSheetEntityList.get(i);
            // Stamped on every child as approvalOrder, which the child-row listener later writes
            // to MemoryCache.approvalOrder.
            String departOrderNo = approvalSheetEntityList.get(i).approvalNumber;
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean> flightEndorsementDetailDTO =
                    sheetEntity.thirdBean.flightEndorsementDetailDTO;
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean> hotelEndorsementDetailDTO =
                    sheetEntity.thirdBean.hotelEndorsementDetailDTO;
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean> trainEndorsementDetailDTO =
                    sheetEntity.thirdBean.trainEndorsementDetailDTO;
            // A missing list becomes an empty local list, so a sheet with no details of a kind
            // gets no children of that kind; the cached response is not changed here.
            if (flightEndorsementDetailDTO == null) {
                flightEndorsementDetailDTO = new ArrayList<>();
            }
            if (hotelEndorsementDetailDTO == null) {
                hotelEndorsementDetailDTO = new ArrayList<>();
            }
            if (trainEndorsementDetailDTO == null) {
                trainEndorsementDetailDTO = new ArrayList<>();
            }

            // Children are added as all flights, then all hotels, then all trains, and this is the
            // order they appear under an expanded header.
            for (int j = 0; j < flightEndorsementDetailDTO.size(); j++) {
                //初始化飞机数据
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean flightObj = flightEndorsementDetailDTO.get(j);
                ApprovalFlightEntity approvalFlightEntity = new ApprovalFlightEntity();
                approvalFlightEntity.flightObj = flightObj;
                approvalFlightEntity.productType = flightObj.productType;
                approvalFlightEntity.fromCityThirdCode = flightObj.fromCities.size() == 0 ? "" : flightObj.fromCities.get(0).cityThirdCode;
                approvalFlightEntity.toCityThirdCode = flightObj.toCities.size() == 0 ? "" : flightObj.toCities.get(0).cityThirdCode;
                // The same passenger list is turned into employeeIds with argument 1 and into
                // bookEmployeeName with argument 0.
                approvalFlightEntity.employeeIds = ApprovalOperateUtils.listToString(flightObj.passengerList, 1);
                approvalFlightEntity.controlItemId = flightObj.itemId;
                approvalFlightEntity.approvalOrder = departOrderNo;
                approvalFlightEntity.bookEmployeeName = ApprovalOperateUtils.listToString(flightObj.passengerList, 0);
                approvalFlightEntity.flightClass = ApprovalOperateUtils.getFlightClass(flightObj.seatClass);
                // An empty limitPrice shows "--"; otherwise the symbol string is put in front of
                // it.
                approvalFlightEntity.budget = flightObj.limitPrice.isEmpty() ? "--" : getContext().getString(R.string.symbol) + flightObj.limitPrice;
                approvalFlightEntity.type = 7;
                approvalFlightEntity.startCity = flightObj.fromCities.size() == 0 ? "" : flightObj.fromCities.get(0).cityName;
                approvalFlightEntity.IsStartInter = flightObj.fromCities.size() == 0 ? "0" : flightObj.fromCities.get(0).cityType;
                // City names are joined with 、 as in the sheet header; startCity and endCity keep
                // only the first name.
                for (int k = 0; k < flightObj.fromCities.size(); k++) {
                    if (k != 0) {
                        approvalFlightEntity.showStartCitys += "、";
                    }
                    approvalFlightEntity.showStartCitys += flightObj.fromCities.get(k).cityName;
                }
                for (int k = 0; k < flightObj.toCities.size(); k++) {
                    if (k != 0) {
                        approvalFlightEntity.showEndCitys += "、";
                    }
                    approvalFlightEntity.showEndCitys += flightObj.toCities.get(k).cityName;
                }
                approvalFlightEntity.endCity = flightObj.toCities.size() == 0 ? "" : flightObj.toCities.get(0).cityName;
                approvalFlightEntity.IsEndInter = flightObj.toCities.size() == 0 ? "" : flightObj.toCities.get(0).cityType;
                // depart shows begin至end, while startDate and returnDate keep the two ends
                // separately.
                approvalFlightEntity.depart = flightObj.departBeginDate + "至" + flightObj.departEndDate;
                approvalFlightEntity.startDate = flightObj.departBeginDate;
                approvalFlightEntity.returnDate = flightObj.departEndDate;
                approvalFlightEntity.tabItem = 0;
                // productType "1" gives approvalType "2" and any other value gives "1";
                // productType must be non-null. The value is replaced by mApprovalType when the
                // row is added to adapterList.
                if (approvalFlightEntity.productType.equals("1")) {
                    approvalFlightEntity.approvalType = "2";
                } else {
                    approvalFlightEntity.approvalType = "1";
                }

                sheetEntity.approvalEntityList.add(approvalFlightEntity);
            }

            for (int j = 0; j < hotelEndorsementDetailDTO.size(); j++) {
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean hotelObj = hotelEndorsementDetailDTO.get(j);
                ApprovalHotelEntity approvalHotelEntity = new ApprovalHotelEntity();
                approvalHotelEntity.hotelObj = hotelObj;
                approvalHotelEntity.employeeIds = ApprovalOperateUtils.listToString(hotelObj.passengerList, 1);
                approvalHotelEntity.controlItemId = hotelObj.itemId;
                approvalHotelEntity.approvalOrder = departOrderNo;
                approvalHotelEntity.bookEmployeeName = ApprovalOperateUtils.listToString(hotelObj.passengerList, 0);
                // The budget text comes from getHotelBudget with the maximum and minimum limits.
                approvalHotelEntity.budget = ApprovalOperateUtils.getHotelBudget(hotelObj.limitMaxPrice, hotelObj.limitMinPrice);
                approvalHotelEntity.type = 8;
                // Check-in cities are joined with 、, while checkInCity and checkInCityId take the
                // first entry, or an empty string when there is none.
                for (int k = 0; k < hotelObj.toCities.size(); k++) {
                    if (k != 0) {
                        approvalHotelEntity.showCheckInCity += "、";
                    }
                    approvalHotelEntity.showCheckInCity += hotelObj.toCities.get(k).cityName;
                }
                approvalHotelEntity.checkInCity = hotelObj.toCities.size() == 0 ? "" : hotelObj.toCities.get(0).cityName;
                approvalHotelEntity.checkInCityId = hotelObj.toCities.size() == 0 ? "" : hotelObj.toCities.get(0).cityId;
                approvalHotelEntity.checkInBeginDate = hotelObj.checkInBeginDate;
                approvalHotelEntity.checkInEndDate = hotelObj.checkInEndDate;
                approvalHotelEntity.checkOutBeginDate = hotelObj.checkOutBeginDate;
                approvalHotelEntity.checkOutEndDate = hotelObj.checkOutEndDate;
                approvalHotelEntity.tabItem = 1;
                approvalHotelEntity.approvalType = "3";

                sheetEntity.approvalEntityList.add(approvalHotelEntity);
            }

            for (int j = 0; j < trainEndorsementDetailDTO.size(); j++) {
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean trainObj = trainEndorsementDetailDTO.get(j);
                ApprovalTrainEntity approvalTrainEntity = new ApprovalTrainEntity();
                approvalTrainEntity.trainObj = trainObj;
                approvalTrainEntity.employeeIds = ApprovalOperateUtils.listToString(trainObj.passengerList, 1);
                approvalTrainEntity.controlItemId = trainObj.itemId;
                approvalTrainEntity.approvalOrder = departOrderNo;
                approvalTrainEntity.bookEmployeeName = ApprovalOperateUtils.listToString(trainObj.passengerList, 0);
                // Same "--" fallback and symbol prefix as the flight budget.
                approvalTrainEntity.budget = trainObj.limitPrice.isEmpty() ? "--" : getContext().getString(R.string.symbol) + trainObj.limitPrice;
                approvalTrainEntity.type = 9;
                // Like the other children, this value is replaced by mApprovalType once the row is
                // shown.
                approvalTrainEntity.approvalType = "5";
                for (int k = 0; k < trainObj.fromCities.size(); k++) {
                    if (k != 0) {
                        approvalTrainEntity.showStartCity += "、";
                    }
                    approvalTrainEntity.showStartCity += trainObj.fromCities.get(k).cityName;
                }
                for (int k = 0; k < trainObj.toCities.size(); k++) {
                    if (k != 0) {
                        approvalTrainEntity.showEndCity += "、";
                    }
                    approvalTrainEntity.showEndCity += trainObj.toCities.get(k).cityName;
                }
                approvalTrainEntity.startCity = trainObj.fromCities.size() == 0 ? "" : trainObj.fromCities.get(0).cityName;
                approvalTrainEntity.endCity = trainObj.toCities.size() == 0 ? "" : trainObj.toCities.get(0).cityName;
                approvalTrainEntity.startDate = trainObj.departBeginDate;
                approvalTrainEntity.endDate = trainObj.departEndDate;
                approvalTrainEntity.trainClass = ApprovalOperateUtils.getTrainSeats(trainObj.seatClass);
                approvalTrainEntity.tabItem = 2;

                sheetEntity.approvalEntityList.add(approvalTrainEntity);
            }
        }
        // Rebuilt from scratch so the cells created from it below line up with it index for index.
        adapterList = new ArrayList<>();
        for (int i = 0; i < approvalSheetEntityList.size(); i++) {
            ApprovalSheetEntity sheetEntity = approvalSheetEntityList.get(i);
            adapterList.add(sheetEntity);
            //只有在controlNeeded为3并且默认展开的状态下才去添加子Cell里的数据
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("3") && sheetEntity.isExpand) {
                for (int j = 0; j < sheetEntity.approvalEntityList.size(); j++) {
                    ApprovalEntity approvalEntity = sheetEntity.approvalEntityList.get(j);
                    approvalEntity.thirdBean = sheetEntity.thirdBean;
                    approvalEntity.approvalType = mApprovalType;
                    //判断是否是审批单里最后一个，是则设置其分割线标志
                    if ((j == sheetEntity.approvalEntityList.size() - 1)) {
                        approvalEntity.isLastInApprovalSheet = true;
                    }
                    adapterList.add(approvalEntity);
                }
            }
        }
        // Headers get ApprovalSheetCell with the header listener, flight, hotel and train entries
        // get their own cells with mOrderClickListener, and any other ApprovalEntity subtype gets
        // no cell.
        for (int i = 0; i < adapterList.size(); i++) {
            RVBaseCell rvBaseCell = null;
            ApprovalEntity departorderSheet = adapterList.get(i);
            if (departorderSheet instanceof ApprovalSheetEntity) {
                //添加第一级标题Cell
                ApprovalSheetEntity approvalSheet = (ApprovalSheetEntity) departorderSheet;
                rvBaseCell = new ApprovalSheetCell(approvalSheet, mOnItemClickListener);
            } else if (departorderSheet instanceof ApprovalFlightEntity) {
                ApprovalFlightEntity approvalFlight = (ApprovalFlightEntity) departorderSheet;
                rvBaseCell = new ApprovalFlightCell(approvalFlight, mOrderClickListener);
            } else if (departorderSheet instanceof ApprovalHotelEntity) {
                ApprovalHotelEntity approvalHotel = (ApprovalHotelEntity) departorderSheet;
                rvBaseCell = new ApprovalHotelCell(approvalHotel, mOrderClickListener);
            } else if (departorderSheet instanceof ApprovalTrainEntity) {
                ApprovalTrainEntity approvalTrain = (ApprovalTrainEntity) departorderSheet;
                rvBaseCell = new ApprovalTrainCell(approvalTrain, mOrderClickListener);
            }
            if (rvBaseCell != null) {
                cellList.add(rvBaseCell);
            }
        }
        // All cells are handed to the adapter in one call, in adapterList order.
        rvBaseAdapter.addAll(cellList);
    }

    /**
     * Header listener: click expands or collapses a sheet's children, and orderInTravel selects
     * the whole sheet.
     */
    private ApprovalSheetCell.OnItemClickListener mOnItemClickListener = new ApprovalSheetCell.OnItemClickListener() {
        @Override
        public void click(int position, boolean isExpand) {
            // position is used as an index into adapterList, so the cast holds only while the
            // header sits at that index.
            ApprovalSheetEntity sheetEntity = (ApprovalSheetEntity) adapterList.get(position);
            sheetEntity.isExpand = isExpand;
            // For a header at 0 with three children, startPosition is 1, addCount 3 and endPositon
            // 4, so rows 1 to 3 are inserted or removed.
            int startPosition = position + 1;//起始刷新位置
            int addCount = sheetEntity.approvalEntityList.size();
            int endPositon = startPosition + addCount;//终点刷新位置
            if (isExpand) {
                // On expand, each child's approvalType is reset to mApprovalType and the last
                // child is flagged, then each is inserted right after the header in list order.
                for (int i = 0; i < sheetEntity.approvalEntityList.size(); i++) {
                    ApprovalEntity approvalEntity = sheetEntity.approvalEntityList.get(i);
                    approvalEntity.approvalType = mApprovalType;
                    //判断是否是审批单里最后一个，是则设置其分割线标志
                    if ((i == sheetEntity.approvalEntityList.size() - 1)) {
                        approvalEntity.isLastInApprovalSheet = true;
                    }
                    adapterList.add((startPosition + i), approvalEntity);
                }

                //刷新部分
                List<Cell> expandCellList = new ArrayList<>();
                // Cells are built only for the rows just inserted, and expandList gets the start
                // and count so the adapter adds them at the same positions.
                for (int i = startPosition; i < endPositon; i++) {
                    RVBaseCell cell = null;
                    ApprovalEntity orderSheet = adapterList.get(i);
                    if (orderSheet instanceof ApprovalSheetEntity) {
                        //添加第一级标题Cell
                        ApprovalSheetEntity approvalSheet = (ApprovalSheetEntity) orderSheet;
                        cell = new ApprovalSheetCell(approvalSheet, mOnItemClickListener);
                    } else if (orderSheet instanceof ApprovalFlightEntity) {
                        ApprovalFlightEntity dflightOrderSheet = (ApprovalFlightEntity) orderSheet;
                        cell = new ApprovalFlightCell(dflightOrderSheet, mOrderClickListener);
                    } else if (orderSheet instanceof ApprovalHotelEntity) {
                        ApprovalHotelEntity dhotelOrderSheet = (ApprovalHotelEntity) orderSheet;
                        cell = new ApprovalHotelCell(dhotelOrderSheet, mOrderClickListener);
                    } else if (orderSheet instanceof ApprovalTrainEntity) {
                        ApprovalTrainEntity dtrainOrderSheet = (ApprovalTrainEntity) orderSheet;
                        cell = new ApprovalTrainCell(dtrainOrderSheet, mOrderClickListener);
                    }
                    if (cell != null) {
                        expandCellList.add(cell);
                    }
                }
                rvBaseAdapter.expandList(startPosition, expandCellList, addCount);
            } else {
                // Collapse removes the same range from adapterList before retract removes the
                // cells, keeping both lists aligned; it expects the sheet's children to occupy the
                // rows right after the header.
                adapterList.subList(startPosition, endPositon).clear();
                rvBaseAdapter.retract(startPosition, endPositon, addCount);
            }
        }

        //订单操作
        @Override
        public void orderInTravel(int position) {
            // The dialog is closed first; the rest only writes shared state and posts an event.
            dismiss();
            ApprovalSheetEntity sheetEntity = (ApprovalSheetEntity) adapterList.get(position);
            MemoryCache.INSTANCE.approvalOrder = sheetEntity.approvalNumber;
            // Each child writes the control item id and employee ids for its kind, so when two
            // children of the same kind exist, the later one overwrites the earlier.
            for (int i = 0; i < sheetEntity.approvalEntityList.size(); i++) {
                ApprovalEntity apporvalEntity = sheetEntity.approvalEntityList.get(i);
                if (apporvalEntity instanceof ApprovalFlightEntity) {
                    ApprovalFlightEntity approvalFlightEntity = (ApprovalFlightEntity) apporvalEntity;
                    //如果是国际机票则走国际机票通道
                    if (approvalFlightEntity.productType.equals("1")) {
                        MemoryCache.INSTANCE.inter_plane_controlItemId = approvalFlightEntity.controlItemId;
                    } else {
                        MemoryCache.INSTANCE.dometic_plane_controlItemId = approvalFlightEntity.controlItemId;
                    }
                    MemoryCache.INSTANCE.plane_employeeIds = approvalFlightEntity.employeeIds;
                } else if (apporvalEntity instanceof ApprovalHotelEntity) {
                    ApprovalHotelEntity approvalFlightEntity = (ApprovalHotelEntity) apporvalEntity;
                    MemoryCache.INSTANCE.hotel_controlItemId = approvalFlightEntity.controlItemId;
                    MemoryCache.INSTANCE.hotel_employeeIds = approvalFlightEntity.employeeIds;
                } else if (apporvalEntity instanceof ApprovalTrainEntity) {
                    ApprovalTrainEntity approvalFlightEntity = (ApprovalTrainEntity) apporvalEntity;
                    MemoryCache.INSTANCE.train_controlItemId = approvalFlightEntity.controlItemId;
                    MemoryCache.INSTANCE.train_employeeIds = approvalFlightEntity.employeeIds;
                }
            }

            // Marks a whole-sheet selection; the child-row listener sets this flag back to false.
            MemoryCache.INSTANCE.isInForcedControl = true;
            // The event carries the index of thirdBean in the cached response, not the row
            // position, so moving the preferred sheet first does not change it; indexOf gives -1
            // if the bean is no longer in that list.
            TripControlEvent tripControlEvent = new TripControlEvent(MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.indexOf(sheetEntity.thirdBean));

            EventBus.getDefault().post(tripControlEvent);
        }

    };

    //子cell点击事件
    private OnItemClickListener mOrderClickListener = new OnItemClickListener() {
        @Override
        public void click(int position) {
            // The whole-sheet flag is cleared before the flag for the chosen kind is set; flags
            // for other kinds set by an earlier pick are not cleared here.
            MemoryCache.INSTANCE.isInForcedControl = false;
            dismiss();
            // Read after dismiss, which is fine since adapterList is not changed by dismissing.
            ApprovalEntity approvalEntity = (ApprovalEntity) adapterList.get(position);
            MemoryCache.INSTANCE.approvalOrder = approvalEntity.approvalOrder;
            // A flight stores the entity and its employee ids; productType "1" routes the control
            // item id to inter_plane_controlItemId, and any other value to
            // dometic_plane_controlItemId.
            if (approvalEntity instanceof ApprovalFlightEntity) {
                MemoryCache.INSTANCE.isInFlightForcedControl = true;
                MemoryCache.INSTANCE.approvalFlightEntity = (ApprovalFlightEntity) approvalEntity;
                //如果是国际机票则走国际机票通道
                if (MemoryCache.INSTANCE.approvalFlightEntity.productType.equals("1")) {
                    MemoryCache.INSTANCE.inter_plane_controlItemId = MemoryCache.INSTANCE.approvalFlightEntity.controlItemId;
                } else {
                    MemoryCache.INSTANCE.dometic_plane_controlItemId = MemoryCache.INSTANCE.approvalFlightEntity.controlItemId;
                }
                MemoryCache.INSTANCE.plane_employeeIds = MemoryCache.INSTANCE.approvalFlightEntity.employeeIds;
            }

            // A hotel stores its entity, control item id and employee ids in the hotel fields.
            if (approvalEntity instanceof ApprovalHotelEntity) {
                MemoryCache.INSTANCE.isInHotelForcedControl = true;
                MemoryCache.INSTANCE.approvalHotelEntity = (ApprovalHotelEntity) approvalEntity;
                MemoryCache.INSTANCE.hotel_controlItemId = MemoryCache.INSTANCE.approvalHotelEntity.controlItemId;
                MemoryCache.INSTANCE.hotel_employeeIds = MemoryCache.INSTANCE.approvalHotelEntity.employeeIds;
            }

            // A train stores its entity, control item id and employee ids in the train fields.
            if (approvalEntity instanceof ApprovalTrainEntity) {
                MemoryCache.INSTANCE.isInTrainForcedControl = true;
                MemoryCache.INSTANCE.approvalTrainEntity = (ApprovalTrainEntity) approvalEntity;
                MemoryCache.INSTANCE.train_controlItemId = MemoryCache.INSTANCE.approvalTrainEntity.controlItemId;
                MemoryCache.INSTANCE.train_employeeIds = MemoryCache.INSTANCE.approvalTrainEntity.employeeIds;
            }

            Log.d("ApprovalSheetDialog", "position:" + position);
            // The event carries the entity and its row position in this dialog's list, not an
            // index into the response.
            ForceControlEvent forceControlEvent = new ForceControlEvent(approvalEntity, position);

            EventBus.getDefault().post(forceControlEvent);
        }
    };

    /**
     * Only the close area registers the dialog as its listener, so every click here just
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
