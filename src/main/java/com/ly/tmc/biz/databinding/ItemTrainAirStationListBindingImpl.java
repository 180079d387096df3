/*
 * Keeps the train row's views in step with its showTip flag and train item using a bit mask of
 * pending changes. Each setter stores its value, sets its bit under a lock and requests a rebind.
 * executeBindings takes and clears the mask, then recomputes only the values whose inputs changed.
 * The tip flag decides whether the tip is visible. The train drives six text lines through
 * StationTextFormatter, and its threeDaysLater value sets the row's alpha and the airline icon's
 * tint.
 */
package com.ly.tmc.biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.kit.app.base.BR;
import app.station.format.StationTextFormatter;

import com.ly.tmc.biz.R;

public class ItemTrainAirStationListBindingImpl extends ItemTrainAirStationListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps iv_line_item_airline to slot 10. That view is found by id rather than by a binding
        // tag, so it becomes ivSecondIcon and is the one view whose tag the constructor does not
        // clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_line_item_airline, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTrainAirStationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: 0 to 9 come from binding tags, and slot 10 comes from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemTrainAirStationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order; for example, slot 2 is rootLayout, slot 9 is
        // tvFirstLine and slot 1 is tvTip. A _localFieldCount of 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.ivAirlineIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFirstLine.setTag(null);
        this.tvSecondLine.setTag(null);
        this.tvThirdLine.setTag(null);
        this.tvFourthLine.setTag(null);
        this.tvFifthLine.setTag(null);
        this.tvSixthLine.setTag(null);
        this.tvTip.setTag(null);
        // Stores this binding on the root view so that bind on that view returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to 0x4, which both masks include (0x5 for the tip, 0x6 for the
                // train values), so the first pass writes every bound view.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids this layout does not declare. A value of the wrong type fails its
        // cast.
        if (BR.showTip == variableId) {
            setShowTip((java.lang.Boolean) variable);
        }
        else if (BR.train == variableId) {
            setTrain((com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.TrainItineraryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTip(@Nullable Boolean ShowTip) {
        this.mShowTip = ShowTip;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x5, so a new showTip updates tvTip's visibility and
            // nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showTip);
        super.requestRebind();
    }
    @Override
    public void setTrain(@Nullable com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.TrainItineraryItem Train) {
        this.mTrain = Train;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x6, so a new train rewrites the six lines, the alpha and
            // the tint, but not the tip.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.train);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the mask under the lock. A setter call arriving mid-pass sets its
            // bit again, which triggers another pass.
            mDirtyFlags = 0;
        }
        // Copies both fields into locals so that one pass works from a single pair of values even
        // if a setter runs meanwhile.
        java.lang.Boolean showTip = mShowTip;
        java.lang.String tvFirstLineStationTextTrainToStationText = null;
        float rootLayoutAndroidAlphaFloatOneF = 0;
        com.ly.tmc.biz.list.persistence.rsp.AirStationListRsp.TrainItineraryItem train = mTrain;
        int showTipViewVISIBLEViewGONE = 0;
        int trainThreeDaysLater = 0;
        boolean showTipBoolean = false;
        int ivAirlineIconAndroidColorTrainThreeDaysLaterIvAirlineIconGetColorIvAirlineIconColorSubTitleGreyIvAirlineIconGetColorIvAirlineIconColorPrimary = 0;
        java.lang.String tvSecondLinePlanEndTime = null;
        java.lang.String tvThirdLineLabel = null;
        java.lang.String tvFourthLineTrainAcrossDaysText = null;
        java.lang.String tvFifthLineFromStationText = null;
        java.lang.String tvSixthLinePlanBeginTime = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null showTip leaves showTipBoolean false. The tip is then hidden with
                // View.GONE, which removes it from the layout rather than leaving blank space.
                if (showTip != null) {
                    // read safeUnbox(showTip)
                    showTipBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showTip);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(showTipBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read showTip ? View.VISIBLE : View.GONE
                showTipViewVISIBLEViewGONE = ((showTipBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The formatters are passed train even when it is null. Example: a train whose
        // threeDaysLater equals "1" gives trainThreeDaysLater 1, alpha 0.7 and the
        // colorSubTitleGrey tint. Any other value, or a null train, gives 0, alpha 1 and
        // colorPrimary.
        if ((dirtyFlags & 0x6L) != 0) {



                // read StationTextFormatter.trainPlanEndTime(train)
                tvSecondLinePlanEndTime = StationTextFormatter.trainPlanEndTime(train);
                // read StationTextFormatter.trainLabel(train)
                tvThirdLineLabel = StationTextFormatter.trainLabel(train);
                // read StationTextFormatter.trainFromStationText(train)
                tvFifthLineFromStationText = StationTextFormatter.trainFromStationText(train);
                // read StationTextFormatter.trainPlanBeginTime(train)
                tvSixthLinePlanBeginTime = StationTextFormatter.trainPlanBeginTime(train);
                // read StationTextFormatter.trainAcrossDaysText(train)
                tvFourthLineTrainAcrossDaysText = StationTextFormatter.trainAcrossDaysText(train);
                // read StationTextFormatter.trainToStationText(train)
                tvFirstLineStationTextTrainToStationText = StationTextFormatter.trainToStationText(train);
                // read train.threeDaysLater
                trainThreeDaysLater = (train != null && "1".equals(train.getThreeDaysLater())) ? 1 : 0;


            if((dirtyFlags & 0x6L) != 0) {
                if(trainThreeDaysLater == 1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read (train.threeDaysLater == 1) ? 0.7f : 1f
                rootLayoutAndroidAlphaFloatOneF = ((trainThreeDaysLater == 1) ? (0.7f) : (1f));



                // read (train.threeDaysLater == 1) ? colorSubTitleGrey : colorPrimary
                ivAirlineIconAndroidColorTrainThreeDaysLaterIvAirlineIconGetColorIvAirlineIconColorSubTitleGreyIvAirlineIconGetColorIvAirlineIconColorPrimary = ((trainThreeDaysLater == 1) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.ivAirlineIcon, R.color.colorSubTitleGrey)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.ivAirlineIcon, R.color.colorPrimary)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The alpha is set only on API 11 and above; on older platforms this pass leaves the
            // row's opacity unchanged.
            if(getBuildSdkInt() >= 11) {

                this.rootLayout.setAlpha(rootLayoutAndroidAlphaFloatOneF);
            }
            // Image tinting requires API 21. Below that level this pass applies no tint, whatever
            // threeDaysLater holds.
            if(getBuildSdkInt() >= 21) {

                // Wraps the single resolved colour in a ColorStateList, so the tint is the same in
                // every view state.
                this.ivAirlineIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivAirlineIconAndroidColorTrainThreeDaysLaterIvAirlineIconGetColorIvAirlineIconColorSubTitleGreyIvAirlineIconGetColorIvAirlineIconColorPrimary));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstLine, tvFirstLineStationTextTrainToStationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondLine, tvSecondLinePlanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThirdLine, tvThirdLineLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFourthLine, tvFourthLineTrainAcrossDaysText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFifthLine, tvFifthLineFromStationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSixthLine, tvSixthLinePlanBeginTime);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Written only when showTip changed or a full invalidation is pending, so a train
            // change alone leaves the tip's visibility as it was.
            this.tvTip.setVisibility(showTipViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTip
        flag 1 (0x2L): train
        flag 2 (0x4L): null
        flag 3 (0x8L): train.threeDaysLater == 1
        flag 4 (0x10L): train.threeDaysLater == 1
        flag 5 (0x20L): train.threeDaysLater
        flag 6 (0x40L): train.threeDaysLater
        flag 7 (0x80L): showTip ? View.VISIBLE : View.GONE
        flag 8 (0x100L): showTip ? View.VISIBLE : View.GONE
    flag mapping end*/
}
