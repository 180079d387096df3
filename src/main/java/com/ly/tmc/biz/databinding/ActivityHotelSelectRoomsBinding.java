/*
 * Holds the typed handles of activity_hotel_select_rooms and builds a binding for that layout,
 * either by inflating it or by wrapping a view already inflated from it. A concrete subclass
 * implements setVm and decides what the views show from the HotelRoomViewModel. This class only
 * stores the views, the included toolbar binding and the model. The constructor takes the views in
 * one fixed order, so a subclass must pass them in exactly that order. Two views of the same type
 * swapped in the argument list would still compile but land in the wrong fields.
 */
package com.ly.tmc.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.hotel.HotelRoomViewModel;
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding;

/**
 * Binding of activity_hotel_select_rooms: rooms and adults with their plus and minus buttons, the
 * children's ages, the tips and the save button, bound to a HotelRoomViewModel.
 */
public abstract class ActivityHotelSelectRoomsBinding extends ViewDataBinding {
  /**
   * Each handle is final and set once by the constructor. It is not reassigned for the life of the
   * binding.
   */
  @NonNull public final AppCompatButton btnSaveHotelRooms;
  @NonNull public final ConstraintLayout clChildrenHotelRooms;
  @NonNull public final ConstraintLayout clNumbersHotelRooms;
  @NonNull public final AppCompatImageView ivMinusAdultHotelRooms;
  @NonNull public final AppCompatImageView ivMinusRoomsHotelRooms;
  @NonNull public final AppCompatImageView ivPlusAdultHotelRooms;
  @NonNull public final AppCompatImageView ivPlusRoomsHotelRooms;
  /**
   * The toolbar is held as a nested binding rather than a plain view, so it carries its own
   * variables and lifecycle owner.
   */
  @NonNull public final LayoutToolbarBaseBinding layoutToolbar;
  @NonNull public final AppCompatTextView tvAdultNumHotelRooms;
  @NonNull public final AppCompatTextView tvChild01HotelRooms;
  @NonNull public final AppCompatTextView tvChild01AgeHotelRooms;
  @NonNull public final AppCompatTextView tvChild02HotelRooms;
  @NonNull public final AppCompatTextView tvChild02AgeHotelRooms;
  @NonNull public final AppCompatTextView tvChild03HotelRooms;
  /**
   * In both the field list and the constructor, this handle sits between the third child's view
   * and its age view. Callers must follow the parameter order, not the naming pattern.
   */
  @NonNull public final AppCompatTextView tvNumberPersonsHotelRooms;
  @NonNull public final AppCompatTextView tvChild03AgeHotelRooms;
  @NonNull public final AppCompatTextView tvRoomsNumHotelRooms;
  @NonNull public final AppCompatTextView tvTipsChildrenHotelRooms;
  @NonNull public final AppCompatTextView tvTipsContentHotelRooms;
  @NonNull public final AppCompatTextView tvTipsPersonsHotelRooms;
  @NonNull public final AppCompatTextView tvTitleChildrenHotelRooms;
  @NonNull public final AppCompatTextView tvWarmTipsHotelRooms;
  /**
   * These four handles are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull public final View vLine01HotelRooms;
  @NonNull public final View vLine02HotelRooms;
  @NonNull public final View vLine03HotelRooms;
  @NonNull public final View vLine04HotelRooms;

  /**
   * Bindable model field. getVm returns it, and it is written only through setVm in a subclass.
   */
  @Bindable
  protected HotelRoomViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. It is passed through
   * unchanged.
   */
  protected ActivityHotelSelectRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSaveHotelRooms, ConstraintLayout clChildrenHotelRooms, ConstraintLayout clNumbersHotelRooms,
      AppCompatImageView ivMinusAdultHotelRooms, AppCompatImageView ivMinusRoomsHotelRooms,
      AppCompatImageView ivPlusAdultHotelRooms, AppCompatImageView ivPlusRoomsHotelRooms,
      LayoutToolbarBaseBinding layoutToolbar, AppCompatTextView tvAdultNumHotelRooms,
      AppCompatTextView tvChild01HotelRooms, AppCompatTextView tvChild01AgeHotelRooms,
      AppCompatTextView tvChild02HotelRooms, AppCompatTextView tvChild02AgeHotelRooms,
      AppCompatTextView tvChild03HotelRooms, AppCompatTextView tvNumberPersonsHotelRooms,
      AppCompatTextView tvChild03AgeHotelRooms, AppCompatTextView tvRoomsNumHotelRooms,
      AppCompatTextView tvTipsChildrenHotelRooms, AppCompatTextView tvTipsContentHotelRooms,
      AppCompatTextView tvTipsPersonsHotelRooms, AppCompatTextView tvTitleChildrenHotelRooms,
      AppCompatTextView tvWarmTipsHotelRooms, View vLine01HotelRooms, View vLine02HotelRooms,
      View vLine03HotelRooms, View vLine04HotelRooms) {
    // The superclass is set up first, as Java requires, before any handle is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveHotelRooms = btnSaveHotelRooms;
    this.clChildrenHotelRooms = clChildrenHotelRooms;
    this.clNumbersHotelRooms = clNumbersHotelRooms;
    this.ivMinusAdultHotelRooms = ivMinusAdultHotelRooms;
    this.ivMinusRoomsHotelRooms = ivMinusRoomsHotelRooms;
    this.ivPlusAdultHotelRooms = ivPlusAdultHotelRooms;
    this.ivPlusRoomsHotelRooms = ivPlusRoomsHotelRooms;
    this.layoutToolbar = layoutToolbar;
    // Registering the toolbar as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.layoutToolbar);
    this.tvAdultNumHotelRooms = tvAdultNumHotelRooms;
    this.tvChild01HotelRooms = tvChild01HotelRooms;
    this.tvChild01AgeHotelRooms = tvChild01AgeHotelRooms;
    this.tvChild02HotelRooms = tvChild02HotelRooms;
    this.tvChild02AgeHotelRooms = tvChild02AgeHotelRooms;
    this.tvChild03HotelRooms = tvChild03HotelRooms;
    this.tvNumberPersonsHotelRooms = tvNumberPersonsHotelRooms;
    this.tvChild03AgeHotelRooms = tvChild03AgeHotelRooms;
    this.tvRoomsNumHotelRooms = tvRoomsNumHotelRooms;
    this.tvTipsChildrenHotelRooms = tvTipsChildrenHotelRooms;
    this.tvTipsContentHotelRooms = tvTipsContentHotelRooms;
    this.tvTipsPersonsHotelRooms = tvTipsPersonsHotelRooms;
    this.tvTitleChildrenHotelRooms = tvTitleChildrenHotelRooms;
    this.tvWarmTipsHotelRooms = tvWarmTipsHotelRooms;
    this.vLine01HotelRooms = vLine01HotelRooms;
    this.vLine02HotelRooms = vLine02HotelRooms;
    this.vLine03HotelRooms = vLine03HotelRooms;
    this.vLine04HotelRooms = vLine04HotelRooms;
  }

  /**
   * Each concrete binding implements this to store the model and arrange its own refresh.
   */
  public abstract void setVm(@Nullable HotelRoomViewModel vm);

  @Nullable
  public HotelRoomViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityHotelSelectRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHotelSelectRoomsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and returns the binding attached to its root. With
    // attachToRoot true, the root view is also added to the given parent.
    return ViewDataBinding.<ActivityHotelSelectRoomsBinding>inflateInternal(inflater, R.layout.activity_hotel_select_rooms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotelSelectRoomsBinding bind(@NonNull View view) {
    // Same default component as the inflate overload above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotelSelectRoomsBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_hotel_select_rooms. The cast
    // holds only for a view from that layout.
    return (ActivityHotelSelectRoomsBinding)bind(component, view, R.layout.activity_hotel_select_rooms);
  }
}
