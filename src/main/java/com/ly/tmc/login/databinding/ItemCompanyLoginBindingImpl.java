/*
 * Concrete binding for one company row: it shows the company's logo and description and turns a
 * tap on the row into an SMS login request for that company's login name. setCompany and setVm set
 * dirty bits and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only what they mark. The row click listener is attached on the pass that invalidateAll
 * triggers. No observable fields are registered, so the views refresh only when a variable is set
 * again.
 */
package com.ly.tmc.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.utils.BindingAdapters;

import app.core.login.binding.BR;

import com.ly.tmc.login.R;
import com.ly.tmc.login.generated.callback.OnClickListener;
import com.ly.tmc.login.persistence.remote.rsp.QueryComRsp;

public class ItemCompanyLoginBindingImpl extends ItemCompanyLoginBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener itemClick;
    /**
     * Pending work bits under synchronized(this): 0x1 vm, 0x2 company, 0x4 one-time setup.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow has an id but no expression, so it gets slot 3, after the root at 0, the logo
        // at 1 and the description at 2.
        sViewsWithIds.put(R.id.iv_arrow_right_item_company, 3);
    }

    public ItemCompanyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemCompanyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.logoImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // listeners
        itemClick = new com.ly.tmc.login.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts BR.vm and BR.company; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.ly.tmc.login.viewmodel.LoginViewModel) variable);
        }
        else if (BR.company == variableId) {
            setCompany((QueryComRsp.CredentialListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ly.tmc.login.viewmodel.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // executeBindings tests only the 0x6 and 0x4 masks, so bit 0x1 on its own redraws
            // nothing. The click handler reads mVm at tap time, so a new vm still takes effect on
            // the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setCompany(@Nullable QueryComRsp.CredentialListBean Company) {
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    /**
     * Always false, because this binding registers no observable fields.
     */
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
        java.lang.String companyDesc = null;
        QueryComRsp.CredentialListBean company = mCompany;
        java.lang.String companyLogoUrl = null;

        // A new company (0x2) or the initial pass (0x4) refreshes the logo and the text. A null
        // company passes null to both.
        if ((dirtyFlags & 0x6L) != 0) {



                if (company != null) {
                    // read company.desc
                    companyDesc = company.getDesc();
                    // read company.logoUrl
                    companyLogoUrl = company.getLogoUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadImage(this.logoImage, companyLogoUrl, -1);
            this.descText.setText(companyDesc);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener sits on the whole row rather than the arrow icon, so a tap anywhere on
            // the item starts the login.
            this.rootLayout.setOnClickListener(itemClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.ly.tmc.login.viewmodel.LoginViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // company.loginName
        java.lang.String companyLoginName1 = null;
        // company != null
        boolean companyJavaLangObjectNull = false;
        // company
        QueryComRsp.CredentialListBean company = mCompany;



        // sourceId is not checked because id 1 is the only one created. Both vm and company must
        // be non-null, or the tap does nothing. For example, a company whose loginName is "x"
        // leads to vm.smsLogin("x"), and a null loginName is passed on as null.
        vmJavaLangObjectNull = (vm) != (null);
        companyJavaLangObjectNull = (company) != (null);
        if (((vmJavaLangObjectNull)) && ((companyJavaLangObjectNull))) {



                companyLoginName1 = company.getLoginName();

            vm.smsLogin(companyLoginName1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): company
        flag 2 (0x4L): null
    flag mapping end*/
}
