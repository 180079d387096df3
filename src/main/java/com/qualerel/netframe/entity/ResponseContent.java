/*
 * Gson model of the reply's response node. It holds a Header with the response type, code,
 * description and time, and a body of type T.
 */
package com.qualerel.netframe.entity;

/**
 * The "response" node of a gateway reply: header and typed body.
 */
public class ResponseContent<T> {

    public static final String CODE_SUCCESS = "0000";

    private Header header;
    /**
     * Stays null when the reply has no body node.
     */
    private T body;

    public Header getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }

    public static class Header {
        private String rspType;
        private String rspCode;
        private String rspDesc;
        private String rspTime;

        /** rspCode "0000" is business success. */
        public boolean isBizSuccess() {
            // The constant comes first, so a missing (null) rspCode counts as failure instead of
            // throwing. Only the exact "0000" passes; "0001" or "0" fail.
            return CODE_SUCCESS.equals(rspCode);
        }

        public String getRspType() {
            return rspType;
        }

        public String getRspCode() {
            return rspCode;
        }

        public String getRspDesc() {
            return rspDesc;
        }

        public String getRspTime() {
            return rspTime;
        }

        public void setRspType(String rspType) {
            this.rspType = rspType;
        }

        public void setRspCode(String rspCode) {
            this.rspCode = rspCode;
        }

        public void setRspDesc(String rspDesc) {
            this.rspDesc = rspDesc;
        }
    }
}
