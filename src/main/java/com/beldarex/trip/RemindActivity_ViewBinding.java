/*
 * Connects RemindActivity to its layout with ButterKnife. The constructor finds each required view
 * under the source root and stores it in the activity's fields. It sends taps on the "none" and
 * custom views to the activity's click, and unbind reverses all of this once.
 */
package com.beldarex.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

/**
 * Binds the views of RemindActivity and routes clicks on "none" and the custom time to its click.
 */
public class RemindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RemindActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields are nulled.
     */
    private View viewTvNull;
    private View viewTvCustom;

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindActivity_ViewBinding(final RemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description names both the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNull' and method 'click'");
        target.tvNull = Utils.castView(view, R.id.tv_null, "field 'tvNull'", CheckedTextView.class);
        viewTvNull = view;
        // ButterKnife's debouncing listener drops a tap that arrives while a previous one is still
        // being handled, so a fast double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llPopBg = Utils.findRequiredViewAsType(source, R.id.ll_popupbg, "field 'llPopBg'", LinearLayout.class);
        target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'click'");
        target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        viewTvCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNull = null;
        target.llPopBg = null;
        target.llRemind = null;
        target.tvCustom = null;

        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the activity reachable through its views.
        viewTvNull.setOnClickListener(null);
        viewTvNull = null;
        viewTvCustom.setOnClickListener(null);
        viewTvCustom = null;
    }
}
