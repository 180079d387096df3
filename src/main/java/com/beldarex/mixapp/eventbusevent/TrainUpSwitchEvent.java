/*
 * Carries one int ticketUploadSwitch value, copied unchanged from the constructor argument.
 */
package com.beldarex.mixapp.eventbusevent;

public class TrainUpSwitchEvent {
    public int ticketUploadSwitch;

    public TrainUpSwitchEvent(int mTicketUploadSwitch) {
        ticketUploadSwitch = mTicketUploadSwitch;
    }
}
