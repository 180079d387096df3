/*
 * Holds the flights and trains of a trip, from which a car ride's pickup or drop-off is chosen.
 * The outer answer has two lists, one per kind of transport. Each item is a read-only bean whose
 * getters return the values as received, all as strings. The item beans are Serializable while the
 * outer answer is not, so a single chosen flight or train can be passed on its own, for example as
 * an Intent extra.
 */
package com.beldarex.mixapp.network.res;

import java.io.Serializable;
import java.util.List;

/**
 * 行程中的航班与火车：用车选择接送的航班、车次（时间 yyyy/MM/dd HH:mm:ss，acrossDays 跨越天数）
 */
public class AirStationRes {
    /**
     * Either list is null, not empty, when the answer leaves it out, so check before iterating.
     */
    private List<FlightItineraryItemsBean> flightItineraryItems;
    private List<TrainItineraryItemsBean> trainItineraryItems;

    public List<FlightItineraryItemsBean> getFlightItineraryItems() {
        return flightItineraryItems;
    }

    public List<TrainItineraryItemsBean> getTrainItineraryItems() {
        return trainItineraryItems;
    }

    /**
     * One flight: number and airline, then start and end city, airport name, airport code and
     * terminal, then the planned times. Nothing here checks or parses these values.
     */
    public static class FlightItineraryItemsBean implements Serializable {
        private String flightNo;
        private String airlineCompany;
        private String startCityName;
        private String startPort;
        private String startPortCode;
        private String startTerminal;
        private String endCityName;
        private String endPort;
        private String endPortCode;
        private String endTerminal;
        /**
         * Times stay text in the format given in the class comment, so callers parse them before
         * comparing or formatting.
         */
        private String planBeginDate;
        private String planEndDate;
        /**
         * acrossDays is text rather than a number, so it must be parsed before any arithmetic.
         */
        private String acrossDays;
        private String threeDaysLater;

        public String getFlightNo() {
            return flightNo;
        }

        public String getAirlineCompany() {
            return airlineCompany;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public String getStartPort() {
            return startPort;
        }

        public String getStartPortCode() {
            return startPortCode;
        }

        public String getStartTerminal() {
            return startTerminal;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public String getEndPort() {
            return endPort;
        }

        public String getEndPortCode() {
            return endPortCode;
        }

        public String getEndTerminal() {
            return endTerminal;
        }

        public String getPlanBeginDate() {
            return planBeginDate;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public String getAcrossDays() {
            return acrossDays;
        }

        public String getThreeDaysLater() {
            return threeDaysLater;
        }
    }

    /**
     * One train: number, from and to station with their cities, and planned times. It has the same
     * time fields as the flight bean but shares no common type with it.
     */
    public static class TrainItineraryItemsBean implements Serializable {
        private String trainNo;
        private String fromStation;
        private String toStation;
        private String startCityName;
        private String endCityName;
        private String planBeginDate;
        private String planEndDate;
        private String acrossDays;
        private String threeDaysLater;

        public String getTrainNo() {
            return trainNo;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getToStation() {
            return toStation;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public String getPlanBeginDate() {
            return planBeginDate;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public String getAcrossDays() {
            return acrossDays;
        }

        public String getThreeDaysLater() {
            return threeDaysLater;
        }
    }
}
