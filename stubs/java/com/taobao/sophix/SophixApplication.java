/*
 * Stand-in for the Sophix hot-fix SDK's stub application (not served by any registry). Like the SDK, it is the
 * Application that the manifest names and it starts the real application that a nested class of it names with
 * @SophixEntry: the real one gets this application's base context, its onCreate runs in this one's, and the activity
 * callbacks it registers are moved here, where the framework dispatches them. It loads no patches.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SophixApplication extends Application {
    private Application real;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            for (Class<?> nested : getClass().getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    real = (Application) entry.value().getDeclaredConstructor().newInstance();
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(real, base);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the @SophixEntry application", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (real == null) {
            return;
        }
        real.onCreate();
        try {
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            for (Object callback : ((ArrayList<?>) callbacks.get(real)).toArray()) {
                registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) callback);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
