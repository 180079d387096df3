package com.beldarex.widget;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * View inflater of this generation's support-library screens (theme attribute viewInflaterClass of
 * BeldarexTheme). The build links the support library's resources from their androidx copies, whose
 * layouts name androidx and material views: each such view is made as the support class of the same
 * simple name.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[] SUPPORT_PACKAGES = {
            "android.support.v7.widget.", "android.support.v7.view.menu.", "android.support.v7.app.",
            "android.support.design.widget.", "android.support.design.internal.", "android.support.v4.widget.",
            "android.support.v4.view.", "android.support.constraint."};

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (!name.startsWith("androidx.") && !name.startsWith("com.google.android.material.")) {
            return null;
        }
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        for (String pkg : SUPPORT_PACKAGES) {
            try {
                Class<? extends View> clazz = context.getClassLoader().loadClass(pkg + simpleName).asSubclass(View.class);
                Constructor<? extends View> constructor = clazz.getConstructor(Context.class, AttributeSet.class);
                return constructor.newInstance(context, attrs);
            } catch (ClassNotFoundException e) {
                // not in this package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + pkg + simpleName, e);
            }
        }
        return null;
    }
}
