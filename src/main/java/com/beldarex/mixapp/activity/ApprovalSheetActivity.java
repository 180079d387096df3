/*
 * Screen that lists approval sheets from the cached approval response, with each sheet's flight,
 * hotel and train items. initData reads MemoryCache, builds one ApprovalSheetEntity per response
 * entry and fills its item list. It flattens sheets and, for an expanded sheet, its items into
 * adapterList, then turns each entry into a Cell for the RecyclerView adapter. adapterList and the
 * adapter rows stay index-aligned, and the sheet and item click listeners use that shared index.
 * Picking an item or a whole sheet posts a ForceControlEvent or TravelControlEvent on EventBus and
 * closes the screen.
 */
package com.beldarex.mixapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.cell.ApprovalFlightCell;
import com.beldarex.mixapp.cell.ApprovalHotelCell;
import com.beldarex.mixapp.cell.ApprovalSheetCell;
import com.beldarex.mixapp.cell.ApprovalTrainCell;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalEntity;
import com.beldarex.mixapp.entity.ApprovalSheetEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.TravelControlEvent;
import com.beldarex.mixapp.minterface.OnItemClickListener;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.utils.ApprovalOperateUtils;
import com.beldarex.mixapp.utils.ValueFinder;
import com.beldarex.mixapp.utils.ViewFinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ApprovalSheetActivity extends AppCompatActivity
        implements View.OnClickListener{

    BusinessTravelApplication mApplication;
    private RelativeLayout rlBack;
    private RVBaseAdapter mRVBaseAdapter;
    /**
     * Sheets in display order, after the chosen sheet has been moved to the front. Each sheet owns
     * its item list, which is filled in initData.
     */
    private List<ApprovalSheetEntity> approvalSheetEntityList;
    private ApprovalSheetEntity mApprovalSheetEntity;
    /**
     * Flattened rows, one per adapter cell in the same order. Sheet rows and the rows of an
     * expanded sheet's items share this index space, so every insert or removal here must be
     * matched in mRVBaseAdapter.
     */
    private List<ApprovalEntity> adapterList = new ArrayList<>();
    private MyRecycleView mMyRecycleView;
    private String approvalOrderNum;
    /**
     * These three fields hold the last flight, hotel and train item found by orderInTravel. They
     * are not reset between calls.
     */
    ApprovalFlightEntity mApprovalFlightEntity;
    ApprovalHotelEntity mApprovalHotelEntity;
    ApprovalTrainEntity mApprovalTrainEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approvalsheet_layout);
        mApplication= (BusinessTravelApplication) getApplication();
        // initView must run first, because initData ends by adding cells to mRVBaseAdapter, which
        // initView creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles clicks on flight, hotel and train item cells. The position is an index into
     * adapterList, so it can point at any row of the flattened list.
     */
    public OnItemClickListener mOrderClickListener = new OnItemClickListener() {
        @Override
        public void click(int position) {
            Log.e("OnItemClickListener",""+position);
            ApprovalEntity mApprovalProductEntity = adapterList.get(position);
            // The event carries the chosen entity and its flattened position, and the screen
            // finishes right after posting.
            EventBus.getDefault().post(new ForceControlEvent(mApprovalProductEntity, position));
            finish();
        }
    };

    /**
     * Cells built once in initData, in the same order as adapterList.
     */
    private List<Cell> cellList=new ArrayList<Cell>();
    private void initData() {
        approvalOrderNum = getIntent().getStringExtra("approvalOrderNumber");
        approvalSheetEntityList = new ArrayList<>();
        // This needs MemoryCache to already hold a GetApprovalResBody with a non-null
        // thirdApprovalOrderResponsDTOS list before the screen opens.
        int approvalSheetSize = MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.size();
        for (int i = 0; i < approvalSheetSize; i++) {
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean mThirdApprovalOrderResponsDTOSBean = MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.get(i);
            mApprovalSheetEntity = new ApprovalSheetEntity();
            mApprovalSheetEntity.approvalNumber = mThirdApprovalOrderResponsDTOSBean.approvalOrder;
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprvoalOrderTravelInfoBean mApprvoalOrderTravelInfoBean = mThirdApprovalOrderResponsDTOSBean.apprvoalOrderTravelInfo;
            // A missing display-rule object is replaced with a new empty one, and that object is
            // stored back on the cached bean. The sheet therefore never holds a null rule.
            if (mThirdApprovalOrderResponsDTOSBean.approvalShowRuleDto==null){
                mThirdApprovalOrderResponsDTOSBean.approvalShowRuleDto = new GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.ApprovalShowRuleDto();
            }
            mApprovalSheetEntity.mApprovalShowRuleDto = mThirdApprovalOrderResponsDTOSBean.approvalShowRuleDto;
            mApprovalSheetEntity.bookEmployeeName = mApprvoalOrderTravelInfoBean.bookEmployeeName;
            // The chained assignment puts the first from-city into both the display field and the
            // raw field. An empty city list gives "".
            mApprovalSheetEntity.showDepartPlace = mApprovalSheetEntity.departPlace = mApprvoalOrderTravelInfoBean.fromCities.size() == 0 ? "" : mApprvoalOrderTravelInfoBean.fromCities.get(0);//出差地点
            mApprovalSheetEntity.showDestination = mApprovalSheetEntity.destination = mApprvoalOrderTravelInfoBean.toCities.size() == 0 ? "" : mApprvoalOrderTravelInfoBean.toCities.get(0);//目的地
            // Both range fields join a begin and an end date with "至". For example, begin 2 and
            // end 5 give "2至5".
            mApprovalSheetEntity.startTime = mApprvoalOrderTravelInfoBean.departBeginDate + "至" + mApprvoalOrderTravelInfoBean.departEndDate;//出发时间
            mApprovalSheetEntity.endTime = mApprvoalOrderTravelInfoBean.arriveBeginDate + "至" + mApprvoalOrderTravelInfoBean.arriveEndDate;//出差终止时间
            // An empty totalLimit leaves the budget as "". Otherwise the currency symbol resource
            // is put in front of the limit text.
            mApprovalSheetEntity.budget = mApprvoalOrderTravelInfoBean.totalLimit.isEmpty() ? "" : ValueFinder.getString(R.string.symbol) + mApprvoalOrderTravelInfoBean.totalLimit;//预算
            mApprovalSheetEntity.days = mApprvoalOrderTravelInfoBean.travelDays;//天数
            // Sheets get type 6, while flight, hotel and train items below get 7, 8 and 9.
            mApprovalSheetEntity.type = 6;
            // When controlNeeded is "2", isTravelControl is true. When it is "3", isTravelControl
            // is false. Any other value leaves the entity's default.
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("2")) {
                mApprovalSheetEntity.isTravelControl = true;
            }
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("3")) {
                mApprovalSheetEntity.isTravelControl = false;
            }
            approvalSheetEntityList.add(mApprovalSheetEntity);
        }
        // Only the first sheet whose number matches the intent extra is moved. It is removed and
        // reinserted at index 0, so sheets before it shift down by one. For example, [A,B,C] with
        // C matching becomes [C,A,B]. If nothing matches, the order stays as it is and no sheet is
        // expanded.
        if (approvalOrderNum != null && !approvalOrderNum.isEmpty()) {//如果是从控制单页面过来的，把那条控制单移到最前并展开
            for (int i = 0; i < approvalSheetEntityList.size(); i++) {
                if (approvalSheetEntityList.get(i).approvalNumber.equals(approvalOrderNum)) {
                    ApprovalSheetEntity mTemp = approvalSheetEntityList.get(i);
                    mTemp.isExpand = true;
                    mTemp.isShowDivider = false;
                    approvalSheetEntityList.remove(i);
                    approvalSheetEntityList.add(0, mTemp);
                    break;
                }
            }
        } else {//直接默认第一个为展开状态
            // With no intent extra, the first sheet is expanded. This assumes at least one sheet;
            // with none, get(0) throws IndexOutOfBoundsException.
            approvalSheetEntityList.get(0).isShowDivider = false;
            approvalSheetEntityList.get(0).isExpand = true;
        }

        for (int j = 0; j < approvalSheetEntityList.size(); j++) {
            String controlNo = approvalSheetEntityList.get(j).approvalNumber;//控制单号
            // 审批单可能已被重新排序，按单号找回对应的数据
            GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean mDto = MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.get(j);
            for (GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean mBean : MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS) {
                if (controlNo != null && controlNo.equals(mBean.approvalOrder)) {
                    mDto = mBean;
                    break;
                }
            }
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean> mList1 = mDto.flightEndorsementDetailDTO;
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean> mList2 = mDto.hotelEndorsementDetailDTO;
            List<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean> mList3 = mDto.trainEndorsementDetailDTO;
            // Null detail lists from the response are replaced with empty lists, so a sheet can
            // end up with zero items of a kind.
            if (mList1==null){
                mList1 =new ArrayList<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean>();
            }
            if (mList2==null){
                mList2 =new ArrayList<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean>();
            }
            if (mList3==null){
                mList3 =new ArrayList<GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean>();
            }
            for (int i = 0; i < mList1.size(); i++) {
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.FlightEndorsementDetailDTOBean mObj1 = mList1.get(i);
                ApprovalFlightEntity mApprovalFlightEntity = new ApprovalFlightEntity();
                mApprovalFlightEntity.fromCityThirdCode = mObj1.fromCities.size() == 0 ? "" : mObj1.fromCities.get(0).cityThirdCode;
                mApprovalFlightEntity.toCityThirdCode = mObj1.toCities.size() == 0 ? "" : mObj1.toCities.get(0).cityThirdCode;
                // Passenger ids and passenger names both come from passengerList. The two calls
                // differ only in the second argument of listToString.
                mApprovalFlightEntity.employeeIds = ApprovalOperateUtils.listToString(mObj1.passengerList, 1);
                mApprovalFlightEntity.controlItemId = mObj1.itemId;
                mApprovalFlightEntity.approvalOrder = controlNo;
                mApprovalFlightEntity.bookEmployeeName = ApprovalOperateUtils.listToString(mObj1.passengerList, 0);
                mApprovalFlightEntity.flightClass = ApprovalOperateUtils.getFlightClass(mObj1.seatClass);//席位
                // An empty flight limit shows "--", unlike the sheet budget, which shows "" when
                // empty.
                mApprovalFlightEntity.budget = mObj1.limitPrice.isEmpty() ? "--" : ValueFinder.getString(R.string.symbol) + mObj1.limitPrice;//限价
                mApprovalFlightEntity.type = 7;
                mApprovalFlightEntity.showStartCitys = mApprovalFlightEntity.startCity = mObj1.fromCities.size() == 0 ? "" : mObj1.fromCities.get(0).cityName;
                mApprovalFlightEntity.showEndCitys = mApprovalFlightEntity.endCity = mObj1.toCities.size() == 0 ? "" : mObj1.toCities.get(0).cityName;
                mApprovalFlightEntity.depart = mObj1.departBeginDate + "至" + mObj1.departEndDate;
                mApprovalFlightEntity.startDate = mObj1.departBeginDate;
                mApprovalFlightEntity.returnDate = mObj1.departEndDate;
                // tabItem is 0 for flight, 1 for hotel and 2 for train. Within each sheet, items
                // are always added as all flights first, then hotels, then trains.
                mApprovalFlightEntity.tabItem = 0;
                approvalSheetEntityList.get(j).approvalEntityList.add(mApprovalFlightEntity);
            }
            for (int i = 0; i < mList2.size(); i++) {
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.HotelEndorsementDetailDTOBean mObj2 = mList2.get(i);
                ApprovalHotelEntity mApprovalHotelEntity = new ApprovalHotelEntity();
                mApprovalHotelEntity.employeeIds = ApprovalOperateUtils.listToString(mObj2.passengerList, 1);
                mApprovalHotelEntity.controlItemId = mObj2.itemId;
                mApprovalHotelEntity.approvalOrder = controlNo;
                mApprovalHotelEntity.bookEmployeeName = ApprovalOperateUtils.listToString(mObj2.passengerList, 0);
                // The hotel budget is formed by ApprovalOperateUtils from the max and min limits
                // rather than from a single limitPrice.
                mApprovalHotelEntity.budget = ApprovalOperateUtils.getHotelBudget(mObj2.limitMaxPrice, mObj2.limitMinPrice);
                mApprovalHotelEntity.type = 8;
                mApprovalHotelEntity.showCheckInCity = mApprovalHotelEntity.checkInCity = mObj2.toCities.size() == 0 ? "" : mObj2.toCities.get(0).cityName;
                // The city id is taken from the first to-city, the same entry used for the city
                // name. An empty list gives "".
                mApprovalHotelEntity.checkInCityId = mObj2.toCities.size() == 0 ? "" : mObj2.toCities.get(0).cityId;
                mApprovalHotelEntity.checkInBeginDate = mObj2.checkInBeginDate;
                mApprovalHotelEntity.checkInEndDate = mObj2.checkInEndDate;
                mApprovalHotelEntity.checkOutBeginDate = mObj2.checkOutBeginDate;
                mApprovalHotelEntity.checkOutEndDate = mObj2.checkOutEndDate;
                mApprovalHotelEntity.tabItem = 1;
                approvalSheetEntityList.get(j).approvalEntityList.add(mApprovalHotelEntity);
            }
            for (int i = 0; i < mList3.size(); i++) {
                GetApprovalResBody.ThirdApprovalOrderResponsDTOSBean.TrainEndorsementDetailDTOBean mObj3 = mList3.get(i);
                ApprovalTrainEntity mApprovalTrainEntity = new ApprovalTrainEntity();
                mApprovalTrainEntity.employeeIds = ApprovalOperateUtils.listToString(mObj3.passengerList, 1);
                mApprovalTrainEntity.controlItemId = mObj3.itemId;
                mApprovalTrainEntity.approvalOrder = controlNo;
                mApprovalTrainEntity.bookEmployeeName = ApprovalOperateUtils.listToString(mObj3.passengerList, 0);
                mApprovalTrainEntity.budget = mObj3.limitPrice.isEmpty() ? "--" : ValueFinder.getString(R.string.symbol) + mObj3.limitPrice;
                mApprovalTrainEntity.type = 9;
                mApprovalTrainEntity.showStartCity = mApprovalTrainEntity.startCity = mObj3.fromCities.size() == 0 ? "" : mObj3.fromCities.get(0).cityName;
                mApprovalTrainEntity.showEndCity = mApprovalTrainEntity.endCity = mObj3.toCities.size() == 0 ? "" : mObj3.toCities.get(0).cityName;
                mApprovalTrainEntity.startDate = mObj3.departBeginDate;
                mApprovalTrainEntity.endDate = mObj3.departEndDate;
                mApprovalTrainEntity.trainClass = ApprovalOperateUtils.getTrainSeats(mObj3.seatClass);//席位
                mApprovalTrainEntity.tabItem = 2;
                approvalSheetEntityList.get(j).approvalEntityList.add(mApprovalTrainEntity);
            }
        }
        //完成数据转型及添加
        for (int i = 0; i < approvalSheetEntityList.size(); i++) {
            ApprovalSheetEntity mApprovalSheetEntity = approvalSheetEntityList.get(i);
            adapterList.add(mApprovalSheetEntity);
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("3") && mApprovalSheetEntity.isExpand) {//展开状态的审批单同时加入其下的审批项
                for (int j = 0; j < mApprovalSheetEntity.approvalEntityList.size(); j++) {
                    ApprovalEntity mApprovalProductEntity = mApprovalSheetEntity.approvalEntityList.get(j);
                    if (j == mApprovalSheetEntity.approvalEntityList.size() - 1) {
                        mApprovalProductEntity.isLastInApprovalSheet = true;
                    }
                    adapterList.add(mApprovalProductEntity);
                }
            }
            if (MemoryCache.INSTANCE.mGetApprovalResBody.controlNeeded.equals("2")) {//都不控制单项，则默认折叠

            }

        }
        //加入集合
        for (int i = 0; i < adapterList.size(); i++) {
            Cell mCell = null;
            ApprovalEntity mApprovalProductEntity = adapterList.get(i);
            if (mApprovalProductEntity instanceof ApprovalSheetEntity) {
                ApprovalSheetEntity mApprovalSheetEntity = (ApprovalSheetEntity) mApprovalProductEntity;
                mCell = new ApprovalSheetCell(mApprovalSheetEntity, mOnItemClickListener);
            }
            else if (mApprovalProductEntity instanceof ApprovalFlightEntity) {
                ApprovalFlightEntity tempApprovalFlightEntity= (ApprovalFlightEntity) mApprovalProductEntity;
                mCell = new ApprovalFlightCell(tempApprovalFlightEntity,mOrderClickListener);
            }
            else if (mApprovalProductEntity instanceof ApprovalHotelEntity) {
                ApprovalHotelEntity mApprovalHotelEntity= (ApprovalHotelEntity) mApprovalProductEntity;
                mCell = new ApprovalHotelCell(mApprovalHotelEntity,mOrderClickListener);
            }
            else if (mApprovalProductEntity instanceof ApprovalTrainEntity) {
                ApprovalTrainEntity mApprovalTrainEntity= (ApprovalTrainEntity) mApprovalProductEntity;
                mCell = new ApprovalTrainCell(mApprovalTrainEntity,mOrderClickListener);
            }
            if (mCell!=null){
                cellList.add(mCell);
            }
        }
        mRVBaseAdapter.addAll(cellList);
    }

    private void initView() {
        // ViewFinder looks up the views in this activity's layout, so setContentView must have run
        // before this.
        mMyRecycleView= (MyRecycleView) ViewFinder.findViewById(this, R.id.rcv);
        rlBack=(RelativeLayout)ViewFinder.findViewById(this,R.id.rl_back);
        rlBack.setOnClickListener(this);

        mRVBaseAdapter = new RVBaseAdapter<Cell>();
        mMyRecycleView.setAdapter(mRVBaseAdapter);
    }

    /**
     * Only the back area is handled, and it closes the screen without posting any event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles actions on sheet header cells. click uses adapterList positions, while orderInTravel
     * indexes approvalSheetEntityList.
     */
    private ApprovalSheetCell.OnItemClickListener mOnItemClickListener = new ApprovalSheetCell.OnItemClickListener() {
        @Override
        public void click(int position, boolean operate) {
            ApprovalSheetEntity mExpandOrRetractApprovalSheetEntity = (ApprovalSheetEntity) adapterList.get(position);
            mExpandOrRetractApprovalSheetEntity.isExpand = operate;
            // The sheet's items occupy the half-open range [position+1, position+1+itemCount). For
            // example, a sheet at row 3 with 2 items covers rows 4 and 5, giving from 4 and to 6.
            int operateFromPosition = position + 1;
            int itemCount = mExpandOrRetractApprovalSheetEntity.approvalEntityList.size();
            int operateToPosition = operateFromPosition + itemCount;
            if (operate) {
                // Items are inserted directly after the sheet row in list order, and the last one
                // is flagged so its cell can draw the sheet's end.
                for (int i = 0; i < mExpandOrRetractApprovalSheetEntity.approvalEntityList.size(); i++) {
                    ApprovalEntity mApprovalProductEntity = mExpandOrRetractApprovalSheetEntity.approvalEntityList.get(i);
                    if (i == mExpandOrRetractApprovalSheetEntity.approvalEntityList.size() - 1) {
                        mApprovalProductEntity.isLastInApprovalSheet = true;//是最后一个的，给判断标识为true
                    }
                    adapterList.add(position + 1 + i, mApprovalProductEntity);
                }

                List<Cell> addCellList =new ArrayList<Cell>();
                // Cells are built only for the rows just inserted, matching the new entries in
                // adapterList one to one.
                for (int i = operateFromPosition; i < operateToPosition; i++) {
                    Cell mCell = null;
                    ApprovalEntity mApprovalProductEntity = (ApprovalEntity) adapterList.get(i);
                    if (mApprovalProductEntity instanceof ApprovalSheetEntity) {
                        ApprovalSheetEntity mApprovalSheetEntity = (ApprovalSheetEntity) mApprovalProductEntity;
                        mCell = new ApprovalSheetCell(mApprovalSheetEntity, mOnItemClickListener);
                    }
                    else if (mApprovalProductEntity instanceof ApprovalFlightEntity) {
                        ApprovalFlightEntity tempApprovalFlightEntity = (ApprovalFlightEntity) mApprovalProductEntity;
                        mCell = new ApprovalFlightCell(tempApprovalFlightEntity,mOrderClickListener);
                    }
                    else if (mApprovalProductEntity instanceof ApprovalHotelEntity) {
                        ApprovalHotelEntity mApprovalHotelEntity = (ApprovalHotelEntity) mApprovalProductEntity;
                        mCell = new ApprovalHotelCell(mApprovalHotelEntity,mOrderClickListener);
                    }
                    else if (mApprovalProductEntity instanceof ApprovalTrainEntity) {
                        ApprovalTrainEntity mApprovalTrainEntity = (ApprovalTrainEntity) mApprovalProductEntity;
                        mCell = new ApprovalTrainCell(mApprovalTrainEntity,mOrderClickListener);
                    }
                    if (mCell!=null){
                        addCellList.add(mCell);
                    }
                }
                // The adapter receives the start row, the new cells and their count, so it can
                // insert them at the same index as adapterList.
                mRVBaseAdapter.expandList(operateFromPosition,addCellList,itemCount);
            } else {
                // Retracting assumes the sheet's items currently sit right after it. Clearing the
                // subList removes exactly itemCount rows from adapterList, and then the adapter
                // drops the same range.
                adapterList.subList(operateFromPosition, operateToPosition).clear();
                mRVBaseAdapter.retract(operateFromPosition,operateToPosition,itemCount);
            }
        }

        @Override
        public void orderInTravel(int position) {
            for (int i = 0; i < approvalSheetEntityList.get(position).approvalEntityList.size(); i++) {
                if (approvalSheetEntityList.get(position).approvalEntityList.get(i) instanceof ApprovalFlightEntity) {
                    mApprovalFlightEntity = (ApprovalFlightEntity) approvalSheetEntityList.get(position).approvalEntityList.get(i);
                }
                if (approvalSheetEntityList.get(position).approvalEntityList.get(i) instanceof ApprovalHotelEntity) {
                    mApprovalHotelEntity = (ApprovalHotelEntity) approvalSheetEntityList.get(position).approvalEntityList.get(i);
                }
                if (approvalSheetEntityList.get(position).approvalEntityList.get(i) instanceof ApprovalTrainEntity) {
                    mApprovalTrainEntity = (ApprovalTrainEntity) approvalSheetEntityList.get(position).approvalEntityList.get(i);
                }
            }
            // A kind the sheet lacks keeps whatever value the field held before, which is null on
            // the first call. The event can therefore carry nulls or an item from another sheet.
            EventBus.getDefault().post(new TravelControlEvent(mApprovalFlightEntity, mApprovalHotelEntity, mApprovalTrainEntity));
            finish();
        }
    };

}
