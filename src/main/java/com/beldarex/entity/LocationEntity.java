package com.beldarex.entity;

/**
 * Location handed to the web shell's JS bridge (AndroidtoJs.setLocationData).
 */
public class LocationEntity {
}
