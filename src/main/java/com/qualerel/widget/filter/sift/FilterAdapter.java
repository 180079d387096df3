package com.qualerel.widget.filter.sift;

import android.view.View;

/** The content view that FilterBar opens for each of its items. */
public interface FilterAdapter {

    View getView(int position);
}
