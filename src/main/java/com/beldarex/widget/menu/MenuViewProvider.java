/*
 * An ActionProvider base that carries one optional click listener. MenuDecor reads the listener
 * when the provider's action view is clicked, and a listener that returns true keeps the click
 * from reaching the activity's onMenuItemSelected.
 */
package com.beldarex.widget.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;

public abstract class MenuViewProvider extends ActionProvider {

    private OnActionViewClickListener mActionViewClickListener;

    public MenuViewProvider(Context context) {
        super(context);
    }

    public void setOnActionViewListener(OnActionViewClickListener listener) {
        mActionViewClickListener = listener;
    }

    public OnActionViewClickListener getActionViewClickListener() {
        return mActionViewClickListener;
    }

    public interface OnActionViewClickListener {
        boolean onActionViewClick(MenuItem menu);
    }

}
