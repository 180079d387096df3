/*
 * Station query request body; the presenter sets only token.
 */
package com.beldarex.citypicker.net;

public class CityStationReq {
    public String stationName;
    public String token;
}
