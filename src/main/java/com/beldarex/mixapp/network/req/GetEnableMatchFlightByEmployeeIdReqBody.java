/*
 * Request body that pairs a numeric employee id with a token; both are public and set by the
 * constructor.
 */
package com.beldarex.mixapp.network.req;

public class GetEnableMatchFlightByEmployeeIdReqBody {
    public long employeeId;
    public String token;

    public GetEnableMatchFlightByEmployeeIdReqBody(long employeeId, String token) {
        this.employeeId = employeeId;
        this.token = token;
    }
}
