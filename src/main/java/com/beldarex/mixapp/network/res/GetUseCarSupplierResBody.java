/*
 * Supplier list response; each entry holds a string id, code and name that default to empty, plus
 * an isSelected flag that starts false.
 */
package com.beldarex.mixapp.network.res;

import java.util.ArrayList;
import java.util.List;

public class GetUseCarSupplierResBody {

    /**
     * 供应商list
     */
    public List<GetUseCarSupplierResBodyEntity> suppliersOfCompanyItemDTOs = new ArrayList();

    public static class GetUseCarSupplierResBodyEntity {

        /**
         * supplierId : 1501046
         * supplierCode : TripCar
         * supplierName : 携程专车
         */
        public boolean isSelected;
        public String supplierId = "";
        public String supplierCode = "";
        public String supplierName = "";
    }
}
