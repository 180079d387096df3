/*
 * Pairs a pooled React instance manager, held weakly, with its version and state info.
 */
package rn.instance;

import com.facebook.react.ReactInstanceManager;
import com.qualerel.rn.update.entity.obj.InstanceInfo;

import java.lang.ref.WeakReference;

public class InstanceEntry {


    public WeakReference<ReactInstanceManager> manager;
    public InstanceInfo info;
}
