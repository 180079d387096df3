/*
 * Concrete binding for the recommendation card: it turns dto into the tag text, an icon background
 * and the card's visibility, and wires the content view's click to
 * FlightTextFormatter.onRecommendClick. setDto records a dirty bit and requests a rebind.
 * executeBindings then takes and clears the mask under the lock and updates the views. The parent
 * train card calls setDto and then runs this binding in its own pass.
 */
package com.ly.tmc.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import core.kit.app.binding.BR;
import app.flight.format.FlightTextFormatter;
import app.utils.BindingAdapters;

public class CardTrpRecommendBindingImpl extends CardTrpRecommendBinding implements com.ly.tmc.home.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    // 0x1: dto, 0x2: initial binding
    public long mDirtyFlags = -1L;
    static {
        // The layout has no includes and no id-mapped views, so mapBindings finds every view by
        // its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardTrpRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: root, icon, tag and content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CardTrpRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices are fixed by the layout: slot 1 is the icon, slot 3 the content view
        // and slot 2 the tag view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.directionIcon.setTag(null);
        this.contentView.setTag(null);
        this.tagView.setTag(null);
        setRootTag(root);
        // The id 1 passed here reaches _internalCallbackOnClick as sourceId.
        mCallback7 = new com.ly.tmc.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x2 makes the first pass fill the views and attach the click
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.dto == variableId) {
            setDto((com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDto(@Nullable com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO Dto) {
        this.mDto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto = mDto;
        int dtoToProductCodeBindingUtilsGetRecommendIvIntrang = 0;
        int dtoVisibility = 0;
        java.lang.String routeString = null;
        java.lang.String dtoToProductCode = null;

        // 0x3 is dto or initial, so every dto change or full invalidation recomputes the text,
        // icon and visibility together.
        if ((dirtyFlags & 0x3L) != 0) {
                // Called even when dto is null, so the formatter receives null in that case.
                routeString = FlightTextFormatter.getRecommendText(dto);
                // Despite its name, dtoEqual2 is true only when dto is null.
                boolean dtoEqual2 = (dto) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dtoEqual2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (dto != null) {
                    dtoToProductCode = dto.getToProductCode();
                }
                // A null dto hides the whole card (GONE, taking no space); any non-null dto shows
                // it.
                dtoVisibility = ((dtoEqual2) ? (View.GONE) : (View.VISIBLE));
                // With a null dto the product code stays null, and the icon resource is whatever
                // the formatter returns for null.
                dtoToProductCodeBindingUtilsGetRecommendIvIntrang = FlightTextFormatter.getIconRes(dtoToProductCode);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is applied as a background through the app's binding adapter, not as an
            // image source.
            BindingAdapters.setBackgrd(this.directionIcon, dtoToProductCodeBindingUtilsGetRecommendIvIntrang);
            this.mboundView0.setVisibility(dtoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, routeString);
        }
        // The listener is attached only on the initial pass, because it reads dto when tapped
        // rather than capturing it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentView.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ly.tmc.home.persistence.rsp.TripListRsp.GroupResponseDTO.Item.WaitDTO.RecommendResponseDTO dto = mDto;
        // Uses mDto as it is when tapped, which may be null; the click is passed on without any
        // null check here.
        FlightTextFormatter.onRecommendClick(dto);
    }
}
