/*
 * Links JourneyFragment's annotated fields to views in the inflated layout and routes long presses
 * on the toolbar to doLongClick; unbind clears all of these links. Each lookup throws if its view
 * is missing or of the wrong type.
 */
package com.beldarex.mixapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.beldarex.service.component.widget.LoadErrLayout;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;

/**
 * class JourneyFragment_ViewBinding.
 * <p>
 * 行程列表页面的视图绑定.
 */
public class JourneyFragment_ViewBinding implements Unbinder {
    private JourneyFragment target;

    /**
     * Holds the long-press view so that unbind can remove its listener.
     */
    private View view2131296415;

    @UiThread
    public JourneyFragment_ViewBinding(final JourneyFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_toolbar_journey_fragment, "field 'mTabLayout'", TabLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_journey_fragment, "field 'mRefreshLayout'", PullRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_journey_fragment, "field 'mRecyclerView'", RecyclerView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_time_line_journey, "field 'vLine'");
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.load_error_journey_fragment, "field 'mErrorLayout'", LoadErrLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar_journey, "field 'rlLoading'", RelativeLayout.class);
        // The description names the bound method, for the error thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.cl_toolbar_journey_fragment, "method 'doLongClick'");
        view2131296415 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.doLongClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JourneyFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.vLine = null;
        target.mErrorLayout = null;
        target.rlLoading = null;

        // Removing the listener drops the reference the anonymous listener keeps to the fragment.
        view2131296415.setOnLongClickListener(null);
        view2131296415 = null;
    }
}
