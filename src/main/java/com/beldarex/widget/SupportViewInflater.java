package com.beldarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatViewInflater;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * View inflater of this generation's support-library screens (theme attribute viewInflaterClass of
 * BeldarexTheme). The build links the support library's resources from their androidx copies, whose
 * layouts name androidx and material views: each such view is made as the support class of the same
 * simple name (ConstraintLayout stays androidx's: the newest generation's views inside these screens
 * cast to it). The bottom navigation's item layout is material's: its icon and labels get the ids
 * that the support item view looks up. Material's behaviours in the support CoordinatorLayout are made as the
 * support behaviours of the same name (BridgedCoordinatorLayout).
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[] SUPPORT_PACKAGES = {
            "android.support.v7.widget.", "android.support.v7.view.menu.", "android.support.v7.app.",
            "android.support.design.widget.", "android.support.design.internal.", "android.support.v4.widget.",
            "android.support.v4.view."};

    /** Set while a view of the newest generation is made: the views it inflates stay androidx's. */
    private static final ThreadLocal<Boolean> IN_NEWEST = new ThreadLocal<>();

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (name.startsWith("com.ly.") && IN_NEWEST.get() == null) {
            IN_NEWEST.set(Boolean.TRUE);
            try {
                return context.getClassLoader().loadClass(name).asSubclass(View.class)
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + name, e);
            } finally {
                IN_NEWEST.remove();
            }
        }
        if (IN_NEWEST.get() != null || !name.startsWith("androidx.") && !name.startsWith("com.google.android.material.")) {
            return null;
        }
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        if (simpleName.equals("CoordinatorLayout")) {
            return new BridgedCoordinatorLayout(context, attrs);
        }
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

    /**
     * Support's CoordinatorLayout in material's layouts (the bottom sheet dialog's frame): a child's material
     * behaviour (app:layout_behavior) is made as the support behaviour of the same simple name.
     */
    static class BridgedCoordinatorLayout extends CoordinatorLayout {
        BridgedCoordinatorLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, android.support.design.R.styleable.CoordinatorLayout_Layout);
            String behavior = a.getString(android.support.design.R.styleable.CoordinatorLayout_Layout_layout_behavior);
            int gravity = a.getInteger(android.support.design.R.styleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
            a.recycle();
            if (behavior == null || !behavior.startsWith("com.google.android.material.")) {
                return super.generateLayoutParams(attrs);
            }
            LayoutParams params = new LayoutParams(new MarginLayoutParams(getContext(), attrs));
            params.gravity = gravity;
            try {
                params.setBehavior(getContext().getClassLoader().loadClass("android.support.design.widget." + behavior.substring(behavior.lastIndexOf('.') + 1))
                        .asSubclass(Behavior.class).getConstructor(Context.class, AttributeSet.class).newInstance(getContext(), attrs));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the support behaviour for " + behavior, e);
            }
            return params;
        }
    }

    @Override
    protected AppCompatImageView createImageView(Context context, AttributeSet attrs) {
        AppCompatImageView view = super.createImageView(context, attrs);
        if (view.getId() == com.google.android.material.R.id.navigation_bar_item_icon_view) {
            view.setId(android.support.design.R.id.icon);
        }
        return view;
    }

    @Override
    protected AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        AppCompatTextView view = super.createTextView(context, attrs);
        if (view.getId() == com.google.android.material.R.id.navigation_bar_item_small_label_view) {
            view.setId(android.support.design.R.id.smallLabel);
        } else if (view.getId() == com.google.android.material.R.id.navigation_bar_item_large_label_view) {
            view.setId(android.support.design.R.id.largeLabel);
        }
        return view;
    }
}
