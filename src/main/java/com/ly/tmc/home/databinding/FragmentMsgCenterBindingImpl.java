package com.ly.tmc.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.tmc.home.R;
import com.ly.tmc.home.generated.callback.OnClickListener;
import com.ly.tmc.home.persistence.rsp.TodoListRsp;
import com.ly.tmc.home.viewmodel.MsgCenterViewModel;
import com.ly.tmcservices.widgets.LoadExceptionLayout;

import app.utils.BindingAdapters;
import app.core.module.binding.BR;

import java.util.List;

/**
 * Implements the callback Listener interface so that the id-1 OnClickListener built in the
 * constructor routes clicks back into _internalCallbackOnClick.
 */
public class FragmentMsgCenterBindingImpl extends FragmentMsgCenterBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are located through this table; the slots 8
     * to 10 match the bindings[] indexes cast to the tab layout and tab items in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tl_msg_center, 8);
        sViewsWithIds.put(R.id.tab_todo_msg, 9);
        sViewsWithIds.put(R.id.tab_notify_msg, 10);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final RecyclerView todoRecycler;
    /**
     * Created once in the constructor with source id 1, and attached to settingItemOne only during
     * a full-refresh pass.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;
    // listeners
    public OrderMsgClickListener orderClickListener;
    /**
     * These three holders are created lazily in executeBindings the first time a non-null vm is
     * bound, then kept and rebound to each later model instead of being replaced.
     */
    public TmcMsgClickListener tmcClickListener;
    public SettingItemTwoClickListener settingItemTwoClickListener;

    /**
     * mapBindings collects 11 views (slots 0 to 10) from the inflated tree, using sViewsWithIds
     * for the id-only ones, and the array goes to the constructor below.
     */
    public FragmentMsgCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FragmentMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable ids, matching cases 0 to 9 in onFieldChange;
        // slots 1 to 5 and 7 are bound widgets, 8 to 10 the id-only tab views.
        super(bindingComponent, root, 10
                , (com.ly.tmcservices.widgets.LoadExceptionLayout) bindings[7]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[1]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[4]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[2]
                , (com.ly.tmcservices.widgets.SettingItemView) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
                , (com.google.android.material.tabs.TabItem) bindings[10]
                , (com.google.android.material.tabs.TabItem) bindings[9]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
        );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.loadExceptionLayout.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.todoRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.todoRecycler.setTag(null);
        this.settingItemOne.setTag(null);
        this.settingItemTwo.setTag(null);
        this.settingItemThree.setTag(null);
        this.settingItemFour.setTag(null);
        this.refreshLayout.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Sets only the 0x1000 bit, which each read block's mask contains, so the first pass reads
        // every value and attaches the fixed click listener.
        invalidateAll();
    }

    /**
     * Forwards clicks on row two to the bound model; bindViewModel returns null for a null model,
     * so the row is left with no listener rather than one that points at nothing.
     */
    public static class SettingItemTwoClickListener implements android.view.View.OnClickListener {
        public MsgCenterViewModel value;

        public SettingItemTwoClickListener bindViewModel(MsgCenterViewModel value) {
            this.value = value;
            return  (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingItemTwoClick(arg0);
        }
    }

    /**
     * Same pattern as the row-two holder, forwarding to onOrderMsgClick for row three.
     */
    public static class OrderMsgClickListener implements android.view.View.OnClickListener {
        public MsgCenterViewModel value;

        public OrderMsgClickListener bindViewModel(MsgCenterViewModel value) {
            this.value = value;
            return  (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderMsgClick(arg0);
        }
    }

    /**
     * Same pattern again, forwarding to onTmcMsgClick for row four.
     */
    public static class TmcMsgClickListener implements android.view.View.OnClickListener {
        public MsgCenterViewModel value;

        public TmcMsgClickListener bindViewModel(MsgCenterViewModel value) {
            this.value = value;
            return  (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTmcMsgClick(arg0);
        }
    }

    /**
     * Replaces rather than ORs any pending bits, leaving only the full-refresh bit 0x1000, which
     * executeBindings treats as every value having changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock that the setters and change callbacks use when they set bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so a caller can tell the value was
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.todoAdapter == variableId) {
            setTodoAdapter((com.ly.tmc.home.adapter.TodoListAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.ly.tmc.home.viewmodel.MsgCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodoAdapter(@Nullable com.ly.tmc.home.adapter.TodoListAdapter TodoAdapter) {
        this.mTodoAdapter = TodoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.todoAdapter);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.ly.tmc.home.viewmodel.MsgCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmApprovalMsgDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTmcMsgNum((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmLiveTodo((com.ly.tmcservices.base.SingleLiveEvent<java.util.List<com.ly.tmc.home.persistence.rsp.TodoListRsp.TodoResponseDTOS>>) object, fieldId);
            case 3 :
                return onChangeVmOrderMsgNum((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmOrderMsgDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsTodoTab((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmHasMorePage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmApprovalMsgNum((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmTmcMsgDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmTodoState((androidx.databinding.ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification BR._all marks the field dirty; any other property id
     * returns false and requests no rebind. The nine handlers below keep this shape, each with its
     * own bit.
     */
    private boolean onChangeVmApprovalMsgDate(androidx.databinding.ObservableField<java.lang.String> VmApprovalMsgDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTmcMsgNum(androidx.databinding.ObservableInt VmTmcMsgNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 occurs only in mask 0x1824. A new list value sets 0x4, the isTodoTab block re-reads
     * the tab, and only if it is true adds 0x4000, so the list is read again.
     */
    private boolean onChangeVmLiveTodo(com.ly.tmcservices.base.SingleLiveEvent<java.util.List<com.ly.tmc.home.persistence.rsp.TodoListRsp.TodoResponseDTOS>> VmLiveTodo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrderMsgNum(androidx.databinding.ObservableInt VmOrderMsgNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOrderMsgDate(androidx.databinding.ObservableField<java.lang.String> VmOrderMsgDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsTodoTab(androidx.databinding.ObservableBoolean VmIsTodoTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasMorePage(androidx.databinding.ObservableBoolean VmHasMorePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmApprovalMsgNum(androidx.databinding.ObservableInt VmApprovalMsgNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTmcMsgDate(androidx.databinding.ObservableField<java.lang.String> VmTmcMsgDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTodoState(androidx.databinding.ObservableField<com.ly.tmcservices.widgets.LoadExceptionLayout.LoadState> VmTodoState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the bits under the lock, so bits set during the pass are kept for the
     * next pass; values are first read into locals, then written to views in a second phase.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ly.tmc.home.adapter.TodoListAdapter todoAdapter = mTodoAdapter;
        com.ly.tmc.home.viewmodel.MsgCenterViewModel vm = mVm;
        List<TodoListRsp.TodoResponseDTOS> vmLiveTodoGetValue = null;
        LiveData<List<TodoListRsp.TodoResponseDTOS>> vmLiveTodo = null;
        boolean vmLiveTodoEmpty = false;
        ObservableField<LoadExceptionLayout.LoadState> vmTodoState = null;
        LoadExceptionLayout.LoadState vmTodoStateGet = null;
        int vmIsTodoTabViewVISIBLEViewGONE = 0;
        int vmIsTodoTabViewGONEViewVISIBLE = 0;
        int vmIsTodoTabVmLiveTodoEmptyViewVISIBLEViewGONE = 0;
        ObservableBoolean vmIsTodoTab = null;
        boolean vmIsTodoTabGet = false;
        ObservableInt vmTmcMsgNum = null;
        java.lang.String vmTmcMsgNumIntTmcMsgNumVm = null;
        ObservableInt vmOrderMsgNum = null;
        java.lang.String vmOrderMsgNumIntOrderMsgNumVm = null;
        ObservableInt vmApprovalMsgNum = null;
        java.lang.String vmApprovalMsgNumIntApprovalMsgNumVm = null;
        ObservableField<String> vmApprovalMsgDate = null;
        java.lang.String vmApprovalMsgDateGet = null;
        ObservableField<String> vmOrderMsgDate = null;
        java.lang.String vmOrderMsgDateGet = null;
        ObservableField<String> vmTmcMsgDate = null;
        java.lang.String vmTmcMsgDateGet = null;
        ObservableBoolean vmHasMorePage = null;
        boolean vmHasMorePageGet = false;
        TmcMsgClickListener vmTmcMsgClickAndroidViewViewOnClickListener = null;
        OrderMsgClickListener vmOrderMsgClickAndroidViewViewOnClickListener = null;
        SettingItemTwoClickListener vmSettingItemTwoClickAndroidViewViewOnClickListener = null;

        // 0x1bff is every bit except the adapter bit 0x400, so a pass caused only by
        // setTodoAdapter skips all model reads.
        if ((dirtyFlags & 0x1bffL) != 0) {

            // 0x1801 means new model (0x800), full refresh (0x1000) or approvalMsgDate fired
            // (0x1); each block below uses this pattern with its own field bit.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (vm != null) {
                        // read vm.getApprovalMsgDate()
                        vmApprovalMsgDate = vm.getApprovalMsgDate();
                    }
                // Registering even a null field clears any listener left on the previous model's
                // field under id 0.
                updateRegistration(0, vmApprovalMsgDate);

                    if (vmApprovalMsgDate != null) {
                        // read vm.approvalMsgDate.get()
                        vmApprovalMsgDateGet = vmApprovalMsgDate.get();
                    }
            }
            // With no model or field the count falls back to 0 before concatenation, so the row
            // shows "0" rather than an empty text.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (vm != null) {
                        // read vm.getTmcMsgNum()
                        vmTmcMsgNum = vm.getTmcMsgNum();
                    }
                updateRegistration(1, vmTmcMsgNum);

                    // read ("" + (vm.tmcMsgNum.get()))
                    vmTmcMsgNumIntTmcMsgNumVm = "" + (vmTmcMsgNum != null ? vmTmcMsgNum.get() : 0);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (vm != null) {
                        // read vm.getOrderMsgNum()
                        vmOrderMsgNum = vm.getOrderMsgNum();
                    }
                updateRegistration(3, vmOrderMsgNum);

                    // read ("" + (vm.orderMsgNum.get()))
                    vmOrderMsgNumIntOrderMsgNumVm = "" + (vmOrderMsgNum != null ? vmOrderMsgNum.get() : 0);
            }
            // Listeners depend only on which model is bound; with a null vm the three locals stay
            // null, and the later setOnClickListener calls remove the rows' handlers.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (vm != null) {
                        if (tmcClickListener == null) {
                            tmcClickListener = new TmcMsgClickListener();
                        }
                        vmTmcMsgClickAndroidViewViewOnClickListener = tmcClickListener.bindViewModel(vm);
                        if (orderClickListener == null) {
                            orderClickListener = new OrderMsgClickListener();
                        }
                        vmOrderMsgClickAndroidViewViewOnClickListener = orderClickListener.bindViewModel(vm);
                        if (settingItemTwoClickListener == null) {
                            settingItemTwoClickListener = new SettingItemTwoClickListener();
                        }
                        vmSettingItemTwoClickAndroidViewViewOnClickListener = settingItemTwoClickListener.bindViewModel(vm);
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (vm != null) {
                        // read vm.getOrderMsgDate()
                        vmOrderMsgDate = vm.getOrderMsgDate();
                    }
                updateRegistration(4, vmOrderMsgDate);

                    if (vmOrderMsgDate != null) {
                        // read vm.orderMsgDate.get()
                        vmOrderMsgDateGet = vmOrderMsgDate.get();
                    }
            }
            // The mask includes the liveTodo bit 0x4 as well as isTodoTab's 0x20, because the
            // empty-state visibility below depends on both values.
            if ((dirtyFlags & 0x1824L) != 0) {

                    if (vm != null) {
                        // read vm.isTodoTab()
                        vmIsTodoTab = vm.isTodoTab();
                    }
                updateRegistration(5, vmIsTodoTab);

                    if (vmIsTodoTab != null) {
                        // read vm.isTodoTab.get()
                        vmIsTodoTabGet = vmIsTodoTab.get();
                    }
                if(vmIsTodoTabGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(vmIsTodoTabGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                // The visibility pair is recomputed only when isTodoTab or the model changed
                // (0x1820), not for a list-only change, and the view writes below use the same
                // mask.
                if((dirtyFlags & 0x1820L) != 0) {
                    vmIsTodoTabViewVISIBLEViewGONE = vmIsTodoTabGet ? android.view.View.VISIBLE : android.view.View.GONE;
                    vmIsTodoTabViewGONEViewVISIBLE = vmIsTodoTabGet ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            // A null model or field leaves the flag false, which bindEnabled then applies to the
            // refresh layout.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (vm != null) {
                        // read vm.getHasMorePage()
                        vmHasMorePage = vm.getHasMorePage();
                    }
                updateRegistration(6, vmHasMorePage);

                    if (vmHasMorePage != null) {
                        // read vm.hasMorePage.get()
                        vmHasMorePageGet = vmHasMorePage.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (vm != null) {
                        // read vm.getApprovalMsgNum()
                        vmApprovalMsgNum = vm.getApprovalMsgNum();
                    }
                updateRegistration(7, vmApprovalMsgNum);

                    // read ("" + (vm.approvalMsgNum.get()))
                    vmApprovalMsgNumIntApprovalMsgNumVm = "" + (vmApprovalMsgNum != null ? vmApprovalMsgNum.get() : 0);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (vm != null) {
                        // read vm.getTmcMsgDate()
                        vmTmcMsgDate = vm.getTmcMsgDate();
                    }
                updateRegistration(8, vmTmcMsgDate);

                    if (vmTmcMsgDate != null) {
                        // read vm.tmcMsgDate.get()
                        vmTmcMsgDateGet = vmTmcMsgDate.get();
                    }
            }
            // A null model or field leaves the state null, and null is what configState receives.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (vm != null) {
                        // read vm.getTodoState()
                        vmTodoState = vm.getTodoState();
                    }
                updateRegistration(9, vmTodoState);

                    if (vmTodoState != null) {
                        // read vm.todoState.get()
                        vmTodoStateGet = vmTodoState.get();
                    }
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                if (vm != null) {
                    // read vm.liveTodo
                    vmLiveTodo = vm.getLiveTodo();
                }
                // Observes the LiveData under id 2, so that a new value reaches onChangeVmLiveTodo
                // and sets bit 0x4.
                updateLiveDataRegistration(2, vmLiveTodo);

                if (vmLiveTodo != null) {
                    // read vm.liveTodo.getValue()
                    vmLiveTodoGetValue = vmLiveTodo.getValue();
                }

                if (vmLiveTodoGetValue != null) {
                    // read (vm.liveTodo.getValue()).isEmpty()
                    vmLiveTodoEmpty = vmLiveTodoGetValue.isEmpty();
                }
        }
        if ((dirtyFlags & 0x1824L) != 0) {
            // the empty state only counts on the todo tab
            if (!vmIsTodoTabGet) {
                vmLiveTodoEmpty = false;
            }
            if(vmLiveTodoEmpty) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            vmIsTodoTabVmLiveTodoEmptyViewVISIBLEViewGONE = vmLiveTodoEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.ly.tmcservices.widgets.LoadExceptionLayout.configState(this.loadExceptionLayout, vmTodoStateGet);
        }
        // Shares mask 0x1824 with the computation above, so the exception layout is shown or
        // hidden again on a list, tab, model or full-refresh change.
        if ((dirtyFlags & 0x1824L) != 0) {

            this.loadExceptionLayout.setVisibility(vmIsTodoTabVmLiveTodoEmptyViewVISIBLEViewGONE);
        }
        // 0x1400 is the adapter bit or a full refresh; a null adapter is passed as is and detaches
        // whatever the recycler held.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.todoRecycler.setAdapter(todoAdapter);
        }
        // The callback listener never changes, so it is attached only on full-refresh passes and
        // not on model changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.settingItemOne.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.settingItemOne.setVisibility(vmIsTodoTabViewGONEViewVISIBLE);
            this.settingItemTwo.setVisibility(vmIsTodoTabViewGONEViewVISIBLE);
            this.settingItemThree.setVisibility(vmIsTodoTabViewGONEViewVISIBLE);
            this.settingItemFour.setVisibility(vmIsTodoTabViewGONEViewVISIBLE);
            this.refreshLayout.setVisibility(vmIsTodoTabViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Rows one, three and four each get a date text and a count string; row two gets only
            // visibility and a click listener.
            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.settingItemOne, vmApprovalMsgDateGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setTipsNumStr(this.settingItemOne, vmApprovalMsgNumIntApprovalMsgNumVm);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // Row two calls onSettingItemTwoClick, row three onOrderMsgClick and row four
            // onTmcMsgClick on the bound model.
            this.settingItemTwo.setOnClickListener(vmSettingItemTwoClickAndroidViewViewOnClickListener);
            this.settingItemThree.setOnClickListener(vmOrderMsgClickAndroidViewViewOnClickListener);
            this.settingItemFour.setOnClickListener(vmTmcMsgClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.settingItemThree, vmOrderMsgDateGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setTipsNumStr(this.settingItemThree, vmOrderMsgNumIntOrderMsgNumVm);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setContentStr(this.settingItemFour, vmTmcMsgDateGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            com.ly.tmcservices.widgets.SettingItemView.setTipsNumStr(this.settingItemFour, vmTmcMsgNumIntTmcMsgNumVm);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // With no model the refresh layout is bound as disabled, since the flag stays false.
            BindingAdapters.bindEnabled(this.refreshLayout, vmHasMorePageGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ly.tmc.home.viewmodel.MsgCenterViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Invoked by clickListener when settingItemOne is clicked; sourceId is not checked because
        // only id 1 is created, and a click with no model bound does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onClick(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.approvalMsgDate
        flag 1 (0x2L): vm.tmcMsgNum
        flag 2 (0x4L): vm.liveTodo
        flag 3 (0x8L): vm.orderMsgNum
        flag 4 (0x10L): vm.orderMsgDate
        flag 5 (0x20L): vm.isTodoTab
        flag 6 (0x40L): vm.hasMorePage
        flag 7 (0x80L): vm.approvalMsgNum
        flag 8 (0x100L): vm.tmcMsgDate
        flag 9 (0x200L): vm.todoState
        flag 10 (0x400L): todoAdapter
        flag 11 (0x800L): vm
        flag 12 (0x1000L): null
    flag mapping end*/
}
