/*
 * Response header for callbacks, holding a code string and optional texts.
 */
package com.beldarex.service.module.webapp.core.entity.base.cbdata;

import java.io.Serializable;

public class CBHeaderObject implements Serializable {

    public static final String SUCCESS_CODE = "1";
    public static final String FAILED_CODE = "0";

    public String rspCode;
    public String rspDesc;
    public String helpHint;

    /**
     * New headers default to SUCCESS_CODE "1" with no description or hint; callers set FAILED_CODE
     * "0" on failure.
     */
    public CBHeaderObject() {
        this.rspCode = SUCCESS_CODE;
        this.rspDesc = null;
        this.helpHint = null;
    }

}
