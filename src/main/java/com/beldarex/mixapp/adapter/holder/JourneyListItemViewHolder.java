/*
 * Renders one card of a journey list in a RecyclerView row: inland and international flights,
 * hotels, trains, cars, tasks, and flight, train and car entries parsed from SMS all share one
 * layout, and each card type shows or hides sections of it. For each bind, the caller sets
 * setTodoCard first, then setCardStatus with the card type, then setCardData with the same card.
 * That order matters because setCardStatus resets visibility and dims or restores the row by
 * isTodoCard, while the data setters only switch extra pieces on and read isTodoCard for the
 * overdue tag. setPrivateTag and the listener setters can follow in any order. Task cards can
 * carry voice and image attachments; each holder owns its own AudioPlayer and countdown timer, so
 * playback state stays with the row until stopAudio or another tap ends it.
 */
package com.beldarex.mixapp.adapter.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.beldarex.R;
import com.beldarex.mixapp.network.res.JourneyListRes;
import com.beldarex.service.module.photopick.PhotoPickViewerActivity;
import com.beldarex.utils.AudioPlayer;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.TrackUtils;
import com.qualerel.imageloader.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JourneyListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * File-type codes compared with getFileType() in setVoiceImage: 1 is a voice clip and 2 an
     * image; any other code is ignored there.
     */
    private static final int CONSTANT_VOICE = 1;
    private static final int CONSTANT_IMG = 2;
    /**
     * Card type codes shared by setCardStatus, which picks the sections to show, and setCardData,
     * which picks the DTO getter to read; a code outside 1 to 9 leaves every section hidden and
     * fills nothing.
     */
    public static final int JOURNEY_CARD_TYPE_INLAND_FLIGHT = 1;
    public static final int JOURNEY_CARD_TYPE_INTERNATIONAL_FLIGHT = 2;
    public static final int JOURNEY_CARD_TYPE_HOTEL = 3;
    public static final int JOURNEY_CARD_TYPE_TRAIN = 4;
    public static final int JOURNEY_CARD_TYPE_AUTO = 5;
    public static final int JOURNEY_CARD_TYPE_TASK = 6;
    public static final int JOURNEY_CARD_TYPE_SMS_FLIGHT = 7;
    public static final int JOURNEY_CARD_TYPE_SMS_TRAIN = 8;
    public static final int JOURNEY_CARD_TYPE_SMS_AUTO = 9;

    @BindView(R.id.tv_title_card_item_journey)
    TextView tvTitleCard;
    @BindView(R.id.tv_start_status_item_journey)
    TextView tvStartTag;
    @BindView(R.id.tv_arrive_status_item_journey)
    TextView tvArriveTag;
    @BindView(R.id.tv_start_station_item_journey)
    TextView tvStartStation;
    @BindView(R.id.tv_arrive_station_item_journey)
    TextView tvArriveStation;
    @BindView(R.id.v_line_item_journey)
    View vLine;
    @BindView(R.id.tv_start_time_item_journey)
    TextView tvStartTime;
    @BindView(R.id.tv_arrive_time_item_journey)
    TextView tvArriveTime;
    @BindView(R.id.iv_title_icon_card_item_journey)
    ImageView ivIconCard;
    @BindView(R.id.tv_overdue_item_card_journey)
    TextView tvOverDue;
    @BindView(R.id.iv_line_item_journey)
    ImageView ivDirection;
    @BindView(R.id.tv_increased_day_item_journey)
    TextView tvIncreasedDay;
    @BindView(R.id.tv_customer_name_item_journey)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_seat_item_journey)
    TextView tvSeatNum;
    @BindView(R.id.btn_air_online_item_base_journey)
    Button btnAirOnlineFlight;
    @BindView(R.id.btn_cancel_check_in_item_flight_journey)
    Button btnCancelCheckIn;
    @BindView(R.id.tv_site_item_flight_journey)
    TextView tvSiteNoFlight;
    @BindView(R.id.cl_title_item_card_journey)
    ConstraintLayout clTitle;
    @BindView(R.id.cl_range_item_card_journey)
    ConstraintLayout clDayRange;
    @BindView(R.id.ll_hotel_item_card_journey)
    LinearLayoutCompat clHotel;
    @BindView(R.id.cb_card_card_item_journey)
    CheckBox cbSelectorCard;
    @BindView(R.id.tv_address_hotel_item_journey)
    TextView tvAddressHotel;
    @BindView(R.id.tv_name_hotel_item_journey)
    TextView tvNameHotel;
    @BindView(R.id.tv_date_range_hotel_item_journey)
    TextView tvDateRangeHotel;
    @BindView(R.id.cl_customer_item_card_journey)
    ConstraintLayout clCustomer;
    @BindView(R.id.tv_start_time_auto_item_journey)
    TextView tvStartTimeAuto;
    @BindView(R.id.tv_start_address_auto_item_journey)
    TextView tvStartAddressAuto;
    @BindView(R.id.tv_end_address_auto_item_journey)
    TextView tvEndAddressAuto;
    @BindView(R.id.cl_auto_item_card_journey)
    ConstraintLayout clAuto;
    @BindView(R.id.cl_check_in_item_flight_journey)
    ConstraintLayout clCheckIn;
    @BindView(R.id.ll_task_item_card_journey)
    LinearLayoutCompat clTask;
    @BindView(R.id.tv_all_day_task_item_journey)
    TextView tvAllDataTask;
    @BindView(R.id.tv_content_text_item_task)
    TextView tvContentDescTask;
    @BindView(R.id.tv_private_card_item_journey)
    TextView tvPrivate;
    @BindView(R.id.tv_visa_item_card_journey)
    TextView tvVisa;
    @BindView(R.id.tv_voice_duration_item_task)
    TextView tvVoiceDuration;
    @BindView(R.id.tv_voice_icon_item_task)
    TextView tvVoiceIcon;
    @BindView(R.id.tv_voice_content_task_item_journey)
    TextView tvVoiceDesTask;
    @BindView(R.id.ll_images_item_task)
    LinearLayout llImagesTask;
    @BindView(R.id.ll_voice_item_task)
    LinearLayout llVoiceTask;

    /**
     * Colours resolved at bind time and handed to disableCheckIn as the check-in button's text
     * colour for each state.
     */
    @BindColor(R.color.colorTabBlue)
    int colorTabBlue;
    @BindColor(R.color.colorHintGrey)
    int colorHintGrey;
    @BindColor(R.color.colorSubTitleGrey)
    int colorSubTitleGrey;

    /**
     * The six section containers, including the check-in area, that viewStatus hides in one pass
     * with ITEM_GONE before setCardStatus reveals the ones a type needs.
     */
    @BindViews({R.id.ll_task_item_card_journey, R.id.cl_range_item_card_journey, R.id.cl_check_in_item_flight_journey, R.id.ll_hotel_item_card_journey, R.id.cl_customer_item_card_journey, R.id.cl_auto_item_card_journey})
    List<ViewGroup> itemCards;

    /**
     * True for a to-do card, false for a finished one; read by viewStatus for dimming and by
     * setOverDue, setTaskCard and sendTrack, so it must be set before setCardStatus and
     * setCardData on each bind.
     */
    private boolean isTodoCard;
    /**
     * Timer that drives the voice icon animation for the current clip; it is replaced on each
     * successful prepare and cancelled when playback is toggled off or restarted.
     */
    private CountDownTimer mDrawableCountDownTimer;

    /**
     * Hides one view; ButterKnife.apply runs it on every element of itemCards.
     */
    private final static ButterKnife.Action<View> ITEM_GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.setVisibility(View.GONE);
        }
    };
    /**
     * User type from the tmcSP preferences; only setPrivateTag compares it, against 1.
     */
    private int currentUserType;
    /**
     * One player per holder; clickVoice toggles it and stopAudio stops it.
     */
    private AudioPlayer audioPlayer = new AudioPlayer();


    public JourneyListItemViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView, @BindViews and @BindColor field from the row view; the fields
        // stay null until this runs, so nothing may touch them earlier.
        ButterKnife.bind(this, itemView);
        currentUserType = SPUtils.getInstance("tmcSP").getInt("user_type");
    }

    /**
     * 根据后台返回type指定显示的样式
     */
    public void setCardStatus(int type) {
        // Resetting first lets a recycled row switch card types cleanly: every section from the
        // previous card is hidden, and only the case below turns pieces back on. For example, type
        // 8 (SMS train) ends with the day range, checkbox, customer row and divider visible and
        // everything else gone.
        viewStatus();
        switch (type) {
            case JOURNEY_CARD_TYPE_INLAND_FLIGHT:
            case JOURNEY_CARD_TYPE_INTERNATIONAL_FLIGHT:
                clDayRange.setVisibility(View.VISIBLE);
                tvStartTag.setVisibility(View.VISIBLE);
                tvArriveTag.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_HOTEL:
                clHotel.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_TRAIN:
                clDayRange.setVisibility(View.VISIBLE);
                clCustomer.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_AUTO:
                clAuto.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_TASK:
                clTask.setVisibility(View.VISIBLE);
                cbSelectorCard.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_SMS_FLIGHT:
                clDayRange.setVisibility(View.VISIBLE);
                cbSelectorCard.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_SMS_TRAIN:
                clDayRange.setVisibility(View.VISIBLE);
                cbSelectorCard.setVisibility(View.VISIBLE);
                clCustomer.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                break;
            case JOURNEY_CARD_TYPE_SMS_AUTO:
                clAuto.setVisibility(View.VISIBLE);
                cbSelectorCard.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    // 初始化展示状态
    private void viewStatus() {
        // Unchecking fires any OnCheckedChangeListener still attached from an earlier bind if the
        // box was checked, so that listener sees this reset.
        cbSelectorCard.setChecked(false);
        // Dims every text and image view in the row to alpha 0.6, or restores alpha 1, according
        // to isTodoCard. This walks the whole tree before new task images are added, which is why
        // setTaskCard dims the images again afterwards.
        if (!isTodoCard) setDisable((ViewGroup) itemView);
        else setEnable((ViewGroup) itemView);
        ButterKnife.apply(itemCards, ITEM_GONE);
        cbSelectorCard.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        tvStartTag.setVisibility(View.GONE);
        tvArriveTag.setVisibility(View.GONE);
        // Nothing later hides the overdue tag, because setOverDue only shows it, so it has to
        // start hidden on every bind.
        tvOverDue.setVisibility(View.GONE);
        tvContentDescTask.setVisibility(View.GONE);
        tvVisa.setVisibility(View.GONE);
    }


    /**
     * 处理私密行程的逻辑
     */
    public void setPrivateTag(int itemType, @NonNull String privateTag) {
        currentUserType = SPUtils.getInstance("tmcSP").getInt("user_type");  // 比较前刷新用户类型
        // Only the five order-based card types can be private; task and SMS types always hide the
        // tag.
        switch (itemType) {
            case JOURNEY_CARD_TYPE_INLAND_FLIGHT:
            case JOURNEY_CARD_TYPE_INTERNATIONAL_FLIGHT:
            case JOURNEY_CARD_TYPE_HOTEL:
            case JOURNEY_CARD_TYPE_TRAIN:
            case JOURNEY_CARD_TYPE_AUTO:
                // The tag shows only when the stored user type is 1 and the card's private flag is
                // the string "2"; user type 2 with flag "2", or user type 1 with flag "1", hides
                // it.
                if (1 == currentUserType && TextUtils.equals("2", privateTag)) {
                    tvPrivate.setVisibility(View.VISIBLE);
                } else {
                    tvPrivate.setVisibility(View.GONE);
                }
                break;
            default:
                tvPrivate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 填充卡片信息
     */
    public void setCardData(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean cardDTOSBean) {
        // Each type reads a different DTO getter from the card; the SMS flight and SMS train cases
        // use only the first parsed segment, so getParseSegments() must hold at least one element
        // for them.
        switch (cardDTOSBean.getCardType()) {
            case JOURNEY_CARD_TYPE_INLAND_FLIGHT:
                setInlandFlightCard(cardDTOSBean.getFlightOrderRedisAppResponseDTO());
                break;
            case JOURNEY_CARD_TYPE_INTERNATIONAL_FLIGHT:
                setInternationalFlightCard(cardDTOSBean.getIntFlightOrderRedisAppResponseDTO());
                break;
            case JOURNEY_CARD_TYPE_HOTEL:
                setHotelCard(cardDTOSBean.getHotelOrderRedisAppResponseDTO());
                break;
            case JOURNEY_CARD_TYPE_TRAIN:
                setTrainCard(cardDTOSBean.getTrainOrderRedisAppResponseDTO());
                break;
            case JOURNEY_CARD_TYPE_AUTO:
                setAutoCard(cardDTOSBean.getCarOrderRedisAppResponseDTO());
                break;
            case JOURNEY_CARD_TYPE_TASK:
                setTaskCard(cardDTOSBean);
                break;
            case JOURNEY_CARD_TYPE_SMS_FLIGHT:
                setSmsFlight(cardDTOSBean.getParseSegments().get(0));
                break;
            case JOURNEY_CARD_TYPE_SMS_TRAIN:
                setSmsTrainCard(cardDTOSBean.getParseSegments().get(0));
                break;
            case JOURNEY_CARD_TYPE_SMS_AUTO:
                setSmsAuto(cardDTOSBean);
                break;
            default:
                break;
        }
    }


    /**
     * 设置国内航班显示
     */
    private void setInlandFlightCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean flight) {
        // 航段
        List<JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean.FlightSegmentsBean> flightSegments = flight.getFlightSegments();
        // Exactly two segments means a round trip and gets the two-way arrow; one segment, or any
        // other count, gets the single arrow. Only segment 0 feeds the card below, so the list
        // must not be empty.
        if (flightSegments.size() == 2) {
            ivDirection.setImageResource(R.drawable.icon_bothway_trip_arrow);
        } else {
            ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);
        }


        // 取第一段航班数据
        JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean.FlightSegmentsBean flightSegment = flightSegments.get(0);
        // 卡片标题
        String cardTitle = "";
        // Airline name, airline code and flight number are joined with no separator between them.
        cardTitle = cardTitle + flightSegment.getAirlineCompany() + flightSegment.getAirlineCompanyCode() + flightSegment.getFlightNo();
        // 起飞/到达机场&航站楼
        String startStation = "";
        String arriveStation = "";
        startStation = startStation + flightSegment.getStartPort() + flightSegment.getStartTerminal();
        arriveStation = arriveStation + flightSegment.getEndPort() + flightSegment.getEndTerminal();
        // 开始时间/结束时间
        String startTime = flightSegment.getPlanBeginDate();
        String arriveTime = flightSegment.getPlanEndDate();

        // 设置基本的通用信息
        ivIconCard.setImageResource(R.drawable.ic_flight_inland);
        setPublicCardData(cardTitle, startTime, arriveTime, startStation, arriveStation);

        // 根据值机状态显示值机按钮或座位号
        int status = -1;
        String checkInStatus = flightSegment.getCheckInStatus();
        // Maps the server's check-in code to a local state from 0 to 4: "1"→0, "2"→1, "3"→2,
        // "4"→3, "8"→4. Any other code leaves -1, which hides the whole check-in area in the
        // default branch below.
        switch (checkInStatus) {
            case "1":
                status = 0;
                break;
            case "2":
                status = 1;
                break;
            case "3":
                status = 2;
                break;
            case "4":
                status = 3;
                break;
            case "8":
                status = 4;
                break;
            default:
                break;
        }
        // Only state 0 leaves the check-in button enabled and blue. The two in-progress states
        // show the same button disabled in grey, and the other-channel state uses its longer text
        // at 13dp instead of 16dp.
        switch (status) {
            case 0: // 可在线值机
                disableCheckIn("在线值机",true,16,colorTabBlue);
                break;
            case 1: // 已值机
                // In the checked-in state the action button gives way to the seat text, formatted
                // as "座位号: " followed by the seat, plus the cancel button.
                clCheckIn.setVisibility(View.VISIBLE);
                // 在线值机
                btnAirOnlineFlight.setVisibility(View.GONE);
                // 展示座位号文案
                tvSiteNoFlight.setVisibility(View.VISIBLE);
                String seatNo = flightSegment.getSeatNo();
                seatNo = String.format("座位号: %s", seatNo);
                tvSiteNoFlight.setText(seatNo);
                // 取消值机
                btnCancelCheckIn.setVisibility(View.VISIBLE);
                break;
            case 2: // 在线值机中
                disableCheckIn("在线值机中",false,16,colorHintGrey);
                break;
            case 3: // 取消值机中
                disableCheckIn("取消值机中",false,16,colorHintGrey);
                break;
            case 4: // 其他渠道值机
                disableCheckIn("非同程渠道值机,如需取消请至原渠道办理",false,13,colorSubTitleGrey);
                break;
            default:
                clCheckIn.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 值机初始状态
     */
    private void disableCheckIn(String checkIn, boolean enable, float textSize, int textColor) {
        // Shows the check-in area with its single action button set up as given, and hides the
        // seat text and cancel button. State 0 passes enable=true, so the button stays clickable
        // despite the method's name.
        clCheckIn.setVisibility(View.VISIBLE);
        btnAirOnlineFlight.setVisibility(View.VISIBLE);
        // The size is in dp, so 16 and 13 scale with screen density but not with the user's
        // font-size setting.
        btnAirOnlineFlight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        btnAirOnlineFlight.setText(checkIn);
        btnAirOnlineFlight.setEnabled(enable);
        btnAirOnlineFlight.setTextColor(textColor);
        tvSiteNoFlight.setVisibility(View.GONE);
        btnCancelCheckIn.setVisibility(View.GONE);
    }


    /**
     * 设置国际航班显示
     */
    private void setInternationalFlightCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.IntFlightOrderRedisAppResponseDTOBean internationalFlight) {
        // 显示方向图标
        if (StringUtils.equals(internationalFlight.getSegmentType(), "2")) {
            ivDirection.setImageResource(R.drawable.icon_bothway_trip_arrow);
        } else { // 单程
            ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);
        }
        // 卡片标题
        String cardTitle = "";
        // Only the first leg's fields are used here, so a round trip still shows the outbound
        // flight's airports and times.
        cardTitle = cardTitle + internationalFlight.getFirstSegmentAirLine() + internationalFlight.getFirstSegmentAirlineCode() + internationalFlight.getFirstSegmentFightNo();

        // 起飞/到达机场&航站楼
        String startStation = "";
        String arriveStation = "";
        startStation = startStation + internationalFlight.getFirstChengDepPort() + internationalFlight.getFirstChengDepPortTerminal();
        arriveStation = arriveStation + internationalFlight.getFirstChengArrPort() + internationalFlight.getFirstChengArrPortTerminal();
        // 开始时间/结束时间
        String startTime = internationalFlight.getFirstChengDepTime();
        String arriveTime = internationalFlight.getFirstChengArrTime();


        // International cards show no check-in section; clCheckIn stays hidden from viewStatus.
        ivIconCard.setImageResource(R.drawable.ic_flight_international);
        setPublicCardData(cardTitle, startTime, arriveTime, startStation, arriveStation);
    }

    /**
     * 设置航班短信刷新数据
     */
    private void setSmsFlight(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ParseSegmentsBean flight) {
        String carrier = flight.getAirwaysName();
        String flightNo = flight.getTrafficNumber();
        String scheduledDepartureTime = flight.getDepartTime();
        String scheduledArriveTime = flight.getArriveTime();
        String startStation = flight.getDepartStationName();
        String arriveStation = flight.getArriveStationName();

        // 如果卡片超期，显示超期样式
        setOverDue(scheduledArriveTime);

        // 第一行-最左边的图标
        ivIconCard.setImageResource(R.drawable.ic_flight_inland);
        // 航程方向
        ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);
        // 显示航班头中间的通用信息
        setPublicCardData(carrier + flightNo, scheduledDepartureTime, scheduledArriveTime, startStation, arriveStation);

        // After the shared setter runs, the arrival time is replaced by a placeholder and the
        // day-offset text is cleared. The parsed arrival time therefore only feeds the overdue
        // check and the substring slicing, which still needs at least 16 characters.
        tvArriveTime.setText("--:--");
        tvIncreasedDay.setText("");

    }

    /**
     * 设置共有的数据，标题，起落站，时间
     *
     * @param cardTitle    卡片标题，比如：航班HU9999
     * @param startTime    起点时间
     * @param arriveTime   终点时间
     * @param startStation 起点站
     * @param arriveStation 终点站
     */
    private void setPublicCardData(String cardTitle, String startTime, String arriveTime, String startStation, String arriveStation) {
        // 赋值标题
        tvTitleCard.setText(cardTitle);
        // 起落站
        tvStartStation.setVisibility(View.VISIBLE);
        tvStartStation.setText(startStation);
        tvArriveStation.setVisibility(View.VISIBLE);
        tvArriveStation.setText(arriveStation);
        // 起飞/到达时间
        String scheduledDepartureTimeHourMinute = startTime.substring(11, 16);
        String scheduledArriveTimeHourMinute = arriveTime.substring(11, 16);
        tvStartTime.setText(scheduledDepartureTimeHourMinute);
        tvArriveTime.setText(scheduledArriveTimeHourMinute);

        // The first 11 characters keep the date plus its trailing separator; parsing with the
        // "yyyy-MM-dd" pattern stops after the day, so the extra space does not block it.
        String scheduledDepartureTimeDay = startTime.substring(0, 11);
        String scheduledArriveTimeDay = arriveTime.substring(0, 11);
        // Day difference between the arrival date and the departure date, ignoring clock times.
        // Departing 2019-05-23 22:10 and arriving 2019-05-24 01:05 gives 1, shown as "+1天"; a
        // same-day arrival gives 0 and hides the badge.
        long days = TimeUtils.getTimeSpan(scheduledArriveTimeDay, scheduledDepartureTimeDay, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), TimeConstants.DAY);
        if (days > 0) {
            tvIncreasedDay.setText("+" + days + "天");
            tvIncreasedDay.setVisibility(View.VISIBLE);
        } else {
            tvIncreasedDay.setVisibility(View.GONE);
        }
    }


    /**
     * 设置火车行程
     */
    private void setTrainCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.TrainOrderRedisAppResponseDTOBean trainOrderRedisAppResponseDTOBean) {
        String TrafficNumber = trainOrderRedisAppResponseDTOBean.getTrainNo();
        String scheduledDepartureTime = trainOrderRedisAppResponseDTOBean.getPlanBeginDate();
        String scheduledArriveTime = trainOrderRedisAppResponseDTOBean.getPlanEndDate();
        String startStation = trainOrderRedisAppResponseDTOBean.getFromStation();
        String arriveStation = trainOrderRedisAppResponseDTOBean.getToStation();

        String customerName = trainOrderRedisAppResponseDTOBean.getPassengerName();
        String carNo = trainOrderRedisAppResponseDTOBean.getSeatNo();

        // getTicketGate supplies the second half of the seat text: tvSeatNum shows getSeatNo()
        // followed directly by this value.
        String seatNo = trainOrderRedisAppResponseDTOBean.getTicketGate();
        ivIconCard.setImageResource(R.drawable.ic_train);
        // A train card is a single leg, so it always gets the one-way arrow.
        ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);

        // 处理到达时间为空的情况
        String delTime = (!ObjectUtils.isEmpty(scheduledArriveTime)) ? scheduledArriveTime : scheduledDepartureTime;
        // Falling back to the departure time keeps the substring calls in setPublicCardData in
        // range and makes the day span 0, so no +N badge appears; the next line then masks the
        // arrival time.
        setPublicCardData(TrafficNumber + "次列车", scheduledDepartureTime, delTime, startStation, arriveStation);
        if (ObjectUtils.isEmpty(scheduledArriveTime)) tvArriveTime.setText("--:--");
        tvCustomerName.setText(customerName);
        String carNo2SeatNo = carNo + seatNo;
        tvSeatNum.setText(carNo2SeatNo);
        // 改签字段
        String cqStatus = trainOrderRedisAppResponseDTOBean.getStatus();
        String cq = "";
        // Status "Q" maps to fully rebooked and "X" to partly rebooked; for any other status the
        // label text is empty, yet the view is still made visible.
        if (TextUtils.equals(cqStatus, "Q")) {
            cq = "已全部改签";
        } else if (TextUtils.equals(cqStatus, "X")) {
            cq = "部分改签";
        }
        tvVisa.setText(cq);
        tvVisa.setVisibility(View.VISIBLE);
    }

    /**
     * 设置火车短信行程
     */
    private void setSmsTrainCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ParseSegmentsBean trainSms) {
        String TrafficNumber = trainSms.getTrafficNumber();
        String scheduledDepartureTime = trainSms.getDepartTime();
        String scheduledArriveTime = trainSms.getArriveTime();
        String startStation = trainSms.getDepartStationName();
        String arriveStation = trainSms.getArriveStationName();

        // 如果短信行程超期，则显示超期
        setOverDue(scheduledArriveTime);

        ivIconCard.setImageResource(R.drawable.ic_train);
        ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);

        // 显示基本的数据信息
        setPublicCardData(TrafficNumber + "列车", scheduledDepartureTime, scheduledArriveTime, startStation, arriveStation);

        String seatNo = trainSms.getSeatNo();
        tvSeatNum.setText(seatNo);

        // 根据座位号改变分割线，乘机人显示与否
        if (seatNo.isEmpty()) {
            clCustomer.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            clCustomer.setVisibility(View.VISIBLE);
            // No passenger name is read from the SMS segment, so the name is cleared instead of
            // keeping a previous card's name on this recycled row.
            tvCustomerName.setText("");
        }


        // As with SMS flights, the arrival clock time is masked and the day-offset text cleared
        // after the shared setter runs.
        tvArriveTime.setText("--:--");
        tvIncreasedDay.setText("");
    }

    /**
     * 设置酒店行程
     */
    private void setHotelCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.HotelOrderRedisAppResponseDTOBean hotelOrderRedisAppResponseDTOBean) {
        String address = hotelOrderRedisAppResponseDTOBean.getHotelAddress();
        String name = hotelOrderRedisAppResponseDTOBean.getHotelName();
        // 酒店离店时间和酒店入住时间，例如：2019-05-23 12:30:00
        String logDepartTimeHour = hotelOrderRedisAppResponseDTOBean.getLeaveTime().substring(0, 11);
        String logArriveTimeHour = hotelOrderRedisAppResponseDTOBean.getOccupancyTime().substring(0, 11);


        tvNameHotel.setText(name);
        // Only a null address hides the line; an empty string leaves it visible and blank.
        if (address != null) {
            tvAddressHotel.setText(address);
            tvAddressHotel.setVisibility(View.VISIBLE);
        } else {
            tvAddressHotel.setVisibility(View.GONE);
        }

        // The check-in date comes first: occupancy 2019-05-23 and leave 2019-05-25 give
        // "2019-05-23  入住    2019-05-25  离店", with the double spaces coming from the sliced dates.
        String dateAndTime = String.format(Locale.getDefault(), "%s 入住    %s 离店", logArriveTimeHour, logDepartTimeHour);
        tvDateRangeHotel.setText(dateAndTime);
        tvTitleCard.setText("酒店");
        ivIconCard.setImageResource(R.drawable.ic_hotel);
    }

    /**
     * 设置用车卡片
     */
    private void setAutoCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.CarOrderRedisAppResponseDTOBean carOrderRedisAppResponseDTOBean) {
        String useTime = carOrderRedisAppResponseDTOBean.getDepartureTime(); // 用车时间：2019-05-28 22:05:00
        String arriveAddress = carOrderRedisAppResponseDTOBean.getEndName(); // 到达目的地
        String departAddress = carOrderRedisAppResponseDTOBean.getStartName(); // 出发地地址
        String vehicleType = carOrderRedisAppResponseDTOBean.getUseCarType(); // 用车类型
        // 设置用车标题
        tvTitleCard.setText(vehicleType);
        // 设置用车图标
        ivIconCard.setImageResource(R.drawable.ic_car);
        // 用车时间为1970-01-01时显示占位
        if (useTime.contains("1970-01-01")) {
            // Any time on the epoch date counts as unset; "1970-01-01 08:00:00" shows "-- : --" in
            // grey.
            tvStartTimeAuto.setText("-- : --");
            tvStartTimeAuto.setTextColor(Color.GRAY);
        } else {
            // Otherwise characters 11 to 15 give the hour and minute, as in "2019-05-28 22:05:00"
            // → "22:05".
            String startTimeAuto = useTime.substring(11, 16);
            tvStartTimeAuto.setText(startTimeAuto);
            // The colour is reset to black explicitly because this recycled view may still be grey
            // from a previous unset time.
            tvStartTimeAuto.setTextColor(Color.BLACK);
        }
        tvStartAddressAuto.setText(departAddress);
        tvEndAddressAuto.setText(arriveAddress);
    }


    /**
     * 设置任务卡片
     */
    private void setTaskCard(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean cardDTOSBean) {
        tvTitleCard.setText("任务");
        ivIconCard.setImageResource(R.drawable.ic_task);

        // Task times use the same "yyyy-MM-dd HH:mm..." layout as orders; setOverDue parses the
        // end time and setDataRange slices both times.
        String startTime = cardDTOSBean.getStartTime();
        String endTime =cardDTOSBean.getEndTime();
        // 处理超期
        setOverDue(endTime);
        // 处理是否是全天
        setDataRange(startTime, endTime, cardDTOSBean.getFullDayFlag());

        // 处理任务卡片中描述内容
        String content = cardDTOSBean.getCardDesc();
        // ObjectUtils.isEmpty treats null and "" alike, so either one hides the description.
        if (ObjectUtils.isEmpty(content)) {
            tvContentDescTask.setVisibility(View.GONE);
        } else {
            tvContentDescTask.setVisibility(View.VISIBLE);
            tvContentDescTask.setText(content);
        }
        // 设置语音和图片，日程已完成时图片置灰
        setVoiceImage(cardDTOSBean.getItineraryFiles());
        // viewStatus dimmed the row before setVoiceImage rebuilt the thumbnails at full alpha, so
        // a finished task dims its new images again here; an empty strip is skipped.
        if (!isTodoCard && llImagesTask.getChildCount() != 0) setDisable(llImagesTask);
    }

    /**
     * 设置超期逻辑
     */
    private void setOverDue(String arriveTime) {
        // Parsed with the library's default date-and-time pattern, so the arrival text must be a
        // full date and time.
        long scheduledArriveTimeStamp = TimeUtils.string2Millis(arriveTime);
        long nowTimeStamp = TimeUtils.getNowMills();
        long delta = scheduledArriveTimeStamp - nowTimeStamp;
        // Only to-do cards are marked overdue, and this branch only ever shows the tag. For
        // example, an arrival at 10:00 today checked at 11:00 gives a negative delta and shows the
        // tag.
        if (isTodoCard && delta < 0)
            tvOverDue.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out a task's time line. All-day tasks (flag 1) show a text date line instead of the
     * time range; other tasks show start and end clock times with an optional +N badge and no
     * station names.
     */
    private void setDataRange(String scheduledDepartureTime, String scheduledArriveTime, int allDay) {
        String scheduledDepartureTimeDay = scheduledDepartureTime.substring(0, 11);
        String scheduledArriveTimeDay = scheduledArriveTime.substring(0, 11);

        // The arguments here are in the same order as in setPublicCardData. A positive count
        // shows a start-and-end range for all-day tasks and a +N天 badge otherwise.
        long days = TimeUtils.getTimeSpan(scheduledArriveTimeDay, scheduledDepartureTimeDay, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), TimeConstants.DAY);

        // An all-day task from 2019-05-23 to 2019-05-25 reads "2019-05-23 开始 2019-05-25  结束"; a
        // single-day one reads "2019-05-23 全天".
        if (allDay == 1) { // 全天任务
            clDayRange.setVisibility(View.GONE);
            tvAllDataTask.setVisibility(View.VISIBLE);
            if (days > 0) {
                tvAllDataTask.setText(scheduledDepartureTimeDay + "开始" + " " + scheduledArriveTimeDay + " " + "结束");
            } else {
                tvAllDataTask.setText(scheduledDepartureTimeDay + "全天");
            }
        } else { // 非全天任务
            // setCardStatus does not show clDayRange for tasks, so it is shown here with its
            // station labels hidden; those labels come back for other card types because
            // setPublicCardData shows them again.
            clDayRange.setVisibility(View.VISIBLE);
            tvStartStation.setVisibility(View.GONE);
            tvArriveStation.setVisibility(View.GONE);
            tvAllDataTask.setVisibility(View.GONE);
            if (days > 0) {
                tvIncreasedDay.setText("+" + days + "天");
                tvIncreasedDay.setVisibility(View.VISIBLE);
            } else {
                tvIncreasedDay.setVisibility(View.GONE);
            }
            // Same positional slicing as setPublicCardData: "2019-05-23 09:30:00" gives "09:30".
            String scheduledDepartureTimeHourMinute = scheduledDepartureTime.substring(11, 16);
            String scheduledArriveTimeHourMinute = scheduledArriveTime.substring(11, 16);
            tvStartTime.setText(scheduledDepartureTimeHourMinute);
            tvArriveTime.setText(scheduledArriveTimeHourMinute);

            ivDirection.setImageResource(R.drawable.ic_single_trip_arrow);
        }
    }

    private void setSmsAuto(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean cardDTOSBean) {
    }

    /**
     * 设置语音和图片
     */
    private void setVoiceImage(List<JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean> itineraryFiles) {
        // A null or empty list hides the voice row, the images and the voice description together.
        if (ObjectUtils.isEmpty(itineraryFiles)) {
            llVoiceTask.setVisibility(View.GONE);
            llImagesTask.setVisibility(View.GONE);
            tvVoiceDesTask.setVisibility(View.GONE);
        } else {

            // Types are collected first so the voice row can be hidden when no voice file exists;
            // without this, a row recycled from a card with voice would keep showing it.
            List<Integer> fileTypes = new ArrayList<>(); // 如果没有语音就隐藏
            for (JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean itineraryFile : itineraryFiles) {
                fileTypes.add(itineraryFile.getFileType());
            }
            if (!fileTypes.contains(1)) {
                llVoiceTask.setVisibility(View.GONE);
                tvVoiceDesTask.setVisibility(View.GONE);
            }

            ArrayList<String> imagePaths = new ArrayList<>(); // 专门提取图片
            for (JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean itineraryFile : itineraryFiles) {
                int fileType = itineraryFile.getFileType();
                String fileUrl = itineraryFile.getFileUrl();

                // With several voice files, each one rebinds the same row, so the last voice file
                // sets the listener, duration and description.
                if (fileType == CONSTANT_VOICE) {
                    llVoiceTask.setVisibility(View.VISIBLE);
                    tvVoiceDesTask.setVisibility(View.VISIBLE);
                    int voiceSecond = itineraryFile.getVoiceSecond();
                    // The listener captures this file's URL and length and replaces any listener
                    // left from an earlier bind.
                    llVoiceTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickVoice(fileUrl, voiceSecond);
                            sendTrack("播放语音");
                        }
                    });

                    // The duration is shown as seconds followed by two apostrophes; 12 gives
                    // "12''".
                    tvVoiceDuration.setText(voiceSecond + "''");
                    tvVoiceDesTask.setText(itineraryFile.getVoiceDesc());
                }
                if (fileType == CONSTANT_IMG) {
                    imagePaths.add(fileUrl);
                }
            }

            llImagesTask.removeAllViews();  // 以免重绘的时候重复添加
            // Thumbnails are only built when at least one type-2 file exists; otherwise the strip
            // stays hidden and empty.
            if (!imagePaths.isEmpty()) {
                llImagesTask.setVisibility(View.VISIBLE);
                addImageView(imagePaths);
            } else {
                llImagesTask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放语音
     */
    private void clickVoice(String url, int voiceSecond) {

        // Acts as a toggle for this holder: a tap while its player is playing stops playback, and
        // any other tap starts the given clip.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            if (mDrawableCountDownTimer != null) {
                mDrawableCountDownTimer.cancel();
                // A cancelled CountDownTimer never calls onFinish on its own, so it is called here
                // to run the timer's end handling immediately.
                mDrawableCountDownTimer.onFinish();
            }
        } else {
            try {
                // The earlier timer is cancelled before a new clip starts so two animations cannot
                // run on the same icon.
                if (mDrawableCountDownTimer != null) mDrawableCountDownTimer.cancel();
                // A loading background shows while the clip prepares; if the drawable is an
                // AnimationDrawable it is started explicitly, since assigning it does not start
                // it.
                tvVoiceDuration.setBackgroundResource(R.drawable.business_travel_voice_loading);
                Drawable mDrawableLoading = tvVoiceDuration.getBackground();
                if (mDrawableLoading instanceof AnimationDrawable) {
                    ((AnimationDrawable) mDrawableLoading).start();
                }
                audioPlayer.playUri(itemView.getContext(), Uri.parse(url), new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Once the clip is prepared, this restores the duration text and a plain
                        // background, starts playback, then runs the icon animation for the clip's
                        // length. A 15-second clip gives a 15000 ms timer, and the long literal
                        // keeps the multiplication in long arithmetic.
                        tvVoiceDuration.setText(voiceSecond + "''");
                        tvVoiceDuration.setBackgroundResource(R.drawable.bg_white);
                        mp.start();
                        long millis = voiceSecond * 1000L;
                        mDrawableCountDownTimer = BusinessTravelUtils.startAnimal(itemView.getContext(), millis, tvVoiceIcon);

                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        tvVoiceDuration.setBackgroundResource(R.drawable.icon_unload);
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener; the unload icon replaces the loading one.
                        return true;
                    }
                });
            } catch (IOException e) {
                // Reached when the player cannot open the URI; it shows the same unload icon as a
                // playback error.
                tvVoiceDuration.setBackgroundResource(R.drawable.icon_unload);
            }
        }
    }

    /**
     * 添加imageview
     */
    private void addImageView(final ArrayList<String> paths) {
        // Each thumbnail is a 55dp square. The first sits flush left and each later one is 10dp
        // from its neighbour, so three images take 3×55 + 2×10 = 185dp.
        int size = SizeUtils.dp2px(55f);
        for (int i = 0; i < paths.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = SizeUtils.dp2px(10f);
            }

            ImageView imageView = new ImageView(itemView.getContext());
            // Alpha starts at full; setTaskCard dims these views afterwards for finished cards.
            imageView.setAlpha(1.0f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default icon shows while an image loads and when loading fails.
            ImageLoader.getInstance()
                    .load(paths.get(i))
                    .errorResId(R.drawable.icon_default)
                    .placeHolderResId(R.drawable.icon_default)
                    .into(imageView);
            // The loop index is copied into a final local so each click listener keeps its own
            // thumbnail's index.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer with the whole path list, the preview-only flag "1" and the
                    // tapped index as a string, such as "2" for the third image.
                    Intent intent = new Intent(itemView.getContext(), PhotoPickViewerActivity.class);
                    intent.putExtra("previewPhotos", paths);
                    intent.putExtra("onlyPreview", "1");
                    intent.putExtra("position", String.valueOf(position));
                    itemView.getContext().startActivity(intent);
                    sendTrack("预览图片");
                }
            });
            llImagesTask.addView(imageView, params);
        }
    }

    /**
     * 埋点
     */
    private void sendTrack(String status) {
        String cardStatus = isTodoCard ? "待办" : "已完成";
        // The event value is caret-separated; a to-do card playing voice sends "^待办^任务^播放语音".
        String value = String.format("^%s^%s^%s", cardStatus, "任务", status);
        // Logged under event id sl_xingcheng against whichever activity is on top at that moment.
        TrackUtils.setTrackEventWithValue(ActivityUtils.getTopActivity(), "sl_xingcheng", "行程", value);
    }


    /**
     * 绑定值机事件监听
     */
    public void setCheckInClick(View.OnClickListener onClickListenerCheckIn, View.OnClickListener onClickListenerCancel) {
        // Both buttons' listeners are replaced on each call, so listeners from an earlier bind of
        // this recycled holder do not linger.
        btnAirOnlineFlight.setOnClickListener(onClickListenerCheckIn);
        btnCancelCheckIn.setOnClickListener(onClickListenerCancel);
    }

    /**
     * 绑定点击事件监听
     */
    public void setItemClickListener(View.OnClickListener onClickListener) {
        // Replaces the whole row's click listener for this bind.
        itemView.setOnClickListener(onClickListener);
    }

    /**
     * 绑定长按事件监听
     */
    public void setItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        // Replaces the whole row's long-click listener for this bind.
        itemView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * 绑定选择事件监听
     */
    public void setItemCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedListener) {
        // Because viewStatus unchecks the box on the next bind, the listener set here will receive
        // that reset if the box was checked.
        cbSelectorCard.setOnCheckedChangeListener(onCheckedListener);
    }

    private void setDisable(ViewGroup viewGroup) {
        // Look for finished cards: alpha 0.6 on every text and image view below the group.
        setCardStatus(viewGroup, 0, 0.6f);
    }


    private void setEnable(ViewGroup viewGroup) {
        // Look for to-do cards: alpha back to 1 on every text and image view below the group.
        setCardStatus(viewGroup, 1, 1f);
    }

    /**
     * Overloads the public setCardStatus and is told apart only by its parameters. It walks the
     * direct children, sets alpha on TextViews (which include Button and CheckBox) and ImageViews,
     * and recurses into nested groups through setDisable or setEnable, chosen by the saturation
     * argument. The group containers themselves keep their own alpha.
     */
    private void setCardStatus(ViewGroup viewGroup, int saturation, float alpha) {
        int count = viewGroup.getChildCount();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        new ColorMatrixColorFilter(colorMatrix);

        // 逐个子控件设置透明度，子布局递归处理
        for (int i = 0; i < count; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof TextView) {
                childView.setAlpha(alpha);
            }
            if (childView instanceof ImageView) {
                childView.setAlpha(alpha);
            }
            if (childView instanceof ViewGroup) {
                if (saturation == 0) setDisable((ViewGroup) childView);
                else setEnable((ViewGroup) childView);
            }
        }
    }

    /**
     * 设置列表卡片是否是待办还是已完成日程任务
     */
    public void setTodoCard(boolean todoCard) {
        // Only stores the flag and changes no view, so it must run before setCardStatus on each
        // bind for the dimming and overdue tag to match.
        isTodoCard = todoCard;
    }

    /**
     * 关闭音频
     */
    public void stopAudio() {
        // Stops this holder's player only while it is playing; the icon timer is left alone here.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
        }
    }
}
