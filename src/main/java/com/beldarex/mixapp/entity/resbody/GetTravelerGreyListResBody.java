/*
 * Response listing grey-list employees as id and name entries; the list starts empty rather than
 * null, and each entry class is static.
 */
package com.beldarex.mixapp.entity.resbody;

import java.util.ArrayList;
import java.util.List;

public class GetTravelerGreyListResBody {
    /**
     * 返回值
     */
    public List<EmployeedBean> employees = new ArrayList<GetTravelerGreyListResBody.EmployeedBean>();

    public static class EmployeedBean{
        /**
         * 人员工号
         */
        public String id;
        /**
         * 人员名字
         */
        public String name;
    }
}
