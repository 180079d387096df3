/*
 * Stand-in for weigan LoopView (com.weigan.loopview; no registry serves it): a wheel of texts, on the contrarywind
 * WheelView stand-in (the same kind of wheel), with LoopView's setters.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Maps LoopView's setters onto the WheelView it extends; setItems wraps the list in an adapter
 * that treats a null list as empty.
 */
public class LoopView extends WheelView {
    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterTextColor(int color) {
        setTextColorCenter(color);
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    public void setListener(OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener == null ? null : listener::onItemSelected);
    }

    public void setItems(List<String> items) {
        setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public String getItem(int index) {
                return index >= 0 && index < getItemsCount() ? items.get(index) : null;
            }

            @Override
            public int indexOf(String o) {
                return items == null ? -1 : items.indexOf(o);
            }
        });
    }
}
