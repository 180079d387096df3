/*
 * Holds an approval lookup result: two top-level strings and a list of approval entries. Each
 * entry carries extended fields, travel info, display rules and separate endorsement lists for
 * flights, hotels and trains. Nested beans share small types: the outer PassengerListBean serves
 * every passenger list, and CityBean serves the train and hotel city lists. Most reference fields
 * start non-null, so the tree can be walked without null checks unless something writes null into
 * it. toMap flattens only the top-level fields into string values and keeps the result in params,
 * which toString then reports.
 */
package com.beldarex.mixapp.network.res;

import com.beldarex.utils.ParamsName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetApprovalResBody {
    public String controlNeeded = "";
    public String approvalOrderNum = "";
    /**
     * toMap turns this whole list into one string through the list's toString; entries show as
     * Object's default text because none of the beans here override toString.
     */
    public List<ThirdApprovalOrderResponsDTOSBean> thirdApprovalOrderResponsDTOS = new ArrayList<>();

    public static class ThirdApprovalOrderResponsDTOSBean {
        public String approvalOrder = "";
        public ExtendFieldsDTOBean extendFieldsDTO = new ExtendFieldsDTOBean();
        public ApprvoalOrderTravelInfoBean apprvoalOrderTravelInfo = new ApprvoalOrderTravelInfoBean();
        public ApprovalShowRuleDto approvalShowRuleDto = new ApprovalShowRuleDto();
        public List<FlightEndorsementDetailDTOBean> flightEndorsementDetailDTO = new ArrayList<>();
        public List<HotelEndorsementDetailDTOBean> hotelEndorsementDetailDTO = new ArrayList<>();
        public List<TrainEndorsementDetailDTOBean> trainEndorsementDetailDTO = new ArrayList<>();

        public static class ApprovalShowRuleDto {
            /**
             * Both default to "0" rather than empty text, so an unset rule reads as "0".
             */
            public String travelCityShow = "0";
            public String budgetShow = "0";
        }

        public static class TrainEndorsementDetailDTOBean {
            public String itemId = "";
            public String departBeginDate = "";
            public String departEndDate = "";
            public String limitPrice = "";
            /**
             * The train and hotel city lists share CityBean, while the flight entry uses its own
             * FromCitiesBean and ToCitiesBean, which add code fields.
             */
            public List<CityBean> fromCities = new ArrayList<>();
            public List<CityBean> toCities = new ArrayList<>();
            public List<SeatClass> seatClass = new ArrayList<>();
            public List<PassengerListBean> passengerList = new ArrayList<>();


            public static class SeatClass {
                public int seatClass;
            }

            public static class PassengerListBeanXX {
                public int employeeId;
                public String employeeName = "";
            }
        }

        public static class CityBean {
            public String cityId = "";
            public String cityName = "";
        }

        public static class HotelEndorsementDetailDTOBean {
            public int productType;
            public String itemId = "";
            public String checkInBeginDate = "";
            public String checkInEndDate = "";
            public String checkOutBeginDate = "";
            public String checkOutEndDate = "";
            public String limitMaxPrice = "";
            public String limitMinPrice = "";
            public List<PassengerListBean> passengerList = new ArrayList<>();
            public List<CityBean> toCities = new ArrayList<>();

            public static class PassengerListBeanX {
                public int employeeId;
                public String employeeName;
            }

            public static class HotelCityBean {
                public int employeeId;
                public String employeeName = "";
            }
        }

        public static class ApprvoalOrderTravelInfoBean {
            public String bookEmployeeId = "";
            public String bookEmployeeName = "";
            public String totalLimit = "";
            public String travelDays = "";
            public String departBeginDate = "";
            public String departEndDate = "";
            public String arriveBeginDate = "";
            public String arriveEndDate = "";
            /**
             * Unlike the endorsement lists, travel info keeps its cities as bare strings rather
             * than city beans.
             */
            public List<String> fromCities = new ArrayList<>();
            public List<String> toCities = new ArrayList<>();
            public List<PassengerListBean> passengerList = new ArrayList<>();
        }

        public static class FlightEndorsementDetailDTOBean {
            public String itemId = "";
            public String productType = "";
            public String departBeginDate = "";
            public String departEndDate = "";
            public String limitPrice = "";
            public String seatClass = "";
            public List<PassengerListBean> passengerList = new ArrayList<>();
            public List<FromCitiesBean> fromCities = new ArrayList<>();
            public List<ToCitiesBean> toCities = new ArrayList<>();

            public static class FromCitiesBean {
                public String cityId = "";
                public String cityName = "";
                public String cityThirdCode = "";
                public String cityType = "";
                public List<String> airportThirdCode = new ArrayList<>();
            }

            public static class ToCitiesBean {
                public String cityId = "";
                public String cityName = "";
                public String cityThirdCode = "";
                public String cityType = "";
                public List<String> airportThirdCode = new ArrayList<>();
            }
        }

        public static class ExtendFieldsDTOBean {
            public String travelPurpose = "";
            public String costcenterCode = "";
            public String projectNo = "";
            public String remark = "";
            public String defineFlag1 = "";
            public String defineFlag2 = "";
        }
    }

    /**
     * Declared at the outer level so that the train, hotel, flight and travel-info lists all share
     * this one passenger type.
     */
    public static class PassengerListBean {
        public int employeeId;
        public String employeeName = "";
    }

    /**
     * Stays null until toMap runs; each call to toMap replaces it with a new map.
     */
    private Map params;

    /**
     * Collects the non-null fields of this class and its superclass into a map,
     * keyed by the {@link ParamsName} value when present, otherwise by the field name.
     */
    public Map toMap() {
        // For a plain instance these are the declared fields of this class: the top-level public
        // fields and params, but not the fields of the nested classes.
        Field[] fields = getClass().getDeclaredFields();
        Class superClass = this.getClass();
        // For a plain GetApprovalResBody the superclass is Object, which declares no fields, so
        // the second loop does nothing unless the instance is of a subclass.
        superClass = superClass.getSuperclass();
        Field[] superFields = superClass.getDeclaredFields();
        // Returns the shared immutable empty map without touching params, so toString keeps
        // showing whatever an earlier call left.
        if (fields == null || fields.length == 0) {
            return Collections.EMPTY_MAP;
        }
        // Assigned before the loop so that the identity check below recognises the params field
        // itself and the map never ends up containing itself.
        params = new HashMap();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // Skips null fields and the params field. Example: with default values,
                // controlNeeded gives the entry "controlNeeded" mapped to "", and the empty list
                // gives the text "[]".
                if (field.get(this) == null || field.get(this) == params) {
                    continue;
                }
                ParamsName paramsName = field.getAnnotation(ParamsName.class);
                String key = paramsName == null ? field.getName() : paramsName.value();
                if (field.get(this) != null) {
                    // Values are stored as String.valueOf text, so the map holds strings, not the
                    // field objects themselves.
                    params.put(key, String.valueOf(field.get(this)));
                } else {
                    params.put(key, "null");
                }
            }
            // Applies the same null skip and key rule to the superclass's declared fields.
            for (Field field : superFields) {
                if (field.get(this) == null) {
                    continue;
                }
                field.setAccessible(true);
                ParamsName paramsName = field.getAnnotation(ParamsName.class);
                String key = paramsName == null ? field.getName() : paramsName.value();
                if (field.get(this) != null) {
                    params.put(key, String.valueOf(field.get(this)));
                } else {
                    params.put(key, "null");
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure ends both loops at once; the stack trace is printed and the partly
            // filled map is still returned.
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String toString() {
        // Gives "null" before the first toMap call; after that it shows the map from the latest
        // call, not the current field values.
        return params == null ? "null" : params.toString();
    }
}
