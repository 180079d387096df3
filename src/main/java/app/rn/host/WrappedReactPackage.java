/*
 * Forwards native module and view manager creation unchanged to another ReactPackage, so it yields
 * exactly the lists the delegate returns; a null delegate makes both methods throw a
 * NullPointerException.
 */
package app.rn.host;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public class WrappedReactPackage implements ReactPackage {
    public ReactPackage delegate;

    public WrappedReactPackage(ReactPackage delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        return delegate.createNativeModules(context);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return delegate.createViewManagers(context);
    }
}
