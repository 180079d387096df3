/*
 * Empty response type: it declares no fields, so its instances hold no data.
 */
package com.beldarex.mixapp.network.res;

public class GetEnableMatchFlightByEmployeeIdResBody {
}
