/*
 * Connects HotelSelectRoomActivity's view fields to the views in its layout and routes their
 * clicks to the activity's doClick. The constructor looks up each id under a root view, casts the
 * view to the field's type and assigns it. Nine clickable views also get a
 * DebouncingOnClickListener and are kept in fields of this class. unbind nulls the activity's
 * fields, detaches those listeners and clears the stored views. It can run only once per binding.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class HotelSelectRoomActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to detect a second call.
     */
    private HotelSelectRoomActivity target;

    /**
     * Each of these fields holds one clickable view, set in the constructor, so that unbind can
     * remove its listener.
     */
    private View view2131296592;
    private View view2131296627;
    private View view2131296568;
    private View view2131296626;
    private View view2131296567;
    private View view2131297162;
    private View view2131297164;
    private View view2131297166;
    private View view2131296334;

    @UiThread
    public HotelSelectRoomActivity_ViewBinding(HotelSelectRoomActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity window.
        // The activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelSelectRoomActivity_ViewBinding(final HotelSelectRoomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with a message naming the field and method, if the id is
        // absent. castView throws if the view is not an ImageButton.
        view = Utils.findRequiredView(source, R.id.iv_minus_rooms_hotel_rooms, "field 'ivMinusRooms' and method 'doClick'");
        target.ivMinusRooms = Utils.castView(view, R.id.iv_minus_rooms_hotel_rooms, "field 'ivMinusRooms'", ImageButton.class);
        view2131296627 = view;
        // Forwards the clicked view to doClick, which switches on its id. The debouncing base
        // class ignores a further click that arrives before the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // Same lookup, cast, store and listener steps as above, applied to the add-room button.
        view = Utils.findRequiredView(source, R.id.iv_add_room_hotel_rooms, "field 'ivAddRooms' and method 'doClick'");
        target.ivAddRooms = Utils.castView(view, R.id.iv_add_room_hotel_rooms, "field 'ivAddRooms'", ImageButton.class);
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // These two count labels have no click handler, so only the typed lookup is done and no
        // view is stored here.
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_rooms_hotel_rooms, "field 'tvRoomNum'", TextView.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_persons_hotel_rooms, "field 'tvPersonNum'", TextView.class);
        // The guest minus and plus buttons follow the same steps. The activity enables and
        // disables them through the fields assigned here.
        view = Utils.findRequiredView(source, R.id.iv_minus_person_hotel_rooms, "field 'ivMinusPersons' and method 'doClick'");
        target.ivMinusPersons = Utils.castView(view, R.id.iv_minus_person_hotel_rooms, "field 'ivMinusPersons'", ImageButton.class);
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_person_hotel_rooms, "field 'ivAddPersons' and method 'doClick'");
        target.ivAddPersons = Utils.castView(view, R.id.iv_add_person_hotel_rooms, "field 'ivAddPersons'", ImageButton.class);
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_hotel_rooms, "field 'ivClose' and method 'doClick'");
        // ivClose is declared as an ImageView rather than an ImageButton, so the cast checks for
        // that type.
        target.ivClose = Utils.castView(view, R.id.iv_close_hotel_rooms, "field 'ivClose'", ImageView.class);
        view2131296592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The three child slots are clickable TextViews. All three share doClick, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.tv_child01_click_hotel_rooms, "field 'tvChildFirst' and method 'doClick'");
        target.tvChildFirst = Utils.castView(view, R.id.tv_child01_click_hotel_rooms, "field 'tvChildFirst'", TextView.class);
        view2131297162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child02_click_hotel_rooms, "field 'tvChildSecond' and method 'doClick'");
        target.tvChildSecond = Utils.castView(view, R.id.tv_child02_click_hotel_rooms, "field 'tvChildSecond'", TextView.class);
        view2131297164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child03_click_hotel_rooms, "field 'tvChildThird' and method 'doClick'");
        target.tvChildThird = Utils.castView(view, R.id.tv_child03_click_hotel_rooms, "field 'tvChildThird'", TextView.class);
        view2131297166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The save button is bound last. Its listener feeds the same doClick as every other view
        // here.
        view = Utils.findRequiredView(source, R.id.btn_save_hotel_rooms, "field 'btnSave' and method 'doClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save_hotel_rooms, "field 'btnSave'", Button.class);
        view2131296334 = view;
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
        HotelSelectRoomActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.ivMinusRooms = null;
        target.ivAddRooms = null;
        target.tvRoomNum = null;
        target.tvPersonNum = null;
        target.ivMinusPersons = null;
        target.ivAddPersons = null;
        target.ivClose = null;
        target.tvChildFirst = null;
        target.tvChildSecond = null;
        target.tvChildThird = null;
        target.btnSave = null;

        // Each listener is removed before its view is nulled, since the view cannot be reached
        // from here afterwards. Removing the listeners also releases the anonymous listeners,
        // which hold the activity as target.
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296592.setOnClickListener(null);
        view2131296592 = null;
        view2131297162.setOnClickListener(null);
        view2131297162 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
    }
}
