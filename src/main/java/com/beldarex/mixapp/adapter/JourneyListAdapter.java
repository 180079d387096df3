package com.beldarex.mixapp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.entity.obj.JourneyItemObj;
import com.beldarex.mixapp.adapter.holder.JourneyListItemViewHolder;
import com.beldarex.mixapp.adapter.holder.JourneyListSectionViewHolder;
import com.beldarex.mixapp.network.res.JourneyListRes;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.utils.TrackUtils;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.widget.adapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>行程数据适配器</p>
 */
public class JourneyListAdapter extends SectionedRecyclerViewAdapter<JourneyListSectionViewHolder, JourneyListItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * Groups shown by the adapter; the caller's list reference is kept as is and deleteItem
     * removes entries from it directly.
     */
    private List<JourneyListRes.AppItineraryListGroupsBean> mList;
    private Activity mContext;
    private boolean isTodo;
    private ItemDeleteListener mDeleteListener;
    /**
     * Section and in-section index of the card last confirmed for deletion or ticked; both stay -1
     * until such an event, and deleteItem reads them.
     */
    private int deleteSection = -1;
    private int deletePosition = -1;
    /**
     * Called without a null check when a type 6 to 9 check box is ticked, so it must be set before
     * such a row is toggled.
     */
    private ItemCheckedListener mSelectedListener;
    /**
     * Called without a null check from the check-in buttons of type-1 cards, so setCheckinListener
     * must run before those buttons are used.
     */
    private FlightCheckInListener mCheckinListener;

    /**
     * isTodo starts false, so the adapter is in finished mode until setTodo(true) is called.
     */
    public JourneyListAdapter(Activity context, List<JourneyListRes.AppItineraryListGroupsBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        // Sections have no footers, which is why the footer factory returns null and the footer
        // binder is empty.
        return false;
    }

    @Override
    protected int getSectionCount() {
        // A null list counts as zero sections.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        // A group whose card list is null counts as having zero items.
        List<JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean> cardDTOSBeans = mList.get(sectionIndex).getCardDTOS();
        return cardDTOSBeans == null ? 0 : cardDTOSBeans.size();
    }

    @Override
    protected JourneyListSectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView supplies the layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_journey, parent, false);
        return new JourneyListSectionViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected JourneyListItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_base_journey, parent, false);
        return new JourneyListItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(JourneyListSectionViewHolder holder, int sectionIndex) {
        JourneyListRes.AppItineraryListGroupsBean appItineraryListGroupsBean = mList.get(sectionIndex);
        int todayFlag = appItineraryListGroupsBean.getTodayFlag();
        holder.setDate(appItineraryListGroupsBean.getGroupDate());
        // Only a todayFlag of exactly 1 marks the header as today.
        holder.isToday(todayFlag == 1);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {

    }

    @Override
    protected void onBindItemViewHolder(JourneyListItemViewHolder holder, int sectionIndex, int itemIndex) {
        // Listeners are set again on every bind with the current section and index captured, so a
        // recycled row acts on the card it now shows.
        JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean cardDTOSBean = mList.get(sectionIndex).getCardDTOS().get(itemIndex);
        final int tempType = cardDTOSBean.getCardType();
        // The mode is applied at bind time, so after setTodo the rows change only when they are
        // next bound.
        holder.setTodoCard(isTodo);
        holder.setCardStatus(tempType);
        holder.setPrivateTag(tempType, cardDTOSBean.getIsOfficial());// 公私标

        holder.setCardData(cardDTOSBean);
        setClick(holder, cardDTOSBean, tempType);
        setLongClick(holder, sectionIndex, itemIndex, cardDTOSBean, tempType);
        setCheckBox(holder, sectionIndex, itemIndex, cardDTOSBean, tempType);
        // 国内航班值机
        if (tempType == 1) {
            // Only type 1 (domestic flight) cards get check-in and cancel buttons wired.
            setCheckInClick(holder, cardDTOSBean.getFlightOrderRedisAppResponseDTO(), sectionIndex, itemIndex);
        }
    }

    /**
     * 设置item点击事件的监听
     */
    private void setClick(final JourneyListItemViewHolder holder, final JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean bean, final int tempType) {
        holder.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each order type builds base URL + path + "?orderId=" + id + "&tempType=trip";
                // for a type-1 order number 123 this gives base +
                // "flight/orderDetail?orderId=123&tempType=trip". The DTO matching the card type
                // is dereferenced directly, so it must be present for that type.
                String baseH5Url = TmcUtils.getBaseH5Url();
                switch (tempType) {
                    case 1:// 国内机票
                        URLBridge.withUrl(baseH5Url + "flight/orderDetail?orderId=" + bean.getFlightOrderRedisAppResponseDTO().getOrderNo() + "&tempType=trip").bridge(mContext);
                        break;
                    case 2:// 国际机票
                        URLBridge.withUrl(baseH5Url + "iflight/interorderDetail?orderId=" + bean.getIntFlightOrderRedisAppResponseDTO().getOrderNo() + "&tempType=trip").bridge(mContext);
                        break;
                    case 3:// 酒店
                        URLBridge.withUrl(baseH5Url + "hotel/hotelOrderDetail?orderId=" + bean.getHotelOrderRedisAppResponseDTO().getOrderId() + "&tempType=trip").bridge(mContext);
                        break;
                    case 4:// 火车
                        String orderIdTrain = bean.getTrainOrderRedisAppResponseDTO().getOrderId();
                        // A train order whose id equals its origin order id is the original
                        // booking and opens the order detail page; otherwise it opens the
                        // change/refund detail page.
                        boolean equals = StringUtils.equals(orderIdTrain,
                                bean.getTrainOrderRedisAppResponseDTO().getOriginOrderId()); // 如果是原单
                        StringBuilder builder = new StringBuilder(baseH5Url);
                        if (equals) {
                            builder.append("train/trainOrderDetail?orderId=");
                        } else {
                            builder.append("train/changeBackDetailTrain?orderId=");
                        }
                        builder.append(orderIdTrain).append("&tempType=trip");
                        URLBridge.withUrl(builder.toString()).bridge(mContext);
                        break;
                    case 5:// 用车
                        URLBridge.withUrl(baseH5Url + "car/carOrderDetail?orderId=" + bean.getCarOrderRedisAppResponseDTO().getOrderNo() + "&tempType=trip").bridge(mContext);
                        break;
                    case 6:// 自己记录
                        gotoUpdateTask(bean);
                        // Opening the editor also stops any audio the row is playing.
                        holder.stopAudio();
                        break;
                    case 7:// 短信导入的行程
                    case 8:// 短信导入的行程
                    case 9:// 短信导入的行程
                        ToastUtils.showShort("短信导入的行程,暂不支持查看详情");
                        break;
                    default:
                        break;
                }
                // 追踪
                final String tag = TmcUtils.translateCardType(tempType);
                final String label = "查看详情";
                sendTrack(tag, label);
            }
        });
    }

    /**
     * 设置国内航班值机点击的监听
     */
    private void setCheckInClick(final JourneyListItemViewHolder holder, final JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean bean,
                                 final int sec, final int pos) {
        // The first listener handles check-in and the second cancels it; each forwards to the host
        // and then stores the row's flat position. Because the position is assigned after the host
        // call returns, notifyCheckInItemChanged should be called after the handler finishes.
        holder.setCheckInClick(new View.OnClickListener() { // 值机
            @Override
            public void onClick(View v) {
                mCheckinListener.onCheckInClicked(bean, sec, pos);
                selectedPosition = calculatePositionInAdapter(sec, pos);
                Log.d("JourneyListAdapter", "点击值机 selectedPosition:" + selectedPosition + " sec=" + sec + " pos=" + pos);
            }
        }, new View.OnClickListener() { // 取消值机
            @Override
            public void onClick(View v) {
                mCheckinListener.onCancelCheckInClicked(bean, sec, pos);
                selectedPosition = calculatePositionInAdapter(sec, pos);
                Log.d("JourneyListAdapter", "点击取消值机 selectedPosition:" + selectedPosition + " sec=" + sec + " pos=" + pos);
            }
        });
    }

    // 计算在适配器中的位置：各分组头部 + 前面分组的条目数 + 组内位置
    private int calculatePositionInAdapter(int sec, int pos) {
        int tempSec = 0;
        int curP = sec + 1;
        int itemCount = 0;
        while (tempSec < sec) {
            int count = getItemCountForSection(tempSec);
            itemCount += count;
            tempSec++;
        }
        int childCount = itemCount + pos;
        Log.w("JourneyListAdapter", "计算位置 childCount=" + childCount + " curP" + curP);
        return curP + childCount;
    }

    // 修改自建行程
    private void gotoUpdateTask(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean cardDTOSBean) {
        JourneyItemObj journeyItemObj = new JourneyItemObj();
        journeyItemObj.startTime = cardDTOSBean.getStartTime();
        journeyItemObj.endTime = cardDTOSBean.getEndTime();
        journeyItemObj.finishFlag = "" + (isTodo ? 0 : 1);
        journeyItemObj.desc = cardDTOSBean.getCardDesc() == null ? "" : cardDTOSBean.getCardDesc();
        journeyItemObj.journeySerialNo = "" + cardDTOSBean.getCardId();
        journeyItemObj.fullDayFlag = "" + cardDTOSBean.getFullDayFlag();

        // A null or empty file list yields an empty files list, never null.
        List<JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean> itineraryFileList = cardDTOSBean.getItineraryFiles();
        ArrayList<FileItemObj> listFile = new ArrayList<>();
        if (itineraryFileList != null) {
            if (!itineraryFileList.isEmpty()) {
                for (JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean bean : itineraryFileList) {
                    FileItemObj fileItemObj = new FileItemObj();
                    fileItemObj.fileSerialNo = "" + bean.getId();
                    fileItemObj.fileType = "" + bean.getFileType();
                    fileItemObj.fileUrl = bean.getFileUrl();
                    fileItemObj.voiceDesc = bean.getVoiceDesc();
                    fileItemObj.voiceSecond = "" + bean.getVoiceSecond();
                    listFile.add(fileItemObj);
                }
            }
        }

        journeyItemObj.files = listFile;

        Intent intent = new Intent(mContext, QuickRecActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdate", true);
        bundle.putSerializable("journeyItemObj", journeyItemObj);
        intent.putExtras(bundle);
        // The editor's result returns to the host Activity's onActivityResult with request code
        // 10086.
        mContext.startActivityForResult(intent, 10086);
    }

    /**
     * 设置长按删除事件的监听
     */
    private void setLongClick(final JourneyListItemViewHolder holder, final int tempSection, final int tempPosition, final JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean bean, final int tempType) {
        // Only types 6 to 9 show the delete dialog and return true, which consumes the long press;
        // other types return false and let the event pass.
        holder.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                switch (tempType) {
                    case 6:// 自己记录
                    case 7: // 短信导入的行程
                    case 8:
                    case 9:
                        new AlertDialog.Builder(mContext)
                                .setMessage("行程删除后信息将无法还原和查询")
                                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mDeleteListener == null) return;
                                        mDeleteListener.onItemDeleted(bean.getCardId());
                                        deleteSection = tempSection;
                                        deletePosition = tempPosition;
                                        // 追踪
                                        final String tag = TmcUtils.translateCardType(tempType);
                                        final String label = "删除";
                                        sendTrack(tag, label);
                                    }
                                })
                                .setPositiveButton("点错了", null)
                                .show();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void setCheckBox(final JourneyListItemViewHolder holder, final int tempSection, final int tempPosition, final JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean bean, final int tempType) {
        holder.setItemCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                switch (tempType) {
                    case 6:// 自己记录
                    case 7: // 短信导入的行程
                    case 8:
                    case 9:
                        if (isTodo) {// 待办行程CheckBox
                            if (isChecked) {
                                mSelectedListener.onItemChecked(bean.getCardId());
                                deleteSection = tempSection;
                                deletePosition = tempPosition;
                                // 追踪
                                final String tag = TmcUtils.translateCardType(tempType);
                                final String label = "勾选完成";
                                sendTrack(tag, label);
                            }
                        } else {// 已完成行程CheckBox
                            if (isChecked) {
                                mSelectedListener.onItemChecked(bean.getCardId());
                                deleteSection = tempSection;
                                deletePosition = tempPosition;
                                // 追踪
                                final String tag = TmcUtils.translateCardType(tempType);
                                final String label = "取消完成";
                                sendTrack(tag, label);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setItemDeleteListener(ItemDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    public void setItemSelectedListener(ItemCheckedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void setCheckinListener(@NonNull FlightCheckInListener listener) {
        this.mCheckinListener = listener;
    }

    /**
     * No refresh is triggered here, so the caller must refresh the list for rows to pick up the
     * new mode.
     */
    public void setTodo(boolean isTodo) {
        this.isTodo = isTodo;
    }

    /**
     * Removes the card at the recorded section and index, and removes the whole group if it
     * becomes empty so no bare header remains. A full refresh is used because removing a section
     * shifts every later position. If nothing has been recorded, the index is still -1 and
     * List.get rejects it.
     */
    public void deleteItem() {
        List<JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean> cardDTOSBeans = mList.get(deleteSection).getCardDTOS();
        cardDTOSBeans.remove(deletePosition);
        if (cardDTOSBeans.isEmpty()) {
            mList.remove(deleteSection);
        }
        notifyDataSetChanged();
    }

    /**
     * Flat adapter position of the row whose check-in button was last pressed; -1 until the first
     * press.
     */
    private int selectedPosition = -1;

    /**
     * 更新当前值机点击项
     */
    public void notifyCheckInItemChanged() {
        // Refreshes only the single stored row instead of the whole list.
        notifyItemChanged(selectedPosition);
        Log.d("JourneyListAdapter", "notifyCheckInItemChanged selectedPosition:" + selectedPosition);
    }

    private void sendTrack(String tag, String label) {
        final String category = isTodo ? "待办" : "已完成";
        TrackUtils.setTrackEventWithValue(mContext, "sl_xingcheng", "行程",
                String.format("^%s^%s^%s", category, tag, label));
    }

    /**
     * Receives the id of a card the user has confirmed for deletion.
     */
    public interface ItemDeleteListener {
        void onItemDeleted(long itemId);
    }

    /**
     * Receives the id of a type 6 to 9 card whose check box was ticked.
     */
    public interface ItemCheckedListener {
        void onItemChecked(long itemId);
    }

    /**
     * Receives the flight data and the section and index of a card whose check-in or cancel button
     * was pressed.
     */
    public interface FlightCheckInListener {
        void onCheckInClicked(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean bean, int sec, int pos);

        void onCancelCheckInClicked(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean bean, int sec, int pos);
    }
}
