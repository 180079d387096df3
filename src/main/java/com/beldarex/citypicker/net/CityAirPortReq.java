/*
 * Airport query request body; the presenter sets only token.
 */
package com.beldarex.citypicker.net;

public class CityAirPortReq {
    public String token ;
    public String airportTerminalName;
}
