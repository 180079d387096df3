/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview; no registry serves it): a bottom dialog with up to three linked wheels (the second's items follow the
 * first's choice, the third's follow both), a title, and cancel / confirm; confirm hands the positions to the
 * listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final TextView title;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        // This stub always shows a Dialog; the library by default puts the picker into the
        // activity's window decor view and uses a dialog only when asked to.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        // The button labels are fixed strings here; the library takes them from its string
        // resources and lets the builder set them.
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        title = new TextView(builder.context);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.title);
        title.setTextColor(builder.titleColor);
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(wheel1.getCurrentItem(), items2 != null ? wheel2.getCurrentItem() : 0,
                        items3 != null ? wheel3.getCurrentItem() : 0, v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout wheels = new LinearLayout(builder.context);
        wheel1 = new WheelView(builder.context);
        wheel2 = new WheelView(builder.context);
        wheel3 = new WheelView(builder.context);
        wheel1.setCyclic(builder.cyclic1);
        wheel2.setCyclic(builder.cyclic2);
        wheel3.setCyclic(builder.cyclic3);
        for (WheelView w : new WheelView[]{wheel1, wheel2, wheel3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        wheel1.setOnItemSelectedListener(index -> {
            fill(wheel2, items2 != null && index < items2.size() ? items2.get(index) : null, 0);
            fill3(index, 0);
        });
        wheel2.setOnItemSelectedListener(index -> fill3(wheel1.getCurrentItem(), index));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    private void fill3(int i1, int i2) {
        List<T> list = null;
        if (items3 != null && i1 < items3.size() && items3.get(i1) != null && i2 < items3.get(i1).size()) {
            list = items3.get(i1).get(i2);
        }
        fill(wheel3, list, 0);
    }

    private static <E> void fill(WheelView wheel, List<E> list, int current) {
        if (list == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public E getItem(int index) {
                return index >= 0 && index < list.size() ? list.get(index) : null;
            }

            @Override
            public int indexOf(E o) {
                return list.indexOf(o);
            }
        });
        wheel.setCurrentItem(current);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.emptyList();
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, items1, option1);
        fill(wheel2, items2 != null && wheel1.getCurrentItem() < items2.size() ? items2.get(wheel1.getCurrentItem()) : null, option2);
        List<T> list3 = null;
        if (items3 != null && wheel1.getCurrentItem() < items3.size() && items3.get(wheel1.getCurrentItem()) != null
                && wheel2.getCurrentItem() < items3.get(wheel1.getCurrentItem()).size()) {
            list3 = items3.get(wheel1.getCurrentItem()).get(wheel2.getCurrentItem());
        }
        fill(wheel3, list3, option3);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
