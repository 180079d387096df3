/*
 * Receives the outcome of a permission request: granted or rejected.
 */
package com.ly.tmcservices.push;

public interface TCBPermissionCallback {
    void granted();
    void reject();
}
