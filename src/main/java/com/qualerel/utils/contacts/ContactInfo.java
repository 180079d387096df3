/*
 * Immutable pair of a contact's display name and phone number; either part may be null when the
 * lookup found nothing.
 */
package com.qualerel.utils.contacts;

public class ContactInfo {

    private String displayName;
    private String phoneNumber;

    public ContactInfo(String displayName, String phoneNumber) {
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
