/*
 * Field-less marker type; creating one carries no data beyond its type.
 */
package com.beldarex.mixapp.eventbusevent;

public class TokenInvalidEvent {
    public TokenInvalidEvent() {
    }
}
