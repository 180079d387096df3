/*
 * Result callback for loading news: success gets the list of items plus a date string, and failure
 * takes no arguments.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.network.res.TmcNewsResBody;

import java.util.List;

public interface IGetTmcNews {
    void successGet(List<TmcNewsResBody.TmcNewsDTOListBean> data, String date);
    void failedGetNotice();
}
