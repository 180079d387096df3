/*
 * Plain holder for a React instance's common version, state code and error handler.
 */
package com.qualerel.rn.update.entity.obj;

import app.rn.host.RnErrorHandler;

public class InstanceInfo {
    public String commonVersion;
    public int instanceState;
    public RnErrorHandler exceptionHandler;

}
