/*
 * Cancellation notice whose getDesc always returns one fixed message, ignoring the desc field.
 */
package com.qualerel.netframe.entity;

public class CancelInfo {
    public boolean userOp;
    public String desc;

    public String getDesc() {
        return "您已取消操作";
    }
}
