/*
 * Car booking view callbacks: one shared fail method, plus success methods carrying the config,
 * the supplier list or a URL.
 */
package com.beldarex.mixapp.iview;

import com.beldarex.mixapp.network.res.GetUseCarSupplierResBody;
import com.beldarex.mixapp.network.res.UseCarConfigResBody;

public interface IUseCarView {
    void fail();

    void successGetConfig(UseCarConfigResBody responseBody);

    void successGetCarSupplier(GetUseCarSupplierResBody responseBody);

    void successCreateUseCar(String url);
}
