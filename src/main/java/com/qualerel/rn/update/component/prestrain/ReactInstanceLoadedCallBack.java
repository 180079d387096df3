/*
 * Callback invoked with a loaded React instance entry and an integer status.
 */
package com.qualerel.rn.update.component.prestrain;

import rn.instance.InstanceEntry;

public interface ReactInstanceLoadedCallBack {
    void onReactInstanceLoaded(InstanceEntry instanceEntry,int status);


}
