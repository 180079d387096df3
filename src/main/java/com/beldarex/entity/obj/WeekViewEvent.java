/*
 * Adds display helpers to a trip card from the calendar trip query. Start and end strings are
 * parsed into Calendars, the numeric cardType is mapped to an EventType, and that type picks both
 * the card title built by getName and the icon returned by getImageID. Each type reads only its
 * own order object among the inherited fields. Location and colour are kept in this class, while
 * setName and setAllDay write the inherited fields that getName and isAllDay read.
 */
package com.beldarex.entity.obj;

import android.text.TextUtils;

import com.beldarex.R;
import com.beldarex.mixapp.network.res.QueryCalendarTripResBody;
import com.qualerel.utils.date.DateTimeUtils;

import java.util.Calendar;

/**
 * A calendar event. Contains the start time, end time and name of the event.
 */
public class WeekViewEvent extends QueryCalendarTripResBody.AppItineraryListGroupsBean.CardDTOSBean {

    private String mLocation;
    private int mColor;

    /**
     * Compares the year and day-of-year fields of each Calendar in its own time zone; the time of
     * day is ignored.
     */
    public static boolean isSameDay(Calendar dayOne, Calendar dayTwo) {
        return dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR) &&
                dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR);
    }

    public Calendar getStartTime() {
        Calendar calendar = Calendar.getInstance();
        // A null or empty localStartTime leaves the Calendar at the current moment.
        if (!TextUtils.isEmpty(localStartTime)) {
            calendar.setTime(DateTimeUtils.parseFromDatetime(localStartTime));
        }
        return calendar;
    }

    public Calendar getEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Like getStartTime, an absent localEndTime yields the current moment.
        if (!TextUtils.isEmpty(localEndTime)) {
            calendar.setTime(DateTimeUtils.parseFromDatetime(localEndTime));
        }
        return calendar;
    }

    /**
     * Gets the name of the event.
     *
     * @return The name of the event.
     */
    public String getName() {
        // Every type starts from an empty title and keeps it when its order object is null.
        String cardName = "";
        EventType eventType = getEventType();
        if (eventType != null) {
            switch (eventType) {
                case HOTEL:
                    if ( hotelOrderRedisAppResponseDTO != null ){
                        cardName = hotelOrderRedisAppResponseDTO.hotelName;
                    }
                    break;
                case TRAIN:
                    if ( trainOrderRedisAppResponseDTO != null) {
                        // Stations are joined by a hyphen, for example "A" and "B" give "A-B".
                        cardName = trainOrderRedisAppResponseDTO.fromStation + "-" + trainOrderRedisAppResponseDTO.toStation;
                    }
                    break;
                case DOMETIC_PlANE:
                    if (flightOrderRedisAppResponseDTO != null) {
                        // Only the first flight segment is used: its start port and terminal, a
                        // hyphen, then its end port and terminal.
                        cardName = flightOrderRedisAppResponseDTO.flightSegments.get(0).startPort + flightOrderRedisAppResponseDTO.flightSegments.get(0).startTerminal + "-" + flightOrderRedisAppResponseDTO.flightSegments.get(0).endPort + flightOrderRedisAppResponseDTO.flightSegments.get(0).endTerminal;
                    }
                    break;
                case INTER_PlANE:
                    if ( intFlightOrderRedisAppResponseDTO != null ) {
                        cardName = intFlightOrderRedisAppResponseDTO.firstChengDepPort + intFlightOrderRedisAppResponseDTO.firstChengDepPortTerminal + "-"
                                + intFlightOrderRedisAppResponseDTO.firstChengArrPort + intFlightOrderRedisAppResponseDTO.firstChengArrPortTerminal;
                    }
                    break;
                case CAR:
                    if ( carOrderRedisAppResponseDTO != null ){
                        // A space separates the car type from the destination name.
                        cardName = carOrderRedisAppResponseDTO.useCarType + " " + carOrderRedisAppResponseDTO.endName;
                    }
                    break;
                case TASK:
                    if (!TextUtils.isEmpty(cardDesc)) {
                        cardName = cardDesc;
                    } else if (null != itineraryFiles) {
                        // The loop does not stop at a match, so the last file with a non-empty
                        // voiceDesc gives the title.
                        for (QueryCalendarTripResBody.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean file : itineraryFiles) {
                            if (!TextUtils.isEmpty(file.voiceDesc)) {
                                cardName = file.voiceDesc;
                            }
                        }
                    }
                    break;
                case SMS_IMPORT_TRAIN:
                case SMS_IMPORT_PLANE:
                    if (parseSegments != null) {
                        // With no arrival station only the departure is shown; otherwise both are
                        // joined by a hyphen, using the first parsed segment.
                        if (parseSegments.get(0).arriveStationName.isEmpty()) {
                            cardName = parseSegments.get(0).departStationName;
                        } else {
                            cardName = parseSegments.get(0).departStationName + "-" + parseSegments.get(0).arriveStationName;
                        }
                    }
                    break;
            }
        }

        return cardName;
    }

    public void setName(String cardDesc) {
        // The value shows up in getName only for TASK cards, and only when non-empty.
        this.cardDesc = cardDesc;
    }

    /**
     * Gets the location of the event.
     *
     * @return The location of the event.
     */
    public String getLocation() {
        return mLocation;
    }

    /**
     * Sets the location of the event.
     *
     * @param location The location of the event.
     */
    public void setLocation(String location) {
        this.mLocation = location;
    }

    /**
     * Gets the color of the event.
     *
     * @return The color of the event.
     */
    public int getColor() {
        return mColor;
    }

    /**
     * Sets the color of the event.
     *
     * @param color The color of the event.
     */
    public void setColor(int color) {
        this.mColor = color;
    }

    /**
     * Gets whether this event lasts all day.
     *
     * @return Whether this event lasts all day.
     */
    public boolean isAllDay() {
        // True only for the exact string "1"; null or any other value reads as not all-day.
        return TextUtils.equals("1", localFullDayFlag);
    }

    /**
     * Sets whether this event lasts all day.
     *
     * @param fullDayFlag Whether this event lasts all day.
     */
    public void setAllDay(String fullDayFlag) {
        // Both the server flag and the local flag get the same value, and isAllDay reads the local
        // one.
        this.fullDayFlag = fullDayFlag;
        this.localFullDayFlag = fullDayFlag;
    }

    /**
     * Types of trip cards.
     */
    public enum EventType {
        DOMETIC_PlANE,
        INTER_PlANE,
        HOTEL,
        TRAIN,
        CAR,
        TASK,
        SMS_IMPORT_PLANE,
        SMS_IMPORT_TRAIN;
    }

    public EventType getEventType() {
        // TASK is the default, so a cardType outside 1 to 8 is shown as a task and the result is
        // never null.
        EventType eventType = EventType.TASK;
        switch (cardType) {
            case 1:
                eventType = EventType.DOMETIC_PlANE;
                break;
            case 2:
                eventType = EventType.INTER_PlANE;
                break;
            case 3:
                eventType = EventType.HOTEL;
                break;
            case 4:
                eventType = EventType.TRAIN;
                break;
            case 5:
                eventType = EventType.CAR;
                break;
            case 6:
                eventType = EventType.TASK;
                break;
            case 7:
                eventType = EventType.SMS_IMPORT_PLANE;
                break;
            case 8:
                eventType = EventType.SMS_IMPORT_TRAIN;
                break;
        }
        return eventType;
    }


    /**
     * @return get eventType Image ID
     */
    public int getImageID() {
        // -1 stays when no case matches; CAR cards have no case and so return -1.
        int imageID = -1;
        EventType eventType = getEventType();
        if (eventType != null) {
            switch (eventType) {
                case HOTEL:
                    imageID = R.drawable.icon_hotel_trip;
                    break;
                case TRAIN:
                case SMS_IMPORT_TRAIN:
                    imageID = R.drawable.icon_train_trip;
                    break;
                case DOMETIC_PlANE:
                    imageID = R.drawable.icon_flight_trip;
                    break;
                case INTER_PlANE:
                    imageID = R.mipmap.icon_gjflight_trip;
                    break;
                case SMS_IMPORT_PLANE:
                    imageID = R.drawable.icon_flight_trip;
                    break;
                case TASK:
                    imageID = R.drawable.icon_task_trip;
                    break;
            }
        }
        return imageID;
    }

    @Override
    public WeekViewEvent clone() {

        WeekViewEvent cloneEvent = null;

        try {
            // If the superclass clone throws CloneNotSupportedException, the trace is printed and
            // null is returned, so callers must handle null.
            cloneEvent = (WeekViewEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return cloneEvent;
    }
}
