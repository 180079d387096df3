/*
 * Connects CityPickerActivity's annotated fields and handlers to views found under a source view,
 * which is by default the window's decor view. Each required view is looked up by id, cast to the
 * field's type and stored in the target. The result list, the search box and the clear button also
 * get listeners that forward to onItemClick, doAfterTextChanged and doClick. Those three views and
 * the text watcher are kept in fields so that unbind, which may run only once, can detach the
 * listeners and clear the target.
 */
package com.beldarex.citypicker;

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

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  /**
   * These views carry listeners and are kept so unbind can detach them.
   */
  private View view2131296725;

  private View view2131296483;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296483TextWatcher;

  private View view2131296633;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // Binds against the whole window, so every id is looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerActivity_ViewBinding(final CityPickerActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_all_city_picker, "field 'mListView'", ListView.class);
    // The description string names the field and the method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.lv_search_result_picker, "field 'mResultListView' and method 'onItemClick'");
    target.mResultListView = Utils.castView(view, R.id.lv_search_result_picker, "field 'mResultListView'", ListView.class);
    view2131296725 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar_picker, "field 'mLetterBar'", SideLetterBar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBox' and method 'doAfterTextChanged'");
    target.searchBox = Utils.castView(view, R.id.et_search, "field 'searchBox'", EditText.class);
    view2131296483 = view;
    // Only onTextChanged forwards, so the handler runs on every edit. The text is cast to
    // Editable, and the other two callbacks are empty.
    view2131296483TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doAfterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "doAfterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296483TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'doClick'");
    target.clearBtn = Utils.castView(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
    view2131296633 = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap clears only once.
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
    CityPickerActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to the views after unbinding.
    target.mListView = null;
    target.mResultListView = null;
    target.mLetterBar = null;
    target.searchBox = null;
    target.clearBtn = null;
    target.emptyView = null;
    target.mToolbar = null;
    target.mtvTitle = null;

    ((AdapterView<?>) view2131296725).setOnItemClickListener(null);
    view2131296725 = null;
    ((TextView) view2131296483).removeTextChangedListener(view2131296483TextWatcher);
    view2131296483TextWatcher = null;
    view2131296483 = null;
    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
