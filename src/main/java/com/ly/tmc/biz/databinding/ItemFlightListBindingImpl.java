/*
 * Keeps the flight row's views in step with its bean and click callback using a bit mask of
 * pending changes. Each setter stores its value, sets its bit under a lock and requests a rebind.
 * executeBindings then takes and clears the mask, reads the bean once and writes only the views
 * whose inputs changed. Clicks on the root layout go through mCallback1 to
 * _internalCallbackOnClick, which reads the callback and bean at click time, so a new callback
 * needs no view rebind.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.kit.app.base.BR;
import app.flight.format.FlightTextFormatter;

public class ItemFlightListBindingImpl extends ItemFlightListBinding implements com.ly.tmc.biz.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, which means the layout has no included layouts and no views located by id
     * alone, so mapBindings finds every view through its binding tag.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemFlightListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the binding array at 8: slot 0 for the root layout and seven slots for the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemFlightListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order; for example, slot 7 becomes tvSubtitleOne
        // and slot 2 becomes tvFlightNo. A _localFieldCount of 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate each view, leaving those tags free for other
        // use.
        this.mboundView0.setTag(null);
        this.tvAirCompany.setTag(null);
        this.tvSubtitleOne.setTag(null);
        this.tvSubtitleTwo.setTag(null);
        this.tvArrTime.setTag(null);
        this.tvFlightNo.setTag(null);
        this.tvSubtitleThree.setTag(null);
        this.tvDepTime.setTag(null);
        // Stores this binding on the root view so that bind on the same view returns this object.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ly.tmc.biz.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, so the first pass, driven by bit 0x4, attaches a non-null
        // listener. The id 1 given to that listener comes back as sourceId on each click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, and uses 0x4 because both masks in
                // executeBindings include it (0x5 for the texts, 0x4 for the listener). The next
                // pass therefore rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due, and the initial all-ones value counts as pending
            // until invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller learns the layout has no such
        // variable. A value of the wrong type fails its cast with a ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp.FlightItemBean) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.ly.tmc.biz.flight.adapter.FlightListAdapter.IFlightItemCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp.FlightItemBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x5, so the next pass re-reads every bean-derived text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.ly.tmc.biz.flight.adapter.FlightListAdapter.IFlightItemCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings. The new callback takes effect only
            // because _internalCallbackOnClick reads mCallback when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered for this layout.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the mask in one locked step. A setter called while the views are
            // being written sets its bit again and schedules another pass, so the change is not
            // dropped.
            mDirtyFlags = 0;
        }
        java.lang.String beanAirCompanyChineseShortName = null;
        java.lang.String tvSubtitleTwoEndTerminalTextBean = null;
        com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp.FlightItemBean bean = mBean;
        java.lang.String tvSubtitleThreeStartTerminalTextBean = null;
        java.lang.String beanArrTime = null;
        java.lang.String beanDepTime = null;
        java.lang.String tvSubtitleOneDayOffsetTextBean = null;
        java.lang.String beanFlightNo = null;

        // Example: after setBean alone the mask is 0x1. Since 0x1 & 0x5 is nonzero, the texts are
        // recomputed. Since 0x1 & 0x4 is zero, the click listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null bean the four direct values stay null, so those text views receive
                // null text. The three formatter calls below still run and are passed the null
                // bean.
                if (bean != null) {
                    // read bean.arrTime
                    beanArrTime = bean.getArrTime();
                    // read bean.depTime
                    beanDepTime = bean.getDepTime();
                    // read bean.flightNo
                    beanFlightNo = bean.getFlightNo();
                    // read bean.airCompanyChineseShortName
                    beanAirCompanyChineseShortName = bean.getAirCompanyChineseShortName();
                }


                // read FlightTextFormatter.dayOffsetText(bean)
                tvSubtitleOneDayOffsetTextBean = FlightTextFormatter.dayOffsetText(bean);
                // read FlightTextFormatter.endTerminalText(bean)
                tvSubtitleTwoEndTerminalTextBean = FlightTextFormatter.endTerminalText(bean);
                // read FlightTextFormatter.startTerminalText(bean)
                tvSubtitleThreeStartTerminalTextBean = FlightTextFormatter.startTerminalText(bean);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation, because mCallback1 is final and never changes
            // after construction.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAirCompany, beanAirCompanyChineseShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitleOne, tvSubtitleOneDayOffsetTextBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitleTwo, tvSubtitleTwoEndTerminalTextBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrTime, beanArrTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlightNo, beanFlightNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitleThree, tvSubtitleThreeStartTerminalTextBean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepTime, beanDepTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bean
        com.ly.tmc.biz.flight.persistence.rsp.FlightListRsp.FlightItemBean bean = mBean;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.ly.tmc.biz.flight.adapter.FlightListAdapter.IFlightItemCallback callback = mCallback;



        // A null callback turns the click into a no-op. The bean is read at click time and passed
        // as is, so it may be null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(bean);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
