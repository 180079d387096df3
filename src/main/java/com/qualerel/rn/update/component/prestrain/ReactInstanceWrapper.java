/*
 * Plain holder that pairs an InstanceInfo with a weakly referenced ReactInstanceManager in two
 * public mutable fields.
 */
package com.qualerel.rn.update.component.prestrain;

import com.facebook.react.ReactInstanceManager;
import com.qualerel.rn.update.entity.obj.InstanceInfo;

import java.lang.ref.WeakReference;

public class ReactInstanceWrapper {
    public InstanceInfo instanceInfo;
    public WeakReference<ReactInstanceManager> instanceManager;
}
