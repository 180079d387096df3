/*
 * Connects ImageTripActivity's view fields to views in its layout and routes clicks on the
 * add-image text and the start and end time rows to the activity's single onViewClicked handler.
 * The constructor looks up every view by resource id and fails if one is missing or of the wrong
 * type, so the content view must already be set. unbind reverses all of this and may be called
 * only once.
 */
package com.beldarex.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class ImageTripActivity_ViewBinding implements Unbinder {
  private ImageTripActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131297117;

  private View view2131296935;

  private View view2131296894;

  @UiThread
  public ImageTripActivity_ViewBinding(ImageTripActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTripActivity_ViewBinding(final ImageTripActivity target, View source) {
    this.target = target;

    View view;
    // The quoted strings only label the field in the exception thrown when the view is absent or
    // has another type.
    target.etTripContent = Utils.findRequiredViewAsType(source, R.id.et_trip_content, "field 'etTripContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_image, "field 'tvAddImage' and method 'onViewClicked'");
    target.tvAddImage = Utils.castView(view, R.id.tv_add_image, "field 'tvAddImage'", TextView.class);
    view2131297117 = view;
    // The listener captures the final target, and the debouncing base class drops a click that
    // arrives right after another, so one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, which must tell them apart by the view it
        // is passed.
        target.onViewClicked(p0);
  }
    });
    target.llIamges = Utils.findRequiredViewAsType(source, R.id.ll_iamges, "field 'llIamges'", LinearLayout.class);
    target.llPopBg = Utils.findRequiredViewAsType(source, R.id.ll_popupbg, "field 'llPopBg'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
  }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
  }
    });
    target.allDaySwitch = Utils.findRequiredViewAsType(source, R.id.all_day_switch, "field 'allDaySwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTripActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.etTripContent = null;
    target.tvTextLength = null;
    target.tvAddImage = null;
    target.llIamges = null;
    target.llPopBg = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.allDaySwitch = null;

    // Removing the listeners leaves the views with no reference to the anonymous classes that hold
    // the activity.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
