/*
 * Attaches SmsImportActivity's views to its fields and routes clicks on the paste button, import
 * button and delete icon to its doClick, then undoes this in unbind. Each clickable view is kept
 * in a field so unbind can remove its listener, and the target is cleared first so a second unbind
 * fails.
 */
package com.beldarex.trip.sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class SmsImportActivity_ViewBinding implements Unbinder {
    private SmsImportActivity target;

    private View view2131296329;
    private View view2131296324;
    private View view2131296596;

    @UiThread
    public SmsImportActivity_ViewBinding(SmsImportActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsImportActivity_ViewBinding(final SmsImportActivity target, View source) {
        this.target = target;

        View view;
        // The text view only gets a field; it has no click listener.
        target.tvSms = Utils.findRequiredViewAsType(source, R.id.tv_sms, "field 'tvSms'", TextView.class);
        // The description string names the field and method in the error raised when this id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_paste, "field 'btnPaste' and method 'doClick'");
        target.btnPaste = Utils.castView(view, R.id.btn_paste, "field 'btnPaste'", Button.class);
        view2131296329 = view;
        // The debouncing listener drops clicks that arrive before the main thread runs again after
        // the first one, then forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_import, "field 'btnImport' and method 'doClick'");
        target.btnImport = Utils.castView(view, R.id.btn_import, "field 'btnImport'", Button.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'doClick'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsImportActivity target = this.target;
        // A second unbind call throws, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSms = null;
        target.btnPaste = null;
        target.btnImport = null;
        target.ivDel = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296596.setOnClickListener(null);
        view2131296596 = null;
    }
}
