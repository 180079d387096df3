/*
 * Connects PickAirportActivity's fields and handlers to the views of its layout. The constructor
 * looks up each required view by id, stores it in the activity's matching field, and attaches
 * listeners that forward result-list item clicks, search-box text changes and clear-icon clicks to
 * the activity's methods. The views that received listeners are kept in fields so that unbind can
 * detach them. unbind also nulls every view field and may run only once.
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

public class PickAirportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private PickAirportActivity target;

  /**
   * Search box, kept so unbind can remove its watcher.
   */
  private View view7f0800de;

  /**
   * The watcher added to the search box; this exact instance is needed to remove it.
   */
  private TextWatcher view7f0800deTextWatcher;

  /**
   * Result list, kept so unbind can clear its item-click listener.
   */
  private View view7f080294;

  /**
   * Clear icon, kept so unbind can clear its click listener.
   */
  private View view7f0802a1;

  @UiThread
  public PickAirportActivity_ViewBinding(PickAirportActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickAirportActivity_ViewBinding(final PickAirportActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_all_city_picker, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lv_search_result_picker, "field 'mResultListView' and method 'onItemClick'");
    target.mResultListView = Utils.castView(view, R.id.lv_search_result_picker, "field 'mResultListView'", ListView.class);
    view7f080294 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar_picker, "field 'mLetterBar'", SideLetterBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBox' and method 'doAfterTextChanged'");
    target.searchBox = Utils.castView(view, R.id.et_search, "field 'searchBox'", EditText.class);
    view7f0800de = view;
    view7f0800deTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything; the text is cast to Editable because
        // doAfterTextChanged takes that type.
        target.doAfterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "doAfterTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800deTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'doClick'");
    target.clearBtn = Utils.castView(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
    view7f0802a1 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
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
    PickAirportActivity target = this.target;
    // A second unbind throws instead of clearing everything again.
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

    ((AdapterView<?>) view7f080294).setOnItemClickListener(null);
    view7f080294 = null;
    ((TextView) view7f0800de).removeTextChangedListener(view7f0800deTextWatcher);
    view7f0800deTextWatcher = null;
    view7f0800de = null;
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
  }
}
