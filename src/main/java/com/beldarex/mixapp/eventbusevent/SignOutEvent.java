/*
 * Field-less marker type; its presence alone signals the sign-out click.
 */
package com.beldarex.mixapp.eventbusevent;

/**
 * 描述：  出境通知单，点击签退
 */

public class SignOutEvent {
    public SignOutEvent() {
    }
}
