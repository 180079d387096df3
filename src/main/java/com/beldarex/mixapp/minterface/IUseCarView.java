/*
 * View callbacks for two requests: a road plan query that reports price and distance as strings,
 * and a policy lookup.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;

public interface IUseCarView {

    void onSuccessQueryCarRoadPlan(String price,String distance);

    void onFailQueryCarRoadPlan();

    void onSuccessGetPlolicy(GetCorporationAuthorityV2ResBody.OtherAuthorityDTO otherAuthorityDTO);

    void onFailGetPlolicy();
}
