/*
 * Route request body with origin and destination longitude and latitude as strings, plus a token.
 */
package com.beldarex.mixapp.network.req;

public class QueryCarRoadPlanByLngAndLatReqBody {
    public String originLng;
    public String originLat;
    public String destinationLng;
    public String destinationLat;
    public String token;
}
