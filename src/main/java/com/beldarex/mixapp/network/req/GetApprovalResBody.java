/*
 * Response model for approval lookups: a control-needed flag, an approval order number and a list
 * of approval orders. Each order nests extra fields, travel info, display rules, and separate
 * flight, hotel and train endorsement lists, each with its own dates, price limits, cities and
 * named passengers. Strings start as empty strings, lists as empty ArrayLists and nested beans as
 * new instances, so a fresh object holds no nulls except PassengerListBeanX.employeeName. Ints
 * default to 0.
 */
package com.beldarex.mixapp.network.req;

import java.util.ArrayList;
import java.util.List;

public class GetApprovalResBody {

    /** 是否需要配置 */
    public String controlNeeded = "";
    /** 审批单ID */
    public String approvalOrderNum = "";
    /** 审批单信息 */
    public List<ThirdApprovalOrderResponsDTOSBean> thirdApprovalOrderResponsDTOS = new ArrayList<>();

    /**
     * Passenger named on an endorsement, shared by the flight, hotel and train detail lists;
     * employeeId is a primitive int, so it reads 0 when unset.
     */
    public static class PassengerListBean {
        /** 员工ID */
        public int employeeId;
        /** 员工名字 */
        public String employeeName = "";
    }

    /**
     * One approval order; its three nested beans start as fresh instances, so extendFieldsDTO,
     * apprvoalOrderTravelInfo and approvalShowRuleDto can be read without null checks unless they
     * are reassigned.
     */
    public static class ThirdApprovalOrderResponsDTOSBean {
        public String approvalOrder = "";
        /** 附加信息 */
        public ExtendFieldsDTOBean extendFieldsDTO = new ExtendFieldsDTOBean();
        /**
         * Overall travel window, budget, day count and cities for the order, all kept as strings
         * or string lists.
         */
        public ApprvoalOrderTravelInfoBean apprvoalOrderTravelInfo = new ApprvoalOrderTravelInfoBean();
        /** 是否显示审批单控件 */
        public ApprovalShowRuleDto approvalShowRuleDto = new ApprovalShowRuleDto();
        /**
         *  FB 机票审批单
         */
        public List<FlightEndorsementDetailDTOBean> flightEndorsementDetailDTO = new ArrayList<>();
        /**
         *  TH 酒店审批单
         */
        public List<HotelEndorsementDetailDTOBean> hotelEndorsementDetailDTO = new ArrayList<>();
        /**
         *  TR 火车登机审批单
         */
        public List<TrainEndorsementDetailDTOBean> trainEndorsementDetailDTO = new ArrayList<>();

        public static class ExtendFieldsDTOBean {
            /** 出差事由 */
            public String travelPurpose = "";
            /** 成本中心 */
            public String costcenterCode = "";
            /** 项目编号 */
            public String projectNo = "";
            /** 备注 */
            public String remark = "";
            /** 自定义字段1 */
            public String defineFlag1 = "";
            /** 自定义字段2 */
            public String defineFlag2 = "";
        }

        public static class ApprvoalOrderTravelInfoBean {
            /** 申请人ID */
            public String bookEmployeeId = "";
            /** 申请人姓名 */
            public String bookEmployeeName = "";
            /** 预算金额 */
            public String totalLimit = "";
            /** 预计出差天数 */
            public String travelDays = "";
            /** 出行开始时间 */
            public String departBeginDate = "";
            /** 出行结束时间 */
            public String departEndDate = "";
            /** 返回开始时间 */
            public String arriveBeginDate = "";
            /** 返回结束时间 */
            public String arriveEndDate = "";
            /** 出发城市 */
            public List<String> fromCities = new ArrayList<>();
            /** 目的城市 */
            public List<String> toCities = new ArrayList<>();
        }

        /**
         * Both flags default to "0", so nothing is shown until a field is set to "1"; any other
         * value also means hidden.
         */
        public static class ApprovalShowRuleDto {
            /** 是否显示目的地 1:是,其他:否 */
            public String travelCityShow = "0";
            /** 是否显示预算金额 1:是,其他:否 */
            public String budgetShow = "0";
        }

        /**
         * City id and name pair used by the hotel and train details; flight details use their own
         * city beans with airport codes instead.
         */
        public static class CityBean {
            /** ID */
            public String cityId = "";
            /** 城市名称 */
            public String cityName = "";
        }

        /**
         * Flight endorsement line; productType is a primitive int, so it reads 0 when unset, which
         * is neither of the documented values 1 and 2.
         */
        public static class FlightEndorsementDetailDTOBean {
            /** 产品大类 1:国内机票,2:国际机票 */
            public int productType;
            public String itemId = "";
            /** 出发开始时间 */
            public String departBeginDate = "";
            /** 出发结束时间 */
            public String departEndDate = "";
            /** 舱位价格 */
            public String limitPrice = "";
            /** 舱位code */
            public String seatClass = "";
            /** 点名人信息 */
            public List<PassengerListBean> passengerList = new ArrayList<>();

            /**
             * Each city entry keeps a main code plus a list of extra airport codes.
             */
            public List<FromCitiesBean> fromCities = new ArrayList<>();
            public List<ToCitiesBean> toCities = new ArrayList<>();

            public static class FromCitiesBean {
                /** 主机场code + 其他机场code */
                public String cityId = "";
                /** 主机场名字 */
                public String cityName = "";
                /** 主机场code */
                public String cityThirdCode = "";
                /** 其他机场code */
                public List<String> airportThirdCode = new ArrayList<>();
            }

            /**
             * Same fields as FromCitiesBean, declared separately for the arrival side.
             */
            public static class ToCitiesBean {
                public String cityId = "";
                public String cityName = "";
                public String cityThirdCode = "";
                public List<String> airportThirdCode = new ArrayList<>();
            }
        }

        /**
         * Hotel endorsement line: check-in and check-out windows as earliest and latest string
         * dates, destination cities, minimum and maximum prices as strings, and named passengers.
         */
        public static class HotelEndorsementDetailDTOBean {
            /** 产品细类 1:国内酒店,2:国际酒店 */
            public int productType;
            public String itemId = "";
            /** 入住最早时间 */
            public String checkInBeginDate = "";
            /** 入住最晚时间 */
            public String checkInEndDate = "";
            /** 离店最早时间 */
            public String checkOutBeginDate = "";
            /** 离店最晚时间 */
            public String checkOutEndDate = "";
            /** 目的地 */
            public List<CityBean> toCities = new ArrayList<>();
            /** 最高价格 */
            public String limitMaxPrice = "";
            /** 最低价格 */
            public String limitMinPrice = "";
            /** 点名人信息 */
            public List<PassengerListBean> passengerList = new ArrayList<>();

            /**
             * Its fields are an employee id and name, the same shape as PassengerListBean.
             */
            public static class HotelCityBean {
                public int employeeId;
                public String employeeName = "";
            }

            /**
             * Like PassengerListBean, except that employeeName has no default and starts null.
             */
            public static class PassengerListBeanX {
                public int employeeId;
                public String employeeName;
            }
        }

        /**
         * Train endorsement line; unlike the flight and hotel lines it has no productType, and its
         * seat classes are a list of int wrappers rather than one code string.
         */
        public static class TrainEndorsementDetailDTOBean {

            public String itemId = "";
            /** 发车开始时间 */
            public String departBeginDate = "";
            /** 发车结束时间 */
            public String departEndDate = "";
            /** 舱位价格 */
            public String limitPrice = "";
            /** 出发地 */
            public List<CityBean> fromCities = new ArrayList<>();
            /** 目的地 */
            public List<CityBean> toCities = new ArrayList<>();
            /** 舱位 code */
            public List<SeatClass> seatClass = new ArrayList<>();
            /** 点名人 */
            public List<PassengerListBean> passengerList = new ArrayList<>();

            /**
             * Wraps one int seat class code, which reads 0 when unset; the outer list can hold
             * several.
             */
            public static class SeatClass {
                public int seatClass;
            }

            /**
             * Same employee id and name shape as PassengerListBean.
             */
            public static class PassengerListBeanXX {
                public int employeeId;
                public String employeeName = "";
            }
        }
    }
}
