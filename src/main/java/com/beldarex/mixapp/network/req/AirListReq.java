/*
 * Request body holding departure and arrival city names, flight date, flight number and token.
 */
package com.beldarex.mixapp.network.req;

public class AirListReq {
    public String startCityName;
    public String endCityName;
    public String flightDate;
    public String flightNo;
    public String token;
}
