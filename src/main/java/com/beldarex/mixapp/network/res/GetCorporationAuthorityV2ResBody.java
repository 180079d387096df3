/*
 * Holds two sets of per-product permission flags, public and private, plus a list of car service
 * name and code pairs and three flight-matching flags. Every flag is a String that defaults to
 * "0", and every nested object and the list start non-null.
 */
package com.beldarex.mixapp.network.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each nested class also implements Serializable, so a whole instance can be serialized as long as
 * the list stays a serializable implementation such as the default ArrayList.
 */
public class GetCorporationAuthorityV2ResBody implements Serializable {
    public PublicAuthority publicAuthority = new PublicAuthority();
    public PrivateAuthority privateAuthority = new PrivateAuthority();
    public List<CarServiceProductInfoDTO> carServiceProducts = new ArrayList<>();
    public OtherAuthorityDTO otherAuthorityDTO = new OtherAuthorityDTO();


    public static class PublicAuthority implements Serializable {
        public String domesticAirport = "0";
        public String internationalAirport = "0";
        public String domesticHotel = "0";
        public String internationalHotel = "0";
        public String train = "0";
        public String car = "0";
        public String hotelProtocolPublic = "0";
    }

    public static class PrivateAuthority implements Serializable {
        public String domesticAirportPrivate = "0";
        public String internationalAirportPrivate = "0";
        public String domesticHotelPrivate = "0";
        public String internationalHotelPrivate = "0";
        public String trainPrivate = "0";
        public String carPrivate = "0";
        public String hotelProtocolPrivate = "0";
    }

    public static class CarServiceProductInfoDTO implements Serializable {
        public String serviceName = "0";
        public String serviceCode = "0";
    }

    public static class OtherAuthorityDTO implements Serializable{
        public String commonUseMatchFlight = "0";
        public String airportTransferMatchFlight = "0";
        public String stationTransferMatchFlight = "0";
    }
}
