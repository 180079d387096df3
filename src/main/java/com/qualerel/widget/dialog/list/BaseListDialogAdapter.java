package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.view.View;

import com.qualerel.widget.adapter.CommonBaseAdapter;

import java.util.List;

/** The rows of a ListDialog; act says whether a click on a row closes the dialog. */
public abstract class BaseListDialogAdapter<T> extends CommonBaseAdapter<T> {

    public BaseListDialogAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public abstract boolean act(int position, View view);
}
