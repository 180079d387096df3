/*
 * Result callback for an approval query; success gets the parsed response body and failure gets
 * nothing.
 */
package com.beldarex.mixapp.minterface;

import com.beldarex.mixapp.network.res.GetApprovalResBody;

public interface IGetApprovalOrder {
    void successGetApproval(GetApprovalResBody resBody);

    void failGetApproval();
}
