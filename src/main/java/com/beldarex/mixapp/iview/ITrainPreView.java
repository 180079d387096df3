/*
 * View callback that receives the train pre-sale day response on success.
 */
package com.beldarex.mixapp.iview;

import com.beldarex.mixapp.network.res.TrainPreSaleDayResBody;

public interface ITrainPreView {
    void OnSuccessGetTrainPreDay(TrainPreSaleDayResBody trainPreSaleDayResBody);
}
