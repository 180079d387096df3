/*
 * Response model for the calendar trip query: a list of date groups, each with its date, a today
 * flag and a list of WeekViewEvent cards. CardDTOSBean describes a trip card, with one nested
 * object per order kind, parsed segments, attached files and a cardType code. Every List field and
 * nested object reference here has no initializer, so each is null until assigned and needs a
 * check before use, while most string fields start empty.
 */
package com.beldarex.mixapp.network.res;

import com.beldarex.entity.obj.WeekViewEvent;

import java.util.List;

public class QueryCalendarTripResBody {

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<AppItineraryListGroupsBean> appItineraryListGroups;

    /**
     * One calendar day of trips.
     */
    public static class AppItineraryListGroupsBean {

        public List<WeekViewEvent> cardDTOS;//展示日历 行程列表

        public String groupDate;//返回格式为yyyy-MM-dd ，表示旅行卡片的
        /**
         * A primitive int, so an unset value reads 0, the value meaning not today.
         */
        public int todayFlag;//0 含义为 groupDate对应日期为非当日 1 为当日

        /**
         * Trip card with one nested field per order kind (hotel, flight, international flight,
         * train, car), plus segments and files.
         */
        public static class CardDTOSBean {

            /**
             * These nested order objects have no initializer and read null when absent.
             */
            public HotelOrderRedisAppResponseDTOBean hotelOrderRedisAppResponseDTO;
            public FlightOrderRedisAppResponseDTOBean flightOrderRedisAppResponseDTO;
            public IntFlightOrderRedisAppResponseDTOBean intFlightOrderRedisAppResponseDTO;
            public TrainOrderRedisAppResponseDTOBean trainOrderRedisAppResponseDTO;
            public CarOrderRedisAppResponseDTOBean carOrderRedisAppResponseDTO;

            /**
             * Both lists start null, unlike the string fields below, which start empty.
             */
            public List<ParseSegmentsBean> parseSegments;
            public List<ItineraryFilesBean> itineraryFiles;

            /**
             * A primitive int, so an unset card reads 0, which falls outside the listed codes 1 to
             * 9.
             */
            public int cardType;//1-飞机 2-火车 3-汽车 4-酒店 5-接送  6-国际飞机票 7-行程总结 8-差标 9-备注
            public String isOfficial = "";//transcript 中是否是携程单 --当前返回的单子只是携程自有单子，因此默认都是携程单
            public String startTime = "";//出发时间
            public String endTime = "";//到达时间
            public String cardId = "";//订单号
            public String cardDesc = "";// 活动详情url --目前只有统计才是url，备注是描述 其他为空
            public String fullDayFlag = "";//全天标识
            public String localFullDayFlag = "";//酒店全天标致 目的地城市的时间转出发城市的时间
            public String localStartTime = "";//酒店开始时间 目的地城市的时间转出发城市的时间
            public String localEndTime = "";//结束时间

            /**
             * Hotel card details; every field here starts null, unlike the empty-string defaults
             * on the card itself.
             */
            public static class HotelOrderRedisAppResponseDTOBean {

                public String orderId;
                public String hotelName;
                public String hotelAddress;
                public String occupancyTime;//入住离店日期
                public String leaveTime;//-1 离店日期 正常格式 2月2日至4日
            }

            /**
             * Order number and segment list, both starting null; each segment's strings start
             * empty except the two plan dates.
             */
            public static class FlightOrderRedisAppResponseDTOBean {

                public String orderNo;
                public List<FlightSegmentsBean> flightSegments;

                public static class FlightSegmentsBean {

                    public String startPort = "";//起飞机场
                    public String endPort = "";//到达机场
                    public String startTerminal = "";//起飞航站楼
                    public String endTerminal = "";//到达航站楼
                    public String flightNo = "";//航班号
                    public String airlineCompany = "";//航空公司
                    public String planBeginDate;//迁徙中心 计划开始时间  给展示使用
                    public String planEndDate;//迁徙中心 计划到达时间
                    /**
                     * A primitive int, so it reads 0 when unset.
                     */
                    public int itemId;
                }
            }

            /**
             * Flat summary of a flight order: first-leg ports, times, terminals, airline and
             * flight number, plus the final arrival time, cabin and ticket number, all strings
             * that start empty.
             */
            public static class IntFlightOrderRedisAppResponseDTOBean {

                public String intSmallProductCode = "";//产品编码  INT_003_001
                public String orderNo = "";//单号
                public String segmentType = "";//具体参考CarConstants类
                public String firstChengDepPort = "";//第一程的出发机场
                public String firstChengArrPort = "";//第一程的到达机场
                public String firstChengDepTime = "";//第一程的起飞时间
                public String firstChengArrTime = "";//第一程的到达时间
                public String firstChengDepPortTerminal = "";//第一程的起飞机场站ON航站-In 上二下
                public String firstChengArrPortTerminal = "";//第一程的到达航站楼 可能存在英文，特殊处理
                public String firstSegmentAirLine = "";//第一程的航空公司名称
                public String firstSegmentFightNo = "";//第一程的航班号：
                public String firstSegmentAirlineCode = "";//第一程的航空公司的code
                public String firstoriginTerminalDay = "";//第一程的所跨天数
                public String arriveTime = "";//最终到达时间
                public String cabinClassCode = "";//舱位代码 -商务调
                public String cabinClassName = "";//舱位名称-真实值
                /**
                 * The fact fields describe the first leg of the final arriving trip, kept apart
                 * from the firstSegment fields above.
                 */
                public String factFirstSegmentFightNo = "";//最终到达的第一程的航班号：
                public String factFirstSegmentAirlineCode = "";//最终到达的第一程的航空公司的code 如：MF
                public String factFirstSegmentAirLine = "";//最终到达的第一程的航空公司名称 如：xiamen
                public String firstChengCountTime = "";//第一程全程时间  3:20
                public String ticketNo = "";// 机票票号
            }

            /**
             * Train order card: stations, planned times, train number, miles, passenger and seat,
             * all strings that start empty.
             */
            public static class TrainOrderRedisAppResponseDTOBean {

                public String orderId = "";
                public String originOrderId = "";// 提供接驳价用

                /**
                 * 出发站，显示简称，目前没有URL
                 */
                public String fromStation = "";
                /**
                 * 到达站，显示简称，目前没有URL
                 */
                public String toStation = "";

                /**
                 * The value carries milliseconds; per its comment only the date, hour and minute
                 * are needed, which is the first 16 characters, yyyy-MM-dd HH:mm.
                 */
                public String planBeginDate = "";//车次计划出发时间 (格式2017-12-28 22:50:00.000) 目前只需要2017-12-28 22:50，提供接驳价用
                public String planEndDate = "";//车次计划到达时间

                public String trainNo = "";// 车次 提供接驳价用
                public String miles = "";//提供接驳价用
                public String passengerName = "";// 乘车人 提供接驳价用
                public String seatNo = "";// 座位号、车厢信息
            }

            /**
             * Car order card: order number, product code, time, start and end names, car type and
             * level, all strings that start empty.
             */
            public static class CarOrderRedisAppResponseDTOBean {

                /** 携程的被征城的唯一标识 */
                public String orderNo = "";
                /** 产品码 */
                public String productCode = "";
                /** 用车时间 */
                public String departureTime = "";
                /** 起点 */
                public String startName = "";
                /** 终点 */
                public String endName = "";
                /** 用车类型 */
                public String useCarType = "";
                /** 用车等级 */
                public String requireLevel = "";
            }

            /**
             * Parsed travel segment with departure and arrival city, station and terminal details,
             * a traffic number and a seat; the id and status fields are ints that read 0 when
             * unset.
             */
            public static class ParseSegmentsBean {

                public String airwaysName = "";
                public String departTime = "";
                public String arriveTime = "";
                public String departCityCode = "";
                public String departCityName = "";

                public String arriveCityCode = "";
                public String arriveCityName = "";
                public String departStationCode = "";
                public String departStationName = "";
                public String departStationShortName = "";

                public String arriveStationCode = "";
                public String arriveStationName = "";
                public String arriveStationShortName = "";
                public String takeoffTerminal = "";
                public String arriveTerminal = "";

                public String trafficNumber = "";
                public String seatNo = "";//提供接驳价用  格式09车厢11号，或12车厢A座
                public String seatGrade = "";
                /** 提供接驳价用  出发时分，格式为yyyy-MM-dd'T'HH:mm:ss */
                public String checkPort = "";

                /** 当local=1返回目的地城市，local=0返回出发城市 飞机则返回当地时间yyyy-MM-dd'T'HH:mm:ss 火车为目的城市显示 目的城市相对北京时间的增量时间+到站时间。（例 广州--大连 目的城市显示 到站时间例如显示20:11+2D 代表大连时间（2月6日）20:11 ）*/
                public String startTime = "";
                /** 当local=1返回目的地城市，local=0返回出发城市 飞机则返回当地时间yyyy-MM-dd'T'HH:mm:ss 火车为目的城市显示 目的城市相对北京时间的增量时间+到站时间。（例 广州--大连 目的城市显示 到站时间例如显示20:11+2D 代表大连时间（2月6日）20:11 ）*/
                public String endTime = "";
                public int id;
                public int itineraryItemId;
                public int status;
            }

            /**
             * Attachment record with a URL, a voice description, a type code, a status code, an
             * itinerary item id and start and end times; the int fields read 0 when unset.
             */
            public static class ItineraryFilesBean {

                public String fileUrl = "";
                public String voiceDesc = "";
                public int fileType;
                public int id;
                public int voiceSecond;
                public int itineraryItemId;
                public int fileStatus;
                public String startTime = "";
                public String endTime = "";
            }
        }
    }
}
