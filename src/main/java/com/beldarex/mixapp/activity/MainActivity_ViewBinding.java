/*
 * Connects MainActivity's guide ImageSwitcher and its click handler. The constructor finds the
 * required view in the source (the decor view by default), assigns it to ivsGuide and routes
 * debounced clicks to guideClick. It must run after setContentView so the view exists. unbind
 * clears the field and the listener, and throws if called twice.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296644;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivs_guide_new_home_activity, "field 'ivsGuide' and method 'guideClick'");
    target.ivsGuide = Utils.castView(view, R.id.ivs_guide_new_home_activity, "field 'ivsGuide'", ImageSwitcher.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivsGuide = null;

    // The view is kept only so its listener can be removed here.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
