/*
 * Connects PickFlightCityActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches listeners that forward result-item
 * clicks, text changes and clear-button clicks to the activity's onItemClick, doAfterTextChanged
 * and doClick. The views carrying listeners are kept here as well, so unbind can detach exactly
 * those listeners; unbind may run only once, after construction.
 */
package com.beldarex.citypicker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.ly.tmc.biz.city.view.SideLetterBar;

public class PickFlightCityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PickFlightCityActivity target;

  private View view7f0901d5;

  private View view7f0900e3;

  /**
   * The same watcher instance must be handed to removeTextChangedListener in unbind; a fresh
   * instance would not match and this one would stay attached.
   */
  private TextWatcher view7f0900e3TextWatcher;

  private View view7f090179;

  @UiThread
  public PickFlightCityActivity_ViewBinding(PickFlightCityActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickFlightCityActivity_ViewBinding(final PickFlightCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or has the wrong
    // type, putting the quoted description in the message, so an incomplete layout fails here
    // rather than with a later null field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_all_city_picker, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lv_search_result_picker, "field 'mResultListView' and method 'onItemClick'");
    target.mResultListView = Utils.castView(view, R.id.lv_search_result_picker, "field 'mResultListView'", ListView.class);
    view7f0901d5 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar_picker, "field 'mLetterBar'", SideLetterBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBox' and method 'doAfterTextChanged'");
    target.searchBox = Utils.castView(view, R.id.et_search, "field 'searchBox'", EditText.class);
    view7f0900e3 = view;
    // Only onTextChanged forwards. The text is cast to Editable, which holds for an EditText, and
    // the handler runs on every change, including programmatic setText calls.
    view7f0900e3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doAfterTextChanged(
            Utils.<Editable>castParam(p0, "onTextChanged", 0, "doAfterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900e3TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'doClick'");
    target.clearBtn = Utils.castView(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
    view7f090179 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'mToolbar'", Toolbar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar_close, "field 'mtvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickFlightCityActivity target = this.target;
    // Taking target and nulling it before anything else makes a second call fail fast instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mResultListView = null;
    target.mLetterBar = null;
    target.searchBox = null;
    target.clearBtn = null;
    target.emptyView = null;
    target.mToolbar = null;
    target.mtvTitle = null;

    ((AdapterView<?>) view7f0901d5).setOnItemClickListener(null);
    view7f0901d5 = null;
    ((TextView) view7f0900e3).removeTextChangedListener(view7f0900e3TextWatcher);
    view7f0900e3TextWatcher = null;
    view7f0900e3 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}
