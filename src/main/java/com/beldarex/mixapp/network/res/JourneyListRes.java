/*
 * Holds one page of itinerary data as a tree of plain mutable beans. The outer object carries
 * three integer counters and a list of date groups. Each group carries a date string, a flag and a
 * list of cards. Each card carries its own time strings, two lists of child records and up to five
 * order-detail beans of different kinds. No method computes anything: each getter returns its
 * field as stored and each setter overwrites it, so all shape, order and agreement between
 * counters and lists come from whoever fills the object. Primitive fields start at zero and object
 * fields at null, except in the train order bean, whose strings start empty.
 */
package com.beldarex.mixapp.network.res;

import java.util.List;

/**
 * Root of the tree. It keeps the counters and the group list side by side with no link between
 * them, so replacing the list never updates the counters, and changing a counter never touches the
 * list.
 */
public class JourneyListRes {

    /**
     * The three counters are primitive ints, so a counter that was never set reads 0, the same as
     * a stored 0. Nothing here checks them against each other or against the number of groups in
     * the list.
     */
    private int finishFlag;
    private int totalNum;
    private int totalPage;

    /**
     * Null until a setter stores a list, so callers that iterate it need a null check. An empty
     * list and a missing one are different states here.
     */
    private List<AppItineraryListGroupsBean> appItineraryListGroups;

    /**
     * Reads the stored int directly; there is no fallback or range check, so any value a setter
     * stored, negative included, comes back unchanged.
     */
    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Not derived from totalNum or from the list size; it returns whatever int was last stored, or
     * 0.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing groups through the
     * result changes this object too.
     */
    public List<AppItineraryListGroupsBean> getAppItineraryListGroups() {
        return appItineraryListGroups;
    }

    /**
     * Keeps the caller's reference as given, null included, so later changes the caller makes to
     * that list show through the getter.
     */
    public void setAppItineraryListGroups(List<AppItineraryListGroupsBean> appItineraryListGroups) {
        this.appItineraryListGroups = appItineraryListGroups;
    }

    /**
     * One date group. The date stays a String with no parsing here, so sorting or matching groups
     * by date needs parsing elsewhere. Nothing ties todayFlag to the date value, and two groups
     * with equal dates are neither merged nor rejected.
     */
    public static class AppItineraryListGroupsBean {
        private String groupDate;
        /**
         * Primitive int, so an unset flag reads 0 and any other int is stored without a check.
         */
        private int todayFlag;

        /**
         * Cards under this group, kept in the order they were stored. The list is null until set.
         */
        private List<CardDTOSBean> cardDTOS;

        public String getGroupDate() {
            return groupDate;
        }

        public void setGroupDate(String groupDate) {
            this.groupDate = groupDate;
        }

        public int getTodayFlag() {
            return todayFlag;
        }

        public void setTodayFlag(int todayFlag) {
            this.todayFlag = todayFlag;
        }

        /**
         * Returns the same list object that was stored, so edits through it are visible to every
         * holder of this group.
         */
        public List<CardDTOSBean> getCardDTOS() {
            return cardDTOS;
        }

        public void setCardDTOS(List<CardDTOSBean> cardDTOS) {
            this.cardDTOS = cardDTOS;
        }

        /**
         * One card. It holds its own start and end strings, a type int, two child lists and five
         * order fields of distinct bean types. Nothing here enforces that only one order field is
         * filled or that a filled one matches cardType, so readers should test each order field
         * for null on its own.
         */
        public static class CardDTOSBean {
            /**
             * Declared as a long while the child records' ids are ints, so narrowing a card id
             * into one of those int fields can overflow. It reads 0 when never set.
             */
            private long cardId;
            /**
             * The end and start strings are independent: nothing checks that the end falls after
             * the start or that both use the same format.
             */
            private String endTime;
            private String startTime;
            /**
             * An int rather than a boolean, so any value may be stored; an unset card reads 0.
             */
            private int fullDayFlag;//是否全天有效
            private String cardDesc;//小卡片描述信息

            /**
             * Null until set. Each file record carries its own item id and times, and none of them
             * are checked against this card.
             */
            private List<ItineraryFilesBean> itineraryFiles;

            /**
             * Null until set. Each segment keeps its own status and times, so a card's times do
             * not follow from its segments.
             */
            private List<ParseSegmentsBean> parseSegments;
            /**
             * Plain int with no named constants in this class, so the meaning of each value rests
             * with the code that reads it. An unset card reads 0.
             */
            private int cardType;
            /**
             * A String rather than a boolean, so checks must compare text, and an unset card gives
             * null rather than a false value.
             */
            private String isOfficial;//是否官方卡片，出差相关
            /**
             * Each of the five order fields from here on is null until set. A card may hold
             * several at once, since setting one never clears another.
             */
            private IntFlightOrderRedisAppResponseDTOBean intFlightOrderRedisAppResponseDTO;
            private FlightOrderRedisAppResponseDTOBean flightOrderRedisAppResponseDTO;
            private TrainOrderRedisAppResponseDTOBean trainOrderRedisAppResponseDTO;
            private CarOrderRedisAppResponseDTOBean carOrderRedisAppResponseDTO;
            private HotelOrderRedisAppResponseDTOBean hotelOrderRedisAppResponseDTO;

            /**
             * May return null; the car order is set only through its own setter.
             */
            public CarOrderRedisAppResponseDTOBean getCarOrderRedisAppResponseDTO() {
                return carOrderRedisAppResponseDTO;
            }

            public void setCarOrderRedisAppResponseDTO(CarOrderRedisAppResponseDTOBean carOrderRedisAppResponseDTO) {
                this.carOrderRedisAppResponseDTO = carOrderRedisAppResponseDTO;
            }

            /**
             * Returns the stored int as is. No check ties it to which order field below is filled.
             */
            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public int getFullDayFlag() {
                return fullDayFlag;
            }

            public void setFullDayFlag(int fullDayFlag) {
                this.fullDayFlag = fullDayFlag;
            }

            /**
             * Returns 0 for a card whose id was never set, the same as a stored id of 0.
             */
            public long getCardId() {
                return cardId;
            }

            public void setCardId(long cardId) {
                this.cardId = cardId;
            }

            public String getCardDesc() {
                return cardDesc;
            }

            public void setCardDesc(String cardDesc) {
                this.cardDesc = cardDesc;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * May return null. When present, the flight order holds a list of segments rather than
             * single first-segment fields.
             */
            public FlightOrderRedisAppResponseDTOBean getFlightOrderRedisAppResponseDTO() {
                return flightOrderRedisAppResponseDTO;
            }

            public void setFlightOrderRedisAppResponseDTO(FlightOrderRedisAppResponseDTOBean flightOrderRedisAppResponseDTO) {
                this.flightOrderRedisAppResponseDTO = flightOrderRedisAppResponseDTO;
            }

            /**
             * May return null when no hotel order was stored on this card.
             */
            public HotelOrderRedisAppResponseDTOBean getHotelOrderRedisAppResponseDTO() {
                return hotelOrderRedisAppResponseDTO;
            }

            public void setHotelOrderRedisAppResponseDTO(HotelOrderRedisAppResponseDTOBean hotelOrderRedisAppResponseDTO) {
                this.hotelOrderRedisAppResponseDTO = hotelOrderRedisAppResponseDTO;
            }

            /**
             * May return null. This bean keeps first-segment data in flat fields rather than in a
             * segment list.
             */
            public IntFlightOrderRedisAppResponseDTOBean getIntFlightOrderRedisAppResponseDTO() {
                return intFlightOrderRedisAppResponseDTO;
            }

            public void setIntFlightOrderRedisAppResponseDTO(IntFlightOrderRedisAppResponseDTOBean intFlightOrderRedisAppResponseDTO) {
                this.intFlightOrderRedisAppResponseDTO = intFlightOrderRedisAppResponseDTO;
            }

            /**
             * Returns null for a card where the value was never set, so a plain string comparison
             * on the result needs a null-safe form.
             */
            public String getIsOfficial() {
                return isOfficial;
            }

            public void setIsOfficial(String isOfficial) {
                this.isOfficial = isOfficial;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * May return null, but when a train bean is present its own getters start from empty
             * strings instead of null.
             */
            public TrainOrderRedisAppResponseDTOBean getTrainOrderRedisAppResponseDTO() {
                return trainOrderRedisAppResponseDTO;
            }

            public void setTrainOrderRedisAppResponseDTO(TrainOrderRedisAppResponseDTOBean trainOrderRedisAppResponseDTO) {
                this.trainOrderRedisAppResponseDTO = trainOrderRedisAppResponseDTO;
            }

            /**
             * Returns the stored list by reference, or null when none was set.
             */
            public List<ItineraryFilesBean> getItineraryFiles() {
                return itineraryFiles;
            }

            public void setItineraryFiles(List<ItineraryFilesBean> itineraryFiles) {
                this.itineraryFiles = itineraryFiles;
            }

            /**
             * Returns the stored list by reference, or null when none was set.
             */
            public List<ParseSegmentsBean> getParseSegments() {
                return parseSegments;
            }

            public void setParseSegments(List<ParseSegmentsBean> parseSegments) {
                this.parseSegments = parseSegments;
            }

            /**
             * One file attached to a card. fileType and fileStatus are bare ints and fileUrl a
             * bare string, none of them validated. The voice fields sit beside them with no rule
             * tying them to fileType.
             */
            public static class ItineraryFilesBean {
                /**
                 * Its own end and start strings, separate from the card's, with no check that they
                 * fall inside the card's range.
                 */
                private String endTime;
                private int fileStatus;
                private int fileType;
                private String fileUrl;
                /**
                 * Both ids are ints that read 0 when unset, so an unset id and an id of 0 look the
                 * same.
                 */
                private int id;
                private int itineraryItemId;
                private String startTime;
                private String voiceDesc;
                /**
                 * An int with no bounds check; a negative value is stored and returned unchanged.
                 */
                private int voiceSecond;

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public int getFileStatus() {
                    return fileStatus;
                }

                public void setFileStatus(int fileStatus) {
                    this.fileStatus = fileStatus;
                }

                public int getFileType() {
                    return fileType;
                }

                public void setFileType(int fileType) {
                    this.fileType = fileType;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                /**
                 * Returns 0 for a file whose id was never set.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getItineraryItemId() {
                    return itineraryItemId;
                }

                public void setItineraryItemId(int itineraryItemId) {
                    this.itineraryItemId = itineraryItemId;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getVoiceDesc() {
                    return voiceDesc;
                }

                public void setVoiceDesc(String voiceDesc) {
                    this.voiceDesc = voiceDesc;
                }

                /**
                 * Returns the stored int as is; nothing compares it with voiceDesc or fileUrl.
                 */
                public int getVoiceSecond() {
                    return voiceSecond;
                }

                public void setVoiceSecond(int voiceSecond) {
                    this.voiceSecond = voiceSecond;
                }
            }

            /**
             * One parsed segment with paired depart and arrive fields for city, station and time.
             * Codes, names and short names are separate strings, so nothing keeps a code and its
             * name in step. departTime with arriveTime and startTime with endTime form two
             * separate pairs with no link between them.
             */
            public static class ParseSegmentsBean {
                private String airwaysName;//航空公司
                /**
                 * Kept apart from arriveCityName, so one may be null while the other is set.
                 */
                private String arriveCityCode;
                private String arriveCityName;
                private String arriveStationCode;
                private String arriveStationName;//到达车站或机场的名字
                /**
                 * Separate from arriveStationName; either may be null while the other is set, so
                 * display code must choose any fallback itself.
                 */
                private String arriveStationShortName;
                private String arriveTerminal;//到达的车站或者机场的口号
                /**
                 * Plain text with no parsing, so its format is whatever was stored.
                 */
                private String arriveTime;
                private String checkPort;//登机口
                /**
                 * The depart fields mirror the arrive fields one for one, but each pair is set on
                 * its own, so a segment can end up with only one side filled.
                 */
                private String departCityCode;
                private String departCityName;
                private String departStationCode;
                private String departStationName;
                /**
                 * Separate from departStationName, with the same independence as the arrive short
                 * name.
                 */
                private String departStationShortName;
                private String departTime;
                private String endTime;
                /**
                 * Both ids are ints that read 0 when unset.
                 */
                private int id;
                private int itineraryItemId;
                /**
                 * Seat grade and seat number are independent strings; either may be null.
                 */
                private String seatGrade;
                private String seatNo;
                private String startTime;
                /**
                 * Only an int, so values outside those listed are stored without complaint. An
                 * unset segment reads 0, which matches the first listed state.
                 */
                private int status;//0还没完成 1已经完成 2正在进行
                /**
                 * Separate from departStationName and arriveTerminal; no field here is derived
                 * from another.
                 */
                private String takeoffTerminal;//出发登机位
                private String trafficNumber;//航班号

                public String getAirwaysName() {
                    return airwaysName;
                }

                public void setAirwaysName(String airwaysName) {
                    this.airwaysName = airwaysName;
                }

                public String getArriveCityCode() {
                    return arriveCityCode;
                }

                public void setArriveCityCode(String arriveCityCode) {
                    this.arriveCityCode = arriveCityCode;
                }

                public String getArriveCityName() {
                    return arriveCityName;
                }

                public void setArriveCityName(String arriveCityName) {
                    this.arriveCityName = arriveCityName;
                }

                public String getArriveStationCode() {
                    return arriveStationCode;
                }

                public void setArriveStationCode(String arriveStationCode) {
                    this.arriveStationCode = arriveStationCode;
                }

                public String getArriveStationName() {
                    return arriveStationName;
                }

                public void setArriveStationName(String arriveStationName) {
                    this.arriveStationName = arriveStationName;
                }

                public String getArriveStationShortName() {
                    return arriveStationShortName;
                }

                public void setArriveStationShortName(String arriveStationShortName) {
                    this.arriveStationShortName = arriveStationShortName;
                }

                public String getArriveTerminal() {
                    return arriveTerminal;
                }

                public void setArriveTerminal(String arriveTerminal) {
                    this.arriveTerminal = arriveTerminal;
                }

                public String getArriveTime() {
                    return arriveTime;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public String getCheckPort() {
                    return checkPort;
                }

                public void setCheckPort(String checkPort) {
                    this.checkPort = checkPort;
                }

                public String getDepartCityCode() {
                    return departCityCode;
                }

                public void setDepartCityCode(String departCityCode) {
                    this.departCityCode = departCityCode;
                }

                public String getDepartCityName() {
                    return departCityName;
                }

                public void setDepartCityName(String departCityName) {
                    this.departCityName = departCityName;
                }

                public String getDepartStationCode() {
                    return departStationCode;
                }

                public void setDepartStationCode(String departStationCode) {
                    this.departStationCode = departStationCode;
                }

                public String getDepartStationName() {
                    return departStationName;
                }

                public void setDepartStationName(String departStationName) {
                    this.departStationName = departStationName;
                }

                public String getDepartStationShortName() {
                    return departStationShortName;
                }

                public void setDepartStationShortName(String departStationShortName) {
                    this.departStationShortName = departStationShortName;
                }

                public String getDepartTime() {
                    return departTime;
                }

                public void setDepartTime(String departTime) {
                    this.departTime = departTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                /**
                 * Returns 0 for a segment whose id was never set.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getItineraryItemId() {
                    return itineraryItemId;
                }

                public void setItineraryItemId(int itineraryItemId) {
                    this.itineraryItemId = itineraryItemId;
                }

                public String getSeatGrade() {
                    return seatGrade;
                }

                public void setSeatGrade(String seatGrade) {
                    this.seatGrade = seatGrade;
                }

                public String getSeatNo() {
                    return seatNo;
                }

                public void setSeatNo(String seatNo) {
                    this.seatNo = seatNo;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                /**
                 * Returns the raw int, so a segment never given a status cannot be told apart from
                 * one stored with 0.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTakeoffTerminal() {
                    return takeoffTerminal;
                }

                public void setTakeoffTerminal(String takeoffTerminal) {
                    this.takeoffTerminal = takeoffTerminal;
                }

                /**
                 * Returns the stored text as is, or null when never set.
                 */
                public String getTrafficNumber() {
                    return trafficNumber;
                }

                public void setTrafficNumber(String trafficNumber) {
                    this.trafficNumber = trafficNumber;
                }
            }

            /**
             * Train order details. Unlike the other order beans, every field starts as an empty
             * string, so a new instance returns "" rather than null from each getter until a
             * setter stores something else. Setters still accept null and store it. Here status is
             * a String, unlike the int status of the segment bean.
             */
            public static class TrainOrderRedisAppResponseDTOBean {

                /**
                 * Initialized inline, so each instance made through the no-argument constructor
                 * starts with this value. Any setter call, including one with null, replaces it.
                 */
                private String fromStation = "";
                /**
                 * Kept as text, so any arithmetic on it needs parsing by the reader, which fails
                 * on text that is not a number.
                 */
                private String miles = "";
                /**
                 * The two order id strings sit side by side; neither is derived from the other,
                 * and both start empty.
                 */
                private String orderId = "";
                private String originOrderId = "";
                private String passengerName = "";
                /**
                 * The begin and end strings are not parsed or compared, so an end before the begin
                 * is stored as given.
                 */
                private String planBeginDate = "";
                private String planEndDate = "";
                /**
                 * Text rather than an int, so checks against it must compare strings.
                 */
                private String status = "";
                private String seatNo = "";
                private String toStation = "";
                private String trainNo = "";
                /**
                 * Declared last but accessed first; field order has no effect on behaviour here.
                 */
                private String ticketGate="";

                public String getTicketGate() {
                    return ticketGate;
                }

                public void setTicketGate(String ticketGate) {
                    this.ticketGate = ticketGate;
                }

                public String getFromStation() {
                    return fromStation;
                }

                public void setFromStation(String fromStation) {
                    this.fromStation = fromStation;
                }

                public String getMiles() {
                    return miles;
                }

                public void setMiles(String miles) {
                    this.miles = miles;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getOriginOrderId() {
                    return originOrderId;
                }

                public void setOriginOrderId(String originOrderId) {
                    this.originOrderId = originOrderId;
                }

                public String getPassengerName() {
                    return passengerName;
                }

                public void setPassengerName(String passengerName) {
                    this.passengerName = passengerName;
                }

                public String getPlanBeginDate() {
                    return planBeginDate;
                }

                public void setPlanBeginDate(String planBeginDate) {
                    this.planBeginDate = planBeginDate;
                }

                public String getPlanEndDate() {
                    return planEndDate;
                }

                public void setPlanEndDate(String planEndDate) {
                    this.planEndDate = planEndDate;
                }

                /**
                 * Returns "" on a fresh instance, not null, unless a setter stored null.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getSeatNo() {
                    return seatNo;
                }

                public void setSeatNo(String seatNo) {
                    this.seatNo = seatNo;
                }

                public String getToStation() {
                    return toStation;
                }

                public void setToStation(String toStation) {
                    this.toStation = toStation;
                }

                public String getTrainNo() {
                    return trainNo;
                }

                public void setTrainNo(String trainNo) {
                    this.trainNo = trainNo;
                }
            }

            /**
             * First-segment details of an order, with every value a String, times and segment type
             * included, so any numeric or date handling is left to readers. Fields are null until
             * set. The fact-prefixed fields are a second set beside the plain first-segment
             * airline fields, and nothing here copies one set into the other when one is missing.
             */
            public static class IntFlightOrderRedisAppResponseDTOBean {

                /**
                 * orderNo	String	订单号
                 * ticketNo	String	机票号
                 * intSmallProductCode	String	国际小产品代码
                 * firstSegmentAirlineCode	String	首航段航空公司代码
                 * firstSegmentFightNo	String	首航段航班号
                 * firstSegmentAirLine	String	首航段航空公司名称
                 * factFirstSegmentAirlineCode	String	实际首航段航空公司代码
                 * factFirstSegmentAirLine	String	实际首航段航空公司名称
                 * factFirstSegmentFightNo	String	实际首航段航班号
                 * firstChengDepPort	String	首航程出发机场名称
                 * firstChengDepTime	String	首航程出发时间（YYYYMMDDHHMISS）
                 * firstChengDepPortTerminal	String	首航程出发机场航站楼
                 * firstChengArrPort	String	首航程到达机场名称
                 * firstChengArrTime	String	首航程到达时间（YYYYMMDDHHMISS）
                 * firstChengArrPortTerminal	String	首航程到达机场航站楼
                 * firstChengCountTime	String	首航段飞行时间
                 * arriveTime	String	抵达时间,格式 ：小时:分钟,例：00:02
                 * segmentType	String	航段类型，1：起飞段，2：到达段
                 * cabinClassCode	String	舱位代码
                 * cabinClassName	String	舱位名称
                 * firstoriginTerminalDay	String	首航段到达当地起飞时间
                 */

                private String arriveTime;
                /**
                 * Code and name are separate strings, so they can disagree or one can be null
                 * alone.
                 */
                private String cabinClassCode;
                private String cabinClassName;
                /**
                 * Independent of the first-segment airline fields above; setting one set leaves
                 * the other as it was.
                 */
                private String factFirstSegmentAirLine;
                private String factFirstSegmentAirlineCode;
                private String factFirstSegmentFightNo;
                private String firstChengArrPort;
                private String firstChengArrPortTerminal;
                /**
                 * Kept as raw text. With the fixed-width digit format listed above, the string
                 * order of two such values matches their time order, but nothing here enforces
                 * that format.
                 */
                private String firstChengArrTime;
                /**
                 * Stored as text with no unit conversion; readers must parse it themselves.
                 */
                private String firstChengCountTime;
                private String firstChengDepPort;
                private String firstChengDepPortTerminal;
                /**
                 * Same storage rules as the arrival time: raw text, no parsing, no check against
                 * the arrival.
                 */
                private String firstChengDepTime;
                private String firstSegmentAirLine;
                private String firstSegmentAirlineCode;
                private String firstSegmentFightNo;
                /**
                 * The accessors follow this exact spelling, so getFirstoriginTerminalDay and
                 * setFirstoriginTerminalDay are the only way in.
                 */
                private String firstoriginTerminalDay;
                private String intSmallProductCode;
                private String orderNo;
                /**
                 * Text rather than an int, so checks must compare against the string forms; null
                 * when unset.
                 */
                private String segmentType;
                private String ticketNo;

                public String getArriveTime() {
                    return arriveTime;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public String getCabinClassCode() {
                    return cabinClassCode;
                }

                public void setCabinClassCode(String cabinClassCode) {
                    this.cabinClassCode = cabinClassCode;
                }

                public String getCabinClassName() {
                    return cabinClassName;
                }

                public void setCabinClassName(String cabinClassName) {
                    this.cabinClassName = cabinClassName;
                }

                public String getFactFirstSegmentAirLine() {
                    return factFirstSegmentAirLine;
                }

                public void setFactFirstSegmentAirLine(String factFirstSegmentAirLine) {
                    this.factFirstSegmentAirLine = factFirstSegmentAirLine;
                }

                public String getFactFirstSegmentAirlineCode() {
                    return factFirstSegmentAirlineCode;
                }

                public void setFactFirstSegmentAirlineCode(String factFirstSegmentAirlineCode) {
                    this.factFirstSegmentAirlineCode = factFirstSegmentAirlineCode;
                }

                public String getFactFirstSegmentFightNo() {
                    return factFirstSegmentFightNo;
                }

                public void setFactFirstSegmentFightNo(String factFirstSegmentFightNo) {
                    this.factFirstSegmentFightNo = factFirstSegmentFightNo;
                }

                public String getFirstChengArrPort() {
                    return firstChengArrPort;
                }

                public void setFirstChengArrPort(String firstChengArrPort) {
                    this.firstChengArrPort = firstChengArrPort;
                }

                public String getFirstChengArrPortTerminal() {
                    return firstChengArrPortTerminal;
                }

                public void setFirstChengArrPortTerminal(String firstChengArrPortTerminal) {
                    this.firstChengArrPortTerminal = firstChengArrPortTerminal;
                }

                /**
                 * Returns the stored text unchanged, with no format check.
                 */
                public String getFirstChengArrTime() {
                    return firstChengArrTime;
                }

                public void setFirstChengArrTime(String firstChengArrTime) {
                    this.firstChengArrTime = firstChengArrTime;
                }

                public String getFirstChengCountTime() {
                    return firstChengCountTime;
                }

                public void setFirstChengCountTime(String firstChengCountTime) {
                    this.firstChengCountTime = firstChengCountTime;
                }

                public String getFirstChengDepPort() {
                    return firstChengDepPort;
                }

                public void setFirstChengDepPort(String firstChengDepPort) {
                    this.firstChengDepPort = firstChengDepPort;
                }

                public String getFirstChengDepPortTerminal() {
                    return firstChengDepPortTerminal;
                }

                public void setFirstChengDepPortTerminal(String firstChengDepPortTerminal) {
                    this.firstChengDepPortTerminal = firstChengDepPortTerminal;
                }

                public String getFirstChengDepTime() {
                    return firstChengDepTime;
                }

                public void setFirstChengDepTime(String firstChengDepTime) {
                    this.firstChengDepTime = firstChengDepTime;
                }

                public String getFirstSegmentAirLine() {
                    return firstSegmentAirLine;
                }

                public void setFirstSegmentAirLine(String firstSegmentAirLine) {
                    this.firstSegmentAirLine = firstSegmentAirLine;
                }

                public String getFirstSegmentAirlineCode() {
                    return firstSegmentAirlineCode;
                }

                public void setFirstSegmentAirlineCode(String firstSegmentAirlineCode) {
                    this.firstSegmentAirlineCode = firstSegmentAirlineCode;
                }

                public String getFirstSegmentFightNo() {
                    return firstSegmentFightNo;
                }

                public void setFirstSegmentFightNo(String firstSegmentFightNo) {
                    this.firstSegmentFightNo = firstSegmentFightNo;
                }

                public String getFirstoriginTerminalDay() {
                    return firstoriginTerminalDay;
                }

                public void setFirstoriginTerminalDay(String firstoriginTerminalDay) {
                    this.firstoriginTerminalDay = firstoriginTerminalDay;
                }

                public String getIntSmallProductCode() {
                    return intSmallProductCode;
                }

                public void setIntSmallProductCode(String intSmallProductCode) {
                    this.intSmallProductCode = intSmallProductCode;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                /**
                 * Returns null when never set; any other text is returned as stored, including
                 * values outside those listed.
                 */
                public String getSegmentType() {
                    return segmentType;
                }

                public void setSegmentType(String segmentType) {
                    this.segmentType = segmentType;
                }

                public String getTicketNo() {
                    return ticketNo;
                }

                public void setTicketNo(String ticketNo) {
                    this.ticketNo = ticketNo;
                }
            }

            /**
             * Hotel order details as five strings, all null until set. occupancyTime and leaveTime
             * are not parsed or compared, so a leave time before the occupancy time is stored as
             * given.
             */
            public static class HotelOrderRedisAppResponseDTOBean {

                /**
                 * hotelAddress	string	酒店地址
                 * hotelName	string	酒店名称
                 * leaveTime	string	离店时间
                 * occupancyTime	string	入住时间
                 * orderId	string	订单号
                 */

                private String hotelAddress;
                private String hotelName;
                private String leaveTime;
                private String occupancyTime;
                /**
                 * Named orderId here, while the flight, international flight and car beans use
                 * orderNo, so shared code cannot reach all four through a single accessor name.
                 */
                private String orderId;

                public String getHotelAddress() {
                    return hotelAddress;
                }

                public void setHotelAddress(String hotelAddress) {
                    this.hotelAddress = hotelAddress;
                }

                public String getHotelName() {
                    return hotelName;
                }

                public void setHotelName(String hotelName) {
                    this.hotelName = hotelName;
                }

                public String getLeaveTime() {
                    return leaveTime;
                }

                public void setLeaveTime(String leaveTime) {
                    this.leaveTime = leaveTime;
                }

                /**
                 * Returns raw text; any date handling is left to the caller.
                 */
                public String getOccupancyTime() {
                    return occupancyTime;
                }

                public void setOccupancyTime(String occupancyTime) {
                    this.occupancyTime = occupancyTime;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }
            }

            /**
             * Flight order holding an order number and a list of segment beans, so one order can
             * carry several segments. The list is null until set and is returned by reference.
             */
            public static class FlightOrderRedisAppResponseDTOBean {

                private String orderNo;
                /**
                 * Null until set; the segments keep the order in which they were stored.
                 */
                private List<FlightSegmentsBean> flightSegments;


                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                /**
                 * Returns the stored list itself, so edits through it change this order.
                 */
                public List<FlightSegmentsBean> getFlightSegments() {
                    return flightSegments;
                }

                public void setFlightSegments(List<FlightSegmentsBean> flightSegments) {
                    this.flightSegments = flightSegments;
                }

                /**
                 * One segment with its check-in details. Counts, status and flags are all Strings,
                 * so arithmetic on the counts needs parsing and fails on text that is not a
                 * number. itemId is the only int field.
                 */
                public static class FlightSegmentsBean {
                    /**
                     * Separate from flightNo further down; each has its own accessor and neither
                     * falls back to the other.
                     */
                    private String carrierFlightNo;
                    private String seatNo;//坐位号
                    private String checkInCount;//值机次数
                    private String checkOutCount;//离港次数
                    private String checkInStatus;//值机状态
                    /**
                     * Kept apart from checkInStatus, so the two can fall out of step.
                     */
                    private String checkInStatusName;//值机状态名字ValueName
                    private String checkInTimes;//值机时间
                    /**
                     * Any text other than the listed values is stored unchanged. Null when unset,
                     * which matches neither listed value.
                     */
                    private String needCaptcha;//是否需要验证码，1是必须,0是非必须
                    private String checkInMobile;//绑定手机（CheckIn值机使用，已值机则显示已绑定的手机号，未值机则后台缺省值为用户帐号）
                    /**
                     * 航空公司
                     */
                    private String airlineCompany;

                    /**
                     * --航空公司代码（标准）
                     */
                    private String airlineCompanyCode;

                    /**
                     * The port and terminal fields come in start and end pairs that are set one by
                     * one, with no check that a pair is complete.
                     */
                    private String endPort;

                    /**
                     * 到达终端
                     */
                    private String endTerminal;

                    /**
                     * Independent of carrierFlightNo; both may hold different numbers for the same
                     * segment.
                     */
                    private String flightNo;

                    /**
                     * 项目Id
                     */
                    private int itemId;

                    /**
                     * Plan dates are plain strings with no parsing or ordering check.
                     */
                    private String planBeginDate;

                    private String planEndDate;


                    private String startPort;

                    private String startTerminal;


                    public String getCarrierFlightNo() {
                        return carrierFlightNo;
                    }

                    public void setCarrierFlightNo(String carrierFlightNo) {
                        this.carrierFlightNo = carrierFlightNo;
                    }

                    public String getSeatNo() {
                        return seatNo;
                    }

                    public void setSeatNo(String seatNo) {
                        this.seatNo = seatNo;
                    }


                    /**
                     * Returns text, not a number, so a caller comparing counts must parse it
                     * first.
                     */
                    public String getCheckInCount() {
                        return checkInCount;
                    }

                    public void setCheckInCount(String checkInCount) {
                        this.checkInCount = checkInCount;
                    }

                    public String getCheckOutCount() {
                        return checkOutCount;
                    }

                    public void setCheckOutCount(String checkOutCount) {
                        this.checkOutCount = checkOutCount;
                    }

                    public String getCheckInStatus() {
                        return checkInStatus;
                    }

                    public void setCheckInStatus(String checkInStatus) {
                        this.checkInStatus = checkInStatus;
                    }

                    public String getCheckInStatusName() {
                        return checkInStatusName;
                    }

                    public void setCheckInStatusName(String checkInStatusName) {
                        this.checkInStatusName = checkInStatusName;
                    }

                    public String getCheckInTimes() {
                        return checkInTimes;
                    }

                    public void setCheckInTimes(String checkInTimes) {
                        this.checkInTimes = checkInTimes;
                    }


                    /**
                     * Returns the raw text or null, so a check for the required case should
                     * compare strings in a null-safe way.
                     */
                    public String getNeedCaptcha() {
                        return needCaptcha;
                    }

                    public void setNeedCaptcha(String needCaptcha) {
                        this.needCaptcha = needCaptcha;
                    }

                    public String getCheckInMobile() {
                        return checkInMobile;
                    }

                    public void setCheckInMobile(String checkInMobile) {
                        this.checkInMobile = checkInMobile;
                    }

                    public String getAirlineCompany() {
                        return airlineCompany;
                    }

                    public void setAirlineCompany(String airlineCompany) {
                        this.airlineCompany = airlineCompany;
                    }

                    public String getAirlineCompanyCode() {
                        return airlineCompanyCode;
                    }

                    public void setAirlineCompanyCode(String airlineCompanyCode) {
                        this.airlineCompanyCode = airlineCompanyCode;
                    }

                    public String getEndPort() {
                        return endPort;
                    }

                    public void setEndPort(String endPort) {
                        this.endPort = endPort;
                    }

                    public String getEndTerminal() {
                        return endTerminal;
                    }

                    public void setEndTerminal(String endTerminal) {
                        this.endTerminal = endTerminal;
                    }

                    public String getFlightNo() {
                        return flightNo;
                    }

                    public void setFlightNo(String flightNo) {
                        this.flightNo = flightNo;
                    }

                    /**
                     * Returns 0 when never set, the same as a stored 0.
                     */
                    public int getItemId() {
                        return itemId;
                    }

                    public void setItemId(int itemId) {
                        this.itemId = itemId;
                    }



                    public String getPlanBeginDate() {
                        return planBeginDate;
                    }

                    public void setPlanBeginDate(String planBeginDate) {
                        this.planBeginDate = planBeginDate;
                    }

                    public String getPlanEndDate() {
                        return planEndDate;
                    }

                    public void setPlanEndDate(String planEndDate) {
                        this.planEndDate = planEndDate;
                    }

                    public String getStartPort() {
                        return startPort;
                    }

                    public void setStartPort(String startPort) {
                        this.startPort = startPort;
                    }

                    public String getStartTerminal() {
                        return startTerminal;
                    }

                    public void setStartTerminal(String startTerminal) {
                        this.startTerminal = startTerminal;
                    }
                }
            }

            /**
             * Car order details as eight strings, all null until set. createTime and departureTime
             * are separate and not checked against each other.
             */
            public static class CarOrderRedisAppResponseDTOBean {

                /**
                 * createTime	string	创建时间
                 * departureTime	string	出发时间
                 * endName	string	结束地点
                 * orderNo	string	订单号
                 * productCode	string	产品编码
                 * requireLevel	string	级别
                 * startName	string	开始地点
                 * useCarType	string	用车类型
                 */

                private String createTime;
                private String departureTime;
                /**
                 * endName and startName are free text with no codes beside them, so nothing here
                 * links them to the station or city codes used in the segment bean.
                 */
                private String endName;
                private String orderNo;
                private String productCode;
                /**
                 * Stored as text with no fixed set of allowed values in this class.
                 */
                private String requireLevel;
                private String startName;
                /**
                 * A String rather than an int, so callers must compare text.
                 */
                private String useCarType;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getDepartureTime() {
                    return departureTime;
                }

                public void setDepartureTime(String departureTime) {
                    this.departureTime = departureTime;
                }

                public String getEndName() {
                    return endName;
                }

                public void setEndName(String endName) {
                    this.endName = endName;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getProductCode() {
                    return productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                /**
                 * Returns the stored text or null; no mapping to any level value happens here.
                 */
                public String getRequireLevel() {
                    return requireLevel;
                }

                public void setRequireLevel(String requireLevel) {
                    this.requireLevel = requireLevel;
                }

                public String getStartName() {
                    return startName;
                }

                public void setStartName(String startName) {
                    this.startName = startName;
                }

                /**
                 * Returns the stored text or null, unchanged.
                 */
                public String getUseCarType() {
                    return useCarType;
                }

                public void setUseCarType(String useCarType) {
                    this.useCarType = useCarType;
                }
            }
        }
    }
}
