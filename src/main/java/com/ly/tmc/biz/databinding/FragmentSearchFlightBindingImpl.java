/*
 * Binds a FlightSearchViewModel to a form that shows a start city, an end city, a formatted date
 * with a relative-day tip and a flight number. It switches between two layouts, rootLayout and
 * formLayout, and sends four clicks back to the view model. Setting the view model, or a change in
 * one of its five observable fields, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the parts they cover and pushes
 * the values to the views. Edits typed into keywordInput go back into vm.flightNO through an
 * inverse listener, which makes the flight number two-way.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core.ui.binding.BindingIds;
import app.flight.format.FlightTextFormatter;

import com.ly.tmc.biz.R;
import com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel;

/**
 * 填写机票出发地、目的地、日期和航班号。
 */
public class FragmentSearchFlightBindingImpl extends FragmentSearchFlightBinding implements com.ly.tmc.biz.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 18 of the bindings array; these views have ids but no
     * expressions. Slots 0 to 8 are the views with expressions, and the constructor clears their
     * tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tl_search_airline, 9);
        sViewsWithIds.put(R.id.tab_num_search_airline, 10);
        sViewsWithIds.put(R.id.tab_city_search_airline, 11);
        sViewsWithIds.put(R.id.til_num_search_airline, 12);
        sViewsWithIds.put(R.id.v2_search_airline, 13);
        sViewsWithIds.put(R.id.tv_tips_start_search_airline, 14);
        sViewsWithIds.put(R.id.v1_half_left, 15);
        sViewsWithIds.put(R.id.iv_flight_airline, 16);
        sViewsWithIds.put(R.id.tv_tips_end_search_airline, 17);
        sViewsWithIds.put(R.id.v2_half_right, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    /**
     * Two-way view from slot 2: text comes from vm.flightNO and user edits flow back through
     * keywordInputandroidTextAttrChanged.
     */
    @NonNull
    public final AppCompatEditText keywordInput;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    /**
     * mCallback2 carries source id 2, is attached to searchButton and ends in
     * vm.searchFlight(view).
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * mCallback3 carries source id 3, is attached to dateText and ends in vm.chooseStartCity().
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * mCallback1 carries source id 1, is attached to titleText and ends in vm.chooseDate(view);
     * mCallback4 (id 4) goes on subtitleText and calls vm.chooseEndCity().
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener keywordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in keywordInput. If vm or its flightNO field is null, the
        // edit stays only in the view. Otherwise setting the field marks bit 0x4, so the next pass
        // writes the text back and checks the search button again.
        @Override
        public void onChange() {
            // Inverse of vm.flightNO: writes the edited text back to the view model
            String text = TextViewBindingAdapter.getTextString(keywordInput);
            FlightSearchViewModel vm = mVm;
            if (vm != null) {
                ObservableField<String> vmFlightNO = vm.getFlightNO();
                if (vmFlightNO != null) {
                    vmFlightNO.set(text);
                }
            }
        }
    };

    public FragmentSearchFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 19 slots, indices 0 to 18, using the tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentSearchFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can register, ids 0 to 4 as used
        // by onFieldChange and updateRegistration. The slots are handed to the base constructor in
        // its parameter order; slot 0 (the root) and slot 2 (keywordInput) are kept here.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[13]
            );
        // Clears the marker tags that mapBindings read, so the views carry no leftover tag.
        this.searchButton.setTag(null);
        this.rootLayout.setTag(null);
        this.formLayout.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.keywordInput = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.keywordInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.tipText.setTag(null);
        // Links the root view to this binding so a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.ly.tmc.biz.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.ly.tmc.biz.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ly.tmc.biz.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ly.tmc.biz.generated.callback.OnClickListener(this, 1);
        // Invalidate through binding in case of later change to ensure fields are listened.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every pending bit with 0x40 alone. Every section mask in executeBindings
        // contains 0x40, so the next pass re-reads all fields, rewrites every view and installs
        // the click and text listeners.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, i.e. from a setter or field change until executeBindings
        // clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id leaves state unchanged and returns false.
        if (BindingIds.vm == variableId) {
            setVm((com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel Vm) {
        // Bit 0x20 is in every field mask, so a new vm makes the next pass re-read all five fields
        // and move the registrations onto the new vm's fields. Bit 0x40 is not set, so the
        // listeners installed earlier stay as they are. The rebind is only requested here, not
        // run.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 endCity, 1 dateStr, 2 flightNO, 3
        // startCity, 4 isNumTab; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEndCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFlightNO((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmStartCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmIsNumTab((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEndCity(androidx.databinding.ObservableField<java.lang.String> VmEndCity, int fieldId) {
        // Only the BindingIds._all change id marks the field dirty; any other id returns false and
        // sets no bit.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDateStr(androidx.databinding.ObservableField<java.lang.String> VmDateStr, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlightNO(androidx.databinding.ObservableField<java.lang.String> VmFlightNO, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartCity(androidx.databinding.ObservableField<java.lang.String> VmStartCity, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsNumTab(androidx.databinding.ObservableBoolean VmIsNumTab, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightSearchViewModel vm = this.mVm;
        String endCity;
        String relativeDay;
        ObservableField<String> flightNoField;
        String flightNo;
        String startCity;
        int formLayoutVisibility;
        boolean isNumTab;
        int rootLayoutVisibility;
        String monthDay;
        // 0x7f covers bits 0 to 6; if none is set, every value stays at its default and no view
        // setter below fires.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each field mask is its own bit plus 0x20 and 0x40. For example, an endCity change
            // sets 0x1: 0x1 & 0x61 matches, so endCity is re-read, while 0x1 & 0x62 is zero, so
            // the date text is left alone.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> endCityField = vm != null ? vm.getEndCity() : null;
                // Registering, even with null, drops the listener on the field watched before, so
                // a replaced vm stops driving these views.
                updateRegistration(0, endCityField);
                endCity = endCityField != null ? endCityField.get() : null;
            } else {
                endCity = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> dateStrField = vm != null ? vm.getDateStr() : null;
                updateRegistration(1, dateStrField);
                String dateStr = dateStrField != null ? dateStrField.get() : null;
                // Both the titleText and tipText values come from the same dateStr, so they always
                // change together.
                monthDay = FlightTextFormatter.formatMonthDay(dateStr);
                relativeDay = FlightTextFormatter.relativeDayLabel(dateStr);
            } else {
                relativeDay = null;
                monthDay = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                flightNoField = vm != null ? vm.getFlightNO() : null;
                updateRegistration(2, flightNoField);
                flightNo = flightNoField != null ? flightNoField.get() : null;
            } else {
                flightNoField = null;
                flightNo = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> startCityField = vm != null ? vm.getStartCity() : null;
                updateRegistration(3, startCityField);
                startCity = startCityField != null ? startCityField.get() : null;
            } else {
                startCity = null;
            }
            // 0x74 is isNumTab plus flightNO plus vm/invalidate, so typing a flight number also
            // re-runs the search button check.
            if ((dirtyFlags & 0x74L) != 0) {
                ObservableBoolean numTabField = vm != null ? vm.isNumTab() : null;
                updateRegistration(4, numTabField);
                isNumTab = numTabField != null ? numTabField.get() : false;
                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= isNumTab ? (0x100L | 0x400L) : (0x80L | 0x200L);
                }
                if ((dirtyFlags & 0x74L) != 0) {
                    // Bit 0x1000 marks the number-tab branch; only then is the flight number check
                    // below run.
                    dirtyFlags |= isNumTab ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // INVISIBLE keeps the hidden layout's space, so the two layouts can swap
                    // without the form shifting.
                    rootLayoutVisibility = isNumTab ? View.INVISIBLE : View.VISIBLE;
                    formLayoutVisibility = isNumTab ? View.VISIBLE : View.INVISIBLE;
                } else {
                    rootLayoutVisibility = 0;
                    formLayoutVisibility = 0;
                }
            } else {
                rootLayoutVisibility = 0;
                isNumTab = false;
                formLayoutVisibility = 0;
            }
        } else {
            endCity = null;
            relativeDay = null;
            flightNoField = null;
            flightNo = null;
            monthDay = null;
            startCity = null;
            rootLayoutVisibility = 0;
            isNumTab = false;
            formLayoutVisibility = 0;
        }
        // On the flight number tab the search button needs a non-empty flight number
        boolean searchEnabled;
        if ((dirtyFlags & 0x1000L) != 0) {
            // flightNoField may be unset here: if only isNumTab changed (0x10), the 0x64 section
            // was skipped, so the field is fetched again to check the current number.
            if (vm != null) {
                flightNoField = vm.getFlightNO();
            }
            updateRegistration(2, flightNoField);
            if (flightNoField != null) {
                flightNo = flightNoField.get();
            }
            // null or "" gives length 0 and disables the button; any non-empty number enables it.
            searchEnabled = (flightNo != null ? flightNo.length() : 0) > 0;
        } else {
            searchEnabled = false;
        }
        long numTabDirty = dirtyFlags & 0x74L;
        if (numTabDirty != 0) {
            // On the city tab the button is enabled whatever the flight number holds.
            if (!isNumTab) {
                searchEnabled = true;
            }
        } else {
            searchEnabled = false;
        }
        if (numTabDirty != 0) {
            // The button state is touched only when 0x74 bits were dirty; other passes leave it as
            // it was.
            this.searchButton.setEnabled(searchEnabled);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only after invalidateAll (bit 0x40). The text watcher carries only the inverse
            // listener; the before, on and after hooks are null.
            this.searchButton.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keywordInputandroidTextAttrChanged);
            this.titleText.setOnClickListener(mCallback1);
            this.subtitleText.setOnClickListener(mCallback4);
            this.dateText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Updated only on isNumTab, vm or invalidate bits, never on a flight number edit
            // alone.
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.formLayout.setVisibility(formLayoutVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Reached on user edits too: after onChange sets vm.flightNO, the same text is written
            // back here.
            TextViewBindingAdapter.setText(this.keywordInput, flightNo);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // titleText shows the month-day form of dateStr and tipText the relative-day label.
            TextViewBindingAdapter.setText(this.titleText, monthDay);
            TextViewBindingAdapter.setText(this.tipText, relativeDay);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // subtitleText shows endCity; its click (id 4) opens the end city choice.
            TextViewBindingAdapter.setText(this.subtitleText, endCity);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // dateText shows startCity; its click (id 3) opens the start city choice.
            TextViewBindingAdapter.setText(this.dateText, startCity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id each click wrapper was built with. A click that arrives while vm is
        // null does nothing.
        switch(sourceId) {
            case 1: {
                com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel vm = mVm;
                if (vm != null) {
                    vm.chooseDate(view);
                }
                break;
            }
            case 2: {
                com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel vm = mVm;
                if (vm != null) {
                    vm.searchFlight(view);
                }
                break;
            }
            case 3: {
                com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel vm = mVm;
                if (vm != null) {
                    vm.chooseStartCity();
                }
                break;
            }
            case 4: {
                com.ly.tmc.biz.flight.viewmodel.FlightSearchViewModel vm = mVm;
                if (vm != null) {
                    vm.chooseEndCity();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.endCity
        flag 1 (0x2L): vm.dateStr
        flag 2 (0x4L): vm.flightNO
        flag 3 (0x8L): vm.startCity
        flag 4 (0x10L): vm.isNumTab
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): !vm.isNumTab.get()
        flag 8 (0x100L): vm.isNumTab.get()
        flag 9 (0x200L): !vm.isNumTab.get()
        flag 10 (0x400L): vm.isNumTab.get()
        flag 11 (0x800L): !vm.isNumTab.get()
        flag 12 (0x1000L): vm.isNumTab.get()
    flag mapping end*/
}
