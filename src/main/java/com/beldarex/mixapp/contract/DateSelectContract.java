/*
 * Declares a view that gets a departure range and a return range together, or a failure with no
 * details.
 */
package com.beldarex.mixapp.contract;

import com.beldarex.mixapp.entity.DateRangeEntity;

public interface DateSelectContract {
    
    interface DateSelectView {
        void onSuccessGetTrainDate(DateRangeEntity departureDate, DateRangeEntity returnDate);
        void onFailGetTrainDate();
    }
}
