/*
 * A single check of whether an object is usable, as URI implements it.
 */
package com.qualerel.urlroute.check;

public interface IValid {

    boolean isValid();
}
