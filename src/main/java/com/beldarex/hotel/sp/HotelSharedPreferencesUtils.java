/*
 * Returns the SharedPreferencesHelper that getInstance gives for the application instance and the
 * preference name "hotel_sp".
 */
package com.beldarex.hotel.sp;

import com.beldarex.BusinessTravelApplication;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * SharedPreferencesHelper的酒店外壳
 */
public class HotelSharedPreferencesUtils {

    public static SharedPreferencesHelper getSpHelper() {
        return SharedPreferencesHelper.getInstance(BusinessTravelApplication.getInstance(), "hotel_sp");
    }
}
