/*
 * Holds an isValid string and a list of news entries; the list and some entry fields start
 * non-null, while the others start null.
 */
package com.beldarex.mixapp.network.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmcNewsResBody {
    public String isValid;
    public List<TmcNewsDTOListBean> tmcNewsDTOList = new ArrayList<>();

    public static class TmcNewsDTOListBean implements Serializable {
        public String newsNo;
        public String newsType = "";
        public String newsTitle;
        public String newsUrl = "";
        public String showPeriodStart;
        public String showPeriodEnd;
        public String isEnable;
        /**
         * A primitive boolean, separate from the isEnable string and false by default; nothing
         * here keeps the two in step.
         */
        public boolean notEnable;
    }

}
